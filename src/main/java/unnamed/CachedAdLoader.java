package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

public abstract class CachedAdLoader extends AdLoaderChain {

    public final LoaderState loaderState;
    public boolean retryUsed;
    public final Handler mainHandler;
    public double lastPrice;
    public volatile boolean running;
    public AdLoader currentLoader;
    public TimedObservable notifier;

    public CachedAdLoader(ReaderConfig adCreativeConfig) {
        super(adCreativeConfig);
        this.loaderState = new LoaderState();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lastPrice = -1.0;
        this.running = false;
    }

    private void reportCurrentLoaded() {
        long t0 = System.currentTimeMillis();
        if (pool != null) {
            AdLoader readyLoader = getReadyLoader();
            if (readyLoader != null) {
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.lI1IlIi1I().lIii1i());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + priority);
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.Il1I());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + pool.isEnabled());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.liilli1iI());
            }
        }
        AdLoader readyLoader2 = getReadyLoader();
        String idBuilder = readyLoader2 != null ? readyLoader2.liilli1iI() : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + idBuilder + StringDecoder.decode(new byte[0], new byte[0]), paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private void reportLoaded(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]), paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private boolean isWithinCacheWindow() {
        long t0 = System.currentTimeMillis();
        boolean z = true;
        if (config.getTotal() <= 0 || config.getTotal() > priority) {
            z = false;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    private void reportFailed() {
        long t0 = System.currentTimeMillis();
        AdController adController = this.pool;
        if (adController != null) {
            adController.appendLog(StringDecoder.decode(new byte[0], new byte[0]));
        }
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdFailed(StringDecoder.decode(new byte[0], new byte[0]));
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private void runDelayedLoad() {
        long t0 = System.currentTimeMillis();
        loadInProgress = true;
        hasLoaded = false;
        AdLoader loader2 = obtainLoader(groupName, 0);
        AdLoader currentLoader2 = pool.getCurrentLoader();
        if (currentLoader2 != null && currentLoader2.I1IIii().equals(placementId)) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            loader2 = currentLoader2;
        }
        if (loader2 != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + loader2.liilli1iI(), paused);
            appendLoader(loader2);
            hasLoaded = true;
            notifyLoaderReady(loader2);
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
            onEmpty();
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            if (parent == null) {
                // Walk the pool's chains for one that already holds loaded ads
                for (AdLoaderChain e = getPool().getRootChain(); e != null; e = e.getParent()) {
                    if (e.loaders.size() > 0) {
                        AdLoader obtainLoader = pickBest(e.loaders);
                        if (obtainLoader != null) {
                            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + obtainLoader.liilli1iI(), paused);
                            appendLoader(obtainLoader);
                            hasLoaded = true;
                            loaders.clear();
                            notifyLoaderReady(obtainLoader);
                            break;
                        }
                    }
                }
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
                onEmpty();
            }
        }
        if (!hasLoaded || config.getCount() < capacity) {
            onAllLoaded();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public boolean hasChangedPrice() {
        long t0 = System.currentTimeMillis();
        boolean z = true;
        if (config.getTotal() <= 0 || config.getTotal() == priority) {
            z = false;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public void processLoaded(AdLoader next) {
        long t0 = System.currentTimeMillis();
        if (isEmpty()) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            if (next.l11l1Iil && !next.lI11ii()) {
                notifyListener(next);
                reportResult(groupName, next);
                if (isFlagOneSet()) {
                    pool.dispatchAd(groupName);
                }
            }
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            buildLoaderChain();
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            logBuilder.append(next.liilli1iI());
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            logBuilder.append(next.Il1I());
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            if (next.l11l1Iil) {
                releaseResult(next);
                config.increment();
                if (loadInProgress) {
                    addBiddingLoader(next);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                if (hasChangedPrice()) {
                    LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + config.getCount());
                    mainHandler.removeCallbacksAndMessages(null);
                    hasLoaded = true;
                    notifyListener(next);
                    reportResult(groupName, next);
                    appendLoader(next);
                    currentLoader = next;
                    if (isFlagOneSet()) {
                        pool.dispatchAd(groupName);
                    }
                } else if (retryUsed || !canShowUpTo(next)) {
                    AdLoader adLoader = currentLoader;
                    if (adLoader == null || isHigherPrice(adLoader, next)) {
                        currentLoader = next;
                    }
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI(), paused);
                    logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
                    notifyListener(next);
                    reportResult(groupName, next);
                } else {
                    mainHandler.removeCallbacksAndMessages(null);
                    hasLoaded = true;
                    logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
                    notifyListener(next);
                    reportResult(groupName, next);
                    appendLoader(next);
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI(), paused);
                    currentLoader = next;
                    notifyLoaderReady(next);
                    retryUsed = true;
                    config.add(priority);
                }
                logLoaderState(next);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            } else {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI(), paused);
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + next.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + config.getCount());
                if (loadInProgress) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                } else {
                    applyLoaded(next);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            }
        }
    }

    public void onLoadComplete() {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void startLoad() {
        long t0 = System.currentTimeMillis();
        if (hasObservers()) {
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            notifier.notifyObservers(bidResult);
        } else {
            if (tryLoadNext(null)) {
                hasLoaded = true;
            }
            AdLoader readyLoader = getReadyLoader();
            if (readyLoader != null) {
                enabled = true;
                hasLoaded = true;
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                HandlerUtils.runOnMain(() -> reportLoaded(readyLoader));
            } else {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                HandlerUtils.runOnMain(this::reportFailed);
            }
            AdController adController = this.pool;
            if (adController != null) {
                adController.dispatchAd(groupName);
            }
        }
        onLoadComplete();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void startLoading(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]), paused);
        logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.I1l1Ii1()).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.liilli1iI()).append(StringDecoder.decode(new byte[0], new byte[0]));
        logBuilder.append(adLoader.Il1I()).append(StringDecoder.decode(new byte[0], new byte[0]));
        processLoaded(adLoader);
        if (!loadInProgress) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
                    notifier.notifyObservers(bidResult);
                }
            } else {
                onEmpty();
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public AdLoader selectLoader(boolean allowPoll) {
        long t0 = System.currentTimeMillis();
        AdLoader next = pollLoader(allowPoll);
        if (next != null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return next;
        }
        AdLoaderChain adLoaderChain = this.parent;
        if (adLoaderChain != null) {
            AdLoader selectLoader = adLoaderChain.selectLoader(allowPoll);
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return selectLoader;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    @Override
    public void onAllLoaded() {
        long t0 = System.currentTimeMillis();
        if (hasObservers() && lastPrice >= 0.0d) {
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            bidResult.price = lastPrice;
            notifier.notifyObservers(bidResult);
        }
        if (parent != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            logBuilder.setLength(0);
            parent.onReset();
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            startLoad();
            retryUsed = true;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public LoaderState getLoaderChain() {
        long t0 = System.currentTimeMillis();
        AdLoaderChain adLoaderChain = this.parent;
        if (adLoaderChain != null && (adLoaderChain instanceof CachedAdLoader)) {
            LoaderState chain = ((CachedAdLoader) adLoaderChain).getLoaderChain();
            if (chain.first != null) {
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return chain;
            }
        }
        LoaderState loaderState2 = this.loaderState;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return loaderState2;
    }

    public boolean hasObservers() {
        long t0 = System.currentTimeMillis();
        boolean z = true;
        Observable observable = this.notifier;
        if (!(observable != null && observable.countObservers() > 0)) {
            z = false;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public void buildLoaderChain() {
        long t0 = System.currentTimeMillis();
        for (AdLoader adLoader = this.firstLoader; adLoader != null; adLoader = adLoader.Iil1l()) {
            if (!adLoader.iIIIi1I) {
                break;
            }
            LoaderState loaderState2 = this.loaderState;
            AdLoader adLoader2 = loaderState2.first;
            if (adLoader2 != null) {
                if (!adLoader2.l11l1Iil && !adLoader.ii1i1I1II()) {
                    this.loaderState.first = adLoader;
                }
            } else {
                loaderState2.first = adLoader;
            }
        }
        LoaderState loaderState3 = this.loaderState;
        AdLoader adLoader3 = loaderState3.first;
        if (adLoader3 != null) {
            AdLoader adLoader4 = this.currentLoader;
            if (adLoader4 != null) {
                loaderState3.selected = adLoader4;
            } else {
                AdLoader adLoader5 = adLoader3.Iil1l();
                if (adLoader5 != null) {
                    this.loaderState.selected = adLoader5;
                } else {
                    AdLoaderChain adLoaderChain = this.parent;
                    if (adLoaderChain != null) {
                        AdLoader adLoader6 = adLoaderChain.firstLoader;
                        if (adLoader6 != null) {
                            this.loaderState.selected = adLoader6;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onReset() {
        long t0 = System.currentTimeMillis();
        loaders.clear();
        if (isEmpty()) {
            onAllLoaded();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            AdLoader adLoader = this.firstLoader;
            while (adLoader != null) {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.lI1IlIi1I().lIii1i() + StringDecoder.decode(new byte[0], new byte[0]), paused);
                logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(getLabel()).append(StringDecoder.decode(new byte[0], new byte[0]));
                adLoader.lIIiII1l1();
                getPool().add(placementId);
                AdLoader next = adLoader.Iil1l();
                // The last loader in the chain sets the reported price
                if (next == null) {
                    lastPrice = adLoader.ilIlI11i();
                }
                adLoader = next;
            }
            if (!isWithinCacheWindow()) {
                scheduleDelayedLoad();
            } else {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
            }
            loaderState.selected = firstLoader;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    public void onLoadStartHook() {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onEmpty() {
        long t0 = System.currentTimeMillis();
        if (hasObservers()) {
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            notifier.notifyObservers(bidResult);
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        if (isFilled()) {
            if (parent == null) {
                getPool().remove(placementId);
            }
        } else {
            if (isChainValid() && !hasLoaded) {
                if (parent == null) {
                    getPool().remove(placementId);
                }
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
            if (loadInProgress) {
                if (getReadyLoader() != null) {
                    getPool().remove(placementId);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                if (parent == null) {
                    getPool().remove(placementId);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
            }
            if (isChainValid()) {
                getPool().remove(placementId);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void scheduleDelayedLoad() {
        long t0 = System.currentTimeMillis();
        mainHandler.postDelayed(() -> {
            runDelayedLoad();
        }, timeoutMillis);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public StringBuffer getLogBuffer() {
        long t0 = System.currentTimeMillis();
        StringBuffer stringBuffer = logBuilder;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return stringBuffer;
    }

    public void logLoaderState(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (config.getCount() < capacity && isChainValid()) {
            LogUtil.infoBlock(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + config.getCount() + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]));
            onAllLoaded();
        } else if (isChainValid() && capacity > 1 && config.getCount() >= capacity) {
            LogUtil.infoBlock(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + config.getCount() + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]));
        } else if (isChainValid() && capacity <= 1) {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void addBiddingLoader(AdLoader previousLoader) {
        long t0 = System.currentTimeMillis();
        if (previousLoader != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.liilli1iI(), paused);
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            notifyListener(previousLoader);
            reportResult(groupName, previousLoader);
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            addLoader(previousLoader);
            hasBidding = true;
            loaders.add(previousLoader);
            if (isFlagOneSet()) {
                pool.dispatchAd(groupName);
            }
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
        }
        finishIfEmpty();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long t0 = System.currentTimeMillis();
        if (notifier == null) {
            notifier = new TimedObservable();
        }
        notifier.addObserver(observer);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public AdLoader pollLoader(boolean allowPoll) {
        long t0 = System.currentTimeMillis();
        if (hasLoaded) {
            AdLoader adLoader = this.firstLoader;
            if (adLoader != null) {
                AdLoader findLoader = adLoader.IllIilil();
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return findLoader;
            } else if (!allowPoll) {
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return null;
            } else {
                AdLoader findNext = findNext(false);
                if (findNext != null) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + findNext.liilli1iI(), paused);
                    hasLoaded = true;
                    appendLoader(findNext);
                    AdLoader pollLoader = pollLoader(allowPoll);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return pollLoader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    public void applyLoaded(AdLoader previousLoader) {
        long t0 = System.currentTimeMillis();
        if (currentLoader != null && !retryUsed && canShowUpTo(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            hasLoaded = true;
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.liilli1iI(), paused);
            appendLoader(currentLoader);
            notifyLoaderReady(currentLoader);
            retryUsed = true;
            config.add(priority);
            logLoaderState(previousLoader);
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            if (isFilled() && currentLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                hasLoaded = false;
                onLoadStartHook();
                clearHead(true);
                if (!loadInProgress) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                    onAllLoaded();
                }
            }
            finishIfEmpty();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    @Override
    public void onLoaded(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.llII1il1ll() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.liilli1iI() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.ilIlI11i(), paused);
        logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.I1l1Ii1()).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.liilli1iI()).append(StringDecoder.decode(new byte[0], new byte[0]));
        logBuilder.append(adLoader.Il1I()).append(StringDecoder.decode(new byte[0], new byte[0]));
        processLoaded(adLoader);
        if (!loadInProgress) {
            if (firstLoader == null) {
                if (hasObservers()) {
                    BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
                    notifier.notifyObservers(bidResult);
                }
            } else {
                onEmpty();
            }
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public boolean isHigherPrice(AdLoader a, AdLoader b) {
        long t0 = System.currentTimeMillis();
        boolean z = a.Il1I() > b.Il1I();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    @Override
    public void destroy() {
        long t0 = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        TimedObservable timedObservable = this.notifier;
        if (timedObservable != null) {
            timedObservable.deleteObservers();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void notifyLoaderReady(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (hasObservers()) {
            if (capacity > 1) {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + config.getCount());
            }
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            bidResult.bidder = this;
            notifier.notifyObservers(bidResult);
        } else {
            AdLoader loader = getReadyLoader();
            if (loader != null) {
                loader.lilli1i1i();
            }
            tryLoadNext(loader);
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            HandlerUtils.runOnMain(this::reportCurrentLoaded);
            AdController adController = this.pool;
            if (adController != null) {
                adController.dispatchAd(groupName);
            }
        }
        onLoadComplete();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public LoaderState getStatsSnapshot() {
        long t0 = System.currentTimeMillis();
        LoaderState loaderChain = getLoaderChain();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return loaderChain;
    }
}
