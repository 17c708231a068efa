/*
 * Coordinates a list of ad loader nodes ordered by rank. It starts batches of loaders whose ranks
 * fall in a computed range, arms a timeout for each loader it starts, and watches for the first
 * successful load that no earlier pending rank group can still beat. Work moves through messages
 * on a main-looper Handler: enqueueLoader posts a step message, and the step either notifies the
 * owning BaseChainAdLoader or posts a load-next message. The load-next message calls scheduleLoad,
 * which runs doLoad through HandlerUtils.runTask. Three AtomicBoolean flags are shared across
 * these paths: dispatching allows one doLoad at a time, retryPending remembers a request that
 * arrived during one, and requesting, once set, turns further steps into queue notifications.
 * setLoaderNodes must be called before loading starts, because the scanning methods iterate
 * loaderNodes directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultAdLoadController
implements AdLoadController {
    /**
     * The handler compares message.what with the literals 2, 3 and 4, so MSG_LOAD_STEP,
     * MSG_LOAD_NEXT and MSG_TIMEOUT must keep these values or posted messages will no longer reach
     * their branch.
     */
    private static final int MSG_TIMEOUT = 4;
    /**
     * Matches the -1 that the handler and startLoading pass when a request carries no level.
     */
    private static final int NO_LEVEL = -1;
    /**
     * scheduleLoad sets this when a dispatch is already running. doLoad clears it only after it
     * has started a range, and it replays a load-next message only if requesting is still false at
     * that point.
     */
    public final AtomicBoolean retryPending = new AtomicBoolean(false);
    private static final int MSG_LOAD_STEP = 2;
    private static final int MSG_START = 1;
    private static final int MSG_LOAD_NEXT = 3;
    /**
     * enqueueLoader puts this value in arg1 when arg2 holds a meaningful rank, and puts 1
     * otherwise.
     */
    private static final int ARG_WITH_LEVEL = 2;
    /**
     * Owning chain loader. It supplies the timeout delay, the destroyed and loadInProgress flags,
     * the linked loader chain unlinked in loadNext, and the pool record counted in
     * showLoadersInRange.
     */
    private final BaseChainAdLoader adQueue;
    /**
     * Cache keys of loaders already passed to enqueueLoader. A key stays here until resetRequests
     * or destroy clears the set, so a repeated request for the same key posts nothing.
     */
    public final Set<String> requestedKeys;
    /**
     * Becomes true when loadNext finds a winning loader or when markRequesting is called. No
     * method in this class sets it back to false, so once set it diverts step messages to
     * notifyQueueIfNeeded and makes doLoad and loadNext return early.
     */
    private final AtomicBoolean requesting;
    /**
     * Maps a loader to the Channel that accepts it in showLoadersInRange and releases it in
     * enqueueLoader.
     */
    private final AdCacheProvider channelPicker;
    private String logTag;
    private String logPrefix;
    private String debugTag;
    /**
     * Scanned in list order by every search method. computeLoadRange reads the last entry's rank
     * as the highest, and destroy sets this field to null.
     */
    public List<AdItem> loaderNodes;
    /**
     * Bound to the main looper, so step, load-next and timeout messages are handled one at a time
     * on the main thread, in the order they are posted.
     */
    public final Handler mainHandler;
    /**
     * Read only when loadNext logs the loader that won.
     */
    private String slotId;
    /**
     * Guards doLoad. scheduleLoad sets it with compareAndSet, and doLoad clears it on both its
     * normal and exceptional exits, so a failure inside doLoad cannot block later dispatches.
     */
    private final AtomicBoolean dispatching;

    /**
     * The controller keeps the chain loader it is given. The handler closure reads that loader's
     * destroyed flag directly through the constructor parameter.
     */
    public DefaultAdLoadController(BaseChainAdLoader aDQueue) {
        this.adQueue = aDQueue;
        this.dispatching = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
        this.requestedKeys = new HashSet<>();
        this.mainHandler = new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(@NonNull Message message) {
                long startTime = System.currentTimeMillis();
                if (message.what == 2) {
                    // arg1 == 2 means arg2 carries the loader's priority level
                    boolean withLevel = message.arg1 == 2;
                    int level = withLevel ? message.arg2 : -1;
                    String loaderName = (String)message.obj;
                    // After a winner has been chosen, a finished loader no longer schedules more
                    // loading. It only lets the chain loader react through notifyQueueIfNeeded.
                    if (DefaultAdLoadController.getRequesting(DefaultAdLoadController.this).get()) {
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(withLevel ? new byte[]{-44, -110, -101, -48, -67, -78, -42, -68, -93, -42, -69, -84} : new byte[]{-44, -110, -101, -48, -67, -78, -43, -112, -126, -37, -123, -106}, new byte[]{});
                        Logger.info(DefaultAdLoadController.getLogTag(DefaultAdLoadController.this), DefaultAdLoadController.getLogPrefix(DefaultAdLoadController.this) + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        DefaultAdLoadController.this.notifyQueueIfNeeded();
                    } else {
                        // Re-posts the request as a load-next message, with the level in arg1 and
                        // the source name in obj, so that scheduling happens in a later handler
                        // pass.
                        this.obtainMessage(3, level, 0, loaderName).sendToTarget();
                    }
                } else if (message.what == 3) {
                    Object object = message.obj;
                    String loaderName = object == null ? null : (String)object;
                    int level = message.arg1;
                    // A destroyed chain loader ignores load-next messages that were posted before
                    // it was torn down.
                    if (!aDQueue.destroyed) {
                        DefaultAdLoadController.this.scheduleLoad(loaderName, level);
                    }
                } else if (message.what == 4) {
                    // Timeout message armed by addTimeoutMessage. obj is the loader that failed to
                    // finish within timeoutMillis.
                    AdLoader adLoader = (AdLoader)message.obj;
                    DefaultAdLoadController.finishLoaderFor(DefaultAdLoadController.this, adLoader);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456056L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.channelPicker = new AdCacheProvider();
    }

    /**
     * Static accessor used by the anonymous handler to reach the requesting flag of its enclosing
     * controller.
     */
    public static AtomicBoolean getRequesting(DefaultAdLoadController controller) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean requesting = controller.requesting;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requesting;
    }

    /**
     * Uses the loader object itself as obj so that cancelTimeout can remove this loader's pending
     * timeout alone. The delay is read from adQueue.timeoutMillis at the moment the timeout is
     * armed.
     */
    private void addTimeoutMessage(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Handler handler = this.getMainHandler();
        handler.sendMessageDelayed(handler.obtainMessage(4, adLoader), this.adQueue.timeoutMillis);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the rank of the first node, in list order, whose loader has finished, succeeded and
     * not expired, or -1 if there is none. computeLoadRange uses this rank as the upper bound of
     * the next range.
     */
    private int findReadyPriority() {
        long startTime = System.currentTimeMillis();
        for (AdItem adCandidate : this.loaderNodes) {
            AdLoader candidateLoader = adCandidate.loader;
            // A loader that succeeded but has since expired does not count as ready, so its rank
            // cannot cap the range.
            if (candidateLoader.isFinished && candidateLoader.loadSucceeded && !candidateLoader.isExpired()) {
                Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{}));
                int priority = adCandidate.rank;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return priority;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * Handles a timeout by treating the loader as finished without success, then letting the
     * controller and the chain loader move on.
     */
    private void finishLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Logger.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The loader is marked as timed out first, so that loadNext and describeLoader see it as
        // finished. Then enqueueLoader frees its channel slot and posts a step, loadNext checks
        // whether another loader can now win, and applyLoaded runs last with the loader already in
        // its timed-out state.
        adLoader.markTimeout();
        this.enqueueLoader(adLoader, false);
        this.loadNext(adLoader);
        Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.adQueue.applyLoaded(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456056L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge that lets the handler closure call the private finishLoader.
     */
    public static void finishLoaderFor(DefaultAdLoadController controller, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        controller.finishLoader(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Android's Handler.removeMessages with what 4 and this loader removes only the timeout posted
     * for this loader object and leaves the timeouts of other loaders in place.
     */
    private void cancelTimeout(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        this.getMainHandler().removeMessages(4, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs one dispatch. It starts the loaders in the next rank range unless a winner is already
     * chosen, then releases the dispatching flag and may replay a request that was deferred in the
     * meantime.
     */
    private void doLoad(String loaderName, int level) {
        long startTime = System.currentTimeMillis();
        boolean rangeStarted;
        try {
            // Once requesting is true, no new loaders are started, and rangeStarted stays false,
            // so any pending retry is kept rather than consumed.
            if (this.requesting.get()) {
                if (Logger.isEnabled()) {
                    String detail = StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger.info(this.logTag, this.logPrefix + detail + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                rangeStarted = false;
            } else {
                // A null range means pickNextNode found no node worth starting or waiting for, so
                // nothing is started.
                int[] range = this.computeLoadRange();
                if (range == null) {
                    rangeStarted = false;
                } else {
                    this.showLoadersInRange(range[0], range[1]);
                    Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    rangeStarted = true;
                }
            }
        } catch (Throwable e) {
            // Releases the flag before rethrowing. Without this, every later scheduleLoad would
            // only set retryPending and loading would stall.
            this.dispatching.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // Cleared before the retry check, so a replayed load-next message can win the
        // compareAndSet in scheduleLoad.
        this.dispatching.compareAndSet(true, false);
        // A request queued while dispatching is replayed only after a range was started
        if (rangeStarted && this.retryPending.compareAndSet(true, false)) {
            // The retry flag has already been consumed here. If a winner appeared during this
            // dispatch, the deferred request is dropped instead of replayed.
            if (this.requesting.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Posted rather than called directly, so the replay goes through the handler and its
            // destroyed check, with no name and no level.
            this.mainHandler.obtainMessage(3, -1, 0, null).sendToTarget();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps Logger.isEnabled so that loadNext can skip building its debug strings when logging is
     * off.
     */
    private boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = Logger.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Static accessors for the log tag and prefix, used by the handler closure when it logs step
     * messages.
     */
    public static String getLogTag(DefaultAdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String tag = controller.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private Handler getMainHandler() {
        long startTime = System.currentTimeMillis();
        Handler handler = this.mainHandler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static String getLogPrefix(DefaultAdLoadController controller) {
        long startTime = System.currentTimeMillis();
        String prefix = controller.logPrefix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefix;
    }

    /**
     * Stores the slot id, which appears only in the log line loadNext writes for a winning loader.
     */
    @Override
    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();
        this.slotId = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a loader that has finished or timed out. It records the loader's key,
     * releases its channel, and posts a step message carrying the source name and rank.
     */
    public void enqueueLoader(AdLoader adLoader, boolean withLevel) {
        long startTime = System.currentTimeMillis();
        // Deduplicates by cache key. A loader that times out and is later requested again posts
        // only one step until the keys are cleared.
        if (this.isRequested(adLoader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.requestedKeys.add(adLoader.getCacheKey());
        // Frees the loader's place in its channel before the step message runs, so the next
        // dispatch can start another loader there.
        this.findChannel(adLoader).remove(adLoader, withLevel);
        // arg1 is 2 when withLevel is set and 1 otherwise. arg2 always carries the rank, but the
        // handler forwards it only when arg1 is 2.
        this.mainHandler.obtainMessage(2, withLevel ? 2 : 1, adLoader.rank, adLoader.getSourceName()).sendToTarget();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        this.requestedKeys.clear();
        this.loaderNodes = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadEvent(AdLoader adLoader, int n) {
        long startTime = System.currentTimeMillis();
        boolean loadFinished = adLoader.isFinished;
        Logger.error(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String describeLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String description = (adLoader.isExpired() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") + (adLoader.isFinished ? (adLoader.loadSucceeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (adLoader.isTimedOut() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))) : (adLoader.getLoadState() == AdLoader.STATE_DESTROYED ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Starts every unstarted node whose rank lies in the inclusive range from minPriority to
     * maxPriority. For example, with a range from 2 to 5 and node ranks 1, 2, 4 and 6, only the
     * nodes ranked 2 and 4 are considered. If minPriority is greater than maxPriority, nothing is
     * started.
     */
    public void showLoadersInRange(int minPriority, int maxPriority) {
        long startTime = System.currentTimeMillis();
        for (AdItem adCandidate : this.loaderNodes) {
            int priority = adCandidate.rank;
            if (priority < minPriority || priority > maxPriority) continue;
            // A node that has already started is left alone. It is only logged, and only when
            // logging is enabled.
            if (adCandidate.started.get()) {
                if (!Logger.isEnabled()) continue;
                String description = this.describeLoader(adCandidate.loader);
                Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            Channel adInstance = this.findChannel(adCandidate.loader);
            // The channel may refuse the loader. In that case the node stays unstarted and a later
            // dispatch can try it again.
            if (adInstance.addLoader(adCandidate.loader)) {
                // Increments by one the counter kept in the pool record of this placement, for
                // each loader a channel accepts.
                this.adQueue.getPool().getRecord(this.adQueue.placementId).setCount(this.adQueue.getPool().getRecord(this.adQueue.placementId).getCount() + 1);
                // The node is marked started before its timeout is armed, so a timeout can never
                // fire for a node still counted as unstarted.
                adCandidate.started.set(true);
                this.addTimeoutMessage(adCandidate.loader);
                Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInstance.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.rank + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInstance.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a dispatch. If none is running, it claims the dispatching flag and hands doLoad to
     * HandlerUtils.runTask. Otherwise it records the request in retryPending, so that the running
     * dispatch replays it.
     */
    public void scheduleLoad(String loaderName, int level) {
        long startTime = System.currentTimeMillis();
        // compareAndSet makes sure that only one caller starts doLoad until doLoad clears the
        // flag. Concurrent requests collapse into the single retryPending flag.
        if (this.dispatching.compareAndSet(false, true)) {
            if (Logger.isEnabled() && !TextUtils.isEmpty(loaderName)) {
                String levelText = level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelText);
            }
            HandlerUtils.runTask(() -> this.doLoad(loaderName, level));
        } else {
            if (Logger.isEnabled() && !TextUtils.isEmpty(loaderName)) {
                String levelText = level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelText);
            }
            // Several deferred requests are merged into one flag, and their names and levels are
            // not kept. The replay always uses no name and level -1.
            this.retryPending.set(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogTags(String logTag, String logPrefix, String debugTag) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.debugTag = debugTag;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isRequesting() {
        long startTime = System.currentTimeMillis();
        boolean requesting = this.requesting.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requesting;
    }

    @Override
    public void markRequesting() {
        long startTime = System.currentTimeMillis();
        this.requesting.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resetRequests() {
        long startTime = System.currentTimeMillis();
        this.requestedKeys.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first node, in list order, that has not started or is still loading. If no such
     * node comes first, it returns null. A finished node ranked above maxPriority also ends the
     * search with null, but only when maxPriority is positive.
     */
    public AdItem pickNextNode(int maxPriority) {
        long startTime = System.currentTimeMillis();
        for (AdItem adCandidate : this.loaderNodes) {
            if (!adCandidate.started.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adCandidate;
            }
            if (!adCandidate.loader.isFinished) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adCandidate;
            }
            // For example, with maxPriority 2 and finished nodes ranked 1, 2 and 3 before an
            // unstarted node ranked 4, the search stops at rank 3 and returns null. With
            // maxPriority -1, finished nodes are skipped and the node ranked 4 is returned.
            if (maxPriority <= 0 || adCandidate.rank <= maxPriority) continue;
            Logger.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @WorkerThread
    public int[] computeLoadRange() {
        long startTime = System.currentTimeMillis();
        int[] range = new int[2];
        int readyPriority = this.findReadyPriority();
        AdItem adCandidate = this.pickNextNode(readyPriority);
        if (adCandidate == null) {
            if (Logger.isEnabled()) {
                // Used only in the warning log. When there is no ready rank, the last node's rank
                // stands in as the level.
                int level = readyPriority == -1 ? this.loaderNodes.get(this.loaderNodes.size() - 1).rank : readyPriority;
                String levelText = readyPriority > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.warn(this.logTag, this.logPrefix + levelText + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // When a ready rank exists, the range runs from the candidate up to it, so nodes ranked
        // above a successful loader are not started. A ready rank of 0 falls through to the batch
        // branch, as -1 does.
        if (readyPriority > 0) {
            range[0] = adCandidate.rank;
            range[1] = readyPriority;
        } else {
            int startPriority = adCandidate.rank;
            AdConfig4 adCacheConfig = AdPositionCache.loadSourceShowCache();
            // The batch size comes from freqAdIdCeil when the cached config is present and holds a
            // positive value. Otherwise it is 3.
            int batchSize = adCacheConfig != null && adCacheConfig.adReqFreqConfig != null && adCacheConfig.adReqFreqConfig.freqAdIdCeil > 0 ? adCacheConfig.adReqFreqConfig.freqAdIdCeil : 3;
            // Capped at the last node's rank. For example, a start of 2 with a batch of 3 gives an
            // end of 5 when the last rank is 10, and an end of 4 when the last rank is 4. Both
            // ends are inclusive, so up to batchSize + 1 ranks can be started.
            int endPriority = Math.min(this.loaderNodes.get(this.loaderNodes.size() - 1).rank, startPriority + batchSize);
            if (Logger.isEnabled()) {
                Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCandidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + batchSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + startPriority + StringDecoder.decode(new byte[]{}, new byte[]{}) + endPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            range[0] = startPriority;
            range[1] = endPriority;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return range;
    }

    /**
     * Tells whether enqueueLoader has already recorded this loader's cache key since the last
     * reset.
     */
    public boolean isRequested(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean requested = this.requestedKeys.contains(adLoader.getCacheKey());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requested;
    }

    @Override
    public void setLoaderNodes(List<AdItem> list) {
        long startTime = System.currentTimeMillis();
        this.loaderNodes = list;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456056L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        this.scheduleLoad(null, -1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean loadNext(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String loaderName = adLoader != null ? adLoader.getSourceName() : "";
        if (this.isLogEnabled()) {
            Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no nodes, or with a winner already chosen, there is nothing to decide, and true
        // tells the caller that no further waiting is needed.
        if (this.loaderNodes == null || this.loaderNodes.size() == 0 || this.requesting.get()) {
            if (this.isLogEnabled()) {
                Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Look for a successfully loaded candidate; once a pending candidate is seen,
        // the search stops at the next priority group.
        AdItem found = null;
        boolean waiting = false;
        int previousPriority = 0;
        for (AdItem candidate : this.loaderNodes) {
            int priority = candidate.rank;
            // The first unstarted or unfinished node sets waiting. Nodes of the same rank are
            // still examined, because a success in the current group can win. The scan stops at
            // the first node with a different rank. For example, with ranks 1, 1 and 2, a pending
            // node and a successful node both ranked 1 give a winner, while a pending node ranked
            // 1 blocks a success ranked 2.
            if (waiting) {
                if (this.isLogEnabled()) {
                    Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (previousPriority != priority) {
                    if (this.isLogEnabled()) {
                        Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + previousPriority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }
            if (candidate.started.get()) {
                AdLoader candidateLoader = candidate.loader;
                if (candidateLoader.isFinished) {
                    if (candidateLoader.loadSucceeded) {
                        if (this.isLogEnabled()) {
                            String description = this.describeLoader(candidate.loader);
                            Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        found = candidate;
                        break;
                    }
                    // A loader that finished without success, including one that timed out,
                    // neither blocks the scan nor wins. The scan moves on to the next node.
                    if (this.isLogEnabled()) {
                        String description = this.describeLoader(candidate.loader);
                        Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + description);
                    }
                } else {
                    if (this.isLogEnabled()) {
                        Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A started loader that has not finished may still succeed, so lower-priority
                    // groups cannot win yet.
                    waiting = true;
                }
            } else {
                if (this.isLogEnabled()) {
                    Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // An unstarted node blocks in the same way, because it may later load and win
                // within its group.
                waiting = true;
            }
            previousPriority = priority;
        }
        if (found != null) {
            AdLoader foundLoader = found.loader;
            // Set before the chain is unlinked. Any step message handled afterwards then goes to
            // notifyQueueIfNeeded instead of scheduling more loads.
            this.requesting.set(true);
            Logger.debug(this.logTag, this.logPrefix + this.slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.rank + StringDecoder.decode(new byte[]{}, new byte[]{}) + foundLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Walks the chain loader's linked list and unlinks every loader not already in the
            // destroyed state. The winner is unlinked too, because it is also in the chain.
            AdLoader current = this.adQueue.firstLoader;
            while (current != null) {
                // The successor is read before unlinking, because unlinkLoader may change the
                // links of the current loader.
                AdLoader next = current.getNext();
                if (current.getLoadState() != AdLoader.STATE_DESTROYED) {
                    this.adQueue.unlinkLoader(current, true);
                    if (this.isLogEnabled()) {
                        Logger.debug(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.rank + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                current = next;
            }
        }
        boolean result = found != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void requestLoader(AdLoader adLoader, boolean withLevel) {
        long startTime = System.currentTimeMillis();
        this.enqueueLoader(adLoader, withLevel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPriority(AdLoader adLoader, AdLoader otherLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader.rank == otherLoader.rank) {
            // Same priority: the one listed later in the nodes wins
            int position = 0;
            int otherPosition = 0;
            int index = 0;
            for (AdItem adCandidate : this.loaderNodes) {
                ++index;
                if (adCandidate.loader == adLoader) {
                    position = index;
                } else if (adCandidate.loader == otherLoader) {
                    otherPosition = index;
                }
                // Both positions are 1-based, so a value of 0 means not yet found. The loop ends
                // as soon as both loaders have been located.
                if (position <= 0 || otherPosition <= 0) continue;
                break;
            }
            // For example, with the loader at position 3 and the other at position 1, the result
            // is true.
            boolean higher = position > otherPosition;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return higher;
        }
        // Ranks differ, so the tie-break by list position is not needed.
        boolean higher = adLoader.rank > otherLoader.rank;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    /**
     * Called for steps handled after a winner has been chosen. It calls adQueue.onEmpty only while
     * the chain loader reports a load in progress.
     */
    public void notifyQueueIfNeeded() {
        long startTime = System.currentTimeMillis();
        if (this.adQueue.loadInProgress) {
            Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adQueue.onEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void discardLoader(AdLoader adLoader, boolean withLevel) {
        long startTime = System.currentTimeMillis();
        this.cancelTimeout(adLoader);
        this.loadNext(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to AdCacheProvider.getAdInstance. enqueueLoader and showLoadersInRange both use
     * it, so a loader is released from the same channel it was added to, as long as the provider
     * returns the same Channel for that loader.
     */
    public Channel findChannel(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Channel adInstance = this.channelPicker.getAdInstance(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInstance;
    }
}
