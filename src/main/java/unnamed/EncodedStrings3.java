/*
 * Holds fourteen string constants, each produced by StringDecoder.decode when the interface is
 * initialized rather than written as a literal.
 */
package unnamed;

/**
 * @description： 加密字符串资源
 */
public interface EncodedStrings3 {
    
    /**
     * Because decode is a method call, these fields are not compile-time constants. Readers get
     * them at run time through the interface's initialization, so all fourteen are decoded before
     * any one is first read.
     */
    String ENCODED_STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String ENCODED_STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    
}
