/*
 * Keeps bottom-slot ad caches topped up by walking a configured list of pool items one at a time,
 * starting one ad request for each item whose position type is below its minimum cache count.
 * Configuration comes in through setPoolConfig or applyHighEcpmConfig, which store poolConfig and
 * rebuild positionTypes. loadHighEcpmConfig may first refresh the high-eCPM config, then calls
 * loadPool. loadPool flattens success items followed by error items into one list, which
 * updatePoolItems, loadFirstPool and the ad callbacks pass back and forth, dropping its head at
 * each step. When the list runs dry, checkPositionsAndLoad decides whether a 30-second retry is
 * needed, bounded by failCount and maxFailCount.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Eager singleton reached through getInstance. poolCounts maps each position type, as a decimal
 * string key, to requests this manager has started but not yet seen a callback for, and is guarded
 * by lock. failCount counts consecutive walks that ended with some type still short, and
 * maxFailCount caps that count before retries stop.
 */
public class BottomAdPoolManager {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 重试延迟：30秒
    private static final int RETRY_DELAY_MS = 30 * 1000;
    // 计算最大失败次数时在最小缓存数上额外增加的数量
    private static final int EXTRA_CACHE_SIZE = 2;
    // 默认最大失败次数
    public static final int DEFAULT_RETRY_LIMIT = 2;

    // 单例实例
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    // 广告池配置对象
    private BottomAdPoolConfig poolConfig;

    // 是否已经安排了重试任务
    private boolean retryScheduled = false;

    // 加载失败计数器
    private final AtomicInteger failCount = new AtomicInteger(0);

    // 读写锁，用于控制并发访问
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    // 所有广告位置类型的集合
    private final Set<Integer> positionTypes = new HashSet<>();

    // 最大允许失败次数
    private int maxFailCount = DEFAULT_RETRY_LIMIT;

    // 每个广告位的当前广告数量
    private final Map<String, Integer> poolCounts = new HashMap<>();

    // 标记广告池是否正在加载
    private final AtomicBoolean hasPoolConfig = new AtomicBoolean(false);

    /**
     * 私有构造函数，防止外部实例化
     */
    private BottomAdPoolManager() {
    }

