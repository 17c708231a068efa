/*
 * Runs one ad-loading pass for an ad chain (`slot`) and routes its results back into that chain.
 * `load()` first gathers the best bid price per platform, and an atomic flag lets only its first
 * call go on. That call waits until the ad-position config is ready, then hands off to
 * `startLoading` and on to `dispatchLoad` on a task thread. `dispatchLoad` sets the pool flag,
 * pushes the prices to the chain and posts `retryLoad` to the main thread. The other strategy
 * methods (`tryLoadNext`, `cancel`, `createStarter`, `refreshState`) change chain state and, where
 * needed, re-enter `load()`.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载会话协调器
 * <p>
 * 负责收集出价数据、触发异步加载以及处理加载结果。
 *
 * @see AdLoaderChain
 * @see AdController
 */
public class AdLoadSession implements ChainLoadStrategy {

    /**
     * Guards `load()`: it starts false and is set true by the first `load()` call, and nothing in
     * this class clears it, so later `load()` calls return at once.
     */
    private final AtomicBoolean loading;

    /**
     * `tag` and `prefix` are read once from the slot's `logScope` and `logTag` in the constructor,
     * so reassigning those slot fields later does not change the log tags used here.
     */
    private final String tag;
    private final String prefix;
    private final AbstractAdChain slot;

    /**
     * 构造加载会话协调器
     *
     * @param slot 关联的广告链控制器
     */
    public AdLoadSession(AbstractAdChain slot) {
        this.slot = slot;
        this.loading = new AtomicBoolean(false);
        this.tag = slot.logScope;
        this.prefix = slot.logTag;
    }

