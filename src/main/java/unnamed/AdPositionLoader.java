/*
 * Adds to the chain loader a one-time wait for ad configuration before expiry checks are answered.
 * isExpired calls checkAndLoad. If the config bundle is missing and StrategyManager is not ready,
 * a task is registered with the manager, adResult becomes a zero-priced Zone and the loader
 * reports itself expired. When the check finishes, either at once or through that task,
 * onCheckFinished enables or disables the pool's settings by whether ZoneResolver already holds an
 * entry for this unit and slot, submits a zero price for each configured platform and sets
 * checkFinished. prepareLoad later hands adResult to a ReportBridge built on the pool.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位加载器抽象类
 * 负责广告配置的检查、回调分发与状态管理以及广告过期检测
 */
public abstract class AdPositionLoader extends BaseChainAdLoader {
    /**
     * A prefix literal joined with placementId, which the superclass constructor has already set;
     * getLogTag returns this value.
     */
    public final String adUnitId2;
    public final PositionConfigBean positionConfig;
    /**
     * Stays null until isExpired takes the waiting branch; prepareLoad passes whatever it holds at
     * that moment to the pool's observer.
     */
    public ZoneResolver.Zone adResult;
    /** 自动策略的配置已查过（{@link #checkAndLoad()} 只等一次）。 */
    public boolean checkFinished;

    /**
     * super must run first because placementId and loadController are read right after it.
     * shouldPreload() is called while the object is still being constructed, so a subclass
     * override runs before that subclass's own field initializers.
     */
    public AdPositionLoader(ReaderConfig adContext, PositionConfigBean positionConfig) {
        super(adContext, positionConfig);
        this.adUnitId2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        this.slotName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfig;
        // slotName is assigned just above, so the controller receives the new value rather than
        // any earlier one.
        this.loadController.setSlotId(slotName);
        // The strategy receives this loader, the config, the context and the preload flag, which
        // is evaluated once, at construction.
        this.batchLoader = new EcpmAdListStrategy(this, positionConfig, adContext, shouldPreload());
    }

