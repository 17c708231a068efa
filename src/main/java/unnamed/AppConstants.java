/*
 * Holds a second set of constants: a status code, a debug flag, a version code and four strings
 * that StringDecoder decodes once, when the class initializes.
 */
package unnamed;

public final class AppConstants {

    public static final int STATUS_CODE = 1008;
    public static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG_MODE = false;

    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SIGNATURE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 5010311;
}
