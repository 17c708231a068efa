package unnamed;

/**
 * The call that the code's hidden strings go through. It decodes nothing: it hands back what it is
 * given, as a string.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }

    public static String decode(String data, String key) {
        return data;
    }

    public static String open(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String encodeWith(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
