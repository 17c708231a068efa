/*
 * Holds the app's ad configuration in one shared instance. It copies a fetched or cached AdConfig4
 * into its fields (report positions, sampling rate, bid flags, price factors and per-ad-type
 * position configs). It keeps two product-to-position ID maps under a read-write lock and starts
 * network refreshes. refreshConfig and initConfig pass an AdConfig4 to applyConfig, while
 * fetchConfig separately downloads a strategy Catalog and uses the loading flag so only one
 * download runs at a time. In lookups, the server-sent overridePositions map takes over from
 * positionMap as soon as it holds any entry.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置管理类。
 */
public class AdConfigManager2 {

    /**
     * Age after which shouldShowAd and refreshIfExpired treat the last refresh or load as stale.
     */
    private static final long TWELVE_HOURS_MS          = 12 * 60 * 60 * 1000L;
    private static final long TIMEOUT_MS               = 5 * 60 * 1000L;
    /**
     * Taken for writing by loadProductMapFromAssets and the server mapping callback, and for
     * reading by hasPosition and getPositionId.
     */
    private final ReadWriteLock cacheLock            = new ReentrantReadWriteLock();
    /**
     * Product ID to position ID entries from the server; once non-empty it replaces positionMap in
     * every lookup.
     */
    private final Map<String, String> overridePositions = new HashMap<>();
    /**
     * Fallback product ID to position ID entries, filled from the persisted map or an assets file,
     * and cleared when server entries arrive.
     */
    private final Map<String, String> positionMap       = new HashMap<>();
    // 按 adType 存放的广告位配置
    private final Map<Integer, AdConfig4.PositionAdTypeConfig> positionConfigs = new HashMap<>();
    // 已触发过重新拉取的源 ID
    private static final Set<String> failedSourceIds = new HashSet<>();
    // ms
    private long lastRefreshElapsed = -1L;
    /**
     * elapsedRealtime of the last strategy download. It is -1 until set, and 0 after a failed
     * download so that refreshIfExpired fetches again at its next call.
     */
    private long lastLoadElapsed    = -1L;
    // 上报采样率
    public  int sampleRate         = 100;
    // 最大重试
    public  int maxRetries         = 3;
    /**
     * Position IDs for which shouldShowAd returns true without sampling.
     */
    public  List<String> missPositions;
    private String        remoteVersion;
    private boolean       adsDisabled;
    /**
     * Set by initialize when the server mapping fetch must wait; runPendingLoad consumes it once.
     */
    private boolean       pendingLoad        = false;
    private List<String>  whitelistIds;
    private BigDecimal    weightFactor;
    private boolean       bidEnabled;
    private BigDecimal    priceFactor;
    private Integer       bidType;
    /**
     * True while a fetchConfig download is running; both completion callbacks reset it.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Private so that SingletonHolder creates the only instance.
     */
    private AdConfigManager2() {
    }

    /**
     * The holder class is initialised on first use, so the instance is created once and the JVM's
     * class initialisation makes this thread-safe.
     */
    public static AdConfigManager2 getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Reads the persisted config on each call rather than the fields set by applyConfig, and gives
     * false when there is no cache or no frequency section.
     */
    public static boolean isAdSwitchOn(){
        AdConfig4 cache = AdPositionCache.loadSourceShowCache();
        return cache != null && cache.adReqFreqConfig != null && cache.adReqFreqConfig.shareStatus;
    }