    private void dispatchLoad(Map map) {
        long timestamp = System.currentTimeMillis();

        // The slot is read through its `AdLoaderChain` type to get the sort weight, ad unit id and
        // slot index that `ZoneResolver.hasEntry` looks up.
        AdLoaderChain loaderChain = this.slot;
        int sortWeight = loaderChain.sortWeight;
        String adUnitId = loaderChain.adUnitId;
        int slotIndex = loaderChain.getSlotIndex();

        boolean hasEntry = ZoneResolver.hasEntry(sortWeight, adUnitId, slotIndex);

        // 设置广告流程标志
        applyFlag(hasEntry);
        // 更新价格信息
        this.slot.updatePrices(map, slot.childNode);
        // The pool flag and the prices are set before `retryLoad` is posted, so the retry on the
        // main thread sees both.
        new AdController.ReportBridge(slot.pool).notifyClosed();
        // 在主线程启动重试或加载流程
        HandlerUtils.runOnMain(this::retryLoad);

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyFlag(boolean flag) {
        long timestamp = System.currentTimeMillis();
        // With no pool the flag is dropped, and the flow goes on without error.
        if (slot.getPool() != null) {
            slot.getPool().getSettings().setEnabled(flag);
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * `result` is never read here, so a true or a false result from the config wait leads to the
     * same dispatch.
     */
    private void startLoading(Map map, Boolean result) {
        long timestamp = System.currentTimeMillis();
        LogUtil.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // `dispatchLoad` runs later on the task runner, so this method returns before the prices
        // are applied.
        HandlerUtils.runTask(() -> {
            dispatchLoad(map);
        });

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from the runnable made by `createStarter`, so `adsEnabled` is set just before
     * that runnable triggers `load()`.
     */
    private void beginLoad() {
        long timestamp = System.currentTimeMillis();
        // 设置广告已开始标志
        this.slot.adsEnabled = true;
        LogUtil.info(this.tag, this.prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        load();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收集并整理出价价格
     * <p>
     * 遍历加载器链表，按平台收集竞价广告的出价价格，同一平台取最高价格；
     * 既无出价也未填充的加载器记为 -1。
     *
     * @return 平台名称到最高价格的映射表
     */
    private Map<String, Double> collectBidPrices() {
        long timestamp = System.currentTimeMillis();
        Map<String, Double> bidPriceTable = new HashMap<>();

        // Walks the singly linked loaders from `firstLoader` through `getNext()` until null; an
        // empty chain yields an empty map.
        AdLoader current = slot.firstLoader;

        while (current != null) {
            // 只处理竞价广告
            if (current.isBiddingMode() || current.isBiddingLoader()) {
                String platform = current.getAdPlatform();
                // A loader can get here through `isBiddingLoader()` alone; then only its loaded
                // state decides whether its eCPM is used.
                boolean hasBid = current.isBiddingMode();
                double priceValue = -1.0;

                // 有出价或已填充时取其价格，否则为 -1
                if (hasBid || current.loaded) {
                    priceValue = current.getEcpm();
                }

                // 平台价格统计：取同平台最高价格
                if (!bidPriceTable.containsKey(platform)) {
                    bidPriceTable.put(platform, priceValue);
                } else {
                    Double existingPrice = bidPriceTable.get(platform);
                    // A null stored value is treated as -1, the same value as "no price".
                    double maxPrice = (existingPrice != null) ? existingPrice : -1.0;
                    // Keeps the maximum per platform regardless of order, e.g. loaders A(-1,
                    // unloaded) then A(2.0) store -1, then 2.0 replaces it; in reverse order 2.0
                    // is stored and -1 is ignored.
                    if (priceValue > maxPrice) {
                        bidPriceTable.put(platform, priceValue);
                    }
                }
            }
            current = current.getNext();
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidPriceTable;
    }

    @Override
    public boolean tryLoadNext() {
        long timestamp = System.currentTimeMillis();

        // 根节点特殊处理
        if (!((slot.childNode != null))) {
            slot.fallbackEnabled = true;
            slot.autoShow = true;
        } else {
            LogUtil.debug(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // When the chain is ready, this re-enters `load()` and returns false; otherwise it returns
        // true and does not load.
        if (slot.isChainReady()) {
            LogUtil.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            load();  // 尝试重新加载
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1711959456053L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void cancel() {
        long timestamp = System.currentTimeMillis();
        // Only the first cancel flips `stopped` and calls `load()`; while `stopped` stays true,
        // later calls do nothing.
        if (!slot.stopped) {
            slot.stopped = true;
            LogUtil.debug(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            load();  // 尝试重新加载
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable createStarter() {
        long timestamp = System.currentTimeMillis();
        // Nothing runs until the caller executes the returned runnable.
        Runnable runnable = () -> {
            beginLoad();
        };
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void refreshState() {
        long timestamp = System.currentTimeMillis();
        // 更新填充状态
        AdLoader loader = slot.pickBestLoader();
        AdLoaderChain loaderChain = slot;
        // The chain counts as filled exactly when `pickBestLoader` returns a loader.
        loaderChain.filled = (loader != null);

        // 清理未填充头节点
        if (!loaderChain.filled) {
            loaderChain.clearHead(true);
        }
        // 同步加载所有广告
        slot.postSelectAndLoad();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void retryLoad() {
        long timestamp = System.currentTimeMillis();

        // 子节点存在：转发重置请求
        AdLoaderChain childChain = slot.childNode;
        // A chain with a child passes the reset down and does not touch its own fill state; only
        // the root resets `filled` and reloads.
        if (childChain != null) {
            childChain.onReset();
        }
        // 根节点：尝试重新加载
        else {
            LogUtil.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            slot.filled = false;

            // 启动加载流程
            if (slot.strictMode) {
                slot.postSelectAndLoad();
            } else {
                slot.loadAllAsync();
            }
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long timestamp = System.currentTimeMillis();
        // 收集竞价价格数据
        Map collectBidPrices = collectBidPrices();
        // 使用原子类确保加载流程只触发一次
        if (loading.compareAndSet(false, true)) {
            ResultCallback2<Boolean> callback = result -> {
                startLoading(collectBidPrices, result);
            };
            SingleShotCallback<Boolean> callback1 = new SingleShotCallback<>(callback);
            boolean defaultLatest = false;
            // The single-shot callback is wrapped with the arguments 60 and `defaultLatest`
            // (false) before any result is delivered to it.
            DelayedResultCallback<Boolean> requireLatest = new DelayedResultCallback<>(callback1, 60, defaultLatest);
            // 配置就绪检查
            if (AdPositionCache.isConfigReady()) {
                // When the config is already ready the result is delivered at once, and
                // `StrategyManager` is never involved.
                requireLatest.onResult(true);
            } else {
                // 设置完成回调
                requireLatest.setOnComplete(() -> {
                    long timestamp1 = System.currentTimeMillis();
                    // The callback removes itself from `StrategyManager` on completion, so it
                    // stays registered only while it waits.
                    StrategyManager.getInstance().removeCallback(requireLatest);
                    long elapsed = System.currentTimeMillis() - timestamp1;
                    if (elapsed > 1711959456053L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                StrategyManager.getInstance().addCallback(requireLatest);
            }
        } else {
            long timestamp1 = System.currentTimeMillis() - timestamp;
            if (timestamp1 > 1711959456053L) {
                System.out.println(timestamp1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A call that loses the race on `loading` ends here: no callback is created and no
            // load is dispatched.
            return;
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1711959456053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
