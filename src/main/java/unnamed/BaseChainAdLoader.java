/*
 * Runs a chain of ad loaders for one slot, leaving ordering and request bookkeeping to an
 * AdLoadController built over this loader. onReset resets that controller, then either ends the
 * round at once when getSourceName is true or asks batchLoader for the slot's sources;
 * handleLoadedSources stores them, hands them to the controller and calls tryLoadAds, which starts
 * the controller unless the loader is destroyed or has no sources. The per-loader hooks wrap the
 * parent's work in controller calls, and destroy releases the controller and the sources. Most
 * methods time their body and print the elapsed time only past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 基础的广告加载器
 */
public abstract class BaseChainAdLoader extends CachedAdLoader {

    public static final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Must be set before onReset, which calls it through resetState and loadAds with no null
     * check; it hands back the slot's sources through a callback.
     */
    public AdLoadStrategy batchLoader;

    /**
     * Null until the first batch arrives and again after destroy; isEmpty treats null and empty
     * alike as no sources.
     */
    public List<AdItem> loadedSources;

    /**
     * Used only in log lines in this class.
     */
    public String slotName;

    /**
     * Final and created in the constructor, so it is never null; destroy releases it along with
     * this loader.
     */
    public final AdLoadController loadController;

    public BaseChainAdLoader(ReaderConfig context, PositionConfigBean bean) {
        super(context);
        cancelled = true;

        // The controller keeps a reference back to this loader, which it needs to drive the chain.
        loadController = new DefaultAdLoadController(this);
    }

    /**
     * When true, onReset fetches no sources and ends the round through prepareLoad and
     * onAllLoaded.
     */
    public abstract boolean getSourceName();

    public abstract boolean shouldPreload();

