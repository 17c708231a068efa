package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的加载通道：同时在加载的加载器不超过上限（{@link #setLimit}）。{@link DefaultAdLoadController} 经
 * {@link AdCacheProvider#getAdInstance} 取加载器所属平台的通道，由它开始加载；{@link AbstractAdLoaderPool} 实现它。
 */
public interface Channel {

    void setLimit(int limit);

    /** 没到上限时收下 loader 并开始加载，返回是否收下了。 */
    boolean addLoader(AdLoader loader);

    /** loader 加载完（或不再等它）：让出通道。 */
    void remove(AdLoader loader, boolean isCacheLoader);

    int size();

    String getChannelName();
}
