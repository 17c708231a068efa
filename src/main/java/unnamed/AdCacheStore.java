package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告加载器缓存的共同接口：{@link AdCache}、{@link AdLoaderManager}、{@link LoaderManager}、{@link AdLoaderStore}
 * 四个缓存池（均由 {@link AdLoaderPool} 实现）按缓存键存放已加载的广告。
 */
public interface AdCacheStore {

    /** 把另一个缓存池中该缓存键下的加载器并入本池。 */
    void importLoaders(String cacheKey, AdCacheStore store);

    /** 该缓存键下的全部加载器（按价格排序）。 */
    Set<CachedLoader> getLoaders(String cacheKey);

    /** 该缓存键下的加载器；checkAvailable 为 true 时先清掉过期的。 */
    Set<CachedLoader> getCachedLoaders(String cacheKey, boolean checkAvailable);

    /** 本池所有缓存键下的加载器集合。 */
    Collection<? extends SortedSet<CachedLoader>> getLoaderSets();

    /** 按广告类型取出一个加载器。 */
    AdLoader loadAdLoader(String cacheKey, String adType, int type);

    /** 把加载器放入本池。 */
    void saveLoader(String cacheKey, AdLoader adLoader);
}