    /**
     * 恢复广告加载
     */
    private void resumeLoading() {
        // The flag is cleared before reloading because loadPool returns early while retryScheduled
        // is true; clearing it afterwards would turn the retried walk into a no-op.
        long startTime = System.currentTimeMillis();
        retryScheduled = false; // 重置重试标记
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); // 日志
        loadHighEcpmConfig(); // 加载高ECPM配置
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告池是否正在加载
     * @return true: 正在加载  false: 未在加载
     */
    private boolean isPoolLoaded() {
        long startTime = System.currentTimeMillis();
        // True from the moment updatePoolItems receives a non-empty list until a pass finds the
        // list empty, so loadPool uses it to refuse to start a second walk while one is under way.
        boolean loaded = hasPoolConfig.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * 处理待加载的广告池项
     * @param poolConfigItems 广告池配置列表
     */
    private void updatePoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfigItems) {
        long startTime = System.currentTimeMillis();
        // An empty list marks the end of a walk: the flag is cleared so a later loadPool can start
        // again, and checkPositionsAndLoad judges whether the walk left any type short.
        if (poolConfigItems == null || poolConfigItems.isEmpty()) {
            hasPoolConfig.set(false);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 检查所有配置位置的需求
            checkPositionsAndLoad();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before loadFirstPool so that a loadPool call arriving while the request started
        // there is still pending returns early instead of starting a parallel walk.
        hasPoolConfig.set(true);
        // 加载首个广告池
        loadFirstPool(poolConfigItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取所有配置的广告池项
     * @param poolConfig 广告池配置对象
     * @return 所有广告池项的列表
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> flattenConfigItems(BottomAdPoolConfig poolConfig) {
        // A fresh LinkedList is built on each call, so removals made during the walk do not touch
        // poolConfig's own lists. Success items come first, so every position with a real minimum
        // is tried before any error item; two success items and one error item give a three-item
        // list in that order.
        long startTime = System.currentTimeMillis();
        // 使用LinkedList，方便头部操作
        List allConfigs = new LinkedList<>();

        // 添加成功配置
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successConfigs = poolConfig.poolConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            allConfigs.addAll(successConfigs);
        }

        // 添加失败配置
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorConfigs = poolConfig.errorPoolConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            allConfigs.addAll(errorConfigs);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allConfigs;
    }

    /**
     * 处理加载失败情况，决定是否重试
     */
    private void handleFailure() {
        long startTime = System.currentTimeMillis();
        // Reaching maxFailCount gives up and resets the count to 0 instead of scheduling again, so
        // the next short walk starts a fresh round of retries. With the default of 2, the first
        // short walk counts 1 and schedules a retry in 30 seconds; if that retry is also short,
        // the count hits 2, a warning is logged and no further retry is scheduled.
        int currentFails = this.failCount.incrementAndGet();

        // 检查是否达到最大失败次数
        if (currentFails >= this.maxFailCount) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.maxFailCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.failCount.set(0);
        } else {
            // 安排定时重试
            scheduleRetry(RETRY_DELAY_MS);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                currentFails + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.maxFailCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载首个广告池项
     * @param allConfigs 所有广告池项的列表
     */
    private void loadFirstPool(List<BottomAdPoolConfig.BottomAdPoolConfigItem> allConfigs) {
        // Only the head of the list is handled per call, and it is requested only if two checks
        // pass: needsLoad compares the cache count from the secondary factory with the minimum,
        // and isPoolFull compares this manager's own pending requests with the same minimum. With
        // a minimum of 3, a cache holding 1 and 2 requests pending, needsLoad is true but
        // isPoolFull is also true, so the item is skipped.
        long startTime = System.currentTimeMillis();
        // 获取首个广告池项
        BottomAdPoolConfig.BottomAdPoolConfigItem currentConfig = allConfigs.get(0);
        // Items of the same position type share one pending counter because the key is the type,
        // not the pool id; two pools of type 4 both count under "4".
        int adType = currentConfig.getAdPositionType();
        String poolId = currentConfig.getAdPoolId();

        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 以广告位类型作为计数key
        String poolKey = String.valueOf(adType);

        // 判断是否需要加载广告
        boolean needLoad = this.needsLoad(adType);

        // 需要加载且广告池未满时才加载
        if (needLoad && !this.isPoolFull(poolKey, adType)) {
            // 增加该广告位的广告计数
            incrementCount(poolKey);

            ValueHolder source = new ValueHolder(poolId);

            // The pending count is raised before the controller exists, so it already includes
            // this request when a callback lowers it. Both callbacks lower it and then continue
            // the walk with the remaining list, so the walk advances from the callbacks rather
            // than from this method.
            AdController adController = new AdController(AppManager.getApplication(),
                                                         source,
                                                         new PageState(),
                                                         new NoOpAdListener() {
                @Override
                public void onAdFailed(String reason) {
                    long callbackStart = System.currentTimeMillis();
                    // The parent listener runs first, then the pending count for this type is
                    // dropped so isPoolFull sees room again before the next item is considered.
                    super.onAdFailed(reason);
                    // 广告加载失败：减少该广告位的广告计数
                    BottomAdPoolManager.decrementPoolCount(BottomAdPoolManager.this, poolKey);

                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

                    // 继续加载下一个广告池项
                    BottomAdPoolManager.applyPoolItems(BottomAdPoolManager.this, allConfigs);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1711959456054L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();
                    // A successful load is handled exactly like a failure here: the pending count
                    // drops and the walk moves on, and whether the cache actually filled is left
                    // to needsLoad on later checks.
                    super.onAdLoaded();
                    // 广告加载成功：减少该广告位的广告计数
                    BottomAdPoolManager.decrementPoolCount(BottomAdPoolManager.this, poolKey);

                    LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

                    // 继续加载下一个广告池项
                    BottomAdPoolManager.applyPoolItems(BottomAdPoolManager.this, allConfigs);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1711959456054L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // The head is removed only after the controller is set up; the callbacks hold this
            // same list object, so the next pass takes whatever head the list has when they fire.
            adController.setAdSource(new BottomAdPoolItemWrapper(currentConfig));

            // 从列表中移除已处理的项
            allConfigs.remove(currentConfig);
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        } else {
            // 跳过不需要加载的广告位
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +

                (!needLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) +

                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
            // A skipped item is removed and the next head is handled at once by a direct call, so
            // a run of skipped items nests about two frames per item before a request starts or
            // the walk ends.
            allConfigs.remove(currentConfig);
            // 递归处理下一个池
            this.updatePoolItems(allConfigs);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安排定时重试
     * @param delayMs 延迟时间（毫秒）
     */
    private void scheduleRetry(long delayMs) {
        long startTime = System.currentTimeMillis();
        // Set before posting so loadPool calls made during the delay return early; resumeLoading
        // clears it when the delayed task runs. The delay is logged in whole seconds, 30000 ms as
        // 30.
        this.retryScheduled = true;
        HandlerUtils.postDelayedOnMain(this::resumeLoading, delayMs);
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
            (delayMs / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 静态方法：供内部类调用，继续处理广告池项
     * @param manager 管理器实例
     * @param poolConfigItems 广告池项列表
     */
    public static void applyPoolItems(BottomAdPoolManager manager,
            List<BottomAdPoolConfig.BottomAdPoolConfigItem> poolConfigItems) {
        long startTime = System.currentTimeMillis();
        // Static bridge the anonymous listener uses to hand the shrinking list back to
        // updatePoolItems on this instance.
        manager.updatePoolItems(poolConfigItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定广告位已缓存的广告数量
     * @param adType 广告位类型
     * @return 当前广告数量
     */
    private int getPoolCount(int adType) {
        long startTime = System.currentTimeMillis();
        // This is the cache-side count read from the secondary loader factory under the type's
        // decimal string, distinct from the pending count in poolCounts.
        int cacheCount = AdLoaderPool.getSecondaryFactory().getPriority(
            String.valueOf(adType), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheCount;
    }

    /**
     * 检查广告池是否已满
     * @param poolKey 广告池key
     * @param adType 广告位类型
     * @return true:广告池满 false:未满
     */
    private boolean isPoolFull(String poolKey, int adType) {
        long startTime = System.currentTimeMillis();
        int currentCount;
        int minCacheCount;

        try {
            // Count and minimum are read together under the read lock; a type absent from
            // poolCounts counts as 0, so with a minimum of 0 the pool already counts as full. This
            // check and the later incrementCount take the lock separately.
            lock.readLock().lock();
            currentCount = this.poolCounts.getOrDefault(poolKey, 0);
            minCacheCount = this.getMinCacheCount(adType);
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return currentCount >= minCacheCount;
    }

    /**
     * 减少指定广告位的广告池计数
     * @param poolKey 广告池key
     */
    private void decrementCount(String poolKey) {
        long startTime = System.currentTimeMillis();
        // Expects the key to be present, which loadFirstPool ensures by incrementing the same key
        // before any callback can exist; the result is floored at 0, so a count of 0 stays 0.
        lock.writeLock().lock();
        try {
            int currentCount = Integer.valueOf(poolCounts.get(poolKey));
            poolCounts.put(poolKey, Math.max(0, currentCount - 1));
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 检查是否应该使用高ECPM配置
     * @return true：使用，false：不使用
     */
    private boolean shouldUseHighEcpm() {
        long startTime = System.currentTimeMillis();
        // The result is the expiry check itself: true means loadHighEcpmConfig fetches a fresh
        // config before loading the pool.
        HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
        boolean expired = AdPreloadManager.getInstance().isConfigExpired(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * 记录所有广告位的类型
     * @param poolConfig 广告池配置
     */
    private void recordPositionTypes(BottomAdPoolConfig poolConfig) {
        long startTime = System.currentTimeMillis();
        // Only success items contribute types, so a type listed solely in errorPoolConfigs is not
        // rechecked by checkPositionsAndLoad and does not raise maxFailCount. The set is cleared
        // first so types from an earlier config do not linger; a null list leaves it empty.
        List<BottomAdPoolConfig.SuccessPositionConfigItem> configs = poolConfig.poolConfigs;

        // 清空并重新收集
        positionTypes.clear();

        if (configs != null) {
            for (PositionConfigBean config : configs) {
                int positionType = config.getAdPositionType();
                positionTypes.add(positionType);
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionType);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否已安排重试任务
     * @return true:已安排，false:未安排
     */
    private boolean isRetryScheduled() {
        long startTime = System.currentTimeMillis();
        // Plain field read without the lock; scheduleRetry sets it and resumeLoading clears it.
        boolean scheduled = retryScheduled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }

    /**
     * 检查是否需要加载指定广告位的广告
     * @param adType 广告位类型
     * @return true：需要加载 false：不需要加载
     */
    private boolean needsLoad(int adType) {
        long startTime = System.currentTimeMillis();
        // With a reported count of 1 and a minimum of 2 the result is true; at 2 it is false. A
        // type with minimum 0 loads only if the reported count is negative.
        int currentPoolCount = getPoolCount(adType);
        int minCacheCount = getMinCacheCount(adType);
        boolean shouldLoad = currentPoolCount < minCacheCount;

        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPoolCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldLoad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shouldLoad;
    }

    /**
     * 增加指定广告位的广告池计数
     * @param poolKey 广告池key
     */
    private void incrementCount(String poolKey) {
        // A missing key starts at 1, otherwise the stored count rises by one, under the write lock
        // so it cannot interleave with decrementCount from a callback.
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            int count = this.poolCounts.get(poolKey) != null ?
                this.poolCounts.get(poolKey) + 1 : 1;
            this.poolCounts.put(poolKey, count);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取指定广告位的最小缓存数量
     * @param adType 广告位类型
     * @return 最小缓存数量
     */
    private int getMinCacheCount(int adType) {
        // Success items are searched first and the first with a matching type supplies
        // minCacheAdCount. Failing that, a matching error item yields 0 after its pool id and
        // errorMsg are logged, and a type found nowhere also yields 0. A type listed in both lists
        // therefore uses the success minimum.
        long startTime = System.currentTimeMillis();
        if (poolConfig != null && poolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem config : poolConfig.poolConfigs) {
                if (adType == config.getAdPositionType()) {
                    int minCount = config.minCacheAdCount;
                    LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + minCount);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456055L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return minCount;
                }
            }
        }

        // 检查失败配置
        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem errorConfig : poolConfig.errorPoolConfigs) {
                if (adType == errorConfig.getAdPositionType()) {
                    String adPoolId = errorConfig.getAdPoolId();
                    String errorMsg = errorConfig.errorMsg;
                    LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456055L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }

        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 静态方法：供内部类调用，减少指定广告位的广告池计数
     * @param manager 管理器实例
     * @param poolKey 广告池key
     */
    public static void decrementPoolCount(BottomAdPoolManager manager, String poolKey) {
        long startTime = System.currentTimeMillis();
        // Static bridge the listener calls to reach decrementCount on this instance.
        manager.decrementCount(poolKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单例方法，获取实例
     * @return BottomAdPoolManager 实例
     */
    public static BottomAdPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Returns the instance created when the class initialised, so no lazy setup or locking is
        // involved.
        BottomAdPoolManager instance = INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 检查所有配置位置的需求
     */
    private void checkPositionsAndLoad() {
        long startTime = System.currentTimeMillis();
        // Runs at the end of each walk. Every type in positionTypes is checked without stopping at
        // the first short one, so each type's counts are logged; any shortfall counts as one
        // failure toward maxFailCount, while a walk that leaves every type satisfied resets
        // failCount to 0.
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 初始化总的广告需求标记
        boolean needsLoad = false;
        // 遍历所有广告位类型
        for (int adType : positionTypes) {
            if (needsLoad(adType)) {
                needsLoad = true;
            }
        }
        if (needsLoad) {
            handleFailure();
        } else {
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 重置失败计数器
            failCount.set(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 功能：加载高ECPM配置
     * 公共API，供外部调用
     */
    public void loadHighEcpmConfig() {
        // When the cached config is expired a fetch is started, and each callback path ends in
        // loadPool, so the pool is loaded whether the fetch succeeds or fails; otherwise loadPool
        // runs straight away.
        long startTime = System.currentTimeMillis();
        // 判断是否应该使用高ECPM配置
        if (shouldUseHighEcpm()) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloadManager.getInstance().fetchConfig(new BidCallback() {
                public void handleConfigList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configList) {
                    long callbackStart = System.currentTimeMillis();
                    BottomAdPoolManager.this.loadPool();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1711959456054L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String error) {
                    long callbackStart = System.currentTimeMillis();
                    BottomAdPoolManager.this.loadPool();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1711959456054L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long callbackStart = System.currentTimeMillis();
                    handleConfigList((List) result);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1711959456054L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadPool();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 功能：应用高ECPM配置
     * @param config 高ECPM配置
     */
    public void applyHighEcpmConfig(HighEcpmPositionConfigBean config) {
        // A null config is ignored and the previous poolConfig stays. Otherwise the bean's bottom
        // lists become the success and error lists of a new pool config.
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 组合成 BottomAdPoolConfig 对象
        poolConfig = new BottomAdPoolConfig(
            config.bottomAdPoolConfigs,
            config.errorBottomAdPoolConfigs
        );
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordPositionTypes(poolConfig);
        // maxFailCount only grows, taking the largest of its current value and each success type's
        // minimum plus 2. With the default 2 and minimums of 1 and 3, it becomes max(2, 3, 5) = 5,
        // allowing retries after failures 1 to 4; a later config with smaller minimums leaves it
        // at 5.
        for (int adType : positionTypes) {
            maxFailCount = Math.max(maxFailCount,
                getMinCacheCount(adType) + EXTRA_CACHE_SIZE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 功能：判断是否应该向源请求广告
     * @param adSourceName 广告源名称
     * @param poolConfig 广告池配置项
     * @return true：应该请求 false：不应该请求
     */
    public boolean shouldRequestAd(String adSourceName, PositionConfigBean poolConfig) {
        // Decides against a source only when the source-show cache lists it for the item's type.
        // Any missing piece, a null item, a null cache or an empty basePoolConfigs, means no
        // restriction, so true is returned.
        long startTime = System.currentTimeMillis();
        // 加载广告配置缓存
        AdConfig4 config = AdPositionCache.loadSourceShowCache();
        // 验证参数有效性
        if (poolConfig == null || config == null ||
            config.basePoolConfigs == null || config.basePoolConfigs.size() == 0) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 测试模式：记录配置详情
        if (AppManager.isTestMode()) {
            // In test mode the whole cache is written as one debug line, each pool's type followed
            // by its position ids.
            StringBuilder log = new StringBuilder();

            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig4.PoolConfig item : config.basePoolConfigs) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                log.append(item.adType);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                List<String> positionIds = item.positionIds;
                if (positionIds != null) {
                    for (String positionId : positionIds) {
                        log.append(positionId);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.debug(LOG_TAG, log.toString());
        }
        // Only the first cache entry with the item's type is consulted. An entry with no ids
        // returns true; otherwise the source is allowed only when it is absent from positionIds.
        // For type 7 with ids ["x","y"], source "x" gives false and "z" gives true; if no entry
        // has type 7, the method falls through to true.
        int adType = poolConfig.getAdPositionType();
        for (AdConfig4.PoolConfig item : config.basePoolConfigs) {
            if (adType != item.adType) {
                continue; // 继续检查下一个配置
            }

            if (item.positionIds == null || item.positionIds.isEmpty()) {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456055L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            // 广告源不在配置列表中时才请求
            boolean shouldRequest = !item.positionIds.contains(adSourceName);
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldRequest);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return shouldRequest;
        }
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
            adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 功能：加载广告池
     */
    public void loadPool() {
        // Three early returns keep a walk from starting: no config yet, a walk already in
        // progress, or a retry already pending; in each case the attempt is dropped, not queued.
        long startTime = System.currentTimeMillis();
        // 参数校验
        if (poolConfig == null) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 检查广告池是否正在加载
        if (isPoolLoaded()) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 检查是否已安排重试
        if (isRetryScheduled()) {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 获取并处理所有广告池项
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> allConfigs = flattenConfigItems(poolConfig);

        // An empty flattened list only logs a warning. Unlike an empty list reaching
        // updatePoolItems, it does not run checkPositionsAndLoad, so failCount is untouched and no
        // retry is scheduled.
        if (!allConfigs.isEmpty()) {
            // 处理广告池项
            updatePoolItems(allConfigs);
        } else {
            LogUtil.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 功能：设置广告池配置
     * @param config 广告池配置
     */
    public void setPoolConfig(BottomAdPoolConfig config) {
        // A null config is ignored and the current one kept. Unlike applyHighEcpmConfig, this
        // leaves maxFailCount unchanged.
        long startTime = System.currentTimeMillis();
        // 参数校验
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 保存配置
        poolConfig = config;
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 记录所有广告位类型
        recordPositionTypes(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
