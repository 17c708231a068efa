/*
 * Holds constants shared across the program: an outer interface with two decoded strings and the
 * platform file separator, and nested interfaces that each group either decoded strings or small
 * int codes. Nothing here has methods, and every field is final, so nothing changes after
 * initialization. Each String field gets its value from StringDecoder.decode while the interface
 * declaring it is initialized. The first read of any one of them therefore runs every decode call
 * in that interface, in textual order. The int codes are compile-time constants that need no
 * initialization at all.
 */
package unnamed;

import java.io.File;

/**
 * Fields and member types of an interface are implicitly public and static, so a class that
 * implements Constants9 can use these names unqualified. The nested interfaces are separate types
 * and are initialized separately from this one.
 */
public interface Constants9
{
    /**
     * A method call is not a constant expression, so this field is not a compile-time constant.
     * Reading it from another class initializes Constants9, which evaluates STRING_1, STRING_2 and
     * FILE_SEPARATOR in that order. If decode throws, the first access gets
     * ExceptionInInitializerError and later accesses get NoClassDefFoundError. Because it is not a
     * constant, it cannot be a switch case label.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
    /**
     * Copies File.separator when Constants9 is initialized, so it takes the value of the machine
     * the program runs on, not the one it was built on: "/" on Unix-like systems and "\" on
     * Windows.
     */
    public static final String FILE_SEPARATOR = File.separator;
    
