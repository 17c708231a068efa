package unnamed;

/**
 * Holds an encoded string constant
 */
public interface EncodedConstants {
    
    interface Values {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
