/*
 * Holds a request code, a debug flag and three string keys that are decoded once, when the class
 * is first initialised.
 */
package unnamed;

public final class Constants10 {
    public static final int REQUEST_CODE = 3001;
    public static final boolean DEBUG = false;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
