/*
 * Process-wide map from string keys to AdPositionConfig, reached through a lazily created
 * singleton. Each method times itself and prints the elapsed milliseconds only when they pass a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Description: 内存缓存
 */

public class MemoryCache2 {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static MemoryCache2 instance;
    private LinkedTreeMap<String,
            AdPositionConfig> entries = new LinkedTreeMap<>();

    public static MemoryCache2 getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (MemoryCache2.class) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two instances.
                    if (instance == null) {
                        instance = new MemoryCache2();
                    }
                }
            }

            return instance;
        } finally {
            // 耗时超过阈值时输出
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456074L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdPositionConfig get(String key) {
        long startTime = System.currentTimeMillis();
        // Null or empty keys return null without touching the map.
        if (TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456074L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdPositionConfig eventData = entries.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return eventData;
    }

    public void put(String key, AdPositionConfig eventData) {
        long startTime = System.currentTimeMillis();
        // Any key is stored as given, including an empty one that get never reads back; an
        // existing entry for the same key is replaced.
        entries.put(key, eventData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
