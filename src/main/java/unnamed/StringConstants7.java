/*
 * Holds two groups of public static constants: six literal int codes and eighteen strings, each
 * string produced by its own StringDecoder.decode call on a pair of byte arrays. The int fields
 * are compile-time constants, which javac copies into each caller, so reading them does not load
 * or initialize this class. The string fields are computed once, in declaration order, during
 * static initialization, so an exception from decode would surface as an
 * ExceptionInInitializerError on first access to a string field.
 */
package unnamed;

/**
 * Encrypted string constants.
 */
public class StringConstants7 {

    public static final int code515 = 515;
    public static final int code506 = 506;
    public static final int code701 = 701;
    public static final int code503 = 503;
    public static final int code507 = 507;
    /**
     * The one negative code, so code that checks for positive values alone would miss it.
     */
    public static final int codeNeg500 = -500;
    /**
     * Each field gets a separate decode call with its own two arrays; no field reuses another's
     * result.
     */
    public static final String encodedValue01 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue02 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue03 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue04 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue05 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue06 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue07 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue08 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue09 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String encodedValue18 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
