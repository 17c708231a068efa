/*
 * Holds seven string constants, each computed by StringDecoder.decode once, when the interface is
 * first initialized, and shared by every class that reads them.
 */
package unnamed;

public interface ConfigKeys6 {
    String ENCODED_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ENCODED_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
