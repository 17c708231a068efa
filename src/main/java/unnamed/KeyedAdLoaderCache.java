/*
 * Adds a decoded prefix to most cache keys passed in and forwards them to the keyed pool
 * operations inherited from AdLoaderPool, exposing those operations through LoaderManager. Lookups
 * build an AdConfig from the prefixed key and pass it to takeLoaders or requestLoader. Additions
 * go through addLoader or addLoaders, and clearing goes through clearPool. buildPoolDescription
 * reads the inherited pools map directly to list position ids under one key. findLoader and
 * saveLoader pass the raw key on to methods here that add the prefix themselves.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class KeyedAdLoaderCache extends AdLoaderPool implements LoaderManager {

    /**
     * Appends a decoded suffix to the inherited logTag3, which onPoolEmpty uses as its log tag.
     */
    public KeyedAdLoaderCache() {
        // 为日志标签追加后缀
        logTag3 = logTag3 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Hands the tag to the AdLoaderPool constructor; this constructor does not change logTag3
     * itself.
     */
    public KeyedAdLoaderCache(String logTag) {
        super(logTag);
    }


    /**
     * 根据缓存键取出该缓存中的广告加载器。
     *
     * @param cacheKey 缓存键
     * @param response 广告加载器，可为空
     * @param callback 写入广告配置的开关
     * @return 广告加载器数组
     */
    @Override
    public AdLoader[] getLoaders(String cacheKey, @Nullable AdLoader response, boolean callback) {
        long startTime = System.currentTimeMillis();

        // 构建带前缀的缓存键
        String cacheKeyWithPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;

        // 生成广告配置对象
        AdConfig adConfig = AdConfig.AdConfigBuilder.newBuilder(cacheKeyWithPrefix)
                .setClosable(true)
                .setAdId(null)
                .setSlotId(null)
                .setLoader(response)
                .setEnabled(callback)
                .setPreload(true)
                .build(); // 构建广告配置对象

        // Compared with getOrCreateLoader, this config also sets preload to true and sets ad id
        // and slot id to null. takeLoaders returns an array instead of a single loader.
        AdLoader[] loaders = takeLoaders(adConfig);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * 将缓存数据中对应缓存键的广告加载器加入缓存。
     *
     * @param cacheKey 缓存键
     * @param stateBroadcaster 提供广告加载器的缓存数据
     */
    @Override
    public void importLoaders(String cacheKey, AdCacheStore stateBroadcaster) {
        // The source store is queried with the raw key, while the loaders are added under the
        // prefixed key, so one name refers to different entries on each side.
        long startTime = System.currentTimeMillis();
        // 将stateBroadcaster中的广告加载器插入到缓存中
        addLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey, stateBroadcaster.getLoaders(cacheKey));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向缓存中添加广告加载器。
     *
     * @param extra 缓存键
     * @param adLoader 广告加载器实例
     */
    @Override
    public void putLoader(String extra, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Tier 3 is set before the loader enters the pool, so loaders stored through putLoader or
        // saveLoader carry it.
        adLoader.setCacheTier(3);
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + extra, adLoader);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Computes nothing and returns false on every call.
     */
    @Override
    public boolean isConfigEnabled() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 根据缓存键构建广告池描述字符串
     *
     * @param cacheKey 缓存键
     * @return 广告池描述字符串
     */
    @Override
    public String buildPoolDescription(String cacheKey) {
        // When pools has no entry for the prefixed key, the result is only the decoded starting
        // text, because nothing else is appended.
        long startTime = System.currentTimeMillis();
        // 加上缓存前缀，得到真实的缓存键
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;
        // 创建一个StringBuilder对象
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 从缓存列表中获取对应的广告加载器列表
        ConcurrentSkipListSet<CachedLoader> cachedLoaders = pools.get(cacheKey);
        // 如果广告加载器列表不为空
        if (cachedLoaders != null) {
            // The key appended is the prefixed one, because cacheKey was reassigned above.
            stringBuilder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            stringBuilder.append(cacheKey);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 遍历广告加载器列表
            for (CachedLoader cachedLoader : cachedLoaders) {
                // 在StringBuilder对象中添加广告加载器的标识
                stringBuilder.append(cachedLoader.loader.getPositionId());
                // The separator follows every id, including the last. Three loaders give id,
                // separator, id, separator, id, separator, in the sorted order of the
                // ConcurrentSkipListSet.
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 返回StringBuilder对象中的字符串
        String pools1 = stringBuilder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pools1;
    }

    /**
     * 根据缓存键获取对应的加载器信息。
     *
     * @param cacheKey 缓存键，对应要获取加载器的键。
     * @return 对应键值的加载器信息集合
     */
    @Override
    public Set<CachedLoader> getLoaders(String cacheKey) {
        long startTime = System.currentTimeMillis();
        // This one-argument overload goes through getLoaderSet, while getCachedLoaders uses the
        // inherited two-argument getLoaders with a flag.
        Set<CachedLoader> loaderSet = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderSet;
    }

    /**
     * 根据缓存键清理对应的广告池
     *
     * @param cacheKey 缓存key
     */
    @Override
    public void removeLoader(String cacheKey) {
        long startTime = System.currentTimeMillis();
        // Clears the whole pool under the prefixed key through clearPool rather than removing one
        // chosen loader.
        clearPool(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据缓存键和参数查询是否准备好广告。
     *
     * @param cacheKey 缓存键
     * @param requiredParams 查询开关
     * @return 是否准备好广告
     */
    @Override
    public boolean isReady(String cacheKey, boolean requiredParams) {
        long startTime = System.currentTimeMillis();
        // The boolean is passed to hasLoaders unchanged, together with the prefixed key.
        boolean con = hasLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey, requiredParams);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return con;
    }

    /**
     * 记录日志并通知 BottomAdPoolManager。
     *
     * @param totalSize 未使用
     */
    @Override
    public void onPoolEmpty(int totalSize) {
        long startTime = System.currentTimeMillis();
        // Logs first, then asks BottomAdPoolManager to load its high-eCPM config; totalSize is not
        // read.
        LogUtil.debug(logTag3,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().loadHighEcpmConfig();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取所有的加载器集合
     *
     * @return 加载器集合
     */
    @Override
    public Collection<? extends SortedSet<CachedLoader>> getLoaderSets() {
        long startTime = System.currentTimeMillis();
        // Held as a raw Collection, so the inherited result is returned as the declared wildcard
        // type without an explicit cast.
        Collection allPools = getAllPools();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    /**
     * 获取加载器缓存中的加载器列表
     *
     * @param cacheType 缓存键
     * @param ad 查询开关
     * @return 加载器列表
     */
    @Override
    public Set<CachedLoader> getCachedLoaders(String cacheType, boolean ad) {
        long startTime = System.currentTimeMillis();
        // The extra boolean selects the inherited two-argument getLoaders rather than this class's
        // one-argument overload, which would add the prefix a second time.
        Set<CachedLoader> loaderSet = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheType, ad);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderSet;
    }

    /**
     * 根据缓存键请求一个广告加载器
     *
     * @param cacheKey 缓存键，用于构建广告加载器对应的配置
     * @return 广告加载器对象
     */
    @Override
    public AdLoader getLoader(String cacheKey) {
        long startTime = System.currentTimeMillis();
        // Unlike getOrCreateLoader, this config is marked not closable and sets no loader and no
        // enabled flag, so those keep the builder's defaults.
        AdLoader r = requestLoader(AdConfig.AdConfigBuilder
                .newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey)
                .setClosable(false)
                .build()); // 构建广告加载器的配置对象

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;// 返回广告加载器对象
    }

    /**
     * 将指定类型的 AdLoader 对象添加到缓存中。
     *
     * @param type 指定要添加的 AdLoader 对象的类型。
     * @param adLoader 要添加到缓存中的 AdLoader 对象。
     */
    @Override
    public void saveLoader(String type, AdLoader adLoader) {
        // putLoader receives the unprefixed type, so the prefix is added only once, there, and the
        // loader also gets tier 3.
        long startTime = System.currentTimeMillis();
        // 调用 putLoader 方法将 AdLoader 对象添加到缓存中
        putLoader(type, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从缓存中查找指定类型的广告加载器
     *
     * @param type 缓存中广告加载器的类型
     * @param adId 广告加载器的广告位置ID
     * @param callback 整型参数
     * @return 广告加载器
     */
    @Override
    public AdLoader loadAdLoader(String type, String adId, int callback) {
        long startTime = System.currentTimeMillis();
        // Only type is prefixed; adId and the int argument reach findLoaderByType unchanged.
        AdLoader loader = findLoaderByType(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, adId, callback);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }


    /**
     * 获取广告加载器。
     *
     * @param cacheKey 缓存键，根据该键获取对应的广告加载器。
     * @return 返回广告加载器。
     */
    @Override
    public AdLoader findLoader(String cacheKey) {
        long startTime = System.currentTimeMillis();
        // Passes the raw key because getOrCreateLoader adds the prefix itself; a null loader and
        // false go into the config.
        AdLoader orCreateLoader = getOrCreateLoader(cacheKey, null, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return orCreateLoader;
    }

    /**
     * 将带前缀的缓存键和广告加载器交给 removeLoader3 处理。
     *
     * @param cache  缓存键
     * @param options 广告加载器
     */
    @Override
    public void setLoader(String cache, AdLoader options) {
        long startTime = System.currentTimeMillis();
        removeLoader3(StringDecoder.decode(new byte[]{}, new byte[]{}) + cache, options);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据缓存键统计加载器数量。
     * @param cacheKey 缓存键。
     * @param flag 统计开关。
     * @return 加载器数量。
     */
    @Override
    public int getPriority(String cacheKey, boolean flag) {
        long startTime = System.currentTimeMillis();
        // Returns the count from countLoaders for the prefixed key; the flag is passed through
        // unchanged.
        int countLoaders = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey, flag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countLoaders;
    }

    /**
     * 获取或者创建广告加载器。
     *
     * @param cacheKey 缓存键
     * @param adConfig 广告加载器，可为空
     * @param callBack 写入广告配置的开关
     * @return 广告加载器
     */
    @Override
    public AdLoader getOrCreateLoader(String cacheKey, @Nullable AdLoader adConfig, boolean callBack) {
        long startTime = System.currentTimeMillis();

        // Closable is set to true, and the loader and enabled flag come from the caller. Preload,
        // ad id and slot id keep the builder's defaults, unlike the array-returning getLoaders.
        AdConfig config = AdConfig.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey)  // 构建广告配置构建器，并设置缓存键
                .setClosable(true)
                .setLoader(adConfig) // 设置广告加载器
                .setEnabled(callBack)
                .build(); // 构建广告配置

        // requestLoader returns a single loader for the config, whereas getLoaders hands a fuller
        // config to takeLoaders and gets an array back.
        AdLoader adLoader = requestLoader(config);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456071l){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader; // 根据广告配置对象获取广告加载器
    }
}