    /**
     * 统一处理回调结果并重置状态
     * @param callback 回调接口
     * @param result 广告缓存结果
     */
    private void notifyResult(ResultCallback2<Boolean> callback, Boolean result) {
        long methodStartTime = System.currentTimeMillis();
        // Used only by the waiting path of checkAndLoad. The result is delivered first and onReset
        // follows, so the reset runs after onCheckFinished has set checkFinished; the synchronous
        // path never reaches this reset.
        callback.onResult(result);
        onReset();
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告位加载完成监听器
     * @param present 是否有待展示的广告
     */
    private void notifyListener(boolean present) {
        long methodStartTime = System.currentTimeMillis();
        // Without a pool the value is dropped; with one, true enables its settings and false
        // disables them.
        if (getPool() != null) {
            getPool().getSettings().setEnabled(present);
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告配置检查完成回调
     * 逻辑：
     * 1. 通知监听器是否已有缓存的广告
     * 2. 提交各平台的初始价格表
     * 3. 标记为已检查状态
     */
    private void onCheckFinished(Boolean result) {
        long methodStartTime = System.currentTimeMillis();
        // The Boolean handed in is not read. Presence comes from ZoneResolver.hasEntry for
        // sortWeight, adUnitId and the current slot index, so the pool can be enabled even when
        // the bundle was missing, provided an entry exists.
        notifyListener(ZoneResolver.hasEntry(sortWeight, adUnitId, getSlotIndex()));
        // Every configured platform is submitted at 0.0, with this loader passed along to
        // updatePrices.
        updatePrices(buildPriceMap(), this);
        // Set last, so any later checkAndLoad returns false at its first test and isExpired falls
        // through to the superclass.
        this.checkFinished = true;
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps each platform in positionConfig to 0.0. With items for platforms A, B and A the result
     * is {A=0.0, B=0.0}, because a repeated key overwrites the earlier entry; a null config or a
     * null item list gives an empty map.
     */
    private Map<String, Double> buildPriceMap() {
        long methodStartTime = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                priceMap.put(item.getAdPlatform(), 0.0);
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    /**
     * 准备加载阶段，将当前结果交给监听器
     */
    @Override
    public void prepareLoad() {
        long methodStartTime = System.currentTimeMillis();
        // A fresh ReportBridge is built on every call; with no pool nothing is registered.
        if (getPool() != null) {
            new AdController.ReportBridge(getPool()).addObserver(adResult);
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告是否过期
     * 特殊处理：配置检查仍在等待时返回true
     */
    @Override
    public boolean isExpired() {
        long methodStartTime = System.currentTimeMillis();
        // true means a wait was just registered: a Zone for adUnitId with both values at 0.00
        // stands in as the result and expiry is reported at once. Until the task fires,
        // checkFinished stays false, so each call in between registers another task.
        if (checkAndLoad()) {
            adResult = ZoneResolver.Zone.create(adUnitId, 0.00, 0.00, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1711959456031L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Once the check has finished, or when it was never needed, the superclass decides.
        boolean expired = super.isExpired();
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    @Override
    public void onReset() {
        long methodStartTime = System.currentTimeMillis();
        super.onReset();
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long methodStartTime = System.currentTimeMillis();
        String logTag = adUnitId2;
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * 检查并加载广告配置
     * 配置未就绪且调度器未就绪时，注册等待回调并返回true；
     * 否则立即回调检查结果并返回false
     */
    public boolean checkAndLoad() {
        long methodStartTime = System.currentTimeMillis();
        // Only a live loader whose priority is exactly 1 and that has not finished checking goes
        // on; every other case returns false without touching the config.
        if (destroyed || priority != 1 || checkFinished) {
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1711959456031L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ResultCallback2<Boolean> cb = result -> onCheckFinished(result);
        Catalog bundle = AdPositionCache.loadAdConfig();
        // A non-null bundle alone, or a ready StrategyManager even without a bundle, finishes
        // synchronously. With no bundle but a ready manager, onCheckFinished(false) runs at once
        // and false is returned, so isExpired defers to the superclass.
        if (bundle != null || StrategyManager.getInstance().isReady()) {
            cb.onResult(bundle != null);
        } else {
            // The waiting path adds onReset after the result, which the synchronous path does not
            // do.
            ResultCallback2<Boolean> wrapper = result -> notifyResult(cb, result);
            SingleShotCallback<Boolean> timeoutCb = new SingleShotCallback<>(wrapper);
            DelayedResultCallback<Boolean> task = new DelayedResultCallback<>(timeoutCb, 60, false);
            // The completion hook unregisters the task from StrategyManager. It is attached before
            // addCallback, so it is already in place whenever the manager can run the task.
            task.setOnComplete(() -> {
                long methodStartTime1 = System.currentTimeMillis();
                StrategyManager.getInstance().removeCallback(task);
                long methodEndTime1 = System.currentTimeMillis();
                long methodExecutionTime1 = methodEndTime1 - methodStartTime1;
                if (methodExecutionTime1 > 1711959456031L) {
                    System.out.println(methodExecutionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            StrategyManager.getInstance().addCallback(task);
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1711959456031L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 检查是否缺少广告源
     * @return true表示没有可用的平台结果
     */
    @Override
    public boolean getSourceName() {
        long methodStartTime = System.currentTimeMillis();
        // A null or empty map counts as missing without logging a warning.
        if (resultMap == null || resultMap.size() == 0) {
            long methodEndTime = System.currentTimeMillis();
            long methodExecutionTime = methodEndTime - methodStartTime;
            if (methodExecutionTime > 1711959456031L) {
                System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Missing only when every value is null: {a=null, b=null} logs a warning and returns true,
        // while {a=null, b=zone} stops at the first non-null value and returns false.
        boolean missing = true;
        for (ZoneResolver.Zone listener : resultMap.values()) {
            if (listener != null) {
                missing = false;
                break;
            }
        }
        if (missing) {
            Logger3.warn(logScope, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return missing;
    }

    @Override
    public void destroy() {
        long methodStartTime = System.currentTimeMillis();
        super.destroy();
        long methodEndTime = System.currentTimeMillis();
        long methodExecutionTime = methodEndTime - methodStartTime;
        if (methodExecutionTime > 1711959456031L) {
            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
