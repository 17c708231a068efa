package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 加载链缓存情况的快照（{@link AdLoaderChain#getStatsSnapshot()}）：链上排在最前、已加载好的加载器，
 * 与它之后备用的一个。有子链时，父链比较新加载到的广告与快照里的价格，决定换用哪一个。
 */
public class StatsSnapshot {
    /** 排在最前的已加载的加载器；没有时为 null。 */
    public AdLoader primary;
    /** 其后备用的加载器（当前的、链上下一个或父链的第一个）；没有时为 null。 */
    public AdLoader secondary;
}
