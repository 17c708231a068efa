package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告价格数据的汇总：定时与每条广告展示后，询问各价格数据源并把结果报给服务端。
 */
public interface AdManagerContract {

    /** 一条广告已展示。 */
    void loadAd(AdLoader adLoader);

    /** 定时：询问各数据源的当前值。 */
    void initialize();
}