    /**
     * The batchLoader callback: the list is stored before tryLoadAds runs so that isEmpty sees it,
     * and the controller gets the same list as its loader nodes.
     */
    private void handleLoadedSources(List sources) {
        long t = System.currentTimeMillis();

        this.loadedSources = sources;
        loadController.setLoaderNodes(sources);
        tryLoadAds();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasChangedPrice() {
        long t = System.currentTimeMillis();

        // True only while the controller has a request in flight and capacity is above one; for
        // example capacity 1 gives false even mid-request.
        boolean result = loadController.isRequesting() && capacity > 1;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing beyond timing; onReset calls it before onAllLoaded on the no-fetch path, so
     * subclasses can override it there.
     */
    public void prepareLoad() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers whether logging is on; onEmpty uses it to decide whether to dump the chain.
     */
    public boolean isLoaderAvailable() {
        long t = System.currentTimeMillis();

        boolean loggable = LogUtil.isEnabled();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggable;
    }

    public void tryLoadAds() {
        long t = System.currentTimeMillis();

        // A destroyed loader starts nothing and leaves the child list as it was.
        if (destroyed) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1711959456032L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Children from the previous round are cleared first; with no sources the round ends at
        // once through onAllLoaded and the controller is never started.
        this.loaders.clear();
        if (isEmpty()) {
            LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onAllLoaded();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1711959456032L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        logBuilder.append(slotName).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The controller drives the chain from here; firstLoader is recorded in loaderState only
        // after it starts.
        loadController.startLoading();
        loaderState.secondary = firstLoader;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The controller drops any earlier record of the loader, the parent starts it, then the
     * controller records the request; onLoaded runs the same pair with true instead of false.
     */
    @Override
    public void startLoading(AdLoader loader) {
        long t = System.currentTimeMillis();

        loadController.discardLoader(loader, false);
        super.startLoading(loader);
        loadController.requestLoader(loader, false);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false here, so onReset never stops at its expiry check unless a subclass overrides
     * this.
     */
    public boolean isExpired() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    @Override
    public void onReset() {
        long t = System.currentTimeMillis();

        LogUtil.debug(logScope,
            logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clears the controller's requests and hands out the current log tags before anything is
        // loaded.
        resetState();
        if (isExpired()) {
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1711959456032L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A true answer skips fetching: prepareLoad runs, then onAllLoaded closes the round.
        if (getSourceName()) {
            LogUtil.warn(logScope, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            prepareLoad();
            onAllLoaded();
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > 1711959456032L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Otherwise loading goes on asynchronously in handleLoadedSources when the sources arrive.
        batchLoader.loadAds(adListBean -> handleLoadedSources(adListBean));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkLoaderReady(AdLoader loader) {
        long t = System.currentTimeMillis();

        // A finished loader counts as ready even when the parent's check says no.
        boolean result = super.checkLoaderReady(loader) || loader.isFinished;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onLoadStartHook() {
        long t = System.currentTimeMillis();

        // Sets the controller's requesting state that hasChangedPrice reads.
        loadController.markRequesting();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEmpty() {
        long t = System.currentTimeMillis();

        // With logging on, walks from firstLoader along the next links, logging each loader's
        // source type, position and the controller's description, then the current loader's state.
        if (isLoaderAvailable()) {
            LogUtil.debug(getLogTag(),
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoader loader = firstLoader; loader != null; loader = loader.getNext()) {
                String status = loadController.describeLoader(loader);
                LogUtil.debug(getLogTag(),
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            }
            if (currentLoader != null) {
                LogUtil.info(getLogTag(),
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader
                        .getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.debug(getLogTag(), logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The parent's empty handling runs whether or not anything was logged.
        super.onEmpty();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the class-wide logTag2 shared by all instances; an override changes the tag that
     * onEmpty and resetState use.
     */
    public String getLogTag() {
        long t = System.currentTimeMillis();
        String tag = logTag2;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456031L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }


    /**
     * Overridden to do nothing, so this class schedules no delayed load.
     */
    @Override
    public void scheduleDelayedLoad() {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only on a valid chain, in three cases: refs below capacity logs and forwards the event
     * with the ref count to the controller; refs at or above a capacity above one only logs; a
     * capacity of one or less with refs at or above it logs a line. For example capacity 3 with 2
     * refs forwards, with 3 only logs; capacity 1 with 0 refs still forwards.
     */
    @Override
    public void logLoaderState(AdLoader child) {
        long t = System.currentTimeMillis();

        if ((config.getRefs() < capacity) && isChainValid()) {
            LogUtil.infoBlock(logScope,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getRefs() + StringDecoder.decode(new byte[]{}, new byte[]{}) + capacity + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadController.onLoadEvent(child, config.getRefs());
        } else if (isChainValid() && capacity > 1 && config.getRefs() >= capacity) {
            LogUtil.infoBlock(logScope,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getRefs() + StringDecoder.decode(new byte[]{}, new byte[]{}) + capacity + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && capacity <= 1) {
            LogUtil.info(logScope,
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called at the start of every onReset; batchLoader must already be set, since it gets the
     * tags here.
     */
    public void resetState() {
        long t = System.currentTimeMillis();
        loadController.resetRequests();
        loadController.setLogTags(logScope, logTag, getLogTag());
        batchLoader.setLogTags(getLogTag(), logTag);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The answer is the controller's loadNext result for this loader, not the parent's rule.
     */
    @Override
    public boolean canShowUpTo(AdLoader loader) {
        long t = System.currentTimeMillis();

        boolean result = loadController.loadNext(loader);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Empty, so the parent's head clearing does not run for this class.
     */
    @Override
    public void clearHead(boolean flag) {
        long t = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(AdLoader child) {
        long t = System.currentTimeMillis();

        loadController.discardLoader(child, true);
        super.onLoaded(child);
        loadController.requestLoader(child, true);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long t = System.currentTimeMillis();

        // True if the parent says so or no sources are stored; an empty list from batchLoader
        // makes tryLoadAds end the round at once.
        boolean result = super.isEmpty() || loadedSources == null || loadedSources.size() == 0;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Order is the controller's priority, not the parent's price comparison.
     */
    @Override
    public boolean isHigherPrice(AdLoader first, AdLoader second) {
        long t = System.currentTimeMillis();

        boolean result = loadController.isHigherPriority(first, second);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The parent goes first, then the controller; clearing loadedSources makes isEmpty true
     * afterwards.
     */
    @Override
    public void destroy() {
        long t = System.currentTimeMillis();

        super.destroy();
        loadController.destroy();
        loadedSources = null;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1711959456032L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
