/*
 * Holds twelve string constants, each computed by StringDecoder.decode from a pair of byte arrays
 * when the interface is first initialized.
 */
package unnamed;

public interface EncodedStrings2 {
    /**
     * Interface fields are implicitly public static final, so every reader shares these values,
     * decoded only once.
     */
    String encodedString1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String encodedString11 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
