/*
 * Eight string constants, each computed by StringDecoder.decode. Interface fields are implicitly
 * public static final and are evaluated on first access to any of them, not when a class
 * implements the interface.
 */
package unnamed;

public interface StringConstants3 {
    String stringKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
