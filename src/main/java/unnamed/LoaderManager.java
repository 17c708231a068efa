/*
 * Declares storing, finding, replacing and removing AdLoader instances by slot key, on top of
 * AdCacheStore; getLoaders and getOrCreateLoader also take a nullable fallback loader and an
 * enabled flag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface LoaderManager extends AdCacheStore {
    public static final String TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String slotKey);

    void putLoader(String slotKey, AdLoader adLoader);

    AdLoader findLoader(String slotKey);

    AdLoader[] getLoaders(String slotKey, @Nullable AdLoader orDefault, boolean enabled);

    void setLoader(String slotKey, AdLoader adLoader);

    void removeLoader(String slotKey);

    int getPriority(String slotKey, boolean priority);

    boolean isReady(String slotKey, boolean ready);

    AdLoader getOrCreateLoader(String slotKey, @Nullable AdLoader orDefault, boolean enabled);
}
