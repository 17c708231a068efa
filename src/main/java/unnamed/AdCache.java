/*
 * Adds per-ad-id operations on loaders to the shared store contract: clearing, checking, storing
 * and removing loaders, building one or several loaders, and pruning a loader set. Its methods
 * work on the same CachedLoader elements the parent interface hands out.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存池（{@link AdLoaderCache}）：按缓存键存取已加载的广告。
 */
public interface AdCache extends AdCacheStore {

    void clearLoaders(String adId);

    boolean hasLoaders(String adId);

    void storeLoader(String adId, AdLoader adLoader);

    AdLoader createLoader(String adId, boolean enabled);

    /**
     * Takes a concurrent sorted CachedLoader set, the same element type that getLoaders and
     * getLoaderSets return.
     */
    void pruneExpired(ConcurrentSkipListSet<CachedLoader> loaders);

    /**
     * excludeLoader may be null; this returns an array of loaders for one ad id, where
     * createLoader returns a single loader.
     */
    AdLoader[] createLoaders(String adId, @Nullable AdLoader excludeLoader, boolean enabled);

    void removeLoader2(String adId, AdLoader adLoader);

    AdLoader createDefaultLoader(String adId);

    AdLoader createLoaderWithOptions(String adId, @Nullable AdLoader excludeLoader, boolean enabled, boolean enabled2);
}
