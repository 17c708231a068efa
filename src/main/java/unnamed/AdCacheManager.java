/*
 * Picks one cached ad loader per ad position from two pools and reports it to a single-position
 * callback or to a refresh listener. The constructor builds a chain of three filters (cache age,
 * ecpm floor, not consumed) and a composite loader that runs two pool scanners in turn. Each
 * scanner walks the sorted sets of one AdLoaderPool factory, takes the first entry per set that
 * passes the chain, and keys it by ad position type. The composite merges their maps, keeping the
 * higher ecpm per position and settling ties by creation time or the reserved flag. loadAd runs a
 * non-forcing pass for one position; refreshCache runs a forcing pass that drops reserved winners
 * and passes the whole map to the listener.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public class AdCacheManager {
    /**
     * Used only to turn the elapsed milliseconds in ExpiryFilter into whole seconds for its log
     * lines.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Multiplier that turns the configured cache time, given in minutes, into milliseconds.
     */
    public static final int ONE_MINUTE_MS = 60 * 1000;
    /**
     * Used by ExpiryFilter as the default minimum cache age in minutes when no request-frequency
     * config is loaded, so the default threshold is 10 × 60000 = 600000 ms.
     */
    public static final int DEFAULT_MAX_COUNT = 10;

    /**
     * May be null; refreshCache then still runs the full load and merge but reports nothing.
     */
    private final CacheListener listener;

    /**
     * Head of the filter chain; every call to accept runs the whole chain.
     */
    private final Filter filter;

    /**
     * Composite of both pool scanners; the merge order is fixed in the constructor.
     */
    private final Loader loader;

    public AdCacheManager(CacheListener cacheListener) {
        this.listener = cacheListener;

        // Each filter wraps the one built before it, so ValidityFilter is the outermost. Its
        // accept first calls the inner accept, so the checks run expiry, then ecpm, then consumed.
        // An inner rejection makes every outer filter skip its own check and its log line.
        Filter filter;
        filter = new ExpiryFilter(null);
        filter = new ScoreFilter(filter);
        filter = new ValidityFilter(filter);

        // SecondaryLoader reads AdLoaderPool.getPrimaryFactory() and PrimaryLoader reads
        // getTertiaryFactory(). Passing SecondaryLoader first makes its entries the incumbents in
        // the merge, so on equal ecpm and equal creation time (non-forcing) or equal ecpm
        // (forcing) its entry is the one kept.
        Loader mainLoader = new SecondaryLoader();
        Loader secondLoader = new PrimaryLoader();
        Loader loaders = new CompositeLoader(mainLoader, secondLoader);


        this.filter = filter;
        this.loader = loaders;
    }

    /**
     * Logs one line per position with a type label picked in order: bidding loader first, then
     * FEED source type, then a fallback label. An empty map gets a single log line instead.
     * Entries with a null value or null loader are skipped.
     */
    private static void logEntries(HashMap<Integer, CachedLoader> entries) {
        long staTime = System.currentTimeMillis();
        if (entries.size() > 0) {
            for (Integer positionId : entries.keySet()) {
                AdLoader loader = null;
                CachedLoader cachedLoader = entries.get(positionId);
                if (cachedLoader != null) {
                    loader = cachedLoader.loader;
                }
                if (loader != null) {
                    // The bidding check comes first, so a bidding loader whose source type is FEED
                    // still gets the bidding label.
                    String loaderType = loader.isBiddingLoader() ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            loader.getAdSourceType() == com.talratra.guang.adcore.global.AdSourceType.FEED ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    LogUtil.debug(TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                    );
                }
            }
        } else {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - staTime;
        if (costTime > 1711959455892L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw HashMap and passes it unchecked to logEntries. Callers must pass values that are
     * CachedLoader instances, or the read inside logEntries throws ClassCastException.
     */
    public static void reportEntries(HashMap entries) {
        long staTime = System.currentTimeMillis();
        logEntries(entries);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - staTime;
        if (costTime > 1711959455892L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询指定广告位的缓存广告, 并在主线程回调其信息
     */
    @WorkerThread
    public void loadAd(int positionId, ResultCallback2<Measurement> callback) {
        long staTime = System.currentTimeMillis();
        // Runs a complete non-forcing scan of both pools and keeps only the requested key.
        // Reserved entries are neither preferred nor evicted, and no reserved flags are merged.
        // The key is the loader's getAdPositionType value, so positionId must be given in that
        // form. The scan runs on the calling thread, hence the worker-thread annotation.
        CachedLoader cachedLoader = loader.load(filter, false).get(positionId);
        if (cachedLoader == null) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The callback is always posted to the main thread, so the caller gets its result
            // asynchronously even on a miss, where it receives null.
            HandlerUtils.runOnMain(() -> {
                long staTime1 = System.currentTimeMillis();
                callback.onResult(null);
                long endTime1 = System.currentTimeMillis();
                long costTime1 = endTime1 - staTime1;
                if (costTime1 > 1711959455892L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            HandlerUtils.runOnMain(() -> {
                long staTime1 = System.currentTimeMillis();
                // remainingMillis is read when the main-thread task runs, not when the scan
                // finished, so it reflects any time the post spent queued.
                callback.onResult(new Measurement(cachedLoader.loader.getAdPositionType(), cachedLoader.loader.getEcpm(), cachedLoader.getRemainingMillis()));
                long endTime1 = System.currentTimeMillis();
                long costTime1 = endTime1 - staTime1;
                if (costTime1 > 1711959455892L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - staTime;
        if (costTime > 1711959455892L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 刷新缓存
     */
    @WorkerThread
    public void refreshCache() {
        long staTime = System.currentTimeMillis();
        // The forcing pass prefers reserved entries inside each scanner, may set the reserved flag
        // on tied entries during the merge, and then removes every position whose winner is
        // reserved. Those positions are therefore absent from the map the listener receives.
        HashMap<Integer, CachedLoader> entries = loader.load(filter, true);
        if (listener != null) {
            // Replaces a null result with an empty map so the listener never receives null.
            if (entries == null) {
                entries = new HashMap<>();
            }
            listener.onCacheRefreshed(entries);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - staTime;
        if (costTime > 1711959455892L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Implementations return a map from ad position type to the chosen CachedLoader. The flag
     * switches between preferring reserved entries and the default first-match rule.
     */
    public interface Loader {
        /**
         * @param forceReplace 为 true 时优先选用预留的广告, 合并后移除预留的条目
         */
        HashMap<Integer, CachedLoader> load(Filter filter, boolean forceReplace);
    }

    /**
     * Returning false excludes the entry from selection for this pass; it is not removed from the
     * pool.
     */
    public interface Filter {
        boolean accept(CachedLoader cachedLoader);
    }

    /**
     * 基础广告位过滤
     */
    public static abstract class BaseFilter implements Filter {
        /**
         * The next filter to consult before this one; null ends the chain and counts as a pass.
         */
        public Filter inner;

        public BaseFilter(Filter filter) {
            inner = filter;
        }

        public AdConfig4.AdReqFreqConfig currentConfig() {
            long staTime = System.currentTimeMillis();
            // Returns null when no source-show cache is loaded. Subclasses treat null as "use
            // defaults" (ExpiryFilter) or "no thresholds configured" (ScoreFilter, which then
            // rejects).
            AdConfig4.AdReqFreqConfig config = AdPositionCache.loadSourceShowCache() != null ? AdPositionCache.loadSourceShowCache().adReqFreqConfig : null;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455890L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * 缓存有效期
     */
    public static final class ExpiryFilter extends BaseFilter {
        public ExpiryFilter(Filter inner) {
            super(inner);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            long staTime = System.currentTimeMillis();
            // Runs the inner filter first, so this check and its logging happen only for entries
            // the inner chain accepts.
            boolean accept = inner == null || inner.accept(cachedLoader);
            if (accept) {
                // Threshold in minutes; it is replaced by highPriceCacheTime when config is
                // present, and that value may itself be zero.
                int advertHighCacheTime = DEFAULT_MAX_COUNT;
                if (currentConfig() != null) {
                    advertHighCacheTime = currentConfig().highPriceCacheTime;
                }
                long createdAt = cachedLoader.getCreatedAt();
                // The subtraction assumes createdAt is on the SystemClock.elapsedRealtime time
                // base. Example with the default 10 minutes: an entry created 540000 ms ago is
                // rejected (540000 < 600000), while one created 660000 ms ago is accepted.
                long passMs = SystemClock.elapsedRealtime() - createdAt;
                long passSecond = passMs / MILLIS_PER_SECOND;
                int positionId = cachedLoader.loader.getAdPositionType();
                String sourceType = cachedLoader.loader.getSourceType();
                // An entry that reports itself expired is rejected even if it is older than the
                // threshold.
                if (cachedLoader.isExpired()) {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + passSecond +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    accept = false;
                } else if (passMs >= advertHighCacheTime * (long) ONE_MINUTE_MS) {
                    // Accepted only once it has been cached at least the threshold; the (long)
                    // cast keeps minutes × 60000 from overflowing int for large configured values.
                    accept = true;
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + passSecond +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + advertHighCacheTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (accept
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    // Younger than the threshold, so rejected; a threshold of zero or less
                    // therefore accepts every non-expired entry.
                    accept = false;
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + passSecond +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + advertHighCacheTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (accept
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455891L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return accept;
        }
    }

    /**
     * 预估 ecpm 过滤
     */
    public static final class ScoreFilter extends BaseFilter {
        public ScoreFilter(Filter inner) {
            super(inner);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            long staTime = System.currentTimeMillis();
            // Receives entries only after the expiry check has passed.
            boolean accept = inner == null || inner.accept(cachedLoader);
            if (accept) {
                AdLoader loader = cachedLoader.loader;
                int positionId = loader.getAdPositionType();
                double ecpm = loader.getEcpm();
                boolean handled = false;
                boolean hasAdvertSameType = false;
                // The per-position ecpm floors come from config; with no config or a null list, no
                // position matches and every entry is rejected.
                List<AdConfig4.UnshowRecycleField> unshowRecycleFieldList = currentConfig() != null ? currentConfig().highPriceUnshowRecycleFields : null;
                if (unshowRecycleFieldList != null) {
                    for (AdConfig4.UnshowRecycleField recycleField : unshowRecycleFieldList) {
                        // Only the first floor entry whose positionType matches is used, because
                        // of the break below. Example: a floor of 50 accepts an ecpm of 60 and
                        // rejects 40, and an ecpm equal to the floor passes.
                        if (positionId == recycleField.positionType) {
                            handled = ecpm >= recycleField.ecpm;

                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + recycleField.ecpm +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (handled
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            hasAdvertSameType = true;
                            break;
                        }
                    }
                }
                // No configured floor for this position means rejection, not acceptance.
                if (!hasAdvertSameType) {
                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handled = false;
                }
                accept = handled;
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455889L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return accept;
        }
    }

    /**
     * 当前有效性
     */
    public static final class ValidityFilter extends BaseFilter {
        public ValidityFilter(Filter inner) {
            super(inner);
        }

        @Override
        public boolean accept(CachedLoader cachedLoader) {
            long staTime = System.currentTimeMillis();
            boolean accept = inner == null || inner.accept(cachedLoader);
            if (accept) {
                // The consumed flag is read here and read again for the log line, so a concurrent
                // change could make the log disagree with the decision.
                boolean used = cachedLoader.loader.isConsumed();
                accept = !used;
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.getSourceType() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.loader.isConsumed() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (accept
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455890L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return accept;
        }
    }

    public static final class PrimaryLoader implements Loader {
        private PrimaryLoader() {}

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean useReserved) {
            long staTime = System.currentTimeMillis();
            // Scans the tertiary-factory pool. The order inside each SortedSet, set by
            // CachedLoader's ordering, decides which entry is met first.
            Collection<? extends SortedSet<CachedLoader>> values = AdLoaderPool.getTertiaryFactory().getLoaderSets();
            if (values.size() == 0) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, CachedLoader> entries = new HashMap<>();
            // At most one entry per set is considered: the first one the filter accepts. The break
            // after it ends that set's scan whether or not the entry was stored.
            for (SortedSet<CachedLoader> value : values) {
                for (CachedLoader cachedLoader : value) {
                    if (filter.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int positionId = adLoader.getAdPositionType();
                        // In forcing mode a reserved accepted entry overwrites whatever an earlier
                        // set stored for the same position.
                        if (useReserved && cachedLoader.getReserved()) {
                            // 预留的广告直接选用
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            entries.put(positionId, cachedLoader);
                            break;
                        }
                        // Without the reserved override, the first set to supply a position keeps
                        // it; later sets cannot replace it, even with a higher ecpm.
                        CachedLoader outerLoader = entries.get(positionId);
                        if (outerLoader == null) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                            );
                            entries.put(positionId, cachedLoader);
                        }
                        break;
                    }
                }
            }
            // A debug dump of the chosen entries; the selection above is not affected.
            if (entries.size() > 0) {
                for (Integer positionId : entries.keySet()) {
                    CachedLoader cachedLoader = entries.get(positionId);
                    AdLoader adLoader;
                    if (cachedLoader != null) {
                        adLoader = cachedLoader.loader;
                    } else {
                        adLoader = null;
                    }
                    if (adLoader != null) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            } else {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455891L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entries;
        }
    }

    public static final class SecondaryLoader implements Loader {
        private SecondaryLoader() {}

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean useReserved) {
            long staTime = System.currentTimeMillis();
            // The same selection as PrimaryLoader, but it reads AdLoaderPool.getPrimaryFactory().
            // Both loaders call the same filter, so each pool entry they test runs the whole chain
            // and its logging.
            Collection<? extends SortedSet<CachedLoader>> values = AdLoaderPool.getPrimaryFactory().getLoaderSets();
            if (values.size() == 0) {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, CachedLoader> entries = new HashMap<>();
            for (SortedSet<CachedLoader> value : values) {
                for (CachedLoader cachedLoader : value) {
                    if (filter.accept(cachedLoader)) {
                        AdLoader adLoader = cachedLoader.loader;
                        int positionId = adLoader.getAdPositionType();
                        // Reserved entries win only when the caller asks for forcing mode.
                        // Otherwise they compete like any other entry.
                        if (useReserved && cachedLoader.getReserved()) {
                            // 预留的广告直接选用
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                            entries.put(positionId, cachedLoader);
                            break;
                        }
                        CachedLoader outerLoader = entries.get(positionId);
                        if (outerLoader == null) {
                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                            );
                            entries.put(positionId, cachedLoader);
                        }
                        break;
                    }
                }
            }
            if (entries.size() > 0) {
                for (Integer positionId : entries.keySet()) {
                    CachedLoader cachedLoader = entries.get(positionId);
                    AdLoader adLoader;
                    if (cachedLoader != null) {
                        adLoader = cachedLoader.loader;
                    } else {
                        adLoader = null;
                    }
                    if (adLoader != null) {
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm());
                    }
                }
            } else {
                LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455891L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entries;
        }
    }

    public static final class CompositeLoader implements Loader {
        /**
         * A fixed-size list in constructor argument order, which is also the merge order.
         */
        private final List<Loader> loaders;

        /**
         * 将广告合并进结果, 同一广告位保留 ecpm 更高的广告
         */
        private void mergeEntry(HashMap<Integer, CachedLoader> entries, Integer entry, CachedLoader value, boolean forceReplace) {
            long staTime = System.currentTimeMillis();
            // The first loader to supply a position sets the incumbent, and later loaders must
            // beat it under the rules below.
            if (!entries.containsKey(entry)) {
                // 若不存在该广告位, 则添加
                entries.put(entry, value);
            } else {
                CachedLoader oldField = entries.get(entry);
                // An old entry with a null loader counts as ecpm 0, so any positive new ecpm
                // replaces it.
                double extra = 0;
                if (oldField != null && oldField.loader != null) {
                    extra = oldField.loader.getEcpm();
                }
                // Double.compare also orders NaN above every other value, so a NaN ecpm from a
                // later loader would replace the old entry. Example: an old ecpm of 12.0 and a new
                // one of 15.0 gives compare > 0, and the new entry is stored.
                int compare = Double.compare(value.loader.getEcpm(), extra);
                if (compare > 0) {
                    // 当前价格更高, 使用新广告
                    entries.put(entry, value);
                } else if (compare == 0) { // 只处理价格相同的条目
                    if (forceReplace) {
                        // 强制替换模式下, 只合并预留标记
                        if (oldField.getReserved() || value.getReserved()) {
                            // Keeps the old entry but changes the reserved flag on that
                            // CachedLoader instance itself. The flag therefore outlives this call
                            // and, in forcing mode, causes evictStale to remove the position.
                            oldField.setReserved(true);
                        }
                    } else {
                        // 非强制替换模式下, 保留创建时间较新的广告
                        if (oldField.getCreatedAt() < value.getCreatedAt()) {
                            // A strictly newer creation time is required; on equal times the
                            // earlier loader's entry stays.
                            entries.put(entry, value);
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455890L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 移除被标记为预留的广告
         */
        private void evictStale(HashMap<Integer, CachedLoader> entries) {
            long staTime = System.currentTimeMillis();
            // Expects non-null values, since getReserved is called on each value without a check.
            if (entries != null && entries.size() > 0) {
                // Keys are gathered first and removed in a second loop so that removal does not
                // modify the map while its entrySet is being iterated.
                List<Integer> pendings = new ArrayList<>();
                Set<Map.Entry<Integer, CachedLoader>> entrySet = entries.entrySet();
                for (Map.Entry<Integer, CachedLoader> entry : entrySet) {
                    CachedLoader cachedLoader = entry.getValue();
                    if (cachedLoader.getReserved()) { // 预留广告
                        pendings.add(entry.getKey());
                    }
                }
                if (pendings.size() > 0) {
                    CachedLoader oldField;
                    AdLoader loader;
                    String loaderType;
                    for (Integer key : pendings) {
                        // The result of remove is checked, although each key was taken from the
                        // map in the loop above.
                        oldField = entries.remove(key);
                        if (oldField != null) {
                            loader = oldField.loader;
                            loaderType = loader.isBiddingLoader() ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                    loader.getAdSourceType() == com.talratra.guang.adcore.global.AdSourceType.FEED ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455890L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public HashMap<Integer, CachedLoader> load(Filter filter, boolean forceReplace) {
            long staTime = System.currentTimeMillis();
            // A fresh map is built each call, so the sub-loaders' maps are never changed by the
            // merge.
            HashMap<Integer, CachedLoader> newEntries = new HashMap<>();
            HashMap<Integer, CachedLoader> entries = null;
            // Sub-loaders run one after another on the calling thread, so the cost of a pass is
            // the sum of both pool scans.
            for (Loader loader : loaders) {
                entries = loader.load(filter, forceReplace);
                if (entries != null) {
                    Set<Map.Entry<Integer, CachedLoader>> entrySet = entries.entrySet();
                    for (Map.Entry<Integer, CachedLoader> entry : entrySet) { // 逐一合并
                        mergeEntry(newEntries, entry.getKey(), entry.getValue(), forceReplace);
                    }
                }
            }
            // Eviction runs only after every loader has been merged, so flags set during tie
            // merging are taken into account.
            if (forceReplace) {
                evictStale(newEntries); // 移除预留的广告
            }
            // 打印合并结果
            reportEntries(newEntries);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - staTime;
            if (costTime > 1711959455890L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Never null, so callers of this composite can index into it directly.
            return newEntries;
        }

        private CompositeLoader(Loader... loaders) {
            // The constructor is private but still callable from AdCacheManager, which is the only
            // place that creates one here.
            this.loaders = Arrays.asList(loaders);
        }
    }
}
