/*
 * Holds app-wide constants: a fixed debug flag, three string keys computed by StringDecoder at
 * class initialization, and a fixed request code.
 */
package unnamed;

public final class AppConfig6 {


    public static final boolean DEBUG = false;

    public static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int REQUEST_CODE = 3001;
}
