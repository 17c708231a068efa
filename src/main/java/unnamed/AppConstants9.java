/*
 * Holds app-wide constants: three strings produced by StringDecoder.decode when the class is
 * initialized, a debug flag fixed to false, and a default code of 30001.
 */
package unnamed;

public final class AppConstants9 {

    public static final String CONFIG_ONE =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_TWO =
        StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG_ENABLED = false;

    public static final int DEFAULT_CODE = 30001;

    public static final String CONFIG_THREE =
            StringDecoder.decode(new byte[]{}, new byte[]{});

}
