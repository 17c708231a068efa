/*
 * Contract for building the ad-source list of an auto-strategy chain from a position config.
 * Separate methods build the items, sort them with a caller-given comparator, filter them and rank
 * them. loadAds delivers the final list through a callback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 自动策略加载链（{@link BaseChainAdLoader}）取广告源的方式：由广告位配置建出各广告源（{@link AdItem}），
 * 按价格排序、排名次、去掉不能加载的，结果交给回调。{@link PositionAdLoader} 与 {@link EcpmAdListStrategy} 实现它。
 */
public interface AdLoadStrategy {

    void setPositionConfig(PositionConfigBean positionConfig);

    void setLogTags(String logTag, String logPrefix);

    /** 建出、排好、过滤后的广告源在主线程交给 result。 */
    void loadAds(ValueCallback2<List<AdItem>> result);

    List<AdItem> buildAdItems();

    List<AdItem> sortByComparator(List<AdItem> items, Comparator<AdItem> comparator);

    List<AdItem> filterLoaded(List<AdItem> adItems);

    List<AdItem> assignRanks(List<AdItem> itemList);
}
