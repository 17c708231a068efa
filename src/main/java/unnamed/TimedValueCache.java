/*
 * TimedValueCache keeps a timestamp in memory, backed by a SharedPrefs store, and rereads the
 * store only when the cached value is more than 30 seconds behind the clock. setLastFetchTime
 * writes each new value to both places.
 */
package unnamed;

public class TimedValueCache {
    /**
     * 30 * 1000, which is 30000 ms.
     */
    private static final int CACHE_TTL_MS = 30 * 1000;
    // 持久化存储接口
    private final SharedPrefs storage;
    // 内存中的缓存值，避免频繁的 Prefs 读取
    private long lastFetchTime;

    public TimedValueCache() {
        // 初始化 Prefs，并将初始值设置为 0
        this.storage = new SharedPrefs(
                AppManager.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastFetchTime = 0;
    }

    /**
     * 获取上次获取时间。
     * 如果距上次获取时间超过30秒，将从 Prefs 中读取最新值。
     * @return 上次获取的时间戳 (long)
     */
    public long getValue() {
        long cTime = System.currentTimeMillis();
        // 检查当前时间和缓存值的差值
        long configTime = System.currentTimeMillis() - lastFetchTime;

        // Staleness is measured from the stored timestamp itself, not from when it was last read.
        // With a value of 0 the first call always reads the store. A value set 10 s ago is served
        // from memory, while a value older than 30 s makes every call read the store again.
        if (configTime > CACHE_TTL_MS) {
            // 如果超过了 30 秒缓存时间，则从持久化存储 (Prefs) 中读取最新值
            this.lastFetchTime = storage.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time33 = System.currentTimeMillis() - cTime;
        if (time33 > 1711959456231L) {
            System.out.println(time33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastFetchTime;
    }

    /**
     * 获取缓存的生存时间（毫秒）。
     * @return 缓存的生存时间 (long)
     */
    public long getCacheTtlMs() {
        long time22 = System.currentTimeMillis();
        long ttl = CACHE_TTL_MS;
        long time33 = System.currentTimeMillis() - time22;
        if (time33 > 1711959456231L) {
            System.out.println(time33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttl;
    }

    /**
     * 设置上次获取时间。
     * 此方法会更新内存中的缓存值，并将新值持久化到 Prefs。
     * @param value 要设置的 long 值 (时间戳)
     */
    public void setLastFetchTime(long value) {
        long time22 = System.currentTimeMillis();
        // 1. 持久化存储新值
        storage.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        // 2. 更新内存中的值
        this.lastFetchTime = value;
        long time33 = System.currentTimeMillis() - time22;
        if (time33 > 1711959456231L) {
            System.out.println(time33 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
