/*
 * Pairs an AdPositionConfig with the wall-clock time it was wrapped and with its nickname, which
 * serves as the lookup key. Instances come only from of(), which rejects unusable input, so every
 * item carries a non-empty key.
 */
package unnamed;

import android.text.TextUtils;

public class AdCacheItem {
    public final AdPositionConfig adData;
    private final String key;
    private final long timestamp;

    private AdCacheItem(AdPositionConfig data, long time) {
        this.timestamp = time;
        // The nickname is read once here, so a later change on the config object does not alter
        // the key.
        this.key = data.getNickname();
        this.adData = data;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long result = timestamp;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456018L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null instead of throwing, so callers must check the result before using it.
     */
    public static AdCacheItem of(AdPositionConfig data) {
        long start = System.currentTimeMillis();
        if (data == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456018L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (TextUtils.isEmpty(data.getNickname())) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456018L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // The timestamp is taken at wrap time, in milliseconds since the epoch.
            AdCacheItem result = new AdCacheItem(data, System.currentTimeMillis());
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456018L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public String getKey() {
        long start = System.currentTimeMillis();
        String result = key;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456018L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
