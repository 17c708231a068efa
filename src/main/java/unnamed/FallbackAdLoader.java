/*
 * Keeps a chain of ad loaders and decides which one to show, swapping in a replacement when the
 * current one has expired. isBusy and showAd both begin from peekTop; when a loader has expired
 * they detach it, append a successor and call themselves again until a usable loader is found or
 * none remains. showAd then either compares the loader with the next queued one (non-strict) or
 * asks findLoaders for a top and backup pair (strict), binds the winner for display, and returns
 * unused unshown loaders to groupName through storeLoader and dispatchAd. bindLoaders moves
 * loaders into this chain and releases those not yet shown.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FallbackAdLoader extends AbstractAdChain {
    /**
     * adType, config path and unitId are read right after super(config), so the parent constructor
     * must have set them before logTag is built.
     */
    public FallbackAdLoader(ReaderConfig config) {
        super(config);
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    @Override
    public boolean isBusy() {
        // The start time feeds the elapsed-time check that runs before each return of this method.
        long start = System.currentTimeMillis();
        AdLoader loader = peekTop();
        // With no loader on top the chain is reported idle.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            // Elapsed time is printed only when it exceeds this fixed threshold; every return path
            // below repeats the same check.
            if (elapsed > 1711959456043L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A loader counts as stale only when it was shown, loaded or is a bidding loader and is
        // also expired by its own flag or by CachedLoader; a top loader that is fresh keeps the
        // chain busy.
        if ((loader.isShown() || loader.isLoaded() || loader.isBiddingLoader()) && (loader.isExpired() || CachedLoader.isLoaderExpired(loader))) {
            // The top loader can't be used: swap in the next one and check again
            AdLoader nextLoader = findNext(loader.isBiddingLoader());
            if (nextLoader != null) {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getAdId(), paused);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Detaching before appending makes the recursive isBusy see the successor at
                // peekTop; recursion ends when a usable top is found or findNext returns null.
                detachLoader(loader);
                appendLoader(nextLoader);
                boolean ret = isBusy();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456043L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A stale top with no successor leaves the chain not busy.
            return false;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity, int index) {
        long start = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        // When the chain is empty, the best loader is chosen from the pool and marked as filled;
        // if the pool has none, loader stays null and the final else reports 500 or 509.
        AdLoader loader = peekTop();
        AdLoader topLoader = null;
        if (loader == null) {
            AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(adType, this.pool, null, true, false);
            if (loaders.length > 0) {
                loader = loaders[0];
            }
            if (loader != null) {
                filled = true;
                appendLoader(loader);
            } else {
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader nextLoader = null;
        // The head of the loaders list is only a candidate when it differs from the loader about
        // to be shown.
        if (loaders.size() > 0 && loaders.get(0) != loader) {
            nextLoader = loaders.get(0);
        }
        if (loader != null) {
            // The loader is tied to this chain before any outcome, so its later callbacks reach
            // this chain.
            loader.setChain(this);
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            boolean isDestroyed = loader.isExpired();
            boolean isInvalid = CachedLoader.isLoaderExpired(loader);
            // isDestroyed takes priority when both flags hold, so the message names that reason.
            if (isDestroyed || isInvalid) {
                StringBuilder message = new StringBuilder();
                if (isDestroyed) {
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtil.logInfo(logScope, logTag + message.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId(), paused);
                if (nextLoader != null) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getAdId(), paused);
                } else {
                    detachLoader(loader);
                    // Without a queued candidate, a replacement of the same bidding kind is
                    // searched; getting back the same expired loader counts as none, which stops
                    // showAd from retrying it forever.
                    AdLoader findLoader = findLoader(loader.isBiddingLoader(), true);
                    if (findLoader == loader) {
                        findLoader = null;
                    }
                    if (findLoader != null) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoader.getAdId(), paused);
                    }
                    nextLoader = findLoader;
                }
                if (nextLoader != null) {
                    // Retry with the replacement loader
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The expired loader is unlinked and the replacement appended, and showAd runs
                    // again with the same activity and index, repeating this check on the new top.
                    unlinkLoader(loader, false);
                    appendLoader(nextLoader);
                    showAd(activity, index);
                } else {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    // With no replacement the loader records the failure reason and listeners
                    // receive code 503.
                    loader.reportState(StringDecoder.decode(new byte[]{}, new byte[]{}) + message.toString());
                    sendEvent(new CodeLabel(503, message.toString()));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            // Whether the loader has a cached ad steers both takeLoader and findLoaders below.
            boolean hasCache = AdCacheManager3.hasCache(loader);
            if (!strictMode) {
                // A negative result means the queued candidate ranks higher; for example, if
                // compareLoaders returns -1, nextLoader is moved to the chain and becomes the
                // loader considered.
                int comparison = compareLoaders(loader, nextLoader);
                if (comparison < 0) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(nextLoader);
                    appendLoader(nextLoader);
                    loader = nextLoader;
                }
                // A non-null result replaces loader in the chain; the displaced loader, if never
                // shown, goes back to groupName and the pool is asked to dispatch it.
                topLoader = takeLoader(loader, hasCache);
                if (topLoader != null) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(loader);
                    appendLoader(topLoader);
                    if (!loader.isShown()) {
                        storeLoader(groupName, loader);
                        getPool().dispatchAd(groupName);
                    }
                    LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdCacheManager3.isCacheValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    filled = false;
                    EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
                    if (!loader.isShown()) {
                        storeLoader(groupName, loader);
                        getPool().dispatchAd(groupName);
                    } else {
                        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.destroy();
                    }
                    // The listener is copied to a local so the null check and the call use the
                    // same reference.
                    AdListener callback = this.listener;
                    if (callback != null) {
                        callback.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456043L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With neither a better loader nor a valid cache, the current loader itself is
                    // shown.
                    topLoader = loader;
                }
            } else {
                // findLoaders returns two slots: index 0 is the loader to show and index 1 a
                // backup passed to loadWithFallback.
                AdLoader[] foundLoaders = findLoaders(loader, hasCache);
                topLoader = foundLoaders[0];
                AdLoader backupLoader = foundLoaders[1];
                if (topLoader != null) {
                    // A shown loader that is being replaced is destroyed first; the isShown check
                    // below then skips storing it back to the group.
                    if (loader.isShown()) {
                        loader.destroy();
                    }
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(loader);
                    appendLoader(topLoader);
                    if (!loader.isShown()) {
                        storeLoader(groupName, loader);
                        getPool().dispatchAd(groupName);
                    }
                    if (AdCacheManager3.isCacheValid(loader)) {
                        EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
                    }
                    LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdCacheManager3.isCacheValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    filled = false;
                    EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
                    if (!loader.isShown()) {
                        storeLoader(groupName, loader);
                        getPool().dispatchAd(groupName);
                    } else {
                        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.destroy();
                    }
                    AdListener callback = this.listener;
                    if (callback != null) {
                        callback.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456043L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    topLoader = loader;
                }
                // The fallback load starts only when a pool exists and the chosen loader is not
                // below its bid floor.
                if (this.pool != null && !this.pool.isBelowBidFloor(null, topLoader)) {
                    AdLoadHelper.loadWithFallback(topLoader, loader, backupLoader);
                }
            }
            AdController loadListener = this.pool;
            // The same pool and bid-floor test gates display; failing it, the chosen loader's load
            // error is reported rather than shown.
            if (loadListener != null && !loadListener.isBelowBidFloor(null, topLoader)) {
                // bindForShow returns the instance actually displayed, so that instance, not
                // topLoader, is attached to the chain and shown.
                AdLoader shownLoader = topLoader.bindForShow(context, getPool(), hub, placementId, this.listener);
                shownLoader.setChain(this);
                shownLoader.show(activity, index);
            } else {
                reportLoadError(topLoader);
            }
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            filled = false;
            // An empty result reports 509 when the placement is capped by the pool and 500
            // otherwise.
            sendEvent(getPool().isCapped(placementId) ? new CodeLabel(509, StringDecoder.decode(new byte[]{}, new byte[]{})) : new CodeLabel(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoaders(AdLoader loader, AdLoader otherLoader) {
        long start = System.currentTimeMillis();
        if (otherLoader != null) {
            if (otherLoader.getChain() != null) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                otherLoader.getChain().detachLoader(otherLoader);
            }
            if (!otherLoader.isShown()) {
                storeLoader(groupName, otherLoader);
            }
        }
        if (!loader.isShown()) {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            storeLoader(groupName, loader);
            appendLoader(loader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
