/*
 * Stores ad position configs, show counters and ad source settings in MMKV key-value stores as
 * fastjson strings, and keeps an in-memory layer of position configs and disabled position ids.
 * Position configs sit in their own store keyed by position id; counters, the source id list, the
 * high-eCPM config and the source-show snapshot share one main store under fixed keys, and the
 * string map uses a third store. Most loaders catch parse errors, upload an ErrorReport holding
 * the raw string, then return null or a freshly built default; most savers swallow exceptions, and
 * four of them write off the calling thread. Catalog records are delegated to MmkvRecordCache, and
 * every method times its own body.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdPositionCache {
    /**
     * Id of the store that holds one JSON entry per position id, used by the position config load
     * and save methods.
     */
    private static final String positionStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Id of the shared store whose fixed keys, declared below, hold counters, the source id list,
     * the high-eCPM config and the source-show snapshot.
     */
    private static final String mainStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory fallback for position configs, read only when nothing is stored for the id; it is
     * a plain HashMap and is not persisted, so entries are lost when the process ends.
     */
    private static final Map<String, PositionConfigBean> memoryPositionConfigs = new HashMap<>();
    private static final String sourceCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used as both the store id and the key inside that store, so the string map occupies a single
     * entry.
     */
    private static final String mapStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Position ids disabled for this process only; ids are never removed and nothing here persists
     * them.
     */
    private static final Set<String> disabledPositionIds = new HashSet<>();
    private static final String adSourceListKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public key, unlike the others, so it can be read from outside this class; no method here
     * uses it.
     */
    public static final String positionStgConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeCountsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isPositionDisabled(String positionId) {
        // Each method takes a start time and, in its finally block, prints the elapsed
        // milliseconds; the finally runs on both return and exception, so timing never changes the
        // result.
        long starttime = System.currentTimeMillis();
        boolean result;
        try {
            result = disabledPositionIds.contains(positionId);
            return result;
        } finally {
            long endtime = System.currentTimeMillis();
            // Elapsed time is printed only when it is greater than this fixed millisecond
            // threshold.
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Returns at once; the write runs later on TaskExecutor2, and a failing write is silently
     * dropped, so callers cannot learn whether it was persisted.
     */
    public static void saveSourceCounts(SourceShowCount value) {
        long starttime = System.currentTimeMillis();
        try {
            TaskExecutor2.submit(() -> {
                long starttime2 = System.currentTimeMillis();
                try {
                    // Serialization happens inside the task, so the stored JSON reflects the
                    // object's state when the task runs, not when this method was called.
                    StorageUtils.openStorage(mainStoreId).encode(sourceTypeKey, JSON.toJSONString(value));
                } catch (Exception ignored) {
                } finally {
                    long endtime2 = System.currentTimeMillis();
                    if (endtime2 - starttime2 > 1711959456073L) {
                        System.out.println(endtime2 - starttime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the time written by saveSourceShowCache; MMKV's decodeLong yields 0 when the key was
     * never written.
     */
    public static long getLastTimestamp() {
        long starttime = System.currentTimeMillis();
        long result;
        try {
            result = StorageUtils.openStorage(mainStoreId).decodeLong(timestampKey);
            return result;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same asynchronous, error-swallowing pattern as saveSourceCounts, writing the per-position
     * counters under their own key.
     */
    public static void saveAdPositionCounts(PositionShowCount value) {
        long starttime = System.currentTimeMillis();
        try {
            TaskExecutor2.submit(() -> {
                long starttime2 = System.currentTimeMillis();
                try {
                    StorageUtils.openStorage(mainStoreId).encode(adCountsKey, JSON.toJSONString(value));
                } catch (Exception ignored) {
                } finally {
                    long endtime2 = System.currentTimeMillis();
                    if (endtime2 - starttime2 > 1711959456073L) {
                        System.out.println(endtime2 - starttime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null value is accepted by the HashMap and then makes getPositionConfig return null for
     * that id.
     */
    public static void cacheMemoryPositionConfig(String id, PositionConfigBean value) {
        long starttime = System.currentTimeMillis();
        try {
            memoryPositionConfigs.put(id, value);
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same asynchronous pattern as the other counter savers, writing the integer-keyed type
     * counters.
     */
    public static void saveTypeCounts(TypeShowCount value) {
        long starttime = System.currentTimeMillis();
        try {
            TaskExecutor2.submit(() -> {
                long starttime2 = System.currentTimeMillis();
                try {
                    StorageUtils.openStorage(mainStoreId).encode(typeCountsKey, JSON.toJSONString(value));
                } catch (Exception ignored) {
                } finally {
                    long endtime2 = System.currentTimeMillis();
                    if (endtime2 - starttime2 > 1711959456073L) {
                        System.out.println(endtime2 - starttime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Written synchronously on the caller's thread, unlike the counter savers.
     */
    public static void saveStringMap(Map<String, String> value) {
        long starttime = System.currentTimeMillis();
        try {
            try {
                StorageUtils.openStorage(mapStoreId).encode(mapStoreId, JSON.toJSONString(value));
            } catch (Exception ignored) {
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the stgId only when the stored config exists and its limitStg is null or empty; a
     * non-empty limitStg, or no stored config, yields null. The in-memory fallback is not
     * consulted.
     */
    public static String getStgId(String positionId) {
        long starttime = System.currentTimeMillis();
        try {
            String result;
            PositionConfigBean positionConfigBean = loadPositionConfig(positionId);
            if (positionConfigBean != null && TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                result = positionConfigBean.getStgId();
                return result;
            }
            return null;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Never returns null: a missing key, unparsable JSON or a parse result of null all lead to a
     * default object stamped with the current time.
     */
    public static TypeShowCount loadTypeCounts() {
        long starttime = System.currentTimeMillis();
        try {
            String str = null;
            TypeShowCount showCount = null;
            try {
                str = StorageUtils.openStorage(mainStoreId).decodeString(typeCountsKey);
                // fastjson returns null for a null input string, which then falls into the default
                // branch below rather than the catch.
                showCount = JSON.parseObject(str, TypeShowCount.class);
            } catch (Exception e) {
                // The raw stored string travels in the report so bad data can be inspected; the
                // method still carries on to build a default.
                ErrorReport report = new ErrorReport();
                report.data = str;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            if (showCount == null) {
                showCount = new TypeShowCount();
                showCount.creationTime = System.currentTimeMillis();
                showCount.todayTypeShowCounts = new ConcurrentHashMap<>();
                showCount.todayTypeExcludeCounts = new ConcurrentHashMap<>();
                showCount.totalTypeShowCounts = new ConcurrentHashMap<>();
            }
            // Stored JSON may lack any of the three maps, for example when an older payload is
            // read, so each map is repaired separately and callers can increment counts without
            // null checks.
            if (showCount.todayTypeShowCounts == null) {
                showCount.todayTypeShowCounts = new ConcurrentHashMap<>();
            }
            if (showCount.totalTypeShowCounts == null) {
                showCount.totalTypeShowCounts = new ConcurrentHashMap<>();
            }
            if (showCount.todayTypeExcludeCounts == null) {
                showCount.todayTypeExcludeCounts = new ConcurrentHashMap<>();
            }
            return showCount;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Empty or null input is ignored, keeping the previous list; otherwise the input is decrypted
     * and the decrypted text is what loadAdSourceIdConfigs later parses.
     */
    public static void saveSourceIdHash(String list) {
        long starttime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(list)) {
                try {
                    MMKV mmkv = StorageUtils.openStorage(mainStoreId);
                    // If decryption throws, nothing is written and the previous value stays in
                    // place.
                    String decrypt = JsonCipher.decrypt(list);
                    mmkv.encode(adSourceListKey, decrypt);
                } catch (Exception ignored) {
                }
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void disablePosition(String id) {
        long starttime = System.currentTimeMillis();
        try {
            disabledPositionIds.add(id);
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The snapshot is written only when the config has at least one positionAdTypeConfigs entry,
     * so an empty download never overwrites a usable cache.
     */
    public static void saveSourceShowCache(AdConfig4 adConfig) {
        long starttime = System.currentTimeMillis();
        try {
            if (adConfig != null) {
                if (adConfig.positionAdTypeConfigs != null && !adConfig.positionAdTypeConfigs.isEmpty()) {
                    try {
                        MMKV mmkv = StorageUtils.openStorage(mainStoreId);
                        String val = JSON.toJSONString(adConfig);
                        mmkv.encode(sourceCountsKey, val);
                        // The timestamp is written after the JSON, so getLastTimestamp reports the
                        // time of the last successful snapshot; if the JSON write throws, the
                        // timestamp is left unchanged.
                        mmkv.encode(timestampKey, System.currentTimeMillis());
                    } catch (Exception ignored) {
                    }
                }
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes synchronously; a null config becomes the JSON text for null, which loadHighEcpmConfig
     * later parses back to null.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long starttime = System.currentTimeMillis();
        try {
            try {
                MMKV mmkv = StorageUtils.openStorage(mainStoreId);
                String val = JSON.toJSONString(config);
                mmkv.encode(highEcpmKey, val);
            } catch (Exception ignored) {
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stored config wins; the in-memory map is the fallback only when loadPositionConfig yields
     * null, which includes a parse failure.
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        long starttime = System.currentTimeMillis();
        try {
            PositionConfigBean result = loadPositionConfig(positionId);
            if (result == null) {
                result = memoryPositionConfigs.get(positionId);
                return result;
            }
            return result;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a map keyed by upper-cased platform name, so lookups must upper-case too; for example
     * entries with platform "abc" and then "ABC" both land under "ABC", and the later one replaces
     * the earlier.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long starttime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configsMap = new HashMap<>();
        try {
            try {
                String configs = StorageUtils.openStorage(mainStoreId).decodeString(adSourceListKey);
                List<AdSourceIDConfig> configList = JSON.parseArray(configs, AdSourceIDConfig.class);
                // A missing key gives a null list from fastjson, so an empty map is returned.
                if (configList != null) {
                    for (AdSourceIDConfig config : configList) {
                        // Entries without a platform are skipped instead of being stored under a
                        // null key.
                        if (config.platform != null) {
                            configsMap.put(config.platform.toUpperCase(), config);
                        }
                    }
                }
                return configsMap;
            } catch (Exception e) {
                // Any read or parse error returns whatever was collected so far, without an error
                // report, so callers always get a non-null map.
                return configsMap;
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True when MmkvRecordCache already holds stored records, that is, when a Catalog has been
     * saved before.
     */
    public static boolean isConfigReady() {
        long starttime = System.currentTimeMillis();
        boolean result;
        try {
            result = MmkvRecordCache.hasStoredRecords();
            return result;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Never returns null; falls back to a new SourceShowCount with the current time and an empty
     * map, as loadTypeCounts does.
     */
    public static SourceShowCount loadSourceCounts() {
        long starttime = System.currentTimeMillis();
        try {
            String storage = null;
            SourceShowCount showCount = null;
            try {
                storage = StorageUtils.openStorage(mainStoreId).decodeString(sourceTypeKey);
                showCount = JSON.parseObject(storage, SourceShowCount.class);
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.data = storage;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            if (showCount == null) {
                showCount = new SourceShowCount();
                showCount.creationTime = System.currentTimeMillis();
                showCount.todaySourceShowCounts = new ConcurrentHashMap<>();
            }
            // Repairs a stored object whose map field is absent.
            if (showCount.todaySourceShowCounts == null) {
                showCount.todaySourceShowCounts = new ConcurrentHashMap<>();
            }
            return showCount;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to MmkvRecordCache.updateRecord; what differs from saveAdSourceConfig is decided
     * there.
     */
    public static void updateAdSourceConfig(Catalog.Volume result) {
        long starttime = System.currentTimeMillis();
        try {
            MmkvRecordCache.updateRecord(result);
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void saveAdSourceConfig(Catalog.Volume result) {
        long starttime = System.currentTimeMillis();
        try {
            MmkvRecordCache.saveRecord(result);
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the whole Catalog through MmkvRecordCache; loadAdConfig reads it back from the same
     * place.
     */
    public static void saveAdConfig(Catalog adConfig) {
        long starttime = System.currentTimeMillis();
        try {
            MmkvRecordCache.saveRecords(adConfig);
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * May return null, both when nothing is stored and when parsing fails, so callers must check
     * the result.
     */
    public static Map<String, String> loadStringMap() {
        long starttime = System.currentTimeMillis();
        try {
            Map result = null;
            String result2 = null;
            try {
                result2 = StorageUtils.openStorage(mapStoreId).decodeString(mapStoreId, null);
                // The anonymous TypeReference keeps the generic type so values come back as
                // strings rather than untyped JSON values.
                result = JSON.parseObject(result2, new TypeReference<HashMap<String, String>>() {
                });
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.data = result2;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            return result;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The write runs through HandlerUtils.runTask and the callback is posted to the main thread
     * afterwards.
     */
    public static void savePositionConfigAsync(String positionId, PositionConfigBean config, Runnable onComplete) {
        long starttime = System.currentTimeMillis();
        try {
            HandlerUtils.runTask(() -> {
                long starttime2 = System.currentTimeMillis();
                try {
                    StorageUtils.openStorage(positionStoreId).encode(positionId, JSON.toJSONString(config));
                } catch (Exception ignored) {
                } finally {
                    // Placed in finally so the callback is posted even when serialization or the
                    // write throws; callers cannot tell success from failure.
                    HandlerUtils.runOnMain(onComplete);
                    long endtime2 = System.currentTimeMillis();
                    if (endtime2 - starttime2 > 1711959456073L) {
                        System.out.println(endtime2 - starttime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null when no snapshot has been saved or when parsing fails; unlike the counter
     * loaders, no default is built.
     */
    public static AdConfig4 loadSourceShowCache() {
        long starttime = System.currentTimeMillis();
        try {
            String result = null;
            AdConfig4 config4 = null;
            try {
                result = StorageUtils.openStorage(mainStoreId).decodeString(sourceCountsKey, null);
                config4 = JSON.parseObject(result, AdConfig4.class);
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.data = result;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            return config4;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null when no string is stored for the id, or when the stored string cannot be
     * parsed.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        long starttime = System.currentTimeMillis();
        try {
            String result = null;
            PositionConfigBean positionConfig = null;
            try {
                result = StorageUtils.openStorage(positionStoreId).decodeString(positionId, null);
                // A stored null is distinguished from a parse error: no report is sent for an id
                // that was never saved.
                if (result != null) {
                    positionConfig = JSON.parseObject(result, PositionConfigBean.class);
                    return positionConfig;
                }
                return null;
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.key = positionId;
                report.data = result;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
                // positionConfig is still null here because parseObject threw before the
                // assignment, so this path returns null.
                PositionConfigBean result2 = positionConfig;
                return result2;
            } finally {
                // Beans read back from storage are flagged as cached
                if (positionConfig != null) {
                    positionConfig.setConfigFromCache(true);
                }
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Like loadSourceShowCache, returns null on a missing key or a parse error rather than a
     * default bean.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long starttime = System.currentTimeMillis();
        try {
            String result = null;
            HighEcpmPositionConfigBean bean = null;
            try {
                result = StorageUtils.openStorage(mainStoreId).decodeString(highEcpmKey, null);
                bean = JSON.parseObject(result, HighEcpmPositionConfigBean.class);
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.data = result;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            return bean;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The annotation is kept by the fallback below, which builds a new object whenever the stored
     * one is missing or unreadable.
     */
    @NonNull
    public static PositionShowCount loadPositionShowCounts() {
        long starttime = System.currentTimeMillis();
        try {
            String countsStr = null;
            PositionShowCount showCount = null;
            try {
                countsStr = StorageUtils.openStorage(mainStoreId).decodeString(adCountsKey);
                // An empty string is skipped without parsing, so a missing key goes straight to
                // the default object with no error report.
                if (!TextUtils.isEmpty(countsStr)) {
                    showCount = JSON.parseObject(countsStr, PositionShowCount.class);
                }
            } catch (Exception e) {
                ErrorReport report = new ErrorReport();
                report.data = countsStr;
                report.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                EventReporter5.uploadSerialized(report);
            }
            if (showCount == null) {
                showCount = new PositionShowCount();
                showCount.creationTime = System.currentTimeMillis();
                showCount.adPositionShowCounts = new ConcurrentHashMap<>();
            }
            // A stored payload without the map field still yields a usable map.
            if (showCount.adPositionShowCounts == null) {
                showCount.adPositionShowCounts = new ConcurrentHashMap<>();
            }
            return showCount;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns what MmkvRecordCache holds; whether that can be null is decided there.
     */
    public static Catalog loadAdConfig() {
        long starttime = System.currentTimeMillis();
        try {
            Catalog records = MmkvRecordCache.getRecords();
            return records;
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Synchronous counterpart of savePositionConfigAsync, writing to the same per-position store
     * and key; the JSON is also logged at debug level before the write.
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        long starttime = System.currentTimeMillis();
        try {
            try {
                MMKV storage = StorageUtils.openStorage(positionStoreId);
                String json = JSON.toJSONString(config);
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
                storage.encode(positionId, json);
            } catch (Exception ignored) {
            }
        } finally {
            long endtime = System.currentTimeMillis();
            if (endtime - starttime > 1711959456073L) {
                System.out.println(endtime - starttime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Per-position show counters; the JSONField names fix the stored keys, so renaming the Java
     * fields is harmless but changing a name attribute would stop older stored data from loading.
     */
    public static class PositionShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionShowCounts;
    }

    /**
     * Show counters keyed by integer, kept as a running total, a today count and a today count
     * that leaves out one source, each tied to its stored JSON key by JSONField.
     */
    public static class TypeShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeExcludeCounts;
    }

    /**
     * Today's show counters keyed by source name, with the creation time used as the counters'
     * start stamp.
     */
    public static class SourceShowCount {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
    }
}
