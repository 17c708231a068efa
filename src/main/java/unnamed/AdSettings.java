/*
 * Holds fixed settings as constants: a debug flag that is off, a numeric platform id, and three
 * string keys built by StringDecoder when the class initialises.
 */
package unnamed;

public final class AdSettings {
    public static final boolean DEBUG_ENABLED = false;
    public static final int PLATFORM_ID = 30002;

    static {
        SETTINGS_KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        SETTINGS_KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        SETTINGS_KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public static final String SETTINGS_KEY_PRIMARY;
    public static final String SETTINGS_KEY_SECONDARY;
    public static final String SETTINGS_KEY_TERTIARY;
}
