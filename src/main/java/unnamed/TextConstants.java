/*
 * Holds fifteen string constants, each produced by StringDecoder.decode. Interface fields are
 * implicitly public, static and final, so each string is decoded once when the interface is
 * initialized.
 */
package unnamed;

public interface TextConstants {
    /**
     * Every implementor or reader of TextConstants shares these same instances, which stay fixed
     * after initialization.
     */
    String labelText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelText15 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
