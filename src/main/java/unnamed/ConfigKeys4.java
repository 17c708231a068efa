/*
 * Three string constants, each produced by StringDecoder when this interface is initialized,
 * grouped as configuration keys.
 */
package unnamed;

/**
 * 配置键常量
 *
 */
public interface ConfigKeys4 {
    
    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
