/*
 * Preloads ad pools for high-value positions and keeps each pool topped up to a configured
 * minimum. A run starts in startLoading: it obtains the position config (the cached copy unless
 * twelve hours have passed since the last successful fetch), filters out items whose cache already
 * meets minCacheCount, and starts up to a batch of loads from the head of the positionItems queue.
 * Each load's completion callback starts the next queued item, notifies the listeners on success,
 * and passes the result to dispatchLoadResult. That method schedules a delayed retry on the main
 * thread, with a growing delay, until the cache count reaches the minimum. Shared state is
 * positionItems (the queue), loadedPools (types with a load in flight, under poolLock),
 * loadingPools (types with a retry pending), retryCounts and the fetching flag. The fetching flag
 * makes requestLoad return early while a run is active, and the run ends by handing off to
 * AdPreloader2's auto cache.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AdPreloadManager {
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Work queue for the current run. startLoading replaces it with the freshly collected list,
     * loadItems drops items that are already satisfied, and each started load removes its item, so
     * index 0 is always the next item to start.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList<>();
    /**
     * Position types whose controller has been configured but has not yet called back.
     * markPoolLoaded adds a type after setConfig, and either listener callback removes it. Both
     * load paths consult this set, so a type is not loaded twice concurrently through them.
     * Guarded by poolLock.
     */
    private final Set<String> loadedPools = new HashSet<>();
    /**
     * Consecutive retry count per position type. dispatchLoadResult reads it, retryLoad writes the
     * incremented value, and a successful load or a full cache resets it to 0.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types that already have a delayed retryLoad posted. dispatchLoadResult and
     * requestLoad return early for these types, so a second retry is not scheduled while one is
     * pending. retryLoad removes the type when it runs.
     */
    private final Set<String> loadingPools = Collections.synchronizedSet(new HashSet<>());
    /**
     * Used only around loadedPools. The read lock serves the membership and size checks, and the
     * write lock serves add and remove.
     */
    private final ReadWriteLock poolLock = new ReentrantReadWriteLock();
    /**
     * Receives one AdInfo event per successful load, from both the queued path and the direct
     * path.
     */
    private final List<AdRequest<AdInfo>> listeners = new ArrayList<>();
    /**
     * True from startLoading until the run ends. The run ends when the queue empties and no load
     * is in flight, or when the config cannot be obtained at all. While it is true, requestLoad
     * ignores calls.
     */
    private final AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * Set at the start of every fetchConfig and refreshConfig call and passed to each controller's
     * setConfig.
     */
    private long requestStartTime;
    /**
     * Updated whenever a config is applied or a config request fails, then passed to setConfig
     * alongside requestStartTime.
     */
    private long lastLoadTime;
    /**
     * Set only after a successful network fetch, and held in memory only. Because it starts at 0,
     * the first expiry check in a process always reports expired.
     */
    private long lastFetchTime;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which the JVM
     * does once, on the first call to get().
     */
    public static class InstanceHolder {
        private static final AdPreloadManager INSTANCE = new AdPreloadManager();
        public static AdPreloadManager get() {
            long __l = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long diff = System.currentTimeMillis() - __l;
                if (diff > 1711959456034L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Returns the same single instance as InstanceHolder.get().
     */
    public static AdPreloadManager getInstance() {
        long __l = System.currentTimeMillis();
        try {
            return InstanceHolder.get();
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Entries are not deduplicated. A listener added twice is notified twice per event.
     */
    public void addListener(AdRequest<AdInfo> listener) {
        long __l = System.currentTimeMillis();
        try {
            this.listeners.add(listener);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes the first entry equal to the argument and returns false when none is present.
     */
    public boolean removeListener(AdRequest<AdInfo> listener) {
        long __l = System.currentTimeMillis();
        try {
            return this.listeners.remove(listener);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Begins a full preload run. It raises the fetching flag, obtains the config through
     * fetchConfig, and on success replaces the queue and starts at most batchSize loads. The
     * compareAndSet result is not checked, so the fetch proceeds whether or not the flag was
     * already set.
     */
    public void startLoading(final int batchSize) {
        long __l = System.currentTimeMillis();
        try {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fetching.compareAndSet(false, true);
            fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    long __l = System.currentTimeMillis();
                    try {
                        // collectItems always builds a new ArrayList, so the removals made later
                        // by loadItems and loadPositionItem do not touch the config object itself.
                        positionItems = items;
                        loadItems(batchSize);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456032L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        // Reached only when the network request failed and there was no cached
                        // config. Clearing the flag lets requestLoad act again.
                        fetching.compareAndSet(true, false);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456032L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts the batch. Example: with five queued items, two of which already meet their minimum,
     * and maxBatch 2, three items remain, loadCount is 2 and two loads start. The third item
     * starts from processNextItem when one of those loads calls back.
     */
    private void loadItems(int maxBatch) {
        long __l = System.currentTimeMillis();
        try {
            // Nothing was configured, so the run ends immediately: the flag is cleared and control
            // passes to the auto cache.
            if (positionItems == null || positionItems.isEmpty()) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                fetching.compareAndSet(true, false);
                AdPreloader2.getInstance().startAutoCache();
                return;
            }
            // The satisfied items are collected first and removed afterwards, because removing
            // from positionItems inside the for-each loop would throw
            // ConcurrentModificationException.
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> satisfied = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : positionItems) {
                if (checkItemCache(item)) {
                    satisfied.add(item);
                }
            }
            // removeAll matches by equals, so any other entries equal to a satisfied item are
            // dropped too.
            positionItems.removeAll(satisfied);
            // Every item already had enough cached loaders, so the run ends without starting any
            // controller.
            if (positionItems.isEmpty()) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPreloader2.getInstance().startAutoCache();
                fetching.compareAndSet(true, false);
                return;
            }
            // Equivalent to Math.min(size, maxBatch). A maxBatch of 0 or less starts nothing,
            // which leaves fetching set.
            int loadCount = positionItems.size() < maxBatch ? positionItems.size() : maxBatch;
            for (int i = 0; i < loadCount; i++) {
                // loadPositionItem removes its item, and on its skip path it can start further
                // items through processNextItem, so the queue can run out before loadCount
                // iterations.
                if (positionItems.isEmpty()) {
                    return;
                }
                // Always takes the head. This relies on every path through loadPositionItem
                // removing the item; otherwise the same item would be started on every iteration.
                loadPositionItem(positionItems.get(0));
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts one queued item through an AdController and chains to the next item when the load
     * calls back. The item is removed from the queue on both the skip path and the load path.
     */
    private void loadPositionItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            // The numeric ad position type, in string form, is the key for loadedPools,
            // retryCounts and loadingPools. The pool id is used only for the holder, the tag and
            // logging.
            final String positionType = String.valueOf(item.getAdPositionType());
            final String poolId = item.getAdPoolId();

            // Another load for the same type is still running, so this item is discarded and the
            // chain moves on instead of running two controllers for one type.
            if (isPoolLoaded(positionType)) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                positionItems.remove(item);
                processNextItem();
                return;
            }

            ValueHolder holder = new ValueHolder(poolId);
            // Each load gets its own controller, built from the pool id holder and a new
            // PageState.
            final AdController controller = new AdController(AppManager.getApplication(), holder, new PageState());

            NoOpAdListener listener = new NoOpAdListener() {
                @Override public void onAdLoaded() {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // The type is cleared before processNext because processNextItem ends the
                        // run only when loadedPools is empty. If the type were cleared afterwards,
                        // the last completion would never end the run.
                        clearPoolLoaded(positionType);
                        processNext();
                        // Listeners receive the controller's getLoaderInfo2 result and the integer
                        // position type.
                        dispatchEvent(controller.getLoaderInfo2(), item.getAdPositionType());
                        dispatchLoadResult(true, positionType, item);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override public void onAdFailed(String error) {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // A failure also releases the type and advances the chain, so one failing
                        // position does not stall the rest of the queue.
                        clearPoolLoaded(positionType);
                        processNext();
                        List<PositionConfigBean.PositionConfigItem> adList = item.getAdConfig();
                        List<PositionConfigBean.PositionConfigItem> bidList = item.getBidConfigs();
                        // A retry is considered only when the item has at least one ad entry or
                        // bid entry. An item with neither gets no retry, and its counter is left
                        // untouched.
                        if ((adList != null && !adList.isEmpty()) || (bidList != null && !bidList.isEmpty())) {
                            dispatchLoadResult(false, positionType, item);
                        }
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };

            // The listener chain is attached before the config is handed to the controller.
            controller.setupListenerChain(listener);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            controller.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            controller.setConfig(item, requestStartTime, lastLoadTime);
            // The item leaves the queue and its type is marked in flight after setConfig. From
            // then on, other items of the same type are skipped until a callback clears the mark.
            positionItems.remove(item);
            markPoolLoaded(positionType);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports whether a load for this type is in flight, under the read lock.
     */
    private boolean isPoolLoaded(String key) {
        long __l = System.currentTimeMillis();
        try {
            poolLock.readLock().lock();
            return loadedPools.contains(key);
        } finally {
            poolLock.readLock().unlock();
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Marks a type as in flight, under the write lock.
     */
    private void markPoolLoaded(String key) {
        long __l = System.currentTimeMillis();
        try {
            poolLock.writeLock().lock();
            loadedPools.add(key);
        } finally {
            poolLock.writeLock().unlock();
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Releases the in-flight mark. It is called from every completion callback on both load paths.
     */
    private void clearPoolLoaded(String key) {
        long __l = System.currentTimeMillis();
        try {
            poolLock.writeLock().lock();
            loadedPools.remove(key);
        } finally {
            poolLock.writeLock().unlock();
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Advances the queue one item at a time. When the queue is empty but loads are still in
     * flight, it does nothing, and the last load to call back reaches the final branch and ends
     * the run.
     */
    private void processNextItem() {
        long __l = System.currentTimeMillis();
        try {
            if (!positionItems.isEmpty()) {
                loadPositionItem(positionItems.get(0));
            } else if (!hasPendingItems()) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                fetching.compareAndSet(true, false);
                AdPreloader2.getInstance().startAutoCache();
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True while at least one position type has a load in flight.
     */
    private boolean hasPendingItems() {
        long __l = System.currentTimeMillis();
        try {
            poolLock.readLock().lock();
            return loadedPools.size() > 0;
        } finally {
            poolLock.readLock().unlock();
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Loads a single position on demand, outside the queue. It always refreshes the config over
     * the network, falling back to the cached config on failure, and then loads the matching item
     * directly if its cache is below the minimum. It changes neither positionItems nor fetching.
     */
    public void loadPositionById(String positionId) {
        long __l = System.currentTimeMillis();
        try {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            refreshConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    long __l = System.currentTimeMillis();
                    try {
                        if (items == null || items.isEmpty()) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                            // Matches on the string form of the position type. The first match is
                            // the only one handled, because the method returns immediately, and
                            // any later duplicates are ignored.
                            if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                                if (!checkItemCache(item)) {
                                    reloadItem(item);
                                } else {
                                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                        }
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to loadPoolDirect. Both on-demand paths reach a load through this method.
     */
    private void reloadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            loadPoolDirect(item);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Loads one item outside the queue. Unlike loadPositionItem, it removes nothing from the
     * queue, starts no next item, passes a null PageState and sets no tag. Its failure callback
     * always schedules a retry check.
     */
    private void loadPoolDirect(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            final String positionType = String.valueOf(item.getAdPositionType());
            final String poolId = item.getAdPoolId();
            ValueHolder holder = new ValueHolder(poolId);

            // Shares loadedPools with the queued path, so a type already loading through either
            // path is left alone here.
            if (isPoolLoaded(positionType)) {
                LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                return;
            }

            final AdController controller = new AdController(AppManager.getApplication(), holder, null);

            NoOpAdListener listener = new NoOpAdListener() {
                @Override public void onAdLoaded() {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // Releasing the type lets a later retry or request start another direct
                        // load for it.
                        clearPoolLoaded(positionType);
                        dispatchEvent(controller.getLoaderInfo2(), item.getAdPositionType());
                        dispatchLoadResult(true, positionType, item);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override public void onAdFailed(String error) {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        clearPoolLoaded(positionType);
                        // Unlike the queued path, no check on ad or bid entries is made here, so
                        // every failure goes through the retry logic.
                        dispatchLoadResult(false, positionType, item);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            };

            // As in the queued path, the listener is attached first and the type is marked in
            // flight after setConfig.
            controller.setupListenerChain(listener);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            controller.setConfig(item, requestStartTime, lastLoadTime);
            markPoolLoaded(positionType);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Asks the primary loader factory how many loaders it holds for this type and compares that
     * count with minCacheCount. Example: a count of 1 against a minimum of 2 gives false, which
     * means the type needs loading. A minimum of 0 is always sufficient.
     */
    private boolean checkItemCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            String positionType = String.valueOf(item.getAdPositionType());
            AdLoaderManager loaderManager = AdLoaderPool.getPrimaryFactory();
            int count = loaderManager.loaderCount(positionType, true);
            boolean sufficient = count >= item.minCacheCount;
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
            return sufficient;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides whether to schedule another load after a load attempt. A success resets the counter
     * first. Nothing is scheduled when the cache is already full or a retry is already pending.
     * Otherwise retryLoad is posted with a delay that grows with the retry number.
     */
    private void dispatchLoadResult(boolean success, String positionType, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            if (success) {
                resetRetryCount(positionType);
            }
            // Checked on success as well as failure, because one successful load may still leave
            // the count below minCacheCount.
            if (checkItemCache(item)) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Stops duplicate timers: one callback can arrive while an earlier one's retry is
            // still waiting.
            if (loadingPools.contains(positionType)) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            int retryCount = getRetryCount(positionType);
            // Only the local copy is incremented. The new value travels in the lambda and is
            // stored by retryLoad, which instead resets the counter if the cache has filled by
            // then.
            retryCount++;
            int delay = calculateRetryDelay(retryCount, item);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount);
            final int newRetryCount = retryCount;
            HandlerUtils.postDelayedOnMain(() -> retryLoad(item, positionType, newRetryCount), delay);
            // Added after posting. retryLoad removes the type again whether or not it loads
            // anything.
            loadingPools.add(positionType);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs on the main thread after the delay. If the cache filled in the meantime, the counter is
     * reset and the pending mark is cleared. Otherwise the incremented counter is stored and a new
     * load is attempted, whose callbacks call dispatchLoadResult again, closing the retry loop.
     */
    private void retryLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String positionType, int retryCount) {
        long __l = System.currentTimeMillis();
        try {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (checkItemCache(item)) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                resetRetryCount(positionType);
                loadingPools.remove(positionType);
            } else {
                putRetryCount(positionType, retryCount);
                // The type is cleared before the new load starts, so that load's
                // dispatchLoadResult can schedule the next retry.
                loadingPools.remove(positionType);
                // Goes through loadPositionIfEnabled. That means no retry load happens unless
                // AdPreloader2 reports that it is preloading, and the config may be served from
                // cache.
                loadPositionIfEnabled(positionType);
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Steps linearly from minDuration to maxDuration over stepCount steps and multiplies the
     * result by 1000. Example: min 5, max 30, stepCount 6 gives steps 5 and increaseStep 5, so
     * retries 1, 3 and 6 give 5, 15 and 30. Retry 8 gives 40, which is capped to 30, and the
     * method returns 30000.
     */
    public static int calculateRetryDelay(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __l = System.currentTimeMillis();
        try {
            // Keeps the divisor at least 1, so a stepCount of 1 or less cannot divide by zero.
            // With a stepCount of 2 or less, the second retry already jumps to maxDuration.
            int steps = Math.max(1, item.stepCount - 1);
            int delta = item.maxDuration - item.minDuration;
            // Integer division truncates. With min 0, max 10 and stepCount 4, the step is 3, so
            // retry 4 gives 9 and maxDuration is only reached through the cap at retry 5.
            int increaseStep = delta / steps;
            int currentDelay = item.minDuration + (retryCount - 1) * increaseStep;
            // Caps later retries at maxDuration, so the delay stops growing once the ramp is
            // complete.
            int delay = Math.min(currentDelay, item.maxDuration);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + increaseStep + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return delay * 1000;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A type with no entry, or an entry mapped to null, reads as 0, because ensureRetryEntry fills
     * it in before the value is unboxed.
     */
    private int getRetryCount(String key) {
        long __l = System.currentTimeMillis();
        try {
            ensureRetryEntry(key);
            return retryCounts.get(key);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the count carried by the retry that is currently running.
     */
    private void putRetryCount(String key, int count) {
        long __l = System.currentTimeMillis();
        try {
            retryCounts.put(key, count);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets the count back to 0. The next scheduled retry then starts again at minDuration.
     */
    private void resetRetryCount(String key) {
        long __l = System.currentTimeMillis();
        try {
            retryCounts.put(key, 0);
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Covers both an absent key and a key mapped to null. HashMap allows null values, and unboxing
     * a null in getRetryCount would throw.
     */
    private void ensureRetryEntry(String key) {
        long __l = System.currentTimeMillis();
        try {
            if (!retryCounts.containsKey(key)) {
                retryCounts.put(key, 0);
            } else if (retryCounts.get(key) == null) {
                retryCounts.put(key, 0);
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Uses the cached config unless it is missing or expired
    public void fetchConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __l = System.currentTimeMillis();
        try {
            // Stamped before any config work, so the controllers receive the time this request
            // began, not the time it completed.
            requestStartTime = System.currentTimeMillis();
            final HighEcpmPositionConfigBean cachedConfig = AdPositionCache.loadHighEcpmConfig();
            // True when there is no cached config or when more than twelve hours have passed since
            // the last successful fetch in this process.
            if (isConfigExpired(cachedConfig)) {
                AdPositionConfigManager manager = AdPositionConfigManager.getInstance(AppManager.getApplication());
                manager.loadHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                    @Override public void onSuccess(HighEcpmPositionConfigBean config) {
                        long __l = System.currentTimeMillis();
                        try {
                            lastFetchTime = System.currentTimeMillis();
                            lastLoadTime = System.currentTimeMillis();
                            // The pool manager receives the new config before the callback runs.
                            // The config is written to the cache after the callback returns.
                            BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                            callback.onSuccess(collectItems(config));
                            AdPositionCache.saveHighEcpmConfig(config);
                        } finally {
                            long diff = System.currentTimeMillis() - __l;
                            if (diff > 1711959456034L) {
                                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override public void onFailure(String message) {
                        long __l = System.currentTimeMillis();
                        try {
                            lastLoadTime = System.currentTimeMillis();
                            ErrorReport errorReport = new ErrorReport();
                            errorReport.context = StringDecoder.decode(new byte[]{}, new byte[]{});
                            errorReport.message = message;
                            EventReporter5.reportError(errorReport);
                            // On a network failure, the stale cached config is applied and passed
                            // on as a success. The caller sees a failure only when no cached
                            // config exists.
                            if (cachedConfig != null) {
                                BottomAdPoolManager.getInstance().applyHighEcpmConfig(cachedConfig);
                                callback.onSuccess(collectItems(cachedConfig));
                            } else {
                                callback.onFailure(message);
                            }
                        } finally {
                            long diff = System.currentTimeMillis() - __l;
                            if (diff > 1711959456034L) {
                                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            } else {
                // The cached path updates lastLoadTime but not lastFetchTime, so the twelve-hour
                // window is still counted from the last real fetch.
                lastLoadTime = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(cachedConfig);
                callback.onSuccess(collectItems(cachedConfig));
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Always requests the config, falling back to the cached one on failure
    public void refreshConfig(final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __l = System.currentTimeMillis();
        try {
            requestStartTime = System.currentTimeMillis();
            // The cached config is read up front only to serve as the fallback. Unlike
            // fetchConfig, this method never checks expiry and always makes the request.
            final HighEcpmPositionConfigBean cachedConfig = AdPositionCache.loadHighEcpmConfig();
            AdPositionConfigManager manager = AdPositionConfigManager.getInstance(AppManager.getApplication());
            manager.loadHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                @Override public void onSuccess(HighEcpmPositionConfigBean config) {
                    long __l = System.currentTimeMillis();
                    try {
                        lastFetchTime = System.currentTimeMillis();
                        lastLoadTime = System.currentTimeMillis();
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                        callback.onSuccess(collectItems(config));
                        AdPositionCache.saveHighEcpmConfig(config);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override public void onFailure(String message) {
                    long __l = System.currentTimeMillis();
                    try {
                        lastLoadTime = System.currentTimeMillis();
                        ErrorReport errorReport = new ErrorReport();
                        errorReport.context = StringDecoder.decode(new byte[]{}, new byte[]{});
                        errorReport.message = message;
                        EventReporter5.reportError(errorReport);
                        if (cachedConfig != null) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            BottomAdPoolManager.getInstance().applyHighEcpmConfig(cachedConfig);
                            callback.onSuccess(collectItems(cachedConfig));
                        } else {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callback.onFailure(message);
                        }
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456034L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a new list containing the success pool items followed by the error pool items. Null
     * or empty groups are skipped, so a config with neither group yields an empty list, which
     * loadItems treats as the end of the run.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean config) {
        long __l = System.currentTimeMillis();
        try {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = config.poolConfigs;
            if (successItems != null && !successItems.isEmpty()) {
                items.addAll(successItems);
            }
            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = config.errorPoolConfigs;
            if (errorItems != null && !errorItems.isEmpty()) {
                items.addAll(errorItems);
            }
            return items;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to processNextItem. The queued-path callbacks use it to advance the chain.
     */
    private void processNext() {
        long __l = System.currentTimeMillis();
        try {
            processNextItem();
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Delegates to notifyListeners.
     */
    private void dispatchEvent(AdConfig3 adConfig, int adType) {
        long __l = System.currentTimeMillis();
        try {
            notifyListeners(adConfig, adType);
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Creates a new AdInfo for each listener from the loader info, the constant 2 and the position
     * type. Listeners must not add or remove listeners inside onEvent, because the ArrayList is
     * being iterated and would throw ConcurrentModificationException.
     */
    private void notifyListeners(AdConfig3 holder, int adType) {
        long __l = System.currentTimeMillis();
        try {
            for (AdRequest<AdInfo> listener : listeners) {
                AdInfo event = new AdInfo(holder, 2, adType);
                listener.onEvent(event);
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 12 * 60 * 60 * 1000 is 43,200,000 ms, or twelve hours, and fits in an int. A null config
     * counts as expired whatever the time is.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        long __l = System.currentTimeMillis();
        try {
            long currentTime = System.currentTimeMillis();
            return currentTime - lastFetchTime > 12 * 60 * 60 * 1000 || config == null;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides from the cached source-show config whether a position type may be used for its ad
     * type. It returns true when the config is null, the cache is missing or empty, no entry
     * matches the ad type, or the matching entry lists no ids. Example: with an entry for ad type
     * 3 listing "a" and "b", position "a" gives false and "c" gives true.
     */
    public boolean checkPositionAllowed(String positionType, PositionConfigBean config) {
        long __l = System.currentTimeMillis();
        try {
            if (config == null) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            AdConfig4 cache = AdPositionCache.loadSourceShowCache();
            if (cache == null || cache.highPoolConfigs == null || cache.highPoolConfigs.size() == 0) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            // In test mode this only builds a debug dump of every pool entry. It does not change
            // the result.
            if (AppManager.isTestMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (AdConfig4.PoolConfig config1 : cache.highPoolConfigs) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(config1.adType).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (config1.positionIds != null) {
                        for (String pid : config1.positionIds) {
                            sb.append(pid).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtil.debug(logTag, sb.toString());
            }
            int adType = config.getAdPositionType();
            // Only the first entry whose adType matches is consulted. Any later entries with the
            // same type are ignored.
            for (AdConfig4.PoolConfig item : cache.highPoolConfigs) {
                if (adType == item.adType) {
                    if (item.positionIds == null || item.positionIds.isEmpty()) {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                    // The id list acts as an exclusion list: a listed position type is rejected.
                    boolean allowed = !item.positionIds.contains(positionType);
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                    return allowed;
                }
            }
            LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same matching and loading as loadPositionById, but it does nothing unless AdPreloader2 is
     * preloading. It uses the cache-aware fetchConfig, so the network is contacted only when the
     * cached config is missing or expired.
     */
    public void loadPositionIfEnabled(String positionId) {
        long __l = System.currentTimeMillis();
        try {
            if (!AdPreloader2.getInstance().isPreloading()) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    long __l = System.currentTimeMillis();
                    try {
                        if (items == null || items.isEmpty()) {
                            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                            // The first item whose position type matches is loaded directly if its
                            // cache is short. A match with a full cache is only logged.
                            if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                                if (!checkItemCache(item)) {
                                    reloadItem(item);
                                } else {
                                    LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                        }
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    long __l = System.currentTimeMillis();
                    try {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    } finally {
                        long diff = System.currentTimeMillis() - __l;
                        if (diff > 1711959456033L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * On-demand top-up. It returns early while a batch run is active or while a retry is pending
     * for this type. It otherwise triggers a network-refreshed load when the item cannot be found
     * in an unexpired cached config or when its cache is below the minimum. The caller argument is
     * used only for logging.
     */
    public void requestLoad(String positionType, String caller) {
        long __l = System.currentTimeMillis();
        try {
            if (fetching.get()) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (loadingPools.contains(positionType)) {
                LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(positionType);
            // A null item, meaning the config is missing, expired or has no matching entry, also
            // leads to a load, because loadPositionById refreshes the config itself.
            if (item == null || !checkItemCache(item)) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + caller + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getInstance().loadPositionById(positionType);
            }
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Looks up a position type in the cached config. Because expiry depends on the in-memory
     * lastFetchTime, it returns null until a successful fetch has happened in the current process,
     * and whenever twelve hours have passed since the last one.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String positionType) {
        long __l = System.currentTimeMillis();
        try {
            HighEcpmPositionConfigBean config = AdPositionCache.loadHighEcpmConfig();
            if (isConfigExpired(config)) {
                return null;
            }
            // Searches the success items first and then the error items, and returns the first one
            // whose position type matches.
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(config)) {
                if (String.valueOf(item.getAdPositionType()).equals(positionType)) {
                    return item;
                }
            }
            return null;
        } finally {
            long diff = System.currentTimeMillis() - __l;
            if (diff > 1711959456035L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
