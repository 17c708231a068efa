/*
 * Exposes the inherited AdLoaderPool operations through the AdCache interface, timing every call
 * and printing the elapsed milliseconds with a decoded message when it exceeds a fixed constant.
 * Most methods simply delegate to one pool method. The builder-based methods first turn their
 * arguments into an AdConfig and pass it to requestLoader or takeLoaders. importLoaders has real
 * logic: it pulls another store's loaders for an ad id, moves qualifying ones into the tertiary
 * factory's pool, and hands the rest, together with the removed set, to storeLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends AdLoaderPool implements AdCache {

    /**
     * Appends a decoded suffix to the inherited logTag3, whereas the other constructors pass their
     * tag to super.
     */
    public AdLoaderCache() {
        this.logTag3 += StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }

    public AdLoaderCache(String tag) {
        super(tag);
    }

    /**
     * The closed flag is stored in the inherited trimDisabled field.
     */
    public AdLoaderCache(String tag, boolean closed) {
        super(tag);
        this.trimDisabled = closed;
    }

    /**
     * For example, with a minimum eCPM of 2.0: a valid, available loader with eCPM 3.0 and
     * priority 5 goes into the tertiary factory under key "5" and is removed; a valid, available
     * one at 1.0 stays without a log; a valid, unavailable one stays and is logged; an invalid one
     * is removed. A null or empty incoming set only logs, does the timing check and returns.
     */
    @Override
    public void importLoaders(String adId, AdCacheStore cacheStore) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> loaders = cacheStore.getLoaders(adId);
        if (loaders == null || loaders.isEmpty()) {
            LogUtil.info(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adId + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long totalTime = System.currentTimeMillis() - startTime;
            // Every method in this class repeats this check, so output appears only when a call
            // runs longer than this constant in milliseconds.
            if (totalTime > 1711959456067L) {
                System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Collects the entries leaving the imported set; if the switch is off or no minimum is
        // set, it reaches storeLoaders empty.
        Set<CachedLoader> remove = new HashSet<>();
        if (AdConfigManager2.isAdSwitchOn()) {
            Double minEcpm = AdConfigManager2.getMinEcpm();
            if (minEcpm != null) {
                LogUtil.debug(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + minEcpm);
                for (CachedLoader cachedLoader : loaders) {
                    AdLoader loader2 = cachedLoader.loader;
                    // Invalid loaders are dropped whatever their eCPM, before availability or
                    // price is looked at.
                    if (!loader2.isValid()) {
                        remove.add(cachedLoader);
                    } else {
                        int priority = loader2.getPriority();
                        if (loader2.isAvailable() && loader2.getEcpm() >= minEcpm) {
                            LogUtil.debug(logTag3, loader2.getSourceName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader2.getEcpm() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + minEcpm);
                            // The loader's integer priority, turned into a string, is the key in
                            // the tertiary factory's pool.
                            AdLoaderPool.getTertiaryFactory().putLoader(String.valueOf(priority), cachedLoader.loader);
                            remove.add(cachedLoader);
                        } else if (!loader2.isAvailable()) {
                            LogUtil.debug(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader2.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader2.getSourceName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                // Fall back to removing one by one when removeAll reports no change
                if (!remove.isEmpty() && !loaders.removeAll(remove)) {
                    for (CachedLoader cachedLoader2 : remove) {
                        loaders.remove(cachedLoader2);
                    }
                }
                // Logs the count that remains after the moved and invalid loaders have been taken
                // out.
                LogUtil.debug(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loaders.size() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            } else {
                LogUtil.debug(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logTag3, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        // The set obtained from cacheStore has been changed in place here, not copied, before it
        // and the removed set are passed on.
        storeLoaders(adId, loaders, remove);
        long totalTime2 = System.currentTimeMillis() - startTime;
        if (totalTime2 > 1711959456067L) {
            System.out.println(totalTime2 + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearLoaders(String adId) {
        long startTime = System.currentTimeMillis();
        clearPool(adId);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasLoaders(String adId) {
        long startTime = System.currentTimeMillis();
        boolean hasLoaders = hasLoaderFor(adId);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return hasLoaders;
    }

    @Override
    public Set<CachedLoader> getLoaders(String adId) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> loaderSet = getLoaderSet(adId);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return loaderSet;
    }

    /**
     * Despite its name, this delegates to removeLoader3.
     */
    @Override
    public void storeLoader(String adId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        removeLoader3(adId, adLoader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedLoader>> getLoaderSets() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedLoader>> allPools = getAllPools();
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return allPools;
    }

    /**
     * Calls the inherited two-argument getLoaders overload, not this class's one-argument
     * getLoaders.
     */
    @Override
    public Set<CachedLoader> getCachedLoaders(String adId, boolean closed) {
        long startTime = System.currentTimeMillis();
        Set<CachedLoader> loaders = getLoaders(adId, closed);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * The enabled argument sets preload, while the config's enabled flag is always false and no
     * loader is attached.
     */
    @Override
    public AdLoader createLoader(String adId, boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdLoader requestLoader = requestLoader(AdConfig.AdConfigBuilder.newBuilder(adId).setClosable(true).setLoader(null).setEnabled(false).setPreload(enabled).build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return requestLoader;
    }

    /**
     * Adds only the timing check around the superclass pruning.
     */
    @Override
    public void pruneExpired(ConcurrentSkipListSet<CachedLoader> loaders) {
        long startTime = System.currentTimeMillis();
        super.pruneExpired(loaders);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes through removeLoader2, which calls addLoader, so both timing checks run and a slow
     * add can print twice.
     */
    @Override
    public void saveLoader(String adId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        removeLoader2(adId, adLoader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the id, key and value straight to findLoaderByType.
     */
    @Override
    public AdLoader loadAdLoader(String adId, String key, int value) {
        long startTime = System.currentTimeMillis();
        AdLoader findLoaderByType = findLoaderByType(adId, key, value);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return findLoaderByType;
    }

    /**
     * The builder is seeded with adId, then its ad id and slot id are set to null; excludeLoader
     * is attached as the loader and preload is always true. takeLoaders returns an array rather
     * than a single loader.
     */
    @Override
    public AdLoader[] createLoaders(String adId, @Nullable AdLoader excludeLoader, boolean enabled) {
        long startTime = System.currentTimeMillis();
        AdLoader[] takeLoaders = takeLoaders(AdConfig.AdConfigBuilder.newBuilder(adId).setClosable(true).setAdId(null).setSlotId(null).setLoader(excludeLoader).setEnabled(enabled).setPreload(true).build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return takeLoaders;
    }

    /**
     * Although named as a removal, this adds the loader to the pool for adId.
     */
    @Override
    public void removeLoader2(String adId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        addLoader(adId, adLoader);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Equivalent to createLoaderWithOptions with no excluded loader and both flags false, so its
     * timing check nests around that call's.
     */
    @Override
    public AdLoader createDefaultLoader(String adId) {
        long startTime = System.currentTimeMillis();
        AdLoader createLoader = createLoaderWithOptions(adId, null, false, false);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return createLoader;
    }

    /**
     * Unlike createLoader, enabled sets the config's enabled flag and enabled2 sets preload, with
     * excludeLoader attached as the loader.
     */
    @Override
    public AdLoader createLoaderWithOptions(String adId, @Nullable AdLoader excludeLoader, boolean enabled, boolean enabled2) {
        long startTime = System.currentTimeMillis();
        AdLoader requestLoader = requestLoader(AdConfig.AdConfigBuilder.newBuilder(adId).setClosable(true).setLoader(excludeLoader).setEnabled(enabled).setPreload(enabled2).build());
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1711959456067L) {
            System.out.println(totalTime + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return requestLoader;
    }
}
