/*
 * Holds a fixed integer code, a debug switch that is off, and three string keys decoded when the
 * class initializes.
 */
package unnamed;

public final class BannerConfig {

    public static final int CODE = 30042;

    public final static boolean DEBUG = false;
    public final static String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
