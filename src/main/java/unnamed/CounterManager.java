/*
 * Keeps counts of ad loads for the current time slot in three stores obtained from
 * AdPositionCache: one keyed by string, one keyed by integer ad type, and one keyed by source slot
 * ID. Each store is loaded lazily by a private getter. When the store's creationTime is not in the
 * same ServerTime slot as now, the getter stamps the current time and swaps in empty maps, so
 * every read and write goes through that getter first. recordLoad and increment change the live
 * maps and then write the store back through the matching AdPositionCache save method. The reads
 * return 0 for an absent key, and every method times its body in a finally block.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class CounterManager {

    /**
     * Private, so the one instance is created by SingletonHolder and all callers share its three
     * store fields.
     */
    private CounterManager() {
    }

    /**
     * 获取计数管理实例
     *
     * @return 单例
     */
    public static CounterManager getInstance() {
        // Records a start time that the finally block compares with the end time. The elapsed
        // milliseconds, plus a fixed suffix, are printed only when they exceed the constant
        // threshold; the same pattern wraps every method below.
        long CounterManager_getInstance$sl = System.currentTimeMillis();
        try {
            // Delegates to the holder, so the instance is built when SingletonHolder is first
            // initialised, which the JVM does at most once.
            return CounterManager.SingletonHolder.get();
        } finally {
            long CounterManager_getInstance$el = System.currentTimeMillis();
            if (CounterManager_getInstance$el - CounterManager_getInstance$sl > 1711959456050L) {
                System.out.println((CounterManager_getInstance$el - CounterManager_getInstance$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 字符串类型key记录缓存
     */
    private AdPositionCache.PositionShowCount stringCountStore = null;

    /**
     * 整数类型key记录缓存
     */
    private AdPositionCache.TypeShowCount intCounterStore;

    /**
     * 广告商类型记录器
     */
    private AdPositionCache.SourceShowCount stringCounterStore;

    /**
     * 单例持有
     */
    public static class SingletonHolder {

        /**
         * Private, so the holder is used only through its static get method.
         */
        private SingletonHolder() {
        }

        /**
         * 获取单例对象
         *
         * @return 单例对象
         */
        public static CounterManager get() {
            long CounterManager_SingletonHolder_get$sl = System.currentTimeMillis();
            try {
                // The static final field is assigned during class initialisation, so every call
                // returns the same instance without locking.
                return SingletonHolder.SINGLETON_HOLDER;
            } finally {
                long CounterManager_SingletonHolder_get$el = System.currentTimeMillis();
                if (CounterManager_SingletonHolder_get$el - CounterManager_SingletonHolder_get$sl > 1711959456049L) {
                    System.out.println((CounterManager_SingletonHolder_get$el - CounterManager_SingletonHolder_get$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * 实例
         */
        private static final CounterManager SINGLETON_HOLDER = new CounterManager();
    }

    /**
     * 获取缓存中保存的计数
     *
     * @return ConcurrentHashMap
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        // Returns the live string-keyed map, loading and resetting the position store as needed,
        // so increment, getCount and dump all see the same map.
        long CounterManager_getStringCounts$sl = System.currentTimeMillis();
        try {
            // The first access reads the persisted store; later calls reuse the field.
            if (stringCountStore == null) {
                stringCountStore = AdPositionCache.loadPositionShowCounts();
            }
            long creationTime = stringCountStore.creationTime;
            // Example: if creationTime falls in an earlier slot than now, the map is replaced and
            // the next getCount for any key returns 0. The reset is kept only in memory until
            // increment saves the store.
            if (!ServerTime.isSameTimeSlot(System.currentTimeMillis(), creationTime)) {
                stringCountStore.creationTime = System.currentTimeMillis();
                stringCountStore.adPositionShowCounts = new ConcurrentHashMap<>();
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Covers a store that was loaded with no map, so callers never get null back.
            if (stringCountStore.adPositionShowCounts == null) {
                stringCountStore.adPositionShowCounts = new ConcurrentHashMap<>();
            }
            // Callers change this map directly; those changes persist only when increment passes
            // the store to saveAdPositionCounts.
            return stringCountStore.adPositionShowCounts;
        } finally {
            long CounterManager_getStringCounts$el = System.currentTimeMillis();
            if (CounterManager_getStringCounts$el - CounterManager_getStringCounts$sl > 1711959456050L) {
                System.out.println((CounterManager_getStringCounts$el - CounterManager_getStringCounts$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取缓存中保存的整数计数
     *
     * @return 缓存
     */
    private AdPositionCache.TypeShowCount getIntCounterStore() {
        // Returns the integer-keyed store shared by recordLoad, getIntCount, getIntKeyCount and
        // getIntLoaderCount, after any slot reset.
        long CounterManager_getIntCounterStore$sl = System.currentTimeMillis();
        try {
            if (intCounterStore == null) {
                intCounterStore = AdPositionCache.loadTypeCounts();
            }
            long creationTime = intCounterStore.creationTime;
            // On a slot change, only the two today maps are replaced. totalTypeShowCounts is kept,
            // so getIntCount keeps growing across slots.
            if (!ServerTime.isSameTimeSlot(System.currentTimeMillis(), creationTime)) {
                intCounterStore.creationTime = System.currentTimeMillis();
                intCounterStore.todayTypeShowCounts = new ConcurrentHashMap<>();
                intCounterStore.todayTypeExcludeCounts = new ConcurrentHashMap<>();
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intCounterStore;
        } finally {
            long CounterManager_getIntCounterStore$el = System.currentTimeMillis();
            if (CounterManager_getIntCounterStore$el - CounterManager_getIntCounterStore$sl > 1711959456050L) {
                System.out.println((CounterManager_getIntCounterStore$el - CounterManager_getIntCounterStore$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取广告商类型缓存
     *
     * @return 缓存
     */
    private AdPositionCache.SourceShowCount getStringCounterStore() {
        // Returns the slot-ID-keyed store used by recordLoad and getStringCount, loading it on
        // first use.
        long CounterManager_getStringCounterStore$sl = System.currentTimeMillis();
        try {
            if (stringCounterStore == null) {
                stringCounterStore = AdPositionCache.loadSourceCounts();
            }
            long creationTime = stringCounterStore.creationTime;
            // A slot change clears todaySourceShowCounts. As with the other getters, the reset is
            // saved only by the next saveSourceCounts in recordLoad.
            if (!ServerTime.isSameTimeSlot(System.currentTimeMillis(), creationTime)) {
                stringCounterStore.creationTime = System.currentTimeMillis();
                stringCounterStore.todaySourceShowCounts = new ConcurrentHashMap<>();
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringCounterStore;
        } finally {
            long CounterManager_getStringCounterStore$el = System.currentTimeMillis();
            if (CounterManager_getStringCounterStore$el - CounterManager_getStringCounterStore$sl > 1711959456050L) {
                System.out.println((CounterManager_getStringCounterStore$el - CounterManager_getStringCounterStore$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取ConcurrentHashMap中字符串类型key对应的次数
     *
     * @param key key
     * @return 次数
     */
    public int getStringCount(String key) {
        // Reads the source store rather than the string map that increment writes, so it returns
        // per-slot-ID load counts from recordLoad.
        long CounterManager_getStringCount$sl = System.currentTimeMillis();
        try {
            AdPositionCache.SourceShowCount store = getStringCounterStore();
            ConcurrentHashMap<String, Integer> sourceShowMap = store.todaySourceShowCounts;
            // The containsKey test before get, together with the null check, turns both a missing
            // key and a null value into the 0 below.
            if (!sourceShowMap.isEmpty() && sourceShowMap.containsKey(key)) {
                Integer stored = sourceShowMap.get(key);
                if (stored != null) {
                    return stored;
                }
            }
            return 0;
        } finally {
            long CounterManager_getStringCount$el = System.currentTimeMillis();
            if (CounterManager_getStringCount$el - CounterManager_getStringCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getStringCount$el - CounterManager_getStringCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取分类累计的次数
     *
     * @param position 类型
     * @return 次数
     */
    public int getIntCount(int position) {
        // Returns the running total that recordLoad keeps in totalTypeShowCounts, which slot
        // resets do not clear.
        long CounterManager_getIntCount$sl = System.currentTimeMillis();
        try {
            AdPositionCache.TypeShowCount counterStore = getIntCounterStore();
            ConcurrentHashMap<Integer, Integer> loadSuccessedCounts = counterStore.totalTypeShowCounts;
            if (!loadSuccessedCounts.isEmpty() && loadSuccessedCounts.containsKey(position)) {
                Integer stored = loadSuccessedCounts.get(position);
                if (stored != null) {
                    return stored;
                }
            }
            return 0;
        } finally {
            long CounterManager_getIntCount$el = System.currentTimeMillis();
            if (CounterManager_getIntCount$el - CounterManager_getIntCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getIntCount$el - CounterManager_getIntCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 递增字符串key对应的次数
     */
    public void increment(String key) {
        // A null key returns before the store is even loaded, so nothing is counted or saved.
        long CounterManager_increment$sl = System.currentTimeMillis();
        try {
            if (key == null) {
                return;
            }
            // Starts at 1 for a key not yet seen in this slot. Example: the first call for a key
            // stores 1 and the second stores 2.
            int count = 1;
            final ConcurrentHashMap<String, Integer> countStore = getStringCounts();
            if (!countStore.isEmpty() && countStore.containsKey(key)) {
                final Integer countInteger = countStore.get(key);
                if (countInteger != null) {
                    count = countInteger + 1;
                }
            }
            // The read and the put are separate steps on the map, so the new value is computed
            // from the value read just before.
            countStore.put(key, count);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // Saves the whole position store, including a reset done by getStringCounts during
            // this call.
            AdPositionCache.saveAdPositionCounts(stringCountStore);
        } finally {
            long CounterManager_increment$el = System.currentTimeMillis();
            if (CounterManager_increment$el - CounterManager_increment$sl > 1711959456050L) {
                System.out.println((CounterManager_increment$el - CounterManager_increment$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取字符串key对应的次数
     *
     * @param key key
     * @return 次数
     */
    public int getCount(String key) {
        // Reads the map written by increment; the count restarts at 0 after a slot change.
        long CounterManager_getCount$sl = System.currentTimeMillis();
        try {
            ConcurrentHashMap<String, Integer> countsMap = getStringCounts();
            if (!countsMap.isEmpty() && countsMap.containsKey(key)) {
                Integer countObj = countsMap.get(key);
                if (countObj != null) {
                    return countObj;
                }
            }
            return 0;
        } finally {
            long CounterManager_getCount$el = System.currentTimeMillis();
            if (CounterManager_getCount$el - CounterManager_getCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getCount$el - CounterManager_getCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 增加整数类型的key对应的成功加载次数
     *
     * @param loader 广告加载器
     */
    public void recordLoad(AdLoader loader) {
        // Every call bumps today's and the total count for the loader's ad type. It also bumps the
        // exclude count unless the source's slot ID matches a fixed string, and, when a source
        // exists, the per-slot-ID counts. Each store is saved after its update.
        long CounterManager_recordLoad$sl = System.currentTimeMillis();
        try {
            // Calls a method on loader with no null test, so a null loader throws here before any
            // count changes.
            int adType = loader.getAdType();
            final AdPositionCache.TypeShowCount counterStore = getIntCounterStore();
            ConcurrentHashMap<Integer, Integer> loadSuccessedCounts = counterStore.todayTypeShowCounts;
            ConcurrentHashMap<Integer, Integer> loadSuccessedModuleCounts = counterStore.todayTypeExcludeCounts;
            int count = 1;
            // Example: the first load of type 3 in a slot finds no entry and stores 1; the next
            // load in that slot stores 2.
            if (!loadSuccessedCounts.isEmpty() && loadSuccessedCounts.containsKey(adType)) {
                Integer loadSuccessedCount = loadSuccessedCounts.get(adType);
                if (loadSuccessedCount != null) {
                    count = loadSuccessedCount + 1;
                }
            }
            loadSuccessedCounts.put(adType, count);
            // Calling equals on the fixed string means a null slot ID counts as different from it
            // rather than throwing. A loader with no source is counted as well.
            if (loader.getSource() == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loader.getSource().getSlotId())) {
                int loadFilterCount = 1;
                if (!loadSuccessedModuleCounts.isEmpty() && loadSuccessedModuleCounts.containsKey(adType)) {
                    Integer loadFilterCountTmp = loadSuccessedModuleCounts.get(adType);
                    if (loadFilterCountTmp != null) {
                        loadFilterCount = loadFilterCountTmp + 1;
                    }
                }
                loadSuccessedModuleCounts.put(adType, loadFilterCount);
            }
            // The total is incremented on each call in the same way as the today count, but this
            // map survives slot resets.
            ConcurrentHashMap<Integer, Integer> loadSuccessedTotalCounts = counterStore.totalTypeShowCounts;
            int totalCount = 1;
            if (!loadSuccessedTotalCounts.isEmpty() && loadSuccessedTotalCounts.containsKey(adType)) {
                Integer loadSuccessedCountTotal = loadSuccessedTotalCounts.get(adType);
                if (loadSuccessedCountTotal != null) {
                    totalCount = loadSuccessedCountTotal + 1;
                }
            }
            loadSuccessedTotalCounts.put(adType, totalCount);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount);
            // Saves the type store before any change to the source store is made.
            AdPositionCache.saveTypeCounts(counterStore);
            // The per-slot-ID section runs only when the loader has a source.
            BaseAdLoader2 adLoader = loader.getSource();
            if (adLoader != null) {
                String slotId = adLoader.getSlotId();
                AdPositionCache.SourceShowCount counterStore2 = getStringCounterStore();
                ConcurrentHashMap<String, Integer> loadSuccessedCounts2 = counterStore2.todaySourceShowCounts;
                int count2 = 1;
                int totalCount2 = 1;
                // An empty map leaves both counts at 1, the first load of the slot.
                if (!loadSuccessedCounts2.isEmpty()) {
                    if (loadSuccessedCounts2.containsKey(slotId)) {
                        Integer loadSuccessedCount2 = loadSuccessedCounts2.get(slotId);
                        if (loadSuccessedCount2 != null) {
                            count2 = loadSuccessedCount2 + 1;
                        }
                    }
                    if (loadSuccessedCounts2.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Integer loadSuccessedCountTotal2 = loadSuccessedCounts2.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loadSuccessedCountTotal2 != null) {
                            totalCount2 = loadSuccessedCountTotal2 + 1;
                        }
                    }
                }
                // A second, fixed key is bumped on every call that reaches here, whatever the slot
                // ID. The slot ID's own entry is written next.
                loadSuccessedCounts2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalCount2);
                loadSuccessedCounts2.put(slotId, count2);
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount2);
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + count2);
                // Saves the source store separately from the type store saved above.
                AdPositionCache.saveSourceCounts(counterStore2);
            }
        } finally {
            long CounterManager_recordLoad$el = System.currentTimeMillis();
            if (CounterManager_recordLoad$el - CounterManager_recordLoad$sl > 1711959456050L) {
                System.out.println((CounterManager_recordLoad$el - CounterManager_recordLoad$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取数据统计内容
     *
     * @return 字符串
     */
    public String dump() {
        // Builds a text listing of the string-keyed map from increment.
        long CounterManager_dump$sl = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder();
            ConcurrentHashMap<String, Integer> countsStore = getStringCounts();
            // The cast makes keySet bind to the AbstractMap method returning a plain Set rather
            // than ConcurrentHashMap's own keySet return type.
            for (String key : ((AbstractMap<String, Integer>) countsStore).keySet()) {
                Integer value = countsStore.get(key);
                // Iteration over a ConcurrentHashMap can see a key whose entry is removed before
                // get, so a null value is skipped rather than printed.
                if (value == null) {
                    continue;
                }
                // Each entry is written as key, fixed separator and value, followed by two
                // newlines. An empty map gives an empty string.
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(value);
                sb.append("\n");
                sb.append("\n");
            }
            return sb.toString();
        } finally {
            long CounterManager_dump$el = System.currentTimeMillis();
            if (CounterManager_dump$el - CounterManager_dump$sl > 1711959456050L) {
                System.out.println((CounterManager_dump$el - CounterManager_dump$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 默认获取数据
     *
     * @return 次数
     */
    public int getDefaultCount() {
        long CounterManager_getDefaultCount$sl = System.currentTimeMillis();
        try {
            // Reads the source store through getStringCount with a fixed key, returning 0 when
            // that key has no entry in the current slot.
            return getStringCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long CounterManager_getDefaultCount$el = System.currentTimeMillis();
            if (CounterManager_getDefaultCount$el - CounterManager_getDefaultCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getDefaultCount$el - CounterManager_getDefaultCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns today's exclude count for an ad type: loads whose source was missing or whose slot
     * ID differed from the fixed string in recordLoad.
     */
    public int getIntKeyCount(int adKey) {
        long CounterManager_getIntKeyCount$sl = System.currentTimeMillis();
        try {
            AdPositionCache.TypeShowCount counterStore = getIntCounterStore();
            // This map is replaced on each slot change, so the value restarts at 0 per slot.
            ConcurrentHashMap<Integer, Integer> loadFilterCounts = counterStore.todayTypeExcludeCounts;
            if (!loadFilterCounts.isEmpty() && loadFilterCounts.containsKey(adKey)) {
                Integer loadFilterCount = loadFilterCounts.get(adKey);
                if (loadFilterCount != null) {
                    return loadFilterCount;
                }
            }
            return 0;
        } finally {
            long CounterManager_getIntKeyCount$el = System.currentTimeMillis();
            if (CounterManager_getIntKeyCount$el - CounterManager_getIntKeyCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getIntKeyCount$el - CounterManager_getIntKeyCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns today's count of every recorded load for the ad type, whatever its source.
     */
    public int getIntLoaderCount(int adKey) {
        long CounterManager_getIntLoaderCount$sl = System.currentTimeMillis();
        try {
            AdPositionCache.TypeShowCount counterStore = getIntCounterStore();
            // Unlike getIntKeyCount, this reads todayTypeShowCounts, which recordLoad bumps on
            // every call.
            ConcurrentHashMap<Integer, Integer> loadFilterCounts = counterStore.todayTypeShowCounts;
            if (!loadFilterCounts.isEmpty() && loadFilterCounts.containsKey(adKey)) {
                Integer loadFilterCount = loadFilterCounts.get(adKey);
                if (loadFilterCount != null) {
                    return loadFilterCount;
                }
            }
            return 0;
        } finally {
            long CounterManager_getIntLoaderCount$el = System.currentTimeMillis();
            if (CounterManager_getIntLoaderCount$el - CounterManager_getIntLoaderCount$sl > 1711959456050L) {
                System.out.println((CounterManager_getIntLoaderCount$el - CounterManager_getIntLoaderCount$sl) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
