package unnamed;

public class AdStringConstants {

    public static final String defaultText = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});
    public static final String fallbackText = i1Ii1IIlIi.li1llI1ll(new byte[]{}, new byte[]{});

}