    /**
     * Inside this interface, STRING_1 means its own field and hides Constants9.STRING_1. Code
     * elsewhere must write StringPoolA.STRING_1 to get this one. Reading it initializes only
     * StringPoolA and runs only its two decode calls.
     */
    public interface StringPoolA
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    public interface StringPoolB
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    /**
     * Int fields with literal initializers are compile-time constants. The compiler copies their
     * values into each class that uses them, so changing a value here takes effect only after
     * every user is recompiled. Reading them never initializes the interface or calls decode, and
     * they can serve as switch case labels.
     */
    public interface CodeSetC
    {
        public static final int CODE_2 = 2;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetD
    {
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetE
    {
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetF
    {
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    /**
     * Values are not contiguous. The seven members cover 1 to 6 and then 9, so a loop from 1 to
     * CODE_9 meets 7 and 8, which have no name here. An array sized by member count (7) cannot be
     * indexed by CODE_9.
     */
    public interface CodeSetG
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_9 = 9;
    }
    
    /**
     * Six members with values 1, 2, 3, 4, 8 and 12. The highest value is double the member count,
     * so values cannot double as dense indexes.
     */
    public interface CodeSetH
    {
        public static final int CODE_8 = 8;
        public static final int CODE_2 = 2;
        public static final int CODE_12 = 12;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetI
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_12 = 12;
    }
    
    /**
     * Seven members: 1 to 4, then 8 to 10, leaving 5 to 7 unnamed.
     */
    public interface CodeSetJ
    {
        public static final int CODE_9 = 9;
        public static final int CODE_2 = 2;
        public static final int CODE_10 = 10;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_8 = 8;
    }
    
    public interface CodeSetK
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetL
    {
        public static final int CODE_9 = 9;
        public static final int CODE_2 = 2;
        public static final int CODE_12 = 12;
        public static final int CODE_8 = 8;
        public static final int CODE_4 = 4;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetM
    {
        /**
         * This is the only negative code in any set here. The annotation makes the compiler warn
         * each time it is used. Code that treats codes as array indexes or assumes they are
         * positive would reject -1.
         */
        @Deprecated
        public static final int CODE_MINUS_1 = -1;
        public static final int CODE_2 = 2;
        public static final int CODE_5 = 5;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetN
    {
        public static final int CODE_8 = 8;
        public static final int CODE_2 = 2;
        public static final int CODE_9 = 9;
        public static final int CODE_5 = 5;
        public static final int CODE_4 = 4;
        public static final int CODE_1 = 1;
        public static final int CODE_12 = 12;
    }
    
    public interface CodeSetO
    {
        public static final int CODE_6 = 6;
        public static final int CODE_8 = 8;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetP
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetQ
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_7 = 7;
    }
    
    public interface CodeSetR
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetS
    {
        public static final int CODE_1 = 1;
        /**
         * CODE_0 equals Java's default for int fields and array elements. An int that was never
         * assigned already reads as CODE_0, so it cannot be told apart from an explicit CODE_0.
         */
        public static final int CODE_0 = 0;
    }
    
    /**
     * CodeSetT and CodeSetU each hold only the value 1. Every set except CodeSetAK and CodeSetAM
     * also has a 1. An int alone does not record which set it came from, so the compiler accepts a
     * value from one set where another is meant.
     */
    public interface CodeSetT
    {
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetU
    {
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetV
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetW
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetX
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    /**
     * CodeSetY, CodeSetAD, CodeSetAE and CodeSetAF hold the same six values, 1 to 6, under the
     * same names. Because they are plain ints, mixing them compiles without complaint.
     */
    public interface CodeSetY
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetZ
    {
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    /**
     * Ten members: 1 to 7 and 9 to 11. Only 8 is missing in that range.
     */
    public interface CodeSetAA
    {
        public static final int CODE_11 = 11;
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_10 = 10;
        public static final int CODE_3 = 3;
        public static final int CODE_9 = 9;
        public static final int CODE_1 = 1;
        public static final int CODE_7 = 7;
    }
    
    public interface CodeSetAB
    {
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    /**
     * Seven members covering 1 to 7 without gaps, so here the member count equals the highest
     * value.
     */
    public interface CodeSetAC
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_7 = 7;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_6 = 6;
    }
    
    public interface CodeSetAD
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetAE
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetAF
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_6 = 6;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetAG
    {
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetAH
    {
        public static final int CODE_2 = 2;
        public static final int CODE_1 = 1;
    }
    
    public interface CodeSetAI
    {
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
    }
    
    /**
     * CODE_5 and CODE_5_B both equal 5, so this set has 12 fields but 11 distinct values, 1 to 11.
     * A switch cannot list both as case labels, since that is a duplicate-label compile error. A
     * comparison against either matches the other too. CODE_5_B is not deprecated, so it reaches
     * the value 5 without the warning that CODE_5 raises.
     */
    public interface CodeSetAJ
    {
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        @Deprecated
        public static final int CODE_5 = 5;
        public static final int CODE_2 = 2;
        public static final int CODE_5_B = 5;
        public static final int CODE_4 = 4;
        public static final int CODE_11 = 11;
        public static final int CODE_8 = 8;
        @Deprecated
        public static final int CODE_3 = 3;
        @Deprecated
        public static final int CODE_7 = 7;
        public static final int CODE_1 = 1;
        public static final int CODE_6 = 6;
    }
    
    /**
     * Fourteen members covering 2 to 15, with no 1. CODE_9 and CODE_7 are deprecated, so using
     * them draws compiler warnings.
     */
    public interface CodeSetAK
    {
        public static final int CODE_15 = 15;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_5 = 5;
        public static final int CODE_3 = 3;
        public static final int CODE_6 = 6;
        public static final int CODE_14 = 14;
        public static final int CODE_4 = 4;
        public static final int CODE_13 = 13;
        public static final int CODE_10 = 10;
        @Deprecated
        public static final int CODE_9 = 9;
        public static final int CODE_8 = 8;
        public static final int CODE_2 = 2;
        @Deprecated
        public static final int CODE_7 = 7;
    }
    
    /**
     * Eighteen members spread over 1 to 27. The values 3, 9 to 11, 13, 14, 18, 19 and 24 have no
     * name (nine values, since 18 + 9 = 27), so a range check of 1 to 27 alone accepts unnamed
     * codes.
     */
    public interface CodeSetAL
    {
        public static final int CODE_21 = 21;
        public static final int CODE_15 = 15;
        public static final int CODE_25 = 25;
        public static final int CODE_16 = 16;
        public static final int CODE_6 = 6;
        public static final int CODE_23 = 23;
        public static final int CODE_2 = 2;
        public static final int CODE_7 = 7;
        public static final int CODE_20 = 20;
        public static final int CODE_5 = 5;
        public static final int CODE_17 = 17;
        public static final int CODE_12 = 12;
        public static final int CODE_26 = 26;
        public static final int CODE_4 = 4;
        public static final int CODE_8 = 8;
        public static final int CODE_1 = 1;
        public static final int CODE_27 = 27;
        public static final int CODE_22 = 22;
    }
    
    /**
     * Twelve members: 3, 5 to 13, 22 and 23. The set has no 1, 2 or 4, and nothing from 14 to 21.
     */
    public interface CodeSetAM
    {
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_8 = 8;
        public static final int CODE_5 = 5;
        public static final int CODE_22 = 22;
        public static final int CODE_7 = 7;
        public static final int CODE_23 = 23;
        public static final int CODE_11 = 11;
        public static final int CODE_6 = 6;
        public static final int CODE_10 = 10;
        public static final int CODE_3 = 3;
        public static final int CODE_9 = 9;
    }
    
    /**
     * The first read of any of these 24 fields runs all 24 decode calls, in order from STRING_1 to
     * STRING_24, before returning. A failure in any one of them makes the whole interface
     * unusable. STRING_3 is deprecated and triggers a compiler warning where it is referenced.
     */
    public interface StringPoolE
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
        @Deprecated
        public static final String STRING_3 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_4 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_5 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_6 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_7 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_8 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_9 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_10 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_11 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_12 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_13 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_14 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_15 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_16 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_17 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_18 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_19 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_20 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_21 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_22 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_23 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_24 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    /**
     * Like the other small pools, this one is initialized on its own. Reading StringPoolF does not
     * run the decode calls of StringPoolG or of Constants9.
     */
    public interface StringPoolF
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    public interface StringPoolG
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    /**
     * Eighteen decoded strings, all computed together on the first read of any of them.
     */
    public interface StringPoolH
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_3 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_4 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_5 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_6 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_7 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_8 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_9 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_10 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_11 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_12 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_13 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_14 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_15 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_16 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_17 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_18 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    /**
     * The textual order of nested types does not set their initialization order. StringPoolD and
     * StringPoolC are each initialized the first time one of their own fields is read.
     */
    public interface StringPoolD
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_3 = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    /**
     * Four decoded strings. As in every pool here, names like STRING_1 repeat across interfaces,
     * so the enclosing interface name is what selects the value.
     */
    public interface StringPoolC
    {
        public static final String STRING_1 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_2 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_3 = StringDecoder.decode(new byte[0], new byte[0]);
        public static final String STRING_4 = StringDecoder.decode(new byte[0], new byte[0]);
    }
}
