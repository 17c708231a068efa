/*
 * Shared constants: DEBUG is a compile-time false, the three keys are decoded once when the class
 * initializes, and REQUEST_CODE is fixed at 3001.
 */
package unnamed;

public final class Constants {

    public static final boolean DEBUG = false;
    public static final String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int REQUEST_CODE = 3001;
}
