/*
 * Holds twenty-two string constants, each produced by a StringDecoder.decode call.
 */
package unnamed;

public interface DebugStringKeys {
    /**
     * Interface fields are implicitly public, static and final. Each decode call therefore runs
     * once, when the interface is initialized, and not on every access.
     */
    String stringKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey4 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey7 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey8 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey11 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey12 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey15 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey16 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey18 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey19 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey20 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String stringKey21 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Set apart by a blank line, but initialized the same way as the others, right after
     * stringKey21 in declaration order.
     */
    String stringKey22 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
