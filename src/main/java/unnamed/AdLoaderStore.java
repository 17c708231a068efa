/*
 * Declares operations on AdLoader objects grouped by position id, on top of AdCacheStore. The
 * lookup, fetch and load calls take an ad type and a user id that may be null. putLoader and
 * removeLoader name both the id and the loader instance, while clearLoaders takes only the id.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends AdCacheStore {
    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader findLoader(String posId, @Nullable String adType, @Nullable String userId);
    boolean hasLoader(String posId, @Nullable String adType, @Nullable String userId);
    void putLoader(String posId, AdLoader loader);
    void removeLoader(String posId, AdLoader loader);
    void clearLoaders(String posId);
    AdLoader[] getLoaders(String posId, @Nullable String adType, @Nullable String userId, @Nullable AdLoader loader, boolean flag);
    AdLoader getLoader(String posId, @Nullable String adType, @Nullable String userId, boolean flag);
    AdLoader loadAd(String posId, @Nullable String adType, @Nullable String userId, @Nullable AdLoader loader, boolean batchFlag, boolean alternative);
    boolean isSameAd(String target, String userId);
}
