/*
 * Gathers results from a chain of AdLoader instances, decides which loaded ad to hold back, append
 * or announce, and falls back to a parent chain or a delayed pool lookup when nothing fills.
 * Loaders report through onLoaded or startLoading into processLoaded. That method branches on
 * whether the chain is empty, whether a delayed load is running, and on depth and priority tests
 * against config. Accepted loaders are stored under groupName, appended and passed to
 * notifyLoaderReady. Once notifier has observers, most outcomes go out as BidResult notifications
 * instead of listener callbacks and pool dispatch. onReset resets every loader, records the last
 * loader's eCPM and may post runDelayedLoad on mainHandler, which later acceptance paths cancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

public abstract class CachedAdLoader extends AdLoaderChain {

    /**
     * Holds primary and secondary loaders. buildLoaderChain and onReset fill it, and
     * getLoaderChain may return an ancestor's snapshot in its place.
     */
    public final StatsSnapshot loaderState;
    /**
     * Becomes true after a loader is accepted through the first-time path in processLoaded or
     * applyLoaded, and after a root chain restarts in onAllLoaded. While true, later successful
     * loads are only stored and tracked as currentLoader, not appended.
     */
    public boolean retryUsed;
    /**
     * Bound to the main looper, so runDelayedLoad runs on the main thread.
     * removeCallbacksAndMessages(null) drops every pending post on it, not just one.
     */
    public final Handler mainHandler;
    /**
     * Stays -1 until onReset copies the eCPM of the chain's last loader. onAllLoaded attaches it
     * to a BidResult only when it is zero or more.
     */
    public double lastPrice;
    public volatile boolean running;
    /**
     * Best successful loader held back as a candidate. It is replaced when null or when
     * isHigherPrice(current, next) holds, and applyLoaded may later promote it.
     */
    public AdLoader currentLoader;
    /**
     * Created lazily by addObserver. While null or without observers, hasObservers is false and
     * the direct listener and pool paths are used.
     */
    public TimedObservable notifier;
    /** 正在按延时从请求里取广告（{@link #runDelayedLoad()}）。 */
    public boolean loadInProgress;

    public CachedAdLoader(ReaderConfig adCreativeConfig) {
        super(adCreativeConfig);
        this.loaderState = new StatsSnapshot();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lastPrice = -1.0;
        this.running = false;
    }

    /**
     * Runs on the main thread via notifyLoaderReady. It writes the top loader's source,
     * priorities, pool state and id to the pool log, then fires onAdLoaded.
     */
    private void reportCurrentLoaded() {
        long t0 = System.currentTimeMillis();
        if (pool != null) {
            AdLoader readyLoader = peekTop();
            if (readyLoader != null) {
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.getSourceType());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + priority);
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.getPriority());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + pool.isEnabled());
                pool.appendLog(StringDecoder.decode(new byte[0], new byte[0]) + readyLoader.getAdId());
            }
        }
        // peekTop is read again so that the log line still gets built when the pool is null. A
        // null top yields an empty id.
        AdLoader readyLoader2 = peekTop();
        String idBuilder = readyLoader2 != null ? readyLoader2.getAdId() : "";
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

    /**
     * The loader must be non-null because its id is read for the log line before the listener
     * fires.
     */
    private void reportLoaded(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]), paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * True only when depth is positive and not above priority. For example, depth 3 with priority
     * 5 gives true, while depth 0, or depth 6 with priority 5, gives false. onReset schedules the
     * delayed load only when this is false.
     */
    private boolean isWithinCacheWindow() {
        long t0 = System.currentTimeMillis();
        boolean z = true;
        if (config.getDepth() <= 0 || config.getDepth() > priority) {
            z = false;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Logs to the pool and reports failure to the listener. startLoad posts this to the main
     * thread when no loader is ready.
     */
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

    /**
     * Runs on the main thread timeoutMillis after scheduleDelayedLoad. Setting loadInProgress
     * first makes processLoaded hand later successful loads to addBiddingLoader instead of
     * applying price rules.
     */
    private void runDelayedLoad() {
        long t0 = System.currentTimeMillis();
        loadInProgress = true;
        filled = false;
        // A cached loader for groupName is tried first. The pool's current loader overrides it
        // when its position id equals placementId.
        AdLoader loader2 = obtainLoader(groupName, 0);
        AdLoader currentLoader2 = pool.getCurrentLoader();
        if (currentLoader2 != null && currentLoader2.getPositionId().equals(placementId)) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            loader2 = currentLoader2;
        }
        if (loader2 != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + loader2.getAdId(), paused);
            // The adopted loader is appended, marked filled and announced. onEmpty then decides
            // whether the pool entry for placementId is invalidated.
            appendLoader(loader2);
            filled = true;
            notifyLoaderReady(loader2);
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
            onEmpty();
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            // Only a root chain searches further. A child chain that found nothing skips straight
            // to the fill check below.
            if (parent == null) {
                // Walk the pool's chains for one that already holds loaded ads
                for (AdLoaderChain e = getPool().getRootChain(); e != null; e = e.getParent()) {
                    if (e.loaders.size() > 0) {
                        // pickBest chooses from that chain's loaders. On a hit, this chain's own
                        // loaders list is cleared after appending, and the loop stops at the first
                        // chain that yields one.
                        AdLoader obtainLoader = pickBest(e.loaders);
                        if (obtainLoader != null) {
                            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + obtainLoader.getAdId(), paused);
                            appendLoader(obtainLoader);
                            filled = true;
                            loaders.clear();
                            notifyLoaderReady(obtainLoader);
                            break;
                        }
                    }
                }
                // Runs whether or not the walk adopted a loader.
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
                onEmpty();
            }
        }
        // Finishes the round when nothing filled, or when refs are still below capacity. For
        // example, capacity 2 with refs 1 still calls onAllLoaded even though a loader was
        // adopted.
        if (!filled || config.getRefs() < capacity) {
            onAllLoaded();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * True when depth is positive and differs from priority. For example, depth 2 with priority 4
     * gives true. The first-time acceptance paths set depth to priority, which turns this false
     * until depth changes again.
     */
    public boolean hasChangedPrice() {
        long t0 = System.currentTimeMillis();
        boolean z = true;
        if (config.getDepth() <= 0 || config.getDepth() == priority) {
            z = false;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Central handler for a finished loader. It covers an empty chain, a delayed load in progress,
     * immediate acceptance, holding a candidate, first-time acceptance and failure, then lets
     * logLoaderState decide whether the round ends.
     */
    public void processLoaded(AdLoader next) {
        long t0 = System.currentTimeMillis();
        // With an empty chain, only a successful loader that has not been shown is reported and
        // stored. Anything else is dropped without further action.
        if (isEmpty()) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
            if (next.loadSucceeded && !next.isShown()) {
                reportLoaded(next);
                storeLoader(groupName, next);
                if (pool.isNormalMode()) {
                    pool.dispatchAd(groupName);
                }
            }
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            // Refreshes loaderState before any decision, so getStatsSnapshot reflects this result.
            buildLoaderChain();
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            logBuilder.append(next.getAdId());
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            logBuilder.append(next.getPriority());
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            if (next.loadSucceeded) {
                // Both calls run for every successful load before branching, including when a
                // delayed load is running.
                releaseResult(next);
                config.retain();
                // During a delayed load, successes bypass the price rules and are added as bidding
                // loaders.
                if (loadInProgress) {
                    addBiddingLoader(next);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                // Immediate acceptance: the pending delayed load is cancelled and the loader is
                // stored, appended and tracked. Unlike the first-time path, it neither calls
                // notifyLoaderReady nor sets retryUsed.
                if (hasChangedPrice()) {
                    LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + config.getRefs());
                    mainHandler.removeCallbacksAndMessages(null);
                    filled = true;
                    reportLoaded(next);
                    storeLoader(groupName, next);
                    appendLoader(next);
                    currentLoader = next;
                    if (pool.isNormalMode()) {
                        pool.dispatchAd(groupName);
                    }
                } else if (retryUsed || !canShowUpTo(next)) {
                    AdLoader adLoader = currentLoader;
                    if (adLoader == null || isHigherPrice(adLoader, next)) {
                        currentLoader = next;
                    }
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId(), paused);
                    logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
                    reportLoaded(next);
                    storeLoader(groupName, next);
                } else {
                    mainHandler.removeCallbacksAndMessages(null);
                    filled = true;
                    logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
                    reportLoaded(next);
                    storeLoader(groupName, next);
                    appendLoader(next);
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId(), paused);
                    currentLoader = next;
                    notifyLoaderReady(next);
                    retryUsed = true;
                    config.setDepth(priority);
                }
                // May call onAllLoaded when refs are below capacity on a valid chain.
                logLoaderState(next);
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            } else {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + next.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId(), paused);
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + next.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + config.getRefs());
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

    /**
     * Empty hook that subclasses may override. It is called at the end of startLoad and
     * notifyLoaderReady.
     */
    public void onLoadComplete() {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * With observers, only a BidResult is posted. Otherwise it tries the next loader, reports the
     * top loader or a failure on the main thread, and dispatches for groupName. onLoadComplete
     * runs in both cases.
     */
    public void startLoad() {
        long t0 = System.currentTimeMillis();
        if (hasObservers()) {
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            notifier.notifyObservers(bidResult);
        } else {
            // A true result marks the chain filled even if peekTop then finds nothing.
            if (tryLoadNext(null)) {
                filled = true;
            }
            AdLoader readyLoader = peekTop();
            if (readyLoader != null) {
                enabled = true;
                filled = true;
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                // The lambda captures the loader read above, so the main-thread report uses that
                // instance even if the top changes before it runs.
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

    /**
     * Same flow as onLoaded apart from the first log line. After processLoaded, and outside a
     * delayed load, an empty head posts a BidResult to observers, while a present head goes
     * through onEmpty.
     */
    @Override
    public void startLoading(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]), paused);
        logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.getAdId()).append(StringDecoder.decode(new byte[0], new byte[0]));
        logBuilder.append(adLoader.getPriority()).append(StringDecoder.decode(new byte[0], new byte[0]));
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

    /**
     * Asks this chain's pollLoader first, then recurses up through parents. It returns null only
     * when no chain up to the root yields a loader.
     */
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

    /**
     * Ends a loading round. Observers get a BidResult carrying lastPrice when it has been set. A
     * child chain clears its log and resets its parent, whose onReset may in turn call
     * onAllLoaded. A root chain restarts with startLoad and sets retryUsed.
     */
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

    /**
     * Recurses through CachedAdLoader ancestors, so the highest ancestor whose snapshot has a
     * primary wins. Otherwise this chain's own snapshot is returned. Recursion stops at the first
     * parent that is not a CachedAdLoader.
     */
    public StatsSnapshot getLoaderChain() {
        long t0 = System.currentTimeMillis();
        AdLoaderChain adLoaderChain = this.parent;
        if (adLoaderChain != null && (adLoaderChain instanceof CachedAdLoader)) {
            StatsSnapshot chain = ((CachedAdLoader) adLoaderChain).getLoaderChain();
            if (chain.primary != null) {
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return chain;
            }
        }
        StatsSnapshot loaderState2 = this.loaderState;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return loaderState2;
    }

    /**
     * True only when notifier exists and has at least one observer.
     */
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

    /**
     * Walks from the head while loaders are finished. A null primary takes the first one; a later
     * finished loader that has not timed out replaces a primary that did not succeed. For example,
     * A finished but failed, then B succeeded, then C unfinished gives primary B and stops at C.
     * Primary is not cleared between calls.
     */
    public void buildLoaderChain() {
        long t0 = System.currentTimeMillis();
        for (AdLoader adLoader = this.firstLoader; adLoader != null; adLoader = adLoader.getNext()) {
            if (!adLoader.isFinished) {
                break;
            }
            StatsSnapshot loaderState2 = this.loaderState;
            AdLoader adLoader2 = loaderState2.primary;
            if (adLoader2 != null) {
                if (!adLoader2.loadSucceeded && !adLoader.isTimedOut()) {
                    this.loaderState.primary = adLoader;
                }
            } else {
                loaderState2.primary = adLoader;
            }
        }
        StatsSnapshot loaderState3 = this.loaderState;
        AdLoader adLoader3 = loaderState3.primary;
        // Secondary prefers currentLoader, then the primary's next loader, then the parent's head.
        // If none exists, the previous secondary is kept.
        if (adLoader3 != null) {
            AdLoader adLoader4 = this.currentLoader;
            if (adLoader4 != null) {
                loaderState3.secondary = adLoader4;
            } else {
                AdLoader adLoader5 = adLoader3.getNext();
                if (adLoader5 != null) {
                    this.loaderState.secondary = adLoader5;
                } else {
                    AdLoaderChain adLoaderChain = this.parent;
                    if (adLoaderChain != null) {
                        AdLoader adLoader6 = adLoaderChain.firstLoader;
                        if (adLoader6 != null) {
                            this.loaderState.secondary = adLoader6;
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

    /**
     * Clears the collected loaders list. An empty chain ends the round at once; otherwise every
     * loader is reset and re-registered under placementId before the delayed load may be
     * scheduled.
     */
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
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getSourceType() + StringDecoder.decode(new byte[0], new byte[0]), paused);
                logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(getPlacementId()).append(StringDecoder.decode(new byte[0], new byte[0]));
                adLoader.resetState();
                getPool().register(placementId);
                AdLoader next = adLoader.getNext();
                // The last loader in the chain sets the reported price
                if (next == null) {
                    lastPrice = adLoader.getEcpm();
                }
                adLoader = next;
            }
            // The delayed pool lookup is scheduled only outside the cache window that
            // isWithinCacheWindow tests.
            if (!isWithinCacheWindow()) {
                scheduleDelayedLoad();
            } else {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // Points the snapshot's secondary back at the head after the reset.
            loaderState.secondary = firstLoader;
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Empty hook that subclasses may override. applyLoaded calls it just before clearHead.
     */
    public void onLoadStartHook() {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * With observers, only a BidResult is posted. Otherwise it decides whether to invalidate
     * placementId in the pool: a root chain when isFilled holds, or when the chain is valid but
     * unfilled; any chain during a delayed load with a top loader; a root during a delayed load
     * without one.
     */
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
                getPool().invalidate(placementId);
            }
        } else {
            if (isChainValid() && !filled) {
                if (parent == null) {
                    getPool().invalidate(placementId);
                }
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1711959456028L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
            if (loadInProgress) {
                if (peekTop() != null) {
                    getPool().invalidate(placementId);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                if (parent == null) {
                    getPool().invalidate(placementId);
                    long elapsed = System.currentTimeMillis() - t0;
                    if (elapsed > 1711959456028L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
            }
            // Reached only when the chain is valid and filled is true, because the
            // valid-and-unfilled case returned above. This call invalidates at any level, not just
            // the root.
            if (isChainValid()) {
                getPool().invalidate(placementId);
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

    /**
     * Posts runDelayedLoad after timeoutMillis. Each call adds another post, and processLoaded,
     * applyLoaded and destroy remove all pending posts at once.
     */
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

    /**
     * Returns the shared buffer itself, so callers see and can alter the same log that the other
     * methods append to and that onAllLoaded clears.
     */
    public StringBuffer getLogBuffer() {
        long t0 = System.currentTimeMillis();
        StringBuffer stringBuffer = logBuilder;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return stringBuffer;
    }

    /**
     * Only the first case acts. For example, capacity 3 with refs 1 on a valid chain calls
     * onAllLoaded, while capacity 3 with refs 3, or capacity 1 with refs 1, only logs. An invalid
     * chain does nothing.
     */
    public void logLoaderState(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (config.getRefs() < capacity && isChainValid()) {
            LogUtil.infoBlock(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + config.getRefs() + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]));
            onAllLoaded();
        } else if (isChainValid() && capacity > 1 && config.getRefs() >= capacity) {
            LogUtil.infoBlock(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + config.getRefs() + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]));
        } else if (isChainValid() && capacity <= 1) {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]));
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Used while a delayed load runs. A non-null loader is reported, stored, added to the chain
     * and the loaders list, and dispatched in normal mode. A null loader is only logged. onEmpty
     * runs either way.
     */
    public void addBiddingLoader(AdLoader previousLoader) {
        long t0 = System.currentTimeMillis();
        if (previousLoader != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + previousLoader.getAdId(), paused);
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            reportLoaded(previousLoader);
            storeLoader(groupName, previousLoader);
            logBuilder.append(StringDecoder.decode(new byte[0], new byte[0]));
            addLoader(previousLoader);
            hasBidding = true;
            loaders.add(previousLoader);
            if (pool.isNormalMode()) {
                pool.dispatchAd(groupName);
            }
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
        }
        onEmpty();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The first call creates notifier. From then on, hasObservers switches startLoad, onEmpty,
     * onAllLoaded and notifyLoaderReady to BidResult notifications.
     */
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

    /**
     * Returns something only when filled. With a head, it returns the head's next loader. Without
     * one and with allowPoll set, it appends findNext(false) and recurses so these checks re-run
     * with that loader in place. If findNext finds nothing, it returns null.
     */
    public AdLoader pollLoader(boolean allowPoll) {
        long t0 = System.currentTimeMillis();
        if (filled) {
            AdLoader adLoader = this.firstLoader;
            if (adLoader != null) {
                AdLoader findLoader = adLoader.getNextLoader();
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
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + findNext.getAdId(), paused);
                    filled = true;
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

    /**
     * Called after a failed load outside a delayed load. A held candidate that can still be shown,
     * before retryUsed is set, is promoted like the first-time path. Otherwise a chain that
     * isFilled reports without a candidate is cleared and, unless a delayed load runs, the round
     * ends. onEmpty follows.
     */
    public void applyLoaded(AdLoader previousLoader) {
        long t0 = System.currentTimeMillis();
        if (currentLoader != null && !retryUsed && canShowUpTo(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + currentLoader.getAdId(), paused);
            appendLoader(currentLoader);
            notifyLoaderReady(currentLoader);
            retryUsed = true;
            config.setDepth(priority);
            logLoaderState(previousLoader);
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            if (isFilled() && currentLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                filled = false;
                onLoadStartHook();
                clearHead(true);
                if (!loadInProgress) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]), paused);
                    onAllLoaded();
                }
            }
            onEmpty();
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1711959456028L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Same flow as startLoading, but logs the loader's eCPM.
     */
    @Override
    public void onLoaded(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getSourceName() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getAdId() + StringDecoder.decode(new byte[0], new byte[0]) + adLoader.getEcpm(), paused);
        logBuilder.append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[0], new byte[0])).append(StringDecoder.decode(new byte[0], new byte[0])).append(adLoader.getAdId()).append(StringDecoder.decode(new byte[0], new byte[0]));
        logBuilder.append(adLoader.getPriority()).append(StringDecoder.decode(new byte[0], new byte[0]));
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

    /**
     * Compares priority values, not eCPM. It is true only when a's value is strictly greater; for
     * example, 3 against 1 gives true and equal values give false.
     */
    public boolean isHigherPrice(AdLoader a, AdLoader b) {
        long t0 = System.currentTimeMillis();
        boolean z = a.getPriority() > b.getPriority();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * Pending delayed loads and observers are dropped before the parent's teardown, so no queued
     * runDelayedLoad or BidResult reaches a destroyed chain.
     */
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

    /**
     * With observers, posts a BidResult naming this chain as bidder and skips the direct path.
     * Otherwise it marks the top loader used, tries the next loader, reports on the main thread
     * and dispatches for groupName. onLoadComplete runs in both cases.
     */
    public void notifyLoaderReady(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        if (hasObservers()) {
            if (capacity > 1) {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[0], new byte[0]) + capacity + StringDecoder.decode(new byte[0], new byte[0]) + config.getRefs());
            }
            BidResult bidResult = new BidResult(StringDecoder.decode(new byte[0], new byte[0]));
            bidResult.bidder = this;
            notifier.notifyObservers(bidResult);
        } else {
            // When peekTop is null, nothing is marked and tryLoadNext receives null.
            AdLoader loader = peekTop();
            if (loader != null) {
                loader.markUsed();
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

    /**
     * Delegates to getLoaderChain, so an ancestor's snapshot with a primary takes precedence over
     * this chain's own.
     */
    @Override
    public StatsSnapshot getStatsSnapshot() {
        long t0 = System.currentTimeMillis();
        StatsSnapshot loaderChain = getLoaderChain();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1711959456028L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return loaderChain;
    }
}
