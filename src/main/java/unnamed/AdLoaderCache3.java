/*
 * Keeps ad loaders in keyed pools inherited from AdLoaderPool and exposes them through the
 * AdLoaderManager methods. Nearly every method prepends the same decoded prefix to the caller's
 * key and then hands the work to a superclass method, so pools written here share one prefixed key
 * space. The fetch methods wrap the prefixed key and their flags in an AdConfig from the builder,
 * then pass it to requestLoader or takeLoaders. Each method also times itself with the wall clock
 * and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache3 extends AdLoaderPool  implements AdLoaderManager
{
    public AdLoaderCache3()
    {
        // Appends a decoded suffix to the inherited logTag3, which onPoolEmpty later uses as its
        // log tag; the constructor that takes a tag does not do this.
        String tag=logTag3+StringDecoder.decode(new byte[]{}, new byte[]{});
        logTag3=tag;
    }

    @Override
    public void importLoaders(String storeCacheKey, AdCacheStore adCacheStore)
    {
        long star=System.currentTimeMillis();
        // The store is read with the raw key, but the loaders are added under the prefixed key, so
        // later lookups through this class find them.
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+storeCacheKey;
        super.addLoaders(key, adCacheStore.getLoaders(storeCacheKey));
        long MultiplexingParams=System.currentTimeMillis()-star;
        // The elapsed time is printed only when it passes this fixed threshold; every other method
        // repeats the same check after its delegated call.
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String buildPoolDescription(String logBuilder)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+logBuilder;
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Reads the inherited pools map directly with the prefixed key, so a missing pool leaves
        // only the decoded header in the result.
        ConcurrentSkipListSet<CachedLoader> adLoaders = super.pools.get(key);
        if (adLoaders != null)
        {
            stringBuilder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            stringBuilder.append(key);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A ConcurrentSkipListSet iterates in its sorted order and is weakly consistent, so
            // loaders added or removed during the loop may or may not appear.
            for (CachedLoader config : adLoaders)
            {
                stringBuilder.append(config.loader.describe());
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String toString=stringBuilder.toString();
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toString;
    }

    @Override
    public AdLoader obtainLoader(String AdParams, boolean MultiplexingParams)
    {
        long star=System.currentTimeMillis();
        // Builds a closable request with no fallback loader and enabled set to false, so only the
        // caller's flag varies, and it goes to setPreload.
        AdLoader loader=super.requestLoader(AdConfig.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})+AdParams).setClosable(true).setLoader(null).setEnabled(false).setPreload(MultiplexingParams).build());
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return loader;
    }

    @Override
    public Set<CachedLoader> getLoaders(String params)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+params;
        // Uses getLoaderSet rather than the two-argument getLoaders, which getCachedLoaders uses
        // with its extra flag.
        Set<CachedLoader> adLoaders = super.getLoaderSet(key);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return adLoaders;
    }

    @Override
    public void onPoolEmpty(int MultiplexingParams)
    {
        long star=System.currentTimeMillis();
        // Zero or negative counts skip both the debug log and the preload request.
        if(MultiplexingParams>0){
            LogUtil.debug(logTag3,StringDecoder.decode(new byte[]{}, new byte[]{})+MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The count goes to the preload manager as text; a count of 3 is sent as "3".
            AdPreloadManager.getInstance().requestLoad(String.valueOf(MultiplexingParams), "");
        }
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getLoaderSets()
    {
        long star=System.currentTimeMillis();
        // Goes straight to the superclass with no key prefix, because it returns every pool rather
        // than one keyed pool.
        Collection<? extends SortedSet<CachedLoader>> allPools=super.getAllPools();
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    @Override
    public Set<CachedLoader> getCachedLoaders(String params,boolean adLoader)
    {
        long star=System.currentTimeMillis();
        // The two-argument superclass overload is called explicitly; the boolean is passed through
        // unchanged.
        Set<CachedLoader> loaders=super.getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{})+params, adLoader);
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public AdLoader obtainLoaderOrDefault(String params1, @Nullable AdLoader config, boolean enabled, boolean preload)
    {
        long star=System.currentTimeMillis();
        // Like obtainLoader, but the caller supplies the fallback loader and both the enabled and
        // preload flags; the fallback may be null.
        AdLoader adLoader=super.requestLoader(AdConfig.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})+params1).setClosable(true).setLoader(config).setEnabled(enabled).setPreload(preload).build());
        long closable=System.currentTimeMillis()-star;
        if(closable>1711959456072L)
        {
            System.out.println(closable+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void removeLoader(String cacheKey)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+cacheKey;
        // Clears the whole pool stored under the prefixed key, not a single loader.
        super.clearPool(key);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(String cacheKey, AdLoader loader)
    {
        long star=System.currentTimeMillis();
        // Does not add the prefix itself, because saveLoader does; prefixing here too would store
        // the loader under a doubly prefixed key.
        saveLoader(cacheKey,loader);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoader(String cacheKey, AdLoader entity)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+cacheKey;
        // Passes the entity with the prefixed key to removeLoader3 and returns nothing.
        super.removeLoader3(key,entity);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader loadAdLoader(String cacheKey, String adId, int upgrade)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+cacheKey;
        // The ad id and the upgrade value go to findLoaderByType unchanged; only the cache key is
        // prefixed.
        AdLoader adLoader=super.findLoaderByType(key,adId,upgrade);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    @Override
    public void saveLoader(String adParams, AdLoader entity)
    {
        long star=System.currentTimeMillis();
        // Marks the loader with cache tier 1 before adding it; it does this on the caller's
        // object, so the caller's loader carries the new tier afterwards.
        entity.setCacheTier(1);
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+adParams;
        super.addLoader(key,entity);
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoader(String adParams)
    {
        long star=System.currentTimeMillis();

        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + adParams;
        // Answers for the prefixed key, so keys stored by other code without the prefix are not
        // seen here.
        boolean hasLoaderFor=super.hasLoaderFor(s);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoaderFor;
    }

    @Override
    public AdLoader peekLoader(String adParams)
    {
        long star=System.currentTimeMillis();
        // Unlike the other fetch methods, this request is built with closable set to false and
        // leaves preload at the builder's default.
        AdLoader loader=super.requestLoader(AdConfig.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})+adParams).setClosable(false).setLoader(null).setEnabled(false).build());
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public int loaderCount(String params, boolean config)
    {
        long star=System.currentTimeMillis();
        String key=StringDecoder.decode(new byte[]{}, new byte[]{})+params;
        // The boolean goes to countLoaders unchanged, under the prefixed key.
        int count=super.countLoaders(key, config);
        long MultiplexingParams=System.currentTimeMillis()-star;
        if(MultiplexingParams>1711959456072L)
        {
            System.out.println(MultiplexingParams+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    @Override
    public AdLoader[] obtainLoaders(String key, @Nullable AdLoader config, boolean enabled)
    {
        long star=System.currentTimeMillis();
        // Requests every matching loader as an array, with ad id and slot id cleared and preload
        // always set to true.
        AdLoader[] adLoaders=super.takeLoaders(AdConfig.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})+key).setClosable(true).setAdId(null).setSlotId(null).setLoader(config).setEnabled(enabled).setPreload(true).build());
        long MultiplexingParams1=System.currentTimeMillis()-star;
        if(MultiplexingParams1>1711959456072L)
        {
            System.out.println(MultiplexingParams1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    public AdLoaderCache3(String tag)
    {
        // Hands the tag to AdLoaderPool and leaves logTag3 as the superclass sets it.
        super(tag);
    }
}
