/*
 * Keeps a few values in one MMKV store, looked up through MmkvStore.getStore with a decoded id,
 * and offers typed getters and setters for four fixed keys. Each method notes the start time, does
 * its store call, and prints the elapsed milliseconds with a decoded suffix if they exceed a fixed
 * threshold. putStringAndTime writes text and the current time together, which getTextValue and
 * getTime read back. putString with getStringValue, and putLong with getLongValue, each pair on
 * their own key. Every accessor calls getStore again instead of keeping the instance.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStorage {
    /**
     * The store id and the keys are decoded once, when the class loads; a getter only sees a
     * setter's value because both use the same constant.
     */
    private static final String storeId = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String textKey = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String timeKey = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String longValueKey = StringDecoder.decode(new byte[] { }, new byte[] { });
    private static final String stringValueKey = StringDecoder.decode(new byte[] { }, new byte[] { });

    public static MMKV getStore() {
        long t1 = System.currentTimeMillis();
        MMKV store = MmkvStore.getStore(storeId);
        long t2 = System.currentTimeMillis() - t1;
        // t2 is the elapsed time in milliseconds; the message prints only when it is above this
        // threshold.
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return store;
    }

    public static void putString(String value) {
        long t1 = System.currentTimeMillis();
        getStore().encode(stringValueKey, value);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public static String getTextValue() {
        long t1 = System.currentTimeMillis();
        // Falls back to the empty string when textKey has never been written, so callers get an
        // empty string rather than null.
        String textValue = getStore().getString(textKey, "");
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return textValue;
    }

    public static long getTime() {
        long t1 = System.currentTimeMillis();
        // Returns 0 when nothing is stored, which means putStringAndTime has not yet run on this
        // store.
        long longValue = getStore().getLong(timeKey, 0);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return longValue;
    }

    public static void putStringAndTime(String string) {
        long t1 = System.currentTimeMillis();
        getStore().encode(textKey, string);
        // The timestamp is read after the text is written, and the two are separate encode calls,
        // so a reader between them can see new text with the previous time.
        getStore().encode(timeKey, System.currentTimeMillis());
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public static long getLongValue() {
        long t1 = System.currentTimeMillis();
        // Defaults to 0 when putLong has never stored a value.
        long longValue = getStore().getLong(longValueKey, 0);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return longValue;
    }

    public static void putLong(long value) {
        long t1 = System.currentTimeMillis();
        getStore().encode(longValueKey, value);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    public static String getStringValue() {
        long t1 = System.currentTimeMillis();
        // Defaults to the empty string when putString has never stored a value.
        String value = getStore().getString(stringValueKey, "");
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1711959456160L) {
            System.out.println(t2 + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return value;
    }

}
