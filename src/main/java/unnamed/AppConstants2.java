/*
 * Holds static constants: many String keys set to null, String keys decoded through StringDecoder,
 * two false flags and a few numeric limits. The int, long and boolean constants have constant
 * initializers, so javac inlines them into the code that uses them. The null, decoded and boxed
 * fields are assigned when the class is first initialized, in declaration order. An exception
 * thrown by StringDecoder.decode there makes class initialization fail, and every field becomes
 * unusable.
 */
package unnamed;

public final class AppConstants2 {

    /**
     * Each KEY_NULL_ field holds null. Calling a method on one throws NullPointerException, and
     * string concatenation turns one into the text "null".
     */
    public static final String KEY_NULL_01 = null;
    public static final String KEY_NULL_02 = null;
    public static final String KEY_NULL_03 = null;
    public static final String KEY_NULL_04 = null;
    public static final String KEY_NULL_05 = null;
    public static final String KEY_NULL_06 = null;
    public static final String KEY_NULL_07 = null;
    public static final String KEY_NULL_08 = null;
    public static final String KEY_NULL_09 = null;
    public static final String KEY_NULL_10 = null;
    public static final String KEY_NULL_11 = null;
    public static final String KEY_NULL_12 = null;
    public static final String KEY_NULL_13 = null;
    public static final String KEY_NULL_14 = null;
    public static final String KEY_NULL_15 = null;
    public static final String KEY_NULL_16 = null;
    public static final String KEY_NULL_17 = null;
    public static final String KEY_NULL_18 = null;

    /**
     * The product is worked out in int arithmetic as 600000 and then widened to long. It is far
     * below Integer.MAX_VALUE, so nothing overflows.
     */
    public static final long TEN_MINUTES_MS = 1000 * 60 * 10;
    /**
     * Inlined into callers at compile time, so a change here only reaches callers once they are
     * recompiled.
     */
    public static final int BATCH_SIZE = 100;

    public static final String KEY_NULL_19 = null;
    public static final String KEY_NULL_20 = null;
    public static final String KEY_NULL_21 = null;
    public static final String KEY_NULL_22 = null;
    public static final String KEY_NULL_23 = null;
    public static final String KEY_NULL_24 = null;
    public static final String KEY_NULL_25 = null;
    public static final String KEY_NULL_26 = null;
    public static final String KEY_NULL_27 = null;
    public static final String KEY_NULL_28 = null;
    public static final String KEY_NULL_29 = null;
    public static final String KEY_NULL_30 = null;
    public static final String KEY_NULL_31 = null;
    public static final String KEY_NULL_32 = null;
    public static final String KEY_NULL_33 = null;
    /**
     * Not a compile-time constant. The decode runs once, during class initialization, and every
     * reader then shares that one String.
     */
    public static final String KEY_ENC_01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_NULL_34 = null;
    /**
     * A constant false boolean is inlined, and javac drops code in callers that is guarded by an
     * if on it.
     */
    public static final boolean FLAG_A = false;

    public static final String KEY_NULL_35 = null;
    public static final String KEY_NULL_36 = null;
    public static final String KEY_NULL_37 = null;
    public static final String KEY_NULL_38 = null;
    public static final String KEY_NULL_39 = null;
    public static final String KEY_NULL_40 = null;
    public static final String KEY_NULL_41 = null;
    public static final String KEY_NULL_42 = null;
    public static final boolean FLAG_B = false;

    public static final String KEY_NULL_43 = null;
    public static final String KEY_NULL_44 = null;
    public static final String KEY_NULL_45 = null;
    public static final String KEY_NULL_46 = null;
    public static final String KEY_NULL_47 = null;

    /**
     * KEY_ENC_02 to KEY_ENC_16 are decoded one after another during class initialization, so a
     * slow or failing decode delays or breaks first access to any member.
     */
    public static final String KEY_ENC_02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_05 = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String KEY_ENC_06 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_08 = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String KEY_ENC_09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_ENC_15 = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String KEY_ENC_16 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /**
     * These three are boxed types, not primitives, so they are not inlined into callers. 2500000
     * lies outside the small-Integer cache, so two separately boxed equal values can differ under
     * ==. Compare them with equals or after unboxing.
     */
    public static final Integer BYTE_LIMIT = 2500000;
    /**
     * Long.equals checks the type as well as the value, so NO_VALUE.equals(Integer.valueOf(-1)) is
     * false while NO_VALUE.equals(-1L) is true.
     */
    public static final Long NO_VALUE = -1L;
    public static final Integer SMALL_LIMIT = 374;
}
