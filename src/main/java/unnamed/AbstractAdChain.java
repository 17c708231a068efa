/*
 * Runs a waterfall of ad loaders for one placement and decides which loader goes to the head of
 * the chain. It compares eCPM and priority against a carried-over currentLoader, a child chain's
 * cached ads, a pool bid limit or a received bid price. Loader callbacks (onLoaded, startLoading,
 * processLoader) go to handleLoader when strictMode is set and to handleLoadResult otherwise, and
 * those post selectAndLoad or selectBestLoader to the main thread, where the chain is reordered
 * and finally dispatched to the listener and the pool. Observer events carrying a BidResult feed
 * in a cached fill result or a bid price. Timeouts live on two main-looper handlers: mainHandler
 * for deferred bidding loads, the starter and timeoutCheck, and loaderHandler for bidding reload
 * deadlines tracked in loaderStates. The flags cancelled2, filled, chainStarted and chainBroken
 * are shared by all these paths and decide whether a later callback reselects, dispatches or is
 * only queued.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载链基类。
 * <p>
 * 继承自 {@link AdLoaderChain}。
 */
public abstract class AbstractAdChain extends AdLoaderChain implements Observer {

    public static final int NO_LOADER = -1;
    /**
     * Message code for a bidding reload deadline: scheduleLoad posts it (as the literal 1, the
     * same value) with the loader as obj, and handleLoader cancels it per loader with
     * removeMessages, which matches on both what and obj.
     */
    public static final int MSG_LOADED = 1;
    /**
     * Walk limit for checkChainReady; pickBestLoader and isChainReady use the same bound of 25 as
     * a literal, so changing it here does not change them.
     */
    private static final int MAX_ATTEMPTS = 25;

