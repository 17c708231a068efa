/*
 * Holds string values that StringDecoder.decode produces at runtime rather than writing them as
 * literals. All fields are static and are decoded in declaration order when StringConstants2 is
 * first initialized. The nested AltStrings interface is initialized separately, so its two values
 * are decoded only when one of them is first read. Each initializer is a method call, so none of
 * these fields is a compile-time constant. Other classes therefore read the decoded value at
 * runtime instead of having it inlined.
 */
package unnamed;

/**
 * If any decode call throws, the first access fails with ExceptionInInitializerError. Every later
 * access to the class then fails with NoClassDefFoundError.
 */
public class StringConstants2 {

    // region Property Constants

    public static final String stringConst1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each field gets its own decode call with its own pair of arrays. The initializers run top to
     * bottom, so if an earlier initializer reads a later field through the class name, it gets
     * null.
     */
    public static final String stringConst2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringConst51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * From stringConst52 through stringConst62 the fields are not final, so any code can overwrite
     * them after initialization. Readers get whatever was assigned last, and nothing here
     * synchronizes such writes across threads.
     */
    public static String stringConst52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst58 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst59 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst60 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String stringConst61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Like the others in this non-final group, it starts as its decode result and keeps that value
     * until something assigns a new one.
     */
    public static String stringConst62 = StringDecoder.decode(new byte[]{}, new byte[]{});

    // endregion

    // region AltStrings Constants

    public interface AltStrings {
        /**
         * Interface fields are implicitly public, static and final, so these two cannot be
         * reassigned, unlike stringConst52 to stringConst62. They are reached as
         * StringConstants2.AltStrings.altStringConst1 or through any class that implements
         * AltStrings.
         */
        String altStringConst1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Reading only altStringConst2 still initializes AltStrings, so altStringConst1 is decoded
         * first.
         */
        String altStringConst2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    // endregion
}
