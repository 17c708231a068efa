package unnamed;

public class AppConstants {

    public static final int STATUS_CODE = 1008;
    public static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
