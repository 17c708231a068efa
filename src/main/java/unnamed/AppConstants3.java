/*
 * Holds fixed build values: a version code, a disabled debug flag, and three strings that
 * StringDecoder produces when the class initializes.
 */
package unnamed;

public final class AppConstants3 {
    public static final int VERSION_CODE = 1000200;
    public static final boolean DEBUG = false;

    public static final String ENCODED_TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_TEXT_2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String ENCODED_TEXT_3 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