    /**
     * With null this only resets missPositions to an empty list and sampleRate to 100, and all
     * other fields keep their values. In both cases a PageCheck event carrying the config,
     * possibly null, is posted.
     */
    private void applyConfig(AdConfig4 config) {
        if (config != null) {
            missPositions = config.uploadMissPositions;
            Integer uploadRate = config.uploadRate;
            // A missing uploadRate means 100, so shouldShowAd then passes every sampled position.
            sampleRate = uploadRate != null ? uploadRate : 100;
            if (config.adReqFreqConfig != null) {
                whitelistIds = config.adReqFreqConfig.unusedSharePoolPositions;
                bidEnabled = config.adReqFreqConfig.clientBid;
            }
            // A null or non-numeric price throws and is ignored. A failure on wiPrice also skips
            // priceFactor, leaving both at their earlier values, and the getters return 1 while a
            // value is unset.
            try {
                weightFactor = new BigDecimal(config.wiPrice);
                priceFactor = new BigDecimal(config.faPrice);
            } catch (Exception ignore) {
            }
            String sourceIdHash = config.appSourceConfig;
            remoteVersion = config.projectId;
            // A non-empty source hash is persisted, the source config cache is cleared and
            // adapters reload. bidType is re-read only after that reload, and any failure there is
            // swallowed.
            if (!TextUtils.isEmpty(sourceIdHash)) {
                AdPositionCache.saveSourceIdHash(sourceIdHash);
                AdSourceConfigCache.clearCache();
                try {
                    AdapterManager.getExistingInstance().loadConfigs();
                    loadBidType();
                } catch (Exception ignore) {
                }
            }
            List<AdConfig4.PositionAdTypeConfig> cfg = config.positionAdTypeConfigs;
            if (cfg != null && !cfg.isEmpty()) {
                // Entries are added or replaced by adType, and the map is never cleared, so types
                // missing from a later config keep their earlier entry.
                for (AdConfig4.PositionAdTypeConfig c : config.positionAdTypeConfigs) {
                    positionConfigs.put(c.adType, c);
                }
            }
            AdCacheManager3.loadConfig(config);
            // Stored as received; getMaxRetries maps values below 1 to 3.
            maxRetries = config.bidCacheLimit;
        } else {
            missPositions = new ArrayList<>();
            sampleRate = 100;
        }
        EventBus.getDefault().post(new PageCheck(config));
    }

