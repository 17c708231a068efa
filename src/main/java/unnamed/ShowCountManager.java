/*
 * Counts how often each type has been shown, both per day and in total, through one shared
 * instance. The stats load lazily from a key-value store as fastjson text and stay cached in
 * memory. Every read and increment goes through currentStats, which clears the daily map when
 * ServerTime reports a new time slot. Each increment saves the whole object on a single background
 * thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowCountManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The store name and data key must match between loadStats and saveStats, or saved counts are
     * never read back.
     */
    private static final String STORAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_DATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is null until the first currentStats call; after that it is the one in-memory copy that
     * every caller shares.
     */
    private ShowCountData cachedStats;
    /**
     * With one worker thread, saves run in the order they were submitted, so the write from the
     * last increment lands last.
     */
    private final ExecutorService saveExecutor;

    public static ShowCountManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class ShowCountData {

        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayTypeShowCountMap;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalTypeShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * INSTANCE is built when this holder class is first loaded, that is, on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        private static final ShowCountManager INSTANCE = new ShowCountManager();

        private SingletonHolder() {
        }

        public static ShowCountManager getInstance() {
            return INSTANCE;
        }
    }

    private ShowCountManager() {
        this.saveExecutor = Executors.newSingleThreadExecutor();
    }

    private ShowCountData loadStats() {
        ShowCountData showCountData = null;
        try {
            // Any failure, such as missing or malformed JSON, falls through to fresh empty stats
            // stamped with the current time.
            showCountData = JSON.parseObject(KeyValueStore.getInstance().getStore(STORAGE_NAME).decodeString(STORAGE_DATA_KEY), ShowCountData.class);
        } catch (Exception ignored) {
        }
        if (showCountData == null) {
            showCountData = new ShowCountData();
            showCountData.creationTime = System.currentTimeMillis();
            showCountData.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCountData.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack either map, and filling them in means callers never receive a null
        // map.
        if (showCountData.todayTypeShowCountMap == null) {
            showCountData.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCountData.totalTypeShowCountMap == null) {
            showCountData.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        return showCountData;
    }

    private void saveStats(ShowCountData showCountData) {
        // The lambda serializes the live object when it runs, so the saved text may include
        // increments made after this call.
        this.saveExecutor.execute(() -> {
            try {
                KeyValueStore.getInstance().getStore(STORAGE_NAME).encode(STORAGE_DATA_KEY, JSON.toJSONString(showCountData));
            } catch (Exception ignored) {
            }
        });
    }

    private ShowCountData currentStats() {
        if (this.cachedStats == null) {
            this.cachedStats = loadStats();
        }
        long creationTime = this.cachedStats.creationTime;
        // Start a fresh daily count once the stored period has passed
        if (!ServerTime.isSameTimeSlot(System.currentTimeMillis(), creationTime)) {
            this.cachedStats.creationTime = System.currentTimeMillis();
            this.cachedStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return this.cachedStats;
    }

    public int getTodayShowCount(String type) {
        ConcurrentHashMap<String, Integer> todayMap = currentStats().todayTypeShowCountMap;
        // Unknown types count as 0; the isEmpty check returns before containsKey, which throws on
        // a null key once the ConcurrentHashMap holds entries.
        if (todayMap.isEmpty() || !todayMap.containsKey(type)) {
            return 0;
        }
        Integer count = todayMap.get(type);
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }

    public void incrementShowCount(String type) {
        ShowCountData stats = currentStats();
        ConcurrentHashMap<String, Integer> todayMap = stats.todayTypeShowCountMap;
        Integer todayValue;
        int todayCount;
        // For example, a type at 2 today and 7 in total becomes 3 and 8, and a type seen for the
        // first time gets 1 in each map.
        if (!todayMap.isEmpty() && todayMap.containsKey(type) && (todayValue = todayMap.get(type)) != null) {
            todayCount = todayValue.intValue() + 1;
        } else {
            todayCount = 1;
        }
        todayMap.put(type, todayCount);
        ConcurrentHashMap<String, Integer> totalMap = stats.totalTypeShowCountMap;
        int totalCount = 1;
        if (!totalMap.isEmpty() && totalMap.containsKey(type)) {
            Integer totalValue = totalMap.get(type);
            if (totalValue != null) {
                totalCount = 1 + totalValue.intValue();
            }
        }
        totalMap.put(type, totalCount);
        String todayMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount;
        String totalMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount;
        saveStats(stats);
    }

    public int getTotalShowCount(String type) {
        ConcurrentHashMap<String, Integer> totalMap = currentStats().totalTypeShowCountMap;
        // This is the same lookup as the daily count but on the totals, which the daily reset
        // never clears.
        if (totalMap.isEmpty() || !totalMap.containsKey(type)) {
            return 0;
        }
        Integer count = totalMap.get(type);
        if (count != null) {
            return count.intValue();
        }
        return 0;
    }
}
