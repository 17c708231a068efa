/*
 * Holds build-wide constants: a debug flag, a numeric version code and ten strings that
 * StringDecoder.decode produces from byte-array pairs.
 */
package unnamed;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 5010516;

    /**
     * These strings are not compile-time constants, so each is decoded once when AppConfig is
     * first initialized. An exception from the decoder would surface as a class initialization
     * error on first use.
     */
    public static final String configValue1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configValue10 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