    /**
     * Bidding loader that lost to currentLoader on priority but reached the bid limit, and was
     * started again with a timeout on mainHandler. handleLoadResult clears it when that loader
     * succeeds, and finishLoad clears it when the timeout fires first.
     */
    private AdLoader pendingLoader;
    /**
     * Set by finishLoading once it has sent its loss notifications, so later calls return at once;
     * no path in this class sets it back to false.
     */
    private boolean finished;
    private AdLoader lastLoader;
    /**
     * True when the last applied result carried no current loader, either because the result
     * itself or its currentLoader was null.
     */
    public boolean followUp;
    /**
     * Last cached result handed in through update; onEmpty uses its validity and filled state to
     * decide whether to schedule timeoutCheck, and refreshState uses its validity and reporting
     * flag to decide whether to invalidate the placement.
     */
    public CachedAdLoader fillResult;
    /**
     * Set to true by applyResult. While false, both selection methods hold back unless the new
     * loader beats the child chain's cached ads or the bid price; while true they compare the
     * chain's best with currentLoader, unless fallbackEnabled lets the chain's loader win
     * outright.
     */
    public boolean autoShow;
    public AdLoaderChain parentConfig;
    public boolean loadStarted;
    public boolean dispatched;
    /**
     * Loader carried over from the applied result. Selection compares the chain's best against it
     * and, when it wins, unlinks it from its own chain and appends it here. It can be null, but
     * the priority comparison in selectBestLoader reads it, so that branch needs it set.
     */
    public AdLoader currentLoader;
    private boolean timedOut;
    public boolean adStarted;
    private boolean cancelled = false;
    /**
     * Holds the deferred bidding timeouts, timeoutCheck and the strategy starter. Each
     * removeCallbacksAndMessages(null) on it drops all of these together, not only the callback
     * the caller is settling.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Separate from mainHandler, so the full clears of mainHandler leave reload deadlines in
     * place; only destroy clears this handler wholesale. When a MSG_LOADED deadline fires, the
     * loader it carries is flipped to TRUE in loaderStates.
     */
    public final Handler loaderHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long start = System.currentTimeMillis();
            if (msg.what == MSG_LOADED) {
                AdLoader loader = (AdLoader) msg.obj;
                // Reached through the static accessor from inside the anonymous handler. After
                // this, isChainReady counts the loader as ready once it is loaded, and a later
                // successful callback for a bidding-mode loader is stored for the group in
                // handleLoader instead of being compared again.
                AbstractAdChain.getLoaderStates(AbstractAdChain.this).put(loader, Boolean.TRUE);
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456025L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Reload bookkeeping per bidding loader: no entry means no reload was started, FALSE means
     * handleLoader restarted the load and the deadline is pending, TRUE means the deadline has
     * passed. handleLoader removes the entry when it settles the loader.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double bestEcpm = -1.0;
    public boolean showCalled = false;

    /**
     * Child chain whose cached primary and secondary loaders selectBestLoader compares against;
     * destroy tears it down together with this chain.
     */
    public AdLoaderChain childNode;
    /**
     * Loaded bidding loader whose second load was started after selection; handleLoadResult
     * recognises its reply by identity, and startLoading() gives up on it when its timeout fires.
     */
    private AdLoader cachedInterstitial;
    /**
     * Set once this chain has dispatched or committed to a deferred bidding load. From then on
     * selectBestLoader only forwards currentLoader to its own chain, selectAndLoad only registers
     * the group with the pool, and handleLoader no longer moves the best loader to the head.
     */
    public boolean cancelled2;
    /**
     * When set, loaders are routed but not competed: processLoader zeroes their bidding eCPM and
     * marks them failed afterwards, both handlers only stamp and report bidding end times, and
     * handleBid records a price without acting on it.
     */
    public boolean adsEnabled;
    private boolean isLoaderDisabled;
    /**
     * Lets selection fall back to startLoading2 when the chain has no ready loader, and lets the
     * chain's loader win outright in autoShow mode instead of being compared with currentLoader.
     */
    public boolean fallbackEnabled;

    /**
     * True once the loader chosen for the head is already loaded; the selection methods then
     * inspect the loader after the head for a deferred bidding load, and onEmpty treats the chain
     * as started.
     */
    private boolean chainStarted;

    /**
     * Set when a deferred bidding load times out. selectBestLoader then skips its validity guard,
     * and a late successful reply from cachedInterstitial is only added to the loaders list
     * instead of being dispatched.
     */
    public boolean chainBroken;

    public boolean isCanceled2;

    private boolean isForceDisabled;
    /**
     * Latest price from a bid event; -1 until handleBid runs, and selectAndLoad ignores it while
     * negative, so in strict mode without autoShow nothing is chosen before a bid arrives.
     */
    private double bidPrice = -1.0d;
    /**
     * When set, handleBid records the price but stops before comparing it with the head loader.
     */
    public boolean stopped;

    /**
     * Load strategy; onAllLoaded, onReset and handleLoader call into it without a null check, so
     * setAdConfig has to run before these are reached.
     */
    private ChainLoadStrategy adConfig;
    /** 链重新开始时清掉的两个状态（见 {@link #appendLog(AdLoader)}）与加载策略是不是自动 / 竞价策略。 */
    private boolean isCached2;
    private boolean sessionConfigured;
    /** 链空下来后检查一次：都加载完且有结果时丢掉广告位里已失效的广告。 */
    private final Runnable timeoutCheck = this::refreshState;

    public AbstractAdChain(ReaderConfig readerConfig) {
        super(readerConfig);
    }

    /**
     * Applies a cached fill result from a bid event: stores it, switches on autoShow, adopts its
     * current loader and reruns selection, posting selectAndLoad in strict mode and
     * selectBestLoader otherwise.
     */
    private void applyResult(CachedAdLoader result) {
        long startTime = System.currentTimeMillis();
        this.fillResult = result;
        this.autoShow = true;
        // A null result leaves currentLoader as it was; only followUp records that nothing came
        // with it.
        if (result == null) {
            this.followUp = true;
        } else {
            this.currentLoader = result.currentLoader;
            this.followUp = this.currentLoader == null;
        }
        // Selection is skipped only when the chain is not valid and no ad has started; otherwise a
        // selection pass is posted rather than run inline.
        if (!isChainValid() && !this.adStarted) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        } else if (this.strictMode) {
            postSelectAndLoad();
        } else {
            loadAllAsync();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when every loader walked has finished without success; the first
     * unfinished or successful loader returns false at once. With A failed and B still loading it
     * returns false; with A and B both failed it returns true, which handleLoader takes as the cue
     * to retry through the strategy. An empty chain also returns true.
     */
    private boolean checkChainReady() {
        long opStart = System.currentTimeMillis();
        AdLoader loader = this.firstLoader;
        int remaining = MAX_ATTEMPTS;
        while (loader != null && remaining > 0) {
            if (loader.isFinished) {
                if (loader.loadSucceeded) {
                    long duration = System.currentTimeMillis() - opStart;
                    if (duration > 1711959456026L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                loader = loader.getNext();
                remaining--;
            } else {
                long duration = System.currentTimeMillis() - opStart;
                if (duration > 1711959456026L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        // Reaching the limit means at least 25 failed loaders were walked; a stack trace is logged
        // when logging is on and the method still returns true, so loaders past the limit are not
        // looked at.
        if (remaining == 0 && LogUtil.isEnabled()) {
            LogUtil.debugWithThrowable(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long duration = System.currentTimeMillis() - opStart;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Commits the current head: binds it to currentLoader when it is a bidding loader, marks it
     * used, runs onEmpty, starts the next load from it, then runs reportLoaded on the main thread
     * and tells the pool to dispatch this group. selectAndLoad, handleBid, the timeout path
     * through finishLoad and handleLoader's ready paths all end here.
     */
    private void dispatchLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader nextLoader = peekTop();
        if (nextLoader != null) {
            // 如果需要，绑定加载器
            if (nextLoader.isBiddingLoader() || nextLoader.isBiddingMode()) {
                // currentLoader may be null at this point; bindLoaders receives it as it is.
                bindLoaders(nextLoader, currentLoader);
            }
            nextLoader.markUsed();
        }

        String logMsg = nextLoader != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + logMsg, paused);
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

        // onEmpty runs before tryLoadNext starts the next load, so its checks see the chain
        // exactly as selection left it.
        onEmpty();
        tryLoadNext(nextLoader);

        AdLoader updatedLoader = peekTop();
        String updatedMsg = updatedLoader != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + updatedMsg, paused);

        // reportLoaded reads peekTop when it runs, so it reports whichever loader heads the chain
        // at that moment, which after tryLoadNext may differ from nextLoader.
        HandlerUtils.runOnMain(this::reportLoaded);
        this.dispatched = true;
        AdController controller = this.pool;
        if (controller != null) {
            controller.dispatchAd(groupName);
        }

        AdLoader topLoader = peekTop();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (topLoader != null ? topLoader.getPositionId() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by startLoading2 when a head loader exists; logs that loader's position and fires the
     * listener's onAdLoaded when a listener is set.
     */
    private void notifyLoaded(AdLoader loader) {
        long opStart = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        AdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long duration = System.currentTimeMillis() - opStart;
        if (duration > 1711959456026L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Selects the loader to put at the head of the chain, comparing it against the
     * child chain's cached loaders and the bid limit.
     */
    private void selectBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        // Once the chain has dispatched, reselection only makes sure currentLoader is offered to
        // its own chain: if it is not already this chain's head and it has a chain, it is stored
        // there under groupName and that loader's controller dispatches the group.
        if (cancelled2) {
            if (currentLoader != null) {
                AdLoader head = peekTop();
                if (head != null && head == currentLoader) {
                    // 当前广告已是头部，无需处理
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // currentLoader's own chain, which may differ from this one; nothing happens when
                // it has none.
                AdLoaderChain chain = currentLoader.getChain();
                if (chain != null) {
                    // 转发上报
                    chain.storeLoader(groupName, currentLoader);
                    if (currentLoader.getAdController() != null) {
                        currentLoader.getAdController().dispatchAd(groupName);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Unless adsEnabled is set, the chain was broken by a timeout or the chain is valid, there
        // is nothing to settle yet, so the call returns and waits for the next callback.
        if (!adsEnabled && !chainBroken && !isChainValid()) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setCleared(true) forces the no-loader path below, so selection falls back to
        // startLoading2 or to currentLoader.
        if (isLoaderDisabled) {
            loader = null;
        } else {
            loader = findBestLoader();
        }
        if (loader == null) {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
        }


        boolean flag;
        AdLoader secondary;
        // Without autoShow the new loader must beat the child chain's cached ads to go on; flag
        // records that it did, and secondary ends up holding the cached ad that may be linked
        // behind it.
        if (!autoShow) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            if (loader != null) {
                AdLoaderChain child = childNode;
                if (child != null) {
                    // 有子链存在
                    StatsSnapshot snap = child.getStatsSnapshot();
                    AdLoader primary = snap.primary;
                    secondary = snap.secondary;
                    double ep = loader.getEcpm();
                    if (primary != null) {
                        double priEcpm = primary.getEcpm();
                        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priEcpm);
                        // Example: a new loader at 5.0 against a cached primary at 4.0 wins here
                        // and keeps the primary as follower; against a primary at 6.0 it only goes
                        // on when that primary is still unfinished and the secondary is absent or
                        // at most 5.0.
                        if (ep >= priEcpm) {
                            // 新广告的ecpm比第一缓存广告还高
                            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            flag = true;
                        } else if (!primary.isFinished) {
                            if (secondary == null) {
                                // 无副链广告
                                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                primary = null;
                                flag = true;
                            } else {
                                double secEcpm = secondary.getEcpm();
                                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondary.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secEcpm);
                                if (ep >= secEcpm) {
                                    // 新广告的ecpm比第二缓存广告还高
                                    LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    primary = secondary;
                                    flag = true;
                                } else {
                                    primary = null;
                                    flag = false;
                                }
                            }
                        } else {
                            primary = null;
                            flag = false;
                        }
                        // secondary now holds the cached ad the new loader beat, or null, and is
                        // the candidate for its next link further down.
                        secondary = primary;
                    } else if (secondary != null) {
                        double secEcpm = secondary.getEcpm();
                        LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondary.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + secEcpm);
                        if (ep >= secEcpm) {
                            // 新广告的ecpm比第二缓存广告还高
                            LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            flag = true;
                        } else {
                            secondary = null;
                            flag = false;
                        }
                    } else {
                        secondary = null;
                        flag = false;
                    }
                } else {
                    secondary = null;
                    flag = false;
                }
            } else {
                secondary = null;
                flag = false;
            }
            // Losing to the cached ads leaves the chain untouched; nothing is dispatched on this
            // call.
            if (!flag) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            flag = false;
            secondary = null;
        }
        if (loader != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            // adsVal starts true only outside high-eCPM mode; inside it, it becomes true when no
            // bid limit is set or the loader's priority reaches the limit.
            boolean adsVal = !pool.isHighEcpmMode();
            boolean flagSet = pool.isHighEcpmMode();
            Double bidLimit = pool.getBidLimitEcpm();
            if (flagSet) {
                // Example: with a bid limit of 3.0 and the loader's priority at 2.0, the chain
                // gives way: each loaded loader from this one onward, itself included, that is
                // valid or finished successfully is told it lost, the head is cleared, filled is
                // set and currentLoader, when set, is moved into this chain. adsVal stays false,
                // so the linking below is skipped.
                if (bidLimit != null && loader.getPriority() < bidLimit) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    AdLoader walkNode = loader;
                    while (walkNode != null) {
                        AdLoader nr = walkNode;
                        if (nr.isLoaded()) {
                            if (nr.isValid()) {
                                walkNode.onBiddingLoss(loader);
                            } else if (walkNode.loadSucceeded && walkNode.isFinished) {
                                walkNode.onBiddingLoss(loader);
                            }
                        }
                        walkNode = nr.getNext();
                    }
                    clearHead(false);
                    filled = true;
                    chainStarted = false;
                    if (currentLoader != null) {
                        AdLoaderChain w = currentLoader.getChain();
                        if (w != null) {
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            w.unlinkLoader(currentLoader, false);
                        }
                        appendLoader(currentLoader);
                    }
                } else {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm(), paused);

                    adsVal = true;
                }
            }
            // Two ways to win: beating the cached ads (flag), or autoShow with fallback on.
            // Otherwise the loader is compared by priority with currentLoader in the else branch.
            if (adsVal) {
                if (flag || (autoShow && fallbackEnabled)) {
                    if (flag) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    }
                    if (autoShow && fallbackEnabled) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    }
                    // findNextLoader skips the loader itself and returns the best other loader on
                    // the chain as its follower.
                    AdLoader tmp = findNextLoader(loader);
                    AdLoader z = tmp;
                    // 缓存的次优广告优先级更高时改用它
                    if (secondary != null && secondary.loadSucceeded && secondary.isFinished
                            && (tmp == null || secondary.getPriority() > tmp.getPriority())) {
                        z = secondary;
                    }
                    // The chosen follower is linked behind the loader before appendLoader places
                    // the loader on the chain.
                    loader.setNext(z);
                    if (loader.isLoaded() && loader.isValid()) {
                        // 新广告已经可用
                        chainStarted = true;
                    }
                    appendLoader(loader);
                } else {
                    // Reached with flag false and not autoShow-with-fallback, so currentLoader
                    // must be set here. Example: a loader at priority 4 against currentLoader at 3
                    // goes on with currentLoader as follower, or with a found loader of priority
                    // above 3.
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPriority(), paused);
                    boolean n4 = loader.getPriority() >= currentLoader.getPriority();
                    if (n4) {
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        AdLoader next = findNextLoader(loader);
                        // 若 next 的优先级高于当前广告源，则使用 next，否则使用当前广告源
                        if (next == null || !(next.getPriority() > currentLoader.getPriority())) {
                            next = currentLoader;
                        }
                        loader.setNext(next);
                        if (loader.isLoaded() && loader.isValid()) {
                            chainStarted = true;
                        }
                        appendLoader(loader);
                    } else {
                        // 新广告优先级小于当前广告
                        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

                        // The loader loses to currentLoader, so the chain counts as filled and
                        // currentLoader is moved in below; the block in between decides what
                        // happens to the losing loader.
                        filled = true;
                        // Example: with a bid limit of 3.0, a loser at eCPM 3.5 is detached and
                        // either started again or stored for the group; at 2.5 it is left where it
                        // is.
                        if (pool.isHighEcpmMode() && pool.getBidLimitEcpm() != null && loader.getEcpm() >= pool.getBidLimitEcpm()) {
                            // 新广告ecpm不低于高价线
                            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getBidLimitEcpm(), paused);
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Detached from this chain and from its follower before it is started
                            // again or stored on its own.
                            unlinkLoader(loader, false);
                            loader.setNext(null);
                            if (loader.isValid()) {
                                // A valid loader that has not finished gets a second load with a
                                // timeout: cancelled2 blocks further reselection, pendingLoader
                                // lets handleLoadResult recognise the reply, and startLoadingWith
                                // dispatches what the chain holds if no reply arrives within
                                // timeoutMillis.
                                if (!loader.isFinished) {
                                    cancelled2 = true;
                                    pendingLoader = loader;
                                    AdLoader loaderCopy3 = loader;
                                    mainHandler.postDelayed(() -> startLoadingWith(loaderCopy3), timeoutMillis);
                                    ((BiddingAdLoader) loader).startLoad();

                                }
                            } else if (loader.isFinished) {
                                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                                // An invalid but finished loader is stored for the group and its
                                // result released instead of being started again.
                                storeLoader(groupName, loader);
                                releaseResult(loader);
                            }
                        }
                        if (currentLoader != null) {
                            AdLoaderChain w = currentLoader.getChain();
                            if (w != null) {
                                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                w.unlinkLoader(currentLoader, false);
                            }
                        }
                        // Runs even when currentLoader is null; appendLoader receives it as it is.
                        appendLoader(currentLoader);
                    }
                }
            }
        } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            // No loader was found: with fallback on, startLoading2 settles the whole outcome and
            // this method returns without running finishLoading.
            if (fallbackEnabled) {
                startLoading2();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);

                filled = true;
                if (currentLoader != null) {
                    AdLoaderChain w = currentLoader.getChain();
                    if (w != null) {
                        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        w.unlinkLoader(currentLoader, false);
                    }
                }

                appendLoader(currentLoader);
            }

        }

        // finishLoading sends loss notifications only on its first run that finds a winner during
        // this chain's life.
        finishLoading();
        if (chainStarted) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            // pollLoader returns the loader after firstLoader, and only once filled is set; a null
            // result with filled unset is only warned about.
            AdLoader ad = pollLoader();
            if (ad == null) {
                if (!filled) {
                    LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                ad.setAvailable(true);
            }

            // A loaded, valid bidding loader that has not finished gets a second load instead of
            // immediate dispatch: it is kept as cachedInterstitial and startLoading() dispatches
            // the chain if no reply comes within timeoutMillis.
            if (ad instanceof BiddingAdLoader && ad.isLoaded() && ad.isValid()) {
                if (!ad.isFinished) {
                    LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    cachedInterstitial = ad;
                    cancelled2 = true;
                    mainHandler.postDelayed(() -> startLoading(), timeoutMillis);
                    ((BiddingAdLoader) cachedInterstitial).startLoad();
                    cachedInterstitial.loadStartTime = SystemClock.uptimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

            }
        }

        // Normal dispatch, much like dispatchLoader, except that the head is bound when it is
        // loaded or loading rather than when it is a bidding loader, is marked available rather
        // than used, and cancelled2 is set rather than dispatched.
        AdLoader top = peekTop();
        if (top != null) {
            if (top.isLoaded() || top.isLoading()) {
                // 广告已加载或者正在加载
                bindLoaders(top, currentLoader);
            }
            top.setAvailable(true);
        }

        onEmpty();

        String info = top != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + info, paused);
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
        tryLoadNext(top);
        top = peekTop();
        info = top != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + top.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + info, paused);
        HandlerUtils.runOnMain(this::reportLoaded);
        // From here on selectBestLoader, handleLoader and onEmpty treat the chain as dispatched.
        cancelled2 = true;
        AdController ctrl = pool;
        if (ctrl != null) {
            ctrl.dispatchAd(groupName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Feeds one loader into the chain and restarts selection: a non-null loader goes through
     * processLoader, then isCanceled2 and isCached2 are cleared, isForceDisabled is set and a
     * selection pass for the current mode is posted. A null loader skips straight to the flag
     * reset and reselection.
     */
    private void appendLog(AdLoader loader)
    {
        long start = System.currentTimeMillis();

        if (null != loader)
        {
            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            processLoader(loader);
        }

        isCanceled2 = false;
        isCached2 = false;
        isForceDisabled = true;

        if (strictMode)
        {
            postSelectAndLoad();
        }
        else
        {
            loadAllAsync();
        }

        long end = System.currentTimeMillis();

        // Report unusually slow runs
        if ((end - start) > 1711959456026L)
        {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Run through HandlerUtils.runOnMain by dispatchLoader and selectBestLoader: logs the head
     * loader's details to the pool when both exist, then fires onAdLoaded whenever a listener is
     * set, even when the chain has no head.
     */
    private void reportLoaded() {
        long start = System.currentTimeMillis();

        AdLoader loader = peekTop();
        AdController pool = this.pool;
        if (null != pool && null != loader)
        {
            pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.isBiddingMode());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pool.isEnabled());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }

        String loaderName = "";
        if (null != loader)
        {
            loaderName = loader.getSourceName();
        }

        LogUtil.logInfo(logScope,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);


        AdListener adLoadListener = this.listener;
        if (null != adLoadListener)
        {
            adLoadListener.onAdLoaded();
        }


        long end = System.currentTimeMillis();

        // Report unusually slow runs
        if ((end - start) > 1711959456026L)
        {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * choose best ad from existing loaders in current chain and incoming chains
     */
    private void selectAndLoad() {
        long rt = System.currentTimeMillis();

        // After dispatch only the group's registration with the pool is repeated.
        if (cancelled2) {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getPool() != null) {
                getPool().register(groupName);
            }
            long elapsed = System.currentTimeMillis() - rt;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Unlike selectBestLoader, a chain broken by a timeout does not get past this guard.
        if (!adsEnabled && !isChainValid()) {
            Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            long elapsed = System.currentTimeMillis() - rt;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean shouldFavorCurrent = false;
        boolean shouldFavorIncoming = false;
        // findBestLoader accepts any ready loader over the whole chain; pickBestLoader also needs
        // a successful, valid load and looks at 25 loaders at most.
        AdLoader bestCandidate = findBestLoader();
        AdLoader incomingLoader = pickBestLoader();
        if (incomingLoader == null) {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getEcpm());
        }
        // bidPrice stays -1 until handleBid runs, so without autoShow nothing is chosen before the
        // first bid event.
        if (!autoShow) {
            Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (bidPrice >= 0 && incomingLoader != null) {
                // the incoming loader wins once its ecpm reaches the bid price
                double ecpm = incomingLoader.getEcpm();
                if (ecpm >= bidPrice) {
                    shouldFavorIncoming = true;
                    Logger3.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            if (!shouldFavorIncoming) {
                Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - rt;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            // Example: with fallback off, currentLoader at 4.0 against the best ready loader at
            // 3.0 keeps currentLoader; at 3.0 against 4.0 the chain's candidates are weighed
            // instead.
            shouldFavorCurrent = bestCandidate != null && !fallbackEnabled && currentLoader != null && currentLoader.getEcpm() > bestCandidate.getEcpm();
            if (shouldFavorCurrent) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCandidate.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            } else if (bestCandidate == null) {
                Logger3.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // currentLoader wins: the chain is marked filled and currentLoader is moved from its own
        // chain into this one.
        if (shouldFavorCurrent) {
            Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currentLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCandidate.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            filled = true;
            AdLoaderChain existingChain = currentLoader.getChain();
            if (existingChain != null) {
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                existingChain.unlinkLoader(currentLoader, false);
            }
            appendLoader(currentLoader);
        } else if (shouldFavorIncoming) {
            if (incomingLoader.isLoaded() && incomingLoader.isBiddingLoader()) {
                chainStarted = true;
            }
            appendLoader(incomingLoader);
        } else {
            // Neither side won outright, so the chain must be ready, or adsEnabled set, before
            // settling; otherwise the pass waits for more loaders.
            boolean shouldValidate = isChainReady() || adsEnabled;
            if (!shouldValidate) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                long elapsed = System.currentTimeMillis() - rt;
                if (elapsed > 1711959456026L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (incomingLoader == null) {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);

                if (fallbackEnabled) {
                    startLoading2();
                    long elapsed = System.currentTimeMillis() - rt;
                    if (elapsed > 1711959456026L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);
                    filled = true;
                    if (currentLoader != null) {
                        AdLoaderChain existingChain = currentLoader.getChain();
                        if (existingChain != null) {
                            logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            existingChain.unlinkLoader(currentLoader, false);
                        }
                    }
                    appendLoader(currentLoader);
                }
            } else {
                Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                if (autoShow && fallbackEnabled) {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                    if (incomingLoader.isLoaded() && incomingLoader.isBiddingLoader()) {
                        chainStarted = true;
                    }
                    appendLoader(incomingLoader);
                } else {
                    Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + incomingLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (currentLoader == null ? null : currentLoader.getEcpm()), paused);
                    // Example: incoming at 2.0 against currentLoader at 2.0 replaces it, because
                    // ties go to the incoming loader; incoming at 1.5 keeps currentLoader.
                    final boolean needBeReplaced = currentLoader == null || incomingLoader.getEcpm() >= currentLoader.getEcpm();
                    if (needBeReplaced) {
                        Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        if (incomingLoader.isLoaded() && incomingLoader.isBiddingLoader()) {
                            chainStarted = true;
                        }
                        appendLoader(incomingLoader);
                    } else {
                        Logger3.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                        filled = true;
                        if (currentLoader != null) {
                            AdLoaderChain existingChain = currentLoader.getChain();
                            if (existingChain != null) {
                                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                existingChain.unlinkLoader(currentLoader, false);
                            }
                        }
                        appendLoader(currentLoader);
                    }
                }
            }
        }

        // keep a loaded bidding loader polled from the chain
        if (chainStarted) {
            // filled is recomputed from whether any valid successful loader remains, which gates
            // pollLoader on the next line.
            filled = pickBestLoader() != null;
            AdLoader finalAd = pollLoader();
            if (finalAd instanceof BiddingAdLoader && finalAd.isLoaded() && finalAd.isBiddingLoader()) {
                cachedInterstitial = finalAd;
            }
        }

        // Every path that reaches this point ends in dispatchLoader; the early returns above leave
        // the chain undispatched.
        dispatchLoader();
        long elapsed = System.currentTimeMillis() - rt;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Run on the main thread by handleLoadResult when cachedInterstitial succeeds: logs the head
     * loader's details to the pool when both exist, and calls onAdLoaded only when a listener is
     * set.
     */
    private void notifyAdLoaded() {
        long start = System.currentTimeMillis();
        if (pool != null) {
            AdLoader loader = peekTop();
            if (loader != null) {
                pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType());
                pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + pool.getSummary());
                pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
            }
        }
        if (this.listener != null) {
            AdLoader loader = peekTop();
            String loaderName = loader != null ? loader.getSourceName() : "";
            LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
            this.listener.onAdLoaded();
        }
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread for bid events and hands the price to handleBid.
     */
    private void updateFromEvent(BidResult result) {
        long start = System.currentTimeMillis();
        handleBid(result.price);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout for cachedInterstitial's second load: marks the chain broken so a late reply is only
     * queued, then dispatches what the chain holds.
     */
    private void startLoading() {
        long start = System.currentTimeMillis();
        this.chainBroken = true;
        LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        finishLoad(this.cachedInterstitial);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout for pendingLoader's second load; it works like startLoading() but for the loader
     * captured when the timeout was posted.
     */
    private void startLoadingWith(AdLoader loader) {
        long start = System.currentTimeMillis();
        this.chainBroken = true;
        LogUtil.logInfo(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        finishLoad(loader);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 不再等 loader（竞价加载超时或没加载到）：用链上已有的结果继续。 */
    private void finishLoad(AdLoader loader) {
        // Drops every pending mainHandler callback, including other timeouts, the starter and a
        // queued timeoutCheck, before dispatching.
        mainHandler.removeCallbacksAndMessages(null);
        // pendingLoader is cleared only when it is the loader given up on, so startLoading() on
        // cachedInterstitial leaves it set.
        if (loader == pendingLoader) {
            pendingLoader = null;
        }
        dispatchLoader();
    }

    /**
     * Invalidates the placement in the pool when the chain is active (adsEnabled or ready) and one
     * of three conditions holds: there is no child chain, autoShow is on with no fill result, or
     * the fill result is valid or reporting.
     */
    private void refreshState() {
        long start = System.currentTimeMillis();
        LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean active = this.adsEnabled || isChainReady();
        // hasChild is true when there is no child chain.
        boolean hasChild = this.childNode == null;
        boolean needsAutoShow = this.autoShow && this.fillResult == null;
        boolean needsFillResult = this.fillResult != null && (this.fillResult.isChainValid() || this.fillResult.reportingEnabled);
        boolean valid = hasChild || needsAutoShow || needsFillResult;
        LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + active + StringDecoder.decode(new byte[]{}, new byte[]{}) + valid);
        if (active && valid) {
            getPool().invalidate(this.placementId);
            LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor through which the anonymous loaderHandler reaches the map; it returns the
     * live map, so writes through it are seen by isChainReady and handleLoader.
     */
    public static Map getLoaderStates(AbstractAdChain que) {
        long start = System.currentTimeMillis();
        Map<AdLoader, Boolean> result = que.loaderStates;
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Arms the reload deadline for one bidding loader; when it fires, loaderHandler marks the
     * loader TRUE in loaderStates.
     */
    private void scheduleLoad(AdLoader loader) {
        long start = System.currentTimeMillis();
        Message msg = Message.obtain(this.loaderHandler, 1, loader);
        this.loaderHandler.sendMessageDelayed(msg, this.timeoutMillis);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the chain, skipping {@code referenceLoader}: returns the first available loader that
     * outbids the best finished loader seen before it, otherwise that best finished loader.
     */
    private AdLoader findNextLoader(AdLoader referenceLoader) {
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        AdLoader selected = null;
        if (current == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Example, skipping the reference loader: A finished and successful at 2.0, then B enabled
        // and loaded at 3.0, returns B as soon as it is reached, since 3.0 beats 2.0. With B at
        // 1.5 the walk goes on, and if nothing better turns up A is returned at the end. An
        // enabled, loaded loader met before any finished one is returned at once.
        AdLoader res = null;
        while (true) {
            if (current == null) {
                res = selected;
                break;
            }

            if (current != referenceLoader) {
                if (current.isEnabled() && current.isLoaded()) {
                    if (selected == null) {
                        res = current;
                        break;
                    }

                    Double currentPrice = current.ecpm;
                    if (currentPrice != null && currentPrice > selected.ecpm) {
                        res = current;
                        break;
                    }
                }

                // A loader that is both loaded and finished is checked twice: first as a possible
                // early return, then as the best finished loader so far.
                if (current.isFinished && current.loadSucceeded) {
                    if (selected == null) {
                        selected = current;
                    } else {
                        Double selectedPrice = current.ecpm;
                        if (selectedPrice != null && selectedPrice > selected.ecpm) {
                            selected = current;
                        }
                    }
                }
            }
            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * True only when every loader has finished without success and none holds a valid ad.
     */
    private boolean isAllFinished() {
        // An empty chain returns true. An enabled, loaded and valid loader returns false even when
        // it is also marked finished and failed.
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        while (current != null) {
            if (current.isEnabled() && current.isLoaded() && current.isValid()) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (!current.isFinished) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            if (current.loadSucceeded) {
                long pushProgress = System.currentTimeMillis() - start;
                if (pushProgress > 1711959456026L) {
                    System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs once: tells the other loaders about the winning loader and hands the winner on.
     */
    private void finishLoading() {
        long start = System.currentTimeMillis();
        if (this.finished) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty chain, or one not yet filled so that pollLoader gives null, returns without
        // setting finished, so a later call can still send the notifications.
        if (this.firstLoader == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader winner = pollLoader();
        if (winner == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader current = this.firstLoader;
        while (current != null) {
            if (current == winner) {
                current = current.getNext();
                continue;
            }

            if (!current.isEnabled()) {
                current = current.getNext();
                continue;
            }

            // Enabled losers are told only when loaded, or when finished successfully without
            // being loaded; disabled loaders and the winner are skipped.
            if (!current.isLoaded()) {
                if (current.isFinished && current.loadSucceeded) {
                    current.onBiddingLoss(winner);
                }
            } else {
                current.onBiddingLoss(winner);
            }

            current = current.getNext();
        }

        // Only after every loser has been told does the chain drop its head and append the winner.
        clearHead(false);
        appendLoader(winner);
        LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.finished = true;
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Highest eCPM among isLoaderReady loaders over the whole chain; ties keep the earlier loader
     * and a null eCPM never replaces the current best. Example: A ready at 2.0, B not ready at 9.0
     * and C ready at 2.0 returns A.
     */
    private AdLoader findBestLoader() {
        long start = System.currentTimeMillis();
        AdLoader current = this.firstLoader;
        if (current == null) {
            long pushProgress = System.currentTimeMillis() - start;
            if (pushProgress > 1711959456026L) {
                System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader best = null;
        while (current != null) {
            if (isLoaderReady(current)) {
                if (best == null) {
                    best = current;
                } else {
                    Double currentPrice = current.ecpm;
                    if (currentPrice != null && currentPrice > best.ecpm) {
                        best = current;
                    }
                }
            }
            current = current.getNext();
        }

        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Marks the loader available; onLoaded does this after routing, processLoader before it.
     */
    private void markLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        loader.setAvailable(true);
        long pushProgress = System.currentTimeMillis() - start;
        if (pushProgress > 1711959456026L) {
            System.out.println(pushProgress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the head loader's details to the pool when both exist, then fires the listener's
     * onAdLoaded when one is set.
     */
    private void notifyLoaded() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = peekTop();
        AdController adController = this.pool;
        if (adController != null && loader != null) {
            adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getOrder());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pool.isEnabled());
            this.pool.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
        }
        String adId = loader != null ? loader.getAdId() : "";
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by startLoading2 when no head loader is left; logs to the pool and reports a failure to
     * the listener when one is set.
     */
    private void notifyFailed() {
        long startTime = System.currentTimeMillis();
        AdController adController = this.pool;
        if (adController != null) {
            adController.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        AdListener2 adListener2 = this.listener;
        if (adListener2 != null) {
            adListener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a cached result's log buffer into this chain's log between two markers; a null result
     * or buffer adds nothing.
     */
    private void appendLog(CachedAdLoader cachedAdLoader) {
        long startTime = System.currentTimeMillis();
        StringBuffer log = cachedAdLoader != null ? cachedAdLoader.getLogBuffer() : null;
        if (log != null) {
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.logBuilder.append(log);
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The price is stored first, so selectAndLoad sees it even when this method stops early;
     * stopped, adsEnabled and a chain not yet ready each stop it before the comparison.
     */
    private void handleBid(double price) {
        long startTime = System.currentTimeMillis();
        this.bidPrice = price;
        if (this.stopped) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.adsEnabled) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isChainReady()) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader loader = peekTop();
        if (loader != null) {
            // The loader goes on only for a non-negative price its ecpm reaches
            if (loader.getEcpm() >= price && price >= 0.0d) {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Example: price 2.5 with the head at 3.0 appends the head and dispatches; price
                // 2.5 with the head at 2.0, or price -1, only logs.
                appendLoader(loader);
                dispatchLoader();
            } else {
                LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader after firstLoader, and only while filled is set; otherwise null.
     */
    public AdLoader pollLoader() {
        long startTime = System.currentTimeMillis();
        if (this.filled && this.firstLoader != null) {
            AdLoader next = this.firstLoader.getNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456026L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return next;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Loader callback: records the loader in the log buffer, routes it to handleLoader in strict
     * mode or handleLoadResult otherwise, and then runs onEmpty unless adsEnabled is set without
     * autoShow.
     */
    @Override
    public void startLoading(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isLoaded() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.paused);
        this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getAdId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.strictMode) {
            handleLoader(adLoader);
        } else {
            handleLoadResult(adLoader);
        }
        if (!this.adsEnabled || this.autoShow) {
            onEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456026L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null whenever the chain is not filled. When filled, firstLoader's getNextLoader is
     * returned; the forced lookup below only runs when firstLoader is null.
     */
    @Override
    public AdLoader selectLoader(boolean forceRefresh) {
        // 记录当前时间，用于计算方法耗时
        final long beforeCall = System.currentTimeMillis();

        // 如果链已填充
        if (filled) {
            // 获取链头广告加载器
            AdLoader firstLoader = this.firstLoader;
            // 非空
            if (firstLoader != null) {
                AdLoader loader = firstLoader.getNextLoader();
                // 计算耗时
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 返回获取到的加载器
                return loader;
            }
            // 如果未强制刷新，返回空
            if (!forceRefresh) {
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            // 强制刷新时，尝试查找下一个加载器
            AdLoader nextLoader = findNext(false);
            // 如果找到下一个加载器
            if (nextLoader != null) {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getSourceName(),
                        paused
                );
                // 将新加载器添加到链尾
                appendLoader(nextLoader);
                // 获取链头（用于返回）
                AdLoader resultLoader = peekTop();
                // 计算耗时
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // 返回广告加载器
                return resultLoader;
            }
        }
        // 计算耗时
        final long location = System.currentTimeMillis() - beforeCall;
        if (location > 1711959456026L) {
            System.out.println(location
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 返回空
        return null;
    }

    /**
     * Delegates to the strategy's refreshState; handleLoadResult calls it after clearing the head
     * when every loader failed.
     */
    @Override
    public void onAllLoaded() {
        final long m1 = System.currentTimeMillis();
        adConfig.refreshState();
        final long m2 = System.currentTimeMillis() - m1;
        if (m2 > 1711959456026L) {
            System.out.println(m2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
    * 处理广告加载器返回的结果。
    *
    * @param loader 加载完成的广告加载器
    */
    public void handleLoadResult(AdLoader loader) {
        // 记录方法开始时间，用于计算耗时
        final long beforeCall = System.currentTimeMillis();
        // 如果链为空，直接返回
        if (this.isEmpty()) {
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A reply from the deferred bidding load started in selectBestLoader.
        if (cachedInterstitial != null && loader == cachedInterstitial) {
            // The timeout already dispatched the chain, so a late success is only queued in
            // loaders.
            if (chainBroken) {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                if (loader.isLoaded() && loader.isLoaded() && loader.loadSucceeded) {
                    loaders.add(loader);
                }
                final long location = System.currentTimeMillis() - beforeCall;
                if (location > 1711959456026L) {
                    System.out.println(location + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // A loaded reply cancels its timeout together with every other mainHandler callback; a
            // reply that is not loaded leaves the timeout armed and falls through to the checks
            // below.
            if (loader.isLoaded() && loader.isLoaded()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceeded) {
                    // Success: the reply's result is released, it is bound to currentLoader and
                    // the chain is dispatched right away, much like selectBestLoader's normal
                    // dispatch, with cancelled2 set.
                    releaseResult(loader);
                    bindLoaders(loader, currentLoader);
                    AdLoader firstLoaderFromChain = peekTop();
                    String advertId = "";
                    if (null != firstLoaderFromChain) {
                        String tagLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String platformAppid = firstLoaderFromChain.getSourceName();
                        String idLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String repTag = firstLoaderFromChain.getSourceName();
                        String adLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String adIdValue = firstLoaderFromChain.getAdId();
                        String eventLine = StringDecoder.decode(new byte[]{}, new byte[]{});
                        advertId = tagLine + platformAppid + idLine + repTag + adLine + adIdValue + eventLine;
                    }
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + advertId,
                            paused
                    );
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            paused
                    );
                    // The next load starts from the head captured just before, the same order as
                    // in dispatchLoader.
                    tryLoadNext(firstLoaderFromChain);
                    AdLoader secondLoaderFromChain = peekTop();
                    String secondId = "";
                    if (null != secondLoaderFromChain) {
                        secondId = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + secondLoaderFromChain.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    LogUtil.logInfo(
                            logScope,
                            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondId,
                            paused
                    );
                    HandlerUtils.runOnMain(AbstractAdChain.this::notifyAdLoaded);
                    cancelled2 = true;
                    if (null != pool) {
                        pool.dispatchAd(groupName);
                    }
                    final long m2 = System.currentTimeMillis() - beforeCall;
                    if (m2 > 1711959456026L) {
                        System.out.println(m2 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                LogUtil.info(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedInterstitial.getSourceName());
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedInterstitial.getSourceName(),
                        paused
                );
                // A failed reply gives up the same way the timeout would, dispatching what the
                // chain holds, and then still falls through to the checks below.
                finishLoad(cachedInterstitial);
            }
        }
        // pendingLoader 非空且与当前 loader 是同一个加载器
        if (pendingLoader != null && loader == pendingLoader) {
            // A reply from pendingLoader is stored for the group on success; on failure the armed
            // timeout is left to dispatch. Either way nothing else in this method runs.
            if (loader.loadSucceeded) {
                mainHandler.removeCallbacksAndMessages(null);
                this.storeLoader(groupName, loader);
                pendingLoader = null;
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            } else {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // With adsEnabled loaders are not competed; a loaded bidding-mode loader that is not shown
        // only has its load and bidding end times stamped and reported.
        if (adsEnabled) {
            if (
                    loader.isLoaded()
                            && loader.isBiddingMode()
                            && !loader.isShown
            ) {
                long m3 = SystemClock.uptimeMillis();
                loader.getStatBean().setLoadEndTime(m3);
                if (loader.isLoaded()) {
                    loader.getStatBean().setBiddingEndTime(m3);
                }
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
                EventReporter5.reportEvent(
                        loader.getStatBean(),
                        500,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            } else {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            if (autoShow) {
                onEmpty();
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // 检查加载器的加载状态并处理
        if (isLoaderReady(loader)) {
            // A ready loader's result is released if successful, and the best ready loader is
            // unlinked and appended; only when the chain is valid are the mainHandler timeouts
            // cleared and selectBestLoader posted.
            if (loader.loadSucceeded) {
                releaseResult(loader);
            }
            // 获取最优 loader，可能为空
            AdLoader betterLoader = findBestLoader();
            if (betterLoader != null) {
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(betterLoader, false);
                appendLoader(betterLoader);
            }
            boolean needHideLoading = isChainValid();
            if (needHideLoading) {
                mainHandler.removeCallbacksAndMessages(null);
                // 如果 最优加载器不为空
                if (betterLoader != null) {
                    // 标记已填充
                    filled = true;
                    // 记录日志
                    LogUtil.logInfo(
                            logScope,
                            logTag + betterLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (betterLoader.loadFinishTime - betterLoader.loadStartTime),
                            paused
                    );
                }
                loadAllAsync();
            } else {
                // 记录日志
                LogUtil.logInfo(
                        logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused
                );
            }
            final long location = System.currentTimeMillis() - beforeCall;
            if (location > 1711959456026L) {
                System.out.println(location + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        } else if (isChainValid() && hasPendingLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            loadAllAsync();
        } else if (isAllFinished()) {
            mainHandler.removeCallbacksAndMessages(null);
            LogUtil.logInfo(
                    logScope,
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    paused
            );
            clearHead(true);
            this.onAllLoaded();
        }
        final long finalResult = System.currentTimeMillis() - beforeCall;
        if (finalResult > 1711959456026L) {
            System.out.println(finalResult
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the loaders collection and, only when the strategy agrees to load again, logs and
     * resets each loader, posts the strategy's starter after timeoutMillis and reports through the
     * pool.
     */
    @Override
    public void onReset() {
        long currentTimeMillis = System.currentTimeMillis();
        loaders.clear();
        if (!adConfig.tryLoadNext()) {
            long delta = System.currentTimeMillis() - currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        AdLoader firstLoader = this.firstLoader;
        String confirmedInfo = logTag + StringDecoder.decode(new byte[]{},
            new byte[]{}) + (strictMode
            ? StringDecoder.decode(new byte[]{},
            new byte[]{})
            : StringDecoder.decode(new byte[]{},
                new byte[]{}));
        LogUtil.info(logTag, confirmedInfo);

        while (firstLoader != null) {
            String confirmedStatus = firstLoader.isLoaded()
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : firstLoader.getLoadState() == AdLoader.STATE_FAILED ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : firstLoader.isLoading()
                    ? StringDecoder.decode(new byte[]{},
                        new byte[]{})
                    : StringDecoder.decode(new byte[]{},
                        new byte[]{});
            LogUtil.logInfo(logTag, this.logTag + StringDecoder.decode(
                new byte[]{}, new byte[]{}) + firstLoader.getSourceName()
                + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + firstLoader.getAdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstLoader.getAdSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + confirmedStatus + StringDecoder.decode(
                    new byte[]{}, new byte[]{}), paused);
            // Each loader's state is logged before resetState, so the log shows how the previous
            // round ended for it.
            firstLoader.resetState();
            mainHandler.removeCallbacks(timeoutCheck);
            firstLoader = firstLoader.getNext();
        }

        // The restart waits timeoutMillis on mainHandler, so a full clear of that handler before
        // then cancels it.
        mainHandler.postDelayed(adConfig.createStarter(), timeoutMillis);
        AdController.ReportBridge reportBridge = new AdController.ReportBridge(this.pool);
        reportBridge.report();
        long delta2 = System.currentTimeMillis() - currentTimeMillis;
        if (delta2 > 1711959456026L) {
            System.out.println(delta2 +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 清掉后不再从链上选加载器（{@link #selectBestLoader()} 直接走缓存）。 */
    public void setCleared(boolean cleared) {
        this.isLoaderDisabled = cleared;
    }

    public void setChildNode(AdLoaderChain node) {
        long currentTimeMillis = System.currentTimeMillis();
        this.childNode = node;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        // Strict mode runs refreshState inline instead of posting timeoutCheck.
        if (strictMode) {
            refreshState();
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With a fill result, only autoShow with a valid or filled result goes on; without one,
        // autoShow or adsEnabled is needed.
        if (this.fillResult != null) {
            if (!autoShow) {
                LogUtil.debug(logTag,
                    logTag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (!this.fillResult.isChainValid() && !this.fillResult.isFilled()) {
                LogUtil.debug(logTag,
                    logTag +
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!autoShow && !adsEnabled) {
            LogUtil.debug(logTag,
                logTag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A started chain posts the check at once when it has dispatched and has a currentLoader;
        // otherwise it stops here unless setCleared(true) was called.
        if (chainStarted) {
            if (this.cancelled2 && currentLoader != null) {
                LogUtil.debug(logTag,
                    logTag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                mainHandler.post(timeoutCheck);
                long delta = System.currentTimeMillis() - currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isLoaderDisabled) {
                LogUtil.debug(logTag,
                    logTag +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() -
                    currentTimeMillis;
                if (delta > 1711959456026L) {
                    System.out.println(delta +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Without adsEnabled the check needs at least one ready loader on the chain.
        if (!adsEnabled && !hasPendingLoader()) {
            LogUtil.debug(logTag,
                logTag +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtil.debug(logTag,
            logTag +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Posted rather than run, so refreshState executes as a later main-thread message.
        mainHandler.post(timeoutCheck);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forces one loader through the routing: with adsEnabled its bidding eCPM is zeroed first and
     * its state set to failed only after routing, so the handlers see its state from before.
     */
    public void processLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adsEnabled) {
            loader.setBiddingEcpm(0.0);
        }

        loader.refreshEcpm();
        markLoaderReady(loader);
        if (strictMode) {
            handleLoader(loader);
        } else {
            handleLoadResult(loader);
        }

        if (adsEnabled) {
            loader.state = AdLoader.STATE_FAILED;
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain getChildNode() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain childNode = this.childNode;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return childNode;
    }

    /**
     * Like findBestLoader but also needs a successful, valid load and stops after 25 loaders.
     * Example: A ready and valid at 2.0, B ready but invalid at 5.0 and C ready and valid at 3.0
     * gives C.
     */
    public AdLoader pickBestLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = this.firstLoader;
        AdLoader bestLoader = null;
        if (loader == null) {
            long delta = System.currentTimeMillis() -
                currentTimeMillis;
            if (delta > 1711959456026L) {
                System.out.println(delta +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        int count = 25;

        // 遍历链表寻找最佳广告
        while (loader != null && count > 0) {
            if (isLoaderReady(loader) && loader.loadSucceeded && loader.isValid()) {
                if (bestLoader == null) {
                    bestLoader = loader;
                } else if (loader.ecpm > bestLoader.ecpm) {
                    bestLoader = loader;
                }
            }

            count--;
            loader = loader.getNext();
        }

        // 检查链表长度
        if (count == 0 && LogUtil.isEnabled()) {
            LogUtil.debugWithThrowable(logTag,
                logTag +
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}), new Throwable());
        }
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Posts selectAndLoad to the main thread instead of running it inline.
     */
    public void postSelectAndLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMain(this::selectAndLoad, false);
        long delta = System.currentTimeMillis() - currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the strategy and records in sessionConfigured whether it is an AdLoadSession or an
     * AdWaterfallController.
     */
    public void setAdConfig(ChainLoadStrategy adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adConfig = adConfig;
        boolean isSessionConfig = adConfig instanceof AdLoadSession
            || adConfig instanceof AdWaterfallController;
        this.sessionConfigured = isSessionConfig;
        long delta = System.currentTimeMillis() -
            currentTimeMillis;
        if (delta > 1711959456026L) {
            System.out.println(delta +
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Strict-mode loader callback. A successful bidding-mode loader whose reload deadline passed,
     * or any successful bidding loader under adsEnabled, is stored for the group straight away.
     * Otherwise the loader is checked against the price floor, an unsuccessful bidding loader gets
     * one reload with a deadline, a ready one is moved to the head and dispatched once the chain
     * is ready, and when every loader failed the strategy retries.
     */
    public void handleLoader(AdLoader loader)
    {
        long start = System.currentTimeMillis();

        // A valid chain ignores further strict-mode callbacks.
        if (isChainValid()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Boolean oldState = loaderStates.get(loader);

        if (loader.loadSucceeded)
        {
            boolean finish;
            // Example: a bidding-mode loader reporting success after its deadline fired finds TRUE
            // here and is settled without another comparison.
            if (loader.isBiddingMode() && Boolean.TRUE.equals(oldState))
            {
                loaderStates.remove(loader);
                finish = true;
            }
            else
            {
                finish = (loader.isBiddingLoader() || loader.isBiddingMode()) && adsEnabled;
            }

            if (finish)
            {
                LogUtil.warn(logScope, logScope + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());

                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Cancels this loader's deadline, if still pending, so loaderHandler does not mark
                // it later.
                loaderHandler.removeMessages(MSG_LOADED, loader);
                storeLoader(groupName, loader);

                // Only an already dispatched chain asks the pool to dispatch again.
                if (cancelled2)
                {
                    if (pool != null)
                    {
                        pool.dispatchAd(groupName);
                    }
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456026L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (adsEnabled)
        {
            // A loaded bidding-mode loader with no reload entry has its end times stamped and
            // reported; every adsEnabled callback then goes through onEmpty.
            if (loader.isBiddingMode() && loader.isLoaded() && !loaderStates.containsKey(loader))
            {
                long now = SystemClock.uptimeMillis();
                loader.getStatBean().setLoadEndTime(now);
                if (loader.isBiddingMode())
                {
                    loader.getStatBean().setBiddingEndTime(now);
                }
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
                EventReporter5.reportEvent(loader.getStatBean(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else
            {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            }

            onEmpty();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A bidding ad priced below the floor counts as a failed load
        if (pool.hasPriceFloor() && loader.isBiddingLoader())
        {
            Double limit = pool.getPriceFloor();
            if (loader.getEcpm() < limit)
            {
                // Example: floor 1.5 and eCPM 1.2 marks the loader finished and failed;
                // priceFiltered also keeps it out of isLoaderReady and blocks the reload below.
                loader.isFinished = true;
                loader.loadSucceeded = false;
                loader.priceFiltered = true;
            }
        }

        // Once every loader is settled, pending mainHandler callbacks are dropped and
        // adConfig.cancel() is called before the loader is examined.
        if (isChainReady())
        {
            mainHandler.removeCallbacksAndMessages(null);
            adConfig.cancel();
        }

        boolean shouldReloadBidding = !loaderStates.containsKey(loader)
                && loader instanceof BiddingAdLoader
                && loader.isBiddingLoader()
                && loader.isBiddingMode();

        // A bidding loader with no entry and no success gets a FALSE entry, a deadline on
        // loaderHandler and a fresh load, and nothing else happens until it reports again.
        if (shouldReloadBidding && !loader.loadSucceeded && !loader.priceFiltered)
        {
            loaderStates.put(loader, false);
            scheduleLoad(loader);

            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((BiddingAdLoader) loader).startLoad();
            loader.loadStartTime = SystemClock.uptimeMillis();

            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Any other callback settles the loader: its pending deadline and its entry are dropped.
        loaderHandler.removeMessages(1, loader);
        loaderStates.remove(loader);

        if (isLoaderReady(loader))
        {
            // A successful loader is released, unlinked, stored for the group and then added back
            // through addLoader, in that order.
            boolean consumeThis = loader.loadSucceeded;
            if (consumeThis)
            {
                releaseResult(loader);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(loader, false);
                storeLoader(groupName, loader);
                logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                addLoader(loader);
            }

            AdLoader bestLoader = pickBestLoader();
            if (bestLoader != null)
            {
                // setChain(this) makes the best loader point back at this chain, which selection
                // later reads through getChain when moving a loader.
                bestLoader.setChain(this);
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), paused);

                // After dispatch the best loader stays where it is; before it, it is moved to the
                // head.
                if (!cancelled2)
                {
                    logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(bestLoader, false);
                    appendLoader(bestLoader);
                }
            }

            if (isChainReady())
            {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null)
                {
                    filled = true;
                    LogUtil.logInfo(logScope, logTag + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId(), paused);
                }
                dispatchLoader();
            }
            else
            {
                LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            }

            long cost = System.currentTimeMillis() - start;

            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else
        {
            // Not ready for a normal pick: dispatch anyway when every loader is settled and one
            // has a valid success.
            if (isChainReady() && pickBestLoader() != null)
            {
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                dispatchLoader();

                long cost = System.currentTimeMillis() - start;
                if (cost > 1711959456026L)
                {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // All loaders failed: pending timeouts are dropped and the strategy is asked to load
            // again.
            if (checkChainReady())
            {
                mainHandler.removeCallbacksAndMessages(null);

                LogUtil.logInfo(logScope,
                        logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        paused);

                adConfig.retryLoad();
            }

            long cost = System.currentTimeMillis() - start;

            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Fallback outcome when selection found nothing: clears the head, starts the next load and
     * reports loaded or failed from whatever is then at the head, then marks the chain dispatched
     * and tells the pool.
     */
    public void startLoading2()
    {

        long start = System.currentTimeMillis();

        clearHead(false);
        tryLoadNext(null);

        AdLoader loader = peekTop();
        if (loader != null)
        {
            // enabled is set only when a head loader exists.
            enabled = true;
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            HandlerUtils.runOnMain(() -> notifyLoaded(loader));
        }
        else
        {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType, paused);
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), paused);
            HandlerUtils.runOnMain(() -> notifyFailed());
        }

        cancelled2 = true;

        if (pool != null)
        {
            pool.dispatchAd(groupName);
        }

        long cost = System.currentTimeMillis() - start;

        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when findBestLoader finds any ready loader; loaders still loading do not count.
     */
    public boolean hasPendingLoader()
    {
        long start = System.currentTimeMillis();

        AdLoader loader = findBestLoader();

        long cost = System.currentTimeMillis() - start;

        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader != null;
    }

    /**
     * A loader is ready when it is a loaded bidding loader in bidding mode not filtered by the
     * price floor, or when it finished with success. Example: a bidding loader loaded at 1.2 under
     * a floor of 1.5 is priceFiltered and marked failed by handleLoader, so it is not ready by
     * either rule.
     */
    public boolean isLoaderReady(AdLoader loader)
    {
        long start = System.currentTimeMillis();
        boolean value = loader.isBiddingLoader()
                && loader.isBiddingMode()
                && loader.isLoaded()
                && !loader.priceFiltered;
        if (value)
        {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959456026L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        value = loader.isFinished && loader.loadSucceeded;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959456026L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }


    /**
     * Same routing as startLoading(AdLoader), plus markLoaderReady afterwards, so the handlers run
     * before the loader is flagged available.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaded(AdLoader ad) {
        long startTimeMillis = System.currentTimeMillis();
        LogUtil.logInfo(
                logScope,
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        logTag, ad.getOrder(), ad.getSourceName(), ad.getPositionId(), ad.getSourceType()),
                paused
        );
        logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ad.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ad.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (strictMode) {
            this.handleLoader(ad);
        } else {
            this.handleLoadResult(ad);
        }
        if (!adsEnabled || autoShow) {
            onEmpty();
        }
        markLoaderReady(ad);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posts selectBestLoader to the main thread; the non-strict counterpart of postSelectAndLoad.
     */
    public void loadAllAsync() {
        long startTimeMillis = System.currentTimeMillis();
        HandlerUtils.postToMain(this::selectBestLoader, false);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        long startTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (childNode != null) {
            childNode.destroy();
        }
        // Both handlers are cleared so no timeout, starter, timeoutCheck or reload deadline runs
        // against a destroyed chain.
        mainHandler.removeCallbacksAndMessages(null);
        loaderHandler.removeCallbacksAndMessages(null);
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否链条就绪。
     * <p>
     * 从 firstLoader 开始沿链遍历（最多 25 个节点），每个节点需满足以下之一：
     * <li>节点本身已加载（isLoaded()）且在 loaderStates 中标记为 true</li>
     * <li>节点已结束（loadFinished）</li>
     * 任意一环不满足则返回 false；遍历达到上限时记录异常日志。
     *
     * @return true 若遍历到的节点均已就绪；否则 false
     */
    public boolean isChainReady() {
        long startTimeMillis = System.currentTimeMillis();
        // An empty chain returns true.
        AdLoader cursor = this.firstLoader;
        int maxStep = 25;
        while (cursor != null && maxStep > 0) {
            Boolean state = loaderStates.get(cursor);
            boolean nodeReady = cursor.isLoaded() && Boolean.TRUE.equals(state);
            if (!nodeReady && !cursor.isFinished) {
                long endTimeMillis = System.currentTimeMillis();
                long durationMilis = endTimeMillis - startTimeMillis;
                if (durationMilis > 1711959456026L) {
                    System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            maxStep--;
            cursor = cursor.getNext();
        }
        // On reaching the limit the method still returns true, so a chain longer than 25 counts as
        // ready on its first 25 loaders alone.
        if (maxStep == 0 && LogUtil.isEnabled()) {
            LogUtil.debugWithThrowable(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Subclass hook linking a chosen loader to currentLoader; callers pass currentLoader as it is,
     * so the second argument may be null.
     */
    public abstract void bindLoaders(AdLoader loader1, AdLoader loader2);

    /**
     * Observer callback; only BidResult arguments are acted on, and their unitId selects one of
     * four branches.
     */
    @Override
    public void update(Observable observable, Object arg) {
        long startTimeMillis = System.currentTimeMillis();
        if (!(arg instanceof BidResult)) {
            long endTimeMillis = System.currentTimeMillis();
            long durationMilis = endTimeMillis - startTimeMillis;
            if (durationMilis > 1711959456026L) {
                System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Branches are matched in order and at most one runs; a unitId matching none of them does
        // nothing.
        BidResult result = (BidResult) arg;
        String data = result.unitId;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strictMode) {
                postSelectAndLoad();
            } else {
                this.loadAllAsync();
            }
            // onEmpty runs right after the selection pass is requested, without waiting for that
            // pass.
            onEmpty();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            // The bidder's log is merged before applyResult stores the bidder and reselects.
            appendLog(result.bidder);
            applyResult(result.bidder);
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.price);
            // The price is applied on the main thread, where the selection passes also run.
            HandlerUtils.runOnMain(() -> updateFromEvent(result));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(data)) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strictMode) {
                postSelectAndLoad();
            } else {
                this.loadAllAsync();
            }
        }

        long endTimeMillis = System.currentTimeMillis();
        long durationMilis = endTimeMillis - startTimeMillis;
        if (durationMilis > 1711959456026L) {
            System.out.println(durationMilis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
