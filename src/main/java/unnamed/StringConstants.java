/*
 * Holds shared string constants, each produced by StringDecoder.decode from a pair of byte arrays
 * when its holder is first initialized. The values come from a method call rather than from
 * literals, so they are not compile-time constants. Callers read them at run time and cannot use
 * them as switch case labels. A failure inside decode surfaces as an initialization error the
 * first time the holder is touched.
 */
package unnamed;

/**
 * Static fields are initialized top to bottom in declaration order, so no constant may depend on
 * one declared below it.
 */
public class StringConstants {
    /**
     * decode takes its two arrays as a pair, so to change a value, change both arrays together.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant07 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant23 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant24 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant25 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String stringConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConstant28 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * VALUE stands outside the numbered series but is built the same way, after all the numbered
     * fields.
     */
    public static final String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fields of a nested interface are implicitly public static final. Values is initialized
     * independently of StringConstants, so its decode calls run only when one of its fields is
     * first read.
     */
    public interface Values {
        String FIRST   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND  = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String FOURTH  = StringDecoder.decode(new byte[]{}, new byte[]{});
        String FIFTH   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SIXTH   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EIGHTH  = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
