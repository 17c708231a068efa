/*
 * Holds one decoded string and three integer bounds as shared constants.
 */
package unnamed;

public interface AdConstants4 {
    String ENCODED_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    int MIN_VALUE = 1080;
    int MAX_VALUE_PRIMARY = 1090;
    int MAX_VALUE_SECONDARY = 1090;
}