    /**
     * 从 assets 文件中加载产品 ID 到位置 ID 的映射
     */
    private void loadProductMapFromAssets() {
        // Reads a bundled JSON list of product-to-position beans. If parsing fails, the error is
        // printed and positionMap is left untouched.
        String content = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (content != null) {
            List<AdProdID2PosAdIDBean> configList = null;
            try {
                configList = JSON.parseArray(content, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (configList != null) {
                cacheLock.writeLock().lock();
                try {
                    for (int i = 0; i < configList.size(); i++) {
                        AdProdID2PosAdIDBean bean = configList.get(i);
                        // For duplicate product IDs, the last bean's position ID wins.
                        positionMap.put(bean.productID, bean.positionId);

                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }
            }
        }
    }

    /**
     * 加载广告位配置（产品ID → 位置ID），优先走缓存，没有则从本地 assets 加载。
     */
    private void loadProductMap() {
        // 从缓存中加载
        Map<String, String> cachedMap = AdPositionCache.loadStringMap();
        // A non-empty persisted map is used directly and the asset file is not read. Otherwise the
        // asset read runs as a background task, so positionMap may still be empty just after
        // initialize returns.
        if (cachedMap != null && !cachedMap.isEmpty()) {
            // 将缓存的产品ID到位置ID的映射添加到位置ID映射中
            positionMap.putAll(cachedMap);
            return;
        }

        // 兜底，本地文件加载
        TaskExecutor2.submit(() -> {
            // 从本地文件加载广告位信息到内存
            loadProductMapFromAssets();
        });
    }

    /**
     * Returns null, not zero, when no cached config or frequency section exists, so callers can
     * tell an unset floor from a zero one.
     */
    public static Double getMinEcpm() {
        AdConfig4 cfg = AdPositionCache.loadSourceShowCache();
        if (cfg == null || cfg.adReqFreqConfig == null) {
            return null;
        }
        return cfg.adReqFreqConfig.shareEcpm;
    }

    /**
     * 加载竞价模式，缓存到 bidType。
     */
    private void loadBidType() {
        // Looks up one source config under a fixed key; when none is found, bidType keeps its
        // previous value.
        AdSourceIDConfig info = AdSourceConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info != null) {
            bidType = info.bidType;
        }
    }

    /**
     * These static accessors give the anonymous callbacks access to private state. Writers to the
     * returned maps hold cacheLock's write lock, as the mapping callback does.
     */
    public static Map getOverridePositions(AdConfigManager2 adConfigManager) {
        return adConfigManager.overridePositions;
    }

    /**
     * 成功拉取策略后的回调，更新本地状态、保存缓存。
     *
     * @param catalog            最新的策略对象
     */
    private void onConfigFetched(Catalog catalog) {
        if (LogUtil.isEnabled()) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdStrategyParser.serialize(catalog));
        }
        // The in-flight flag is cleared so that a later fetchConfig can start. The stamp then
        // keeps refreshIfExpired quiet for twelve hours.
        loading.set(false);
        AdPositionCache.saveAdConfig(catalog);
        lastLoadElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * 从服务端拉取产品 ID 到位置 ID 的映射，供 getPositionId() 使用。
     */
    private void fetchProductMapFromServer() {
        // Uptime is recorded at start and at finish on the same object, so EventReporter5 logs the
        // request's duration. Retries is set to 0 on success and -1 on failure.
        AdPositionConfig postAdPositionConfig = new AdPositionConfig();
        postAdPositionConfig.setSizeBytes(SystemClock.uptimeMillis());
        // 从服务器获取广告位信息
        AdPositionConfigManager.getInstance(AppManager.getApplication()).loadAdProdIdMappings(new BidCallback<List<AdProdID2PosAdIDBean>>() {
            public void handleMappings(List<AdProdID2PosAdIDBean> list) {
                // 如果列表为空，直接返回
                if (list.isEmpty()) return;
                // Reached only for a non-empty list, so an empty server reply leaves all maps
                // untouched and logs no duration.
                postAdPositionConfig.setElapsed(SystemClock.uptimeMillis());
                postAdPositionConfig.setRetries(0);
                EventReporter5.logDuration(postAdPositionConfig);
                getCacheLock(AdConfigManager2.this).writeLock().lock();
                try {
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        // Entries merge into overridePositions without clearing it, so IDs from
                        // earlier fetches remain unless replaced.
                        getOverridePositions(AdConfigManager2.this).put(bean.productID, bean.positionId);

                    }
                    // Once server entries exist, the fallback map is dropped and the merged server
                    // map is persisted, so the next loadProductMap starts from it.
                    if (!getOverridePositions(AdConfigManager2.this).isEmpty()) {
                        getPositionMap(AdConfigManager2.this).clear();
                        AdPositionCache.saveStringMap(getOverridePositions(AdConfigManager2.this));
                    }
                } finally {
                    getCacheLock(AdConfigManager2.this).writeLock().unlock();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A retries value of -1 marks the failure in the logged event; the maps stay as
                // they were.
                postAdPositionConfig.setRetries(-1);
                postAdPositionConfig.setElapsed(SystemClock.uptimeMillis());
                EventReporter5.logDuration(postAdPositionConfig);
            }

            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> data) {
                handleMappings(data);
            }
        });
    }

    public static void setConfig(AdConfigManager2 adConfigManager, AdConfig4 aConfig4) {
        adConfigManager.applyConfig(aConfig4);
    }

    public static Map getPositionMap(AdConfigManager2 adConfigManager) {
        return adConfigManager.positionMap;
    }

    public static ReadWriteLock getCacheLock(AdConfigManager2 adConfigManager) {
        return adConfigManager.cacheLock;
    }

    private void onLoadError(VolleyError error) {
        LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        // Resetting loading lets the next fetchConfig start. The 0 stamp makes refreshIfExpired
        // fetch again at its next call instead of waiting twelve hours.
        loading.set(false);
        lastLoadElapsed = 0;
    }

