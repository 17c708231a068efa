/*
 * One abstract method, so a Java lambda can implement it.
 */
package unnamed;

import java.util.HashMap;

/**
 * {@link AdCacheManager#refreshCache()} 刷新缓存池后，把筛出的缓存广告（按广告位类型）交给监听。
 */
public interface CacheListener {

    void onCacheRefreshed(HashMap<Integer, CachedLoader> entries);
}
