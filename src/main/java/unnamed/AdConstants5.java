/*
 * Holds fixed values used elsewhere: a request code, a disabled debug flag, and three texts that
 * StringDecoder produces when the class loads.
 */
package unnamed;

public final class AdConstants5 {
    public static final int REQUEST_CODE = 30042;
    public static final boolean DEBUG_ENABLED = false;
    public static final String ENCODED_TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_TEXT_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCODED_TEXT_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
