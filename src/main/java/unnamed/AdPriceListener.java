package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告价格数据源（ARPU、竞价价格、展示计数 ...），{@link AdManager3} 定时与每条广告展示后依次询问，
 * 把得到的值按 {@link #getKey()} 报给服务端（{@link AppSession#reportEventCode(int, String)}）。
 */
public interface AdPriceListener {

    /** 数据源算出新值后回调。 */
    interface Callback2 {
        void onResult(String value);
    }

    /** 数据源的编号（报出数值用的事件码）。 */
    int getKey();

    /** 定时：报出当前值。 */
    void register(Callback2 callback);

    /** 一条广告展示后：按它更新并报出新值。 */
    void requestLoad(AdLoader adLoader, Callback2 callback);
}
