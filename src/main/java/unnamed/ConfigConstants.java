/*
 * Holds two configuration key names as string constants, grouped in a nested interface for shared
 * use.
 */
package unnamed;

public class ConfigConstants {
    /**
     * 配置的Key的常量
     */
    public static interface  Keys {

        public static final String PRIMARY_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

        public static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
