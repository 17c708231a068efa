package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class FallbackAdLoader extends AbstractAdChain {
    public FallbackAdLoader(ReaderConfig config) {
        super(config);
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + logSuffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    @Override
    public boolean isBusy() {
        long start = System.currentTimeMillis();
        AdLoader loader = peekTop();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456043L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if ((loader.lI11ii() || loader.Iil11l1() || loader.iII1i()) && (loader.li1liI() || CachedLoader.isInvalid(loader))) {
            // The top loader can't be used: swap in the next one and check again
            AdLoader nextLoader = findNextLoader(loader.iII1i());
            if (nextLoader != null) {
                LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.liilli1iI(), logSource);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), logSource);
        AdLoader loader = peekTop();
        AdLoader topLoader = null;
        if (loader == null) {
            AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(adSlotId, this.adListener, null, true, false);
            if (loaders.length > 0) {
                loader = loaders[0];
            }
            if (loader != null) {
                fromCache = true;
                appendLoader(loader);
            } else {
                LogUtil.info(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader nextLoader = null;
        if (pendingLoaders.size() > 0) {
            nextLoader = pendingLoaders.get(0);
        }
        if (loader != null) {
            loader.liIll(this);
            LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), logSource);
            boolean isDestroyed = loader.li1liI();
            boolean isInvalid = CachedLoader.isInvalid(loader);
            if (isDestroyed || isInvalid) {
                StringBuilder message = new StringBuilder();
                if (isDestroyed) {
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtil.logInfo(logModule, logTag + message.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.liilli1iI(), logSource);
                if (nextLoader != null) {
                    LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.liilli1iI(), logSource);
                } else {
                    detachLoader(loader);
                    AdLoader findLoader = findLoader(loader.iII1i(), true);
                    if (findLoader == loader) {
                        findLoader = null;
                    }
                    if (findLoader != null) {
                        LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + findLoader.liilli1iI(), logSource);
                    }
                    nextLoader = findLoader;
                }
                if (nextLoader != null) {
                    // Retry with the replacement loader
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(loader, false);
                    appendLoader(nextLoader);
                    showAd(activity, index);
                } else {
                    LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), logSource);
                    loader.iIill1(StringDecoder.decode(new byte[]{}, new byte[]{}) + message.toString());
                    reportCode(new CodeLabel(503, message.toString()));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1711959456043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.liilli1iI());
            boolean hasCache = AdCacheChecker.hasCache(loader);
            if (!skipSort) {
                int comparison = compareLoaders(loader, nextLoader);
                if (comparison < 0) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(nextLoader);
                    appendLoader(nextLoader);
                    loader = nextLoader;
                }
                topLoader = takeLoader(loader, hasCache);
                if (topLoader != null) {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(loader);
                    appendLoader(topLoader);
                    if (!loader.lI11ii()) {
                        reportLoader(loadKey, loader);
                        getPool().dispatchAd(loadKey);
                    }
                    LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdCacheChecker.isCacheValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtil.warn(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fromCache = false;
                    StatEventReporter.sendStatusEvent(loader.i1il1li(), 1);
                    if (!loader.lI11ii()) {
                        reportLoader(loadKey, loader);
                        getPool().dispatchAd(loadKey);
                    } else {
                        LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.ilI1lIi();
                    }
                    AdListener callback = this.callback;
                    if (callback != null) {
                        callback.onError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456043L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    topLoader = loader;
                }
            } else {
                AdLoader[] foundLoaders = findLoaders(loader, hasCache);
                topLoader = foundLoaders[0];
                AdLoader backupLoader = foundLoaders[1];
                if (topLoader != null) {
                    if (loader.lI11ii()) {
                        loader.ilI1lIi();
                    }
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(loader);
                    appendLoader(topLoader);
                    if (!loader.lI11ii()) {
                        reportLoader(loadKey, loader);
                        getPool().dispatchAd(loadKey);
                    }
                    if (AdCacheChecker.isCacheValid(loader)) {
                        StatEventReporter.sendStatusEvent(loader.i1il1li(), 1);
                    }
                    LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + topLoader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.ilIlI11i() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdCacheChecker.isCacheValid(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtil.warn(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fromCache = false;
                    StatEventReporter.sendStatusEvent(loader.i1il1li(), 1);
                    if (!loader.lI11ii()) {
                        reportLoader(loadKey, loader);
                        getPool().dispatchAd(loadKey);
                    } else {
                        LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.ilI1lIi();
                    }
                    AdListener callback = this.callback;
                    if (callback != null) {
                        callback.onError(new CodeLabel(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1711959456043L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtil.debug(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    topLoader = loader;
                }
                if (this.adListener != null && !this.adListener.isBelowBidFloor(null, topLoader)) {
                    AdLoadHelper.loadWithFallback(topLoader, loader, backupLoader);
                }
            }
            AdLoadListener loadListener = this.adListener;
            if (loadListener != null && !loadListener.isBelowBidFloor(null, topLoader)) {
                AdLoader shownLoader = topLoader.I1ii(adRequest, getPool(), adParams, placementId, this.callback);
                shownLoader.liIll(this);
                shownLoader.iliiII(activity, index);
            } else {
                deliverLoader(topLoader);
            }
        } else {
            LogUtil.logInfo(logModule, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), logSource);
            fromCache = false;
            reportCode(getPool().isCapped(placementId) ? new CodeLabel(509, StringDecoder.decode(new byte[]{}, new byte[]{})) : new CodeLabel(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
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
            if (otherLoader.IllllIII() != null) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                otherLoader.IllllIII().detachLoader(otherLoader);
            }
            if (!otherLoader.lI11ii()) {
                reportLoader(loadKey, otherLoader);
            }
        }
        if (!loader.lI11ii()) {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            reportLoader(loadKey, loader);
            appendLoader(loader);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
