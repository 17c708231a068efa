/*
 * Declares a keyed registry of AdLoader objects on top of AdCacheStore, where callers obtain, peek
 * at, store, replace, remove, test for and count loaders by a string key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager extends AdCacheStore {

    /**
     * As an interface field, lookupKey is implicitly public, static and final, so every
     * implementation shares this one decoded value.
     */
    String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    AdLoader obtainLoader(String key, boolean uploadPrice);
    /**
     * The nullable defaultLoader lets callers ask for a loader while supplying a fallback, along
     * with reload and focus flags.
     */
    AdLoader obtainLoaderOrDefault(String key, @Nullable AdLoader defaultLoader, boolean isReload, boolean isFocused);
    void removeLoader(String key);
    void putLoader(String key, AdLoader loader);
    void setLoader(String key, AdLoader loader);
    boolean hasLoader(String key);
    AdLoader peekLoader(String key);
    int loaderCount(String key, boolean isBackground);
    AdLoader[] obtainLoaders(String key, @Nullable AdLoader defaultLoader, boolean includeBackground);
}
