/*
 * Holds two decoded text constants and a debug flag that is always false.
 */
package unnamed;

public final class AppConstants6 {

    public static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG = false;
}