    /**
     * Returns the stored value so that callers can use it inline.
     */
    public static long setLastRefreshElapsed(AdConfigManager2 adConfigManager, long j) {
        adConfigManager.lastRefreshElapsed = j;
        return j;
    }

    private void refreshIfExpired() {
        // Fetches when the last download failed (0) or succeeded more than twelve hours ago; -1
        // (never loaded) does not trigger here. For example, a load stamped at 1,000 ms is stale
        // once elapsedRealtime passes 43,201,000.
        if (lastLoadElapsed == 0 || (lastLoadElapsed > 0 && SystemClock.elapsedRealtime() - lastLoadElapsed > TWELVE_HOURS_MS)) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            fetchConfig();
        }
    }

    public static void triggerProductFetch(AdConfigManager2 adConfigManager) {
        adConfigManager.fetchProductMapFromServer();
    }

    public AdConfig4.PositionAdTypeConfig getPositionConfig(int adType) {
        // Returns the entry applyConfig stored for this adType.
        if (positionConfigs.containsKey(adType)) {
            return positionConfigs.get(adType);
        }
        return ((AdConfig4.PositionAdTypeConfig) null).createDefault();
    }

    public boolean isWhitelisted(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) return false;
        // A null or empty whitelist matches no source ID.
        if (whitelistIds != null && whitelistIds.size() > 0) {
            boolean ret = whitelistIds.contains(sourceId);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
            return ret;
        }
        return false;
    }

    public BigDecimal getWeightFactor() {
        // Defaults lazily to 1 when applyConfig never parsed wiPrice, and that 1 stays until a
        // later applyConfig parses a price.
        if (weightFactor == null) weightFactor = BigDecimal.valueOf(1);
        return weightFactor;
    }

    public boolean isBidEnabled() {
        return bidEnabled;
    }

    /**
     * Reads the persisted config on each call and gives an empty string when there is none.
     */
    public String getConfigToken() {
        AdConfig4 d = AdPositionCache.loadSourceShowCache();
        return d != null ? d.ksMediaId : "";
    }

    /**
     * 拉取最新配置并保存；失败时使用缓存的配置。
     */
    public void refreshConfig() {
        // On success the response is applied and persisted, the refresh stamp is updated, and the
        // frequency limits are handed to NativeFacade. On failure the last persisted config,
        // possibly null, is applied instead.
        AdDataManager.getInstance(AppManager.getApplication()).fetchRaw(new BidCallback<AdConfig4>() {
            public void handleConfig(AdConfig4 response) {
                setConfig(AdConfigManager2.this, response);
                AdPositionCache.saveSourceShowCache(response);
                setLastRefreshElapsed(AdConfigManager2.this, SystemClock.elapsedRealtime());
                if (response.adReqFreqConfig != null) {
                    NativeFacade.applyPositions(response.adReqFreqConfig.freqTime, response.adReqFreqConfig.freqAdIdCeil, response.adReqFreqConfig.fillSkipRate, response.adReqFreqConfig.fillAudience);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                AdConfig4 cache = AdPositionCache.loadSourceShowCache();
                setConfig(AdConfigManager2.this, cache);
                // A 0 stamp keeps shouldShowAd's check active, so it refreshes again whenever
                // elapsedRealtime, counted from boot, exceeds twelve hours.
                setLastRefreshElapsed(AdConfigManager2.this, 0L);
            }

            @Override
            public void onSuccess(AdConfig4 data) {
                handleConfig(data);
            }
        });
    }

    public void refreshIfNightWindow() {
        if (AdPositionCache.isConfigReady() && !AppManager.isTestMode()) {
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // Skips the download when the manufacturer matches and local time is between 00:00 and
            // 00:10. The load stamp is still set, so refreshIfExpired treats the strategy as
            // fresh.
            if (RomUtils2.isManufacturerMatch() && hour == 0 && minute >= 0 && minute <= 10) {
                LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastLoadElapsed = SystemClock.elapsedRealtime();
                return;
            }
            long lastOnBg = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Also skips when a stored wall-clock timestamp is under two hours (7,200,000 ms) old.
            // In test mode, or when no config is ready, both checks are bypassed and fetchConfig
            // runs.
            if (lastOnBg > 0 && System.currentTimeMillis() - lastOnBg < 7200000L) {
                LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastLoadElapsed = SystemClock.elapsedRealtime();
                return;
            }
        }
        fetchConfig();
    }

    /**
     * Each source ID can start a strategy download only once for the app's lifetime, because
     * failedSourceIds is static and never cleared; synchronized makes the check and the add one
     * step.
     */
    public synchronized void blockSource(String sourceId) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) return;
        if (failedSourceIds.contains(sourceId)) return;
        // Returns before recording the ID, so a source seen while a download runs can still start
        // one later.
        if (loading.get()) return;
        // Without a network connection the ID is also left unrecorded.
        if (!DeviceUtils.isNetworkConnected(AppManager.getApplication())) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        failedSourceIds.add(sourceId);
        fetchConfig();
    }

    public void touch() {
    }

    public boolean shouldShowAd(String positionId) {
        // A stamp of -1 skips this check. A refresh older than twelve hours starts refreshConfig,
        // and this call does not wait for it to finish.
        if (lastRefreshElapsed >= 0 && SystemClock.elapsedRealtime() - lastRefreshElapsed > TWELVE_HOURS_MS) {
            refreshConfig();
        }
        refreshIfExpired();
        // Listed positions return true before any sampling.
        if (missPositions != null && missPositions.contains(positionId)) {
            LogUtil.debug(EventReporter5.encodedLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // nextInt(99) yields 0 to 98. A sampleRate of 100 or more therefore always shows and 0
        // never does; with sampleRate 30, 30 of the 99 values pass.
        int rnd = new Random().nextInt(99);
        System.out.println(rnd);
        LogUtil.debug(EventReporter5.encodedLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate);
        boolean show = rnd < sampleRate;
        if (show) {
            LogUtil.debug(EventReporter5.encodedLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.debug(EventReporter5.encodedLabel, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return show;
    }

    /**
     * 缓存的配置在 30 分钟内保存过时直接使用，否则重新拉取。
     */
    public void initConfig() {
        refreshing.set(true);
        AdConfig4 cache = AdPositionCache.loadSourceShowCache();
        if (cache != null && !AppManager.isTestMode()) {
            long savedAt = AdPositionCache.getLastTimestamp();
            // Test mode, a missing cache or a zero timestamp also leads to refreshConfig. On the
            // cached path the refresh stamp is set, so shouldShowAd waits twelve hours before
            // refreshing.
            if (savedAt > 0 && System.currentTimeMillis() - savedAt < 1800000L) {
                refreshing.set(false);
                applyConfig(cache);
                lastRefreshElapsed = SystemClock.elapsedRealtime();
                LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        refreshing.set(false);
        refreshConfig();
    }

    public boolean isFeatureEnabled() {
        AdConfig4 d = AdPositionCache.loadSourceShowCache();
        if (d != null && d.adReqFreqConfig != null) {
            // Comes from the persisted config and is false when it or its frequency section is
            // absent.
            return d.adReqFreqConfig.mergeStatus;
        }
        return false;
    }

    public boolean isAdsDisabled() {
        // A disableAds call overrides the persisted config. Otherwise ads count as disabled only
        // when highPriceBackendNotify equals 1.
        if (adsDisabled) {
            LogUtil.info(EventReporter5.encodedLabel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        AdConfig4 d = AdPositionCache.loadSourceShowCache();
        if (d != null && d.adReqFreqConfig != null) {
            return d.adReqFreqConfig.highPriceBackendNotify == 1;
        }
        return false;
    }

    public void initialize() {
        AdSourceConfigCache.reload();
        loadProductMap();
        // With the switch on, the server mapping fetch is posted to the main thread three seconds
        // later during initialisation with an unexpired config; otherwise it is deferred until
        // runPendingLoad.
        if (AppManager.getConfig().isSwitchOn()) {
            if (AppManager.isInitializing() && !AppManager.getConfig().isExpired()) {
                HandlerUtils.postDelayedOnMain(this::fetchProductMapFromServer, 3000);
            } else {
                pendingLoad = true;
            }
        }
    }

    public int getBidType() {
        // While unset, the lookup is retried on every call, and 1 is returned when no source
        // config supplies a type.
        if (bidType == null) loadBidType();
        if (bidType == null) return 1;
        return bidType;
    }

    public boolean hasPosition(String posKey) {
        // Checks only that the key is present, so an entry with an empty position ID still counts,
        // though getPositionId returns the product ID for it.
        cacheLock.readLock().lock();
        try {
            Map<String, String> map = positionMap;
            // 服务端下发的映射不为空时优先使用
            if (overridePositions != null && !overridePositions.isEmpty()) {
                map = overridePositions;
            }
            if (map == null) {
                return false;
            }
            return map.containsKey(posKey);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    // 获取最大重试次数，未配置时为 3
    public int getMaxRetries() {
        // Any value below 1, including a zero bidCacheLimit from the config, gives 3.
        return this.maxRetries < 1 ? 3 : maxRetries;
    }

    public AdConfig4.RiskEcpmConfig getStrategy() {
        AdConfig4 d = AdPositionCache.loadSourceShowCache();
        // Null when no persisted config exists.
        return d != null ? d.riskShowEcpm : null;
    }

    public void runPendingLoad() {
        // The flag is cleared before posting, so repeated calls start only one fetch; this does
        // nothing unless initialize deferred the fetch.
        if (pendingLoad) {
            pendingLoad = false;
            HandlerUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    triggerProductFetch(AdConfigManager2.this);
                }
            });
        }
    }

    public String getAppKey() {
        AdConfig4 d = AdPositionCache.loadSourceShowCache();
        return d != null ? d.ip : "";
    }

    public void fetchConfig() {

        // compareAndSet checks and sets in one atomic step, so concurrent callers start only one
        // download. Later calls are ignored until onConfigFetched or onLoadError resets the flag.
        if (loading.compareAndSet(false, true)) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            StrategyManager.getInstance().fetchStrategyFile(res -> {
                AdConfigManager2.this.onConfigFetched(res);
            }, error -> {
                AdConfigManager2.this.onLoadError(error);
            });
        }
    }

    public void disableAds() {
        // Nothing in this class clears the flag once it is set.
        adsDisabled = true;
    }

    public BigDecimal getPriceFactor() {
        // Same lazy default of 1 as getWeightFactor, used while faPrice was never parsed.
        if (priceFactor == null) priceFactor = BigDecimal.valueOf(1);
        return priceFactor;
    }

    /**
     * 根据产品 ID 返回对应的广告位 ID
     *
     * @param productId 产品 ID
     * @return 广告位 ID
     */
    public String getPositionId(String productId) {
        // Returns the given product ID when it is unmapped or mapped to an empty string. For
        // example, with overrides {"a":"p1"}, "a" gives "p1" and "b" gives "b", even if
        // positionMap maps "b".
        cacheLock.readLock().lock();
        try {
            Map<String, String> map = positionMap;
            // 服务端下发的映射不为空时优先使用
            if (overridePositions != null && !overridePositions.isEmpty()) {
                map = overridePositions;
            }
            if (map != null && map.containsKey(productId)) {
                String mappedId = map.get(productId);
                return TextUtils.isEmpty(mappedId) ? productId : mappedId;
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        return productId;
    }

    public String getRemoteVersion() {
        // Set from the config's projectId in applyConfig, so it is null until a non-null config
        // has been applied.
        return remoteVersion;
    }

    public static class SingletonHolder {
        private static final AdConfigManager2 INSTANCE = new AdConfigManager2();

        private SingletonHolder() {
        }

        public static AdConfigManager2 get() {
            return INSTANCE;
        }
    }
}
