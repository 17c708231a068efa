/*
 * Groups string keys that other code reads as constants: two at the top level, one in ExtraKeys
 * and twenty-seven in MainKeys. Each field is implicitly public, static and final and is produced
 * by StringDecoder.decode when its interface is first initialized, so decoding runs once per
 * interface rather than on every read.
 */
package unnamed;

public interface StringConstants4 {
    /**
     * These two are decoded when StringConstants4 itself is initialized, independently of the
     * nested interfaces.
     */
    String keyMain = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyAlt = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * ExtraKeys has its own initialization, so its single key is decoded only once code first
     * reads it.
     */
    interface ExtraKeys {
        String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All twenty-seven fields here are decoded together the first time any one of them is read,
     * since Java initializes an interface's fields in textual order.
     */
    interface MainKeys {
        String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEighth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyNinth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEleventh = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwelfth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThirteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFourteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFifteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySixteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeventeenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEighteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyNineteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentieth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentySecond = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentyThird = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentyFourth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentyFifth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentySixth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwentySeventh = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
