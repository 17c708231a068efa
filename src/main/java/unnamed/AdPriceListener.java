package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告价格数据源（ARPU、竞价价格、展示计数 ...），{@link AdManager3} 在启动时与每条广告加载后依次询问，
 * 把得到的值按 {@link #getPriority()} 记下。
 */
public interface AdPriceListener {

    /** 数据源算出新值后回调。 */
    interface Callback2 {
        void onResult(String value);
    }

    /** 数据源的编号（记下数值用的键）。 */
    int getPriority();

    /** 启动时：报出当前值。 */
    void register(Callback2 callback);

    /** 一条广告加载后：按它更新并报出新值。 */
    void requestLoad(AdLoader adLoader, Callback2 callback);
}
