/*
 * One ad source in an auto-strategy chain, holding its config item, price zone, strategy-table
 * result, rank, loader and start flag as public mutable fields.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自动策略加载链上的一个广告源：配置项、它在策略表里的价格档与段、按价格排的名次（同价同名次，{@link AdLoadController}
 * 按名次一层层开始加载）、为它建的加载器与是否已开始加载。
 */
public class AdItem {
    public PositionConfigBean.PositionConfigItem item;
    public ZoneResolver.Zone zone;
    public Catalog.Measurements result;
    public int rank;
    public AdLoader loader;
    /**
     * Atomic, so threads can test and flip it in one compare-and-set.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
}
