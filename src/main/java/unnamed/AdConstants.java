/*
 * Groups integer status codes and string keys into nested interfaces whose fields are implicitly
 * public, static and final. The four status codes are plain literals. KeyGroupA (25 keys),
 * KeyGroupB (10) and KeyGroupC (3) each compute every key once, by passing two byte arrays to
 * StringDecoder.decode when that nested interface is first initialized.
 */
package unnamed;

/**
 * Integer codes and decoded string keys.
 */
public interface AdConstants {

    /**
     * These are compile-time constants, so the compiler copies their values into each class that
     * reads them. Changing a value here means those readers must be recompiled as well.
     */
    interface StatusCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    /**
     * These fields are not compile-time constants. The first read of any key here runs this
     * interface's initializer, which decodes all 25 fields in declaration order. If decoding
     * throws, that first read fails with ExceptionInInitializerError.
     */
    interface KeyGroupA {
        String KEY_A_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_A_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Initialized on its own, separately from KeyGroupA. Reading a B key decodes only these ten
     * fields.
     */
    interface KeyGroupB {
        String KEY_B_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Its three keys are decoded together on the first read of any of them.
     */
    interface KeyGroupC {
        String KEY_C_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
