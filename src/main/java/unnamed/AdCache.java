package unnamed;

import androidx.annotation.Nullable;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告缓存池（{@link AdLoaderCache}）：按缓存键存取已加载的广告。
 */
public interface AdCache {

    void pruneLoaders(String adId, AdCacheStore cacheStore);

    void clearLoaders(String adId);

    boolean hasLoaders(String adId);

    Set<CachedLoader> getLoaders(String adId);

    void storeLoader(String adId, AdLoader adLoader);

    Collection<? extends SortedSet<CachedLoader>> getAllSortedLoaders();

    Set<CachedLoader> getLoaderSet(String adId, boolean closed);

    AdLoader createLoader(String adId, boolean enabled);

    void pruneExpired(ConcurrentSkipListSet<CachedLoader> loaders);

    void saveLoader(String adId, AdLoader adLoader);

    AdLoader loadAdLoader(String adId, String key, int value);

    AdLoader[] createLoaders(String adId, @Nullable AdLoader excludeLoader, boolean enabled);

    void removeLoader2(String adId, AdLoader adLoader);

    AdLoader createDefaultLoader(String adId);

    AdLoader createLoaderWithOptions(String adId, @Nullable AdLoader excludeLoader, boolean enabled, boolean enabled2);
}
