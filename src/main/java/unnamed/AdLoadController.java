/*
 * Contract for scheduling the loaders of an auto-strategy chain. Setters hand it the slot id, log
 * tags and ad items, and startLoading begins the work. A requesting flag is read, set and reset
 * through three methods. The loader-level methods decide what loads next, what is dropped and
 * which of two loaders ranks higher.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 自动策略加载链（{@link BaseChainAdLoader}）上各广告源的加载调度：按名次一层层开始加载、超时、
 * 加载完后决定下一层。{@link DefaultAdLoadController} 实现它。
 */
public interface AdLoadController {

    void setSlotId(String slotId);

    void setLogTags(String logTag, String logPrefix, String debugTag);

    void setLoaderNodes(List<AdItem> list);

    void startLoading();

    boolean isRequesting();

    void markRequesting();

    void resetRequests();

    boolean loadNext(AdLoader adLoader);

    void requestLoader(AdLoader adLoader, boolean withLevel);

    void discardLoader(AdLoader adLoader, boolean withLevel);

    boolean isHigherPriority(AdLoader adLoader, AdLoader otherLoader);

    void onLoadEvent(AdLoader adLoader, int count);

    String describeLoader(AdLoader adLoader);

    void destroy();
}
