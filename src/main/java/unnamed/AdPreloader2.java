/*
 * Preloads ads for configured positions and keeps track of which position keys have a load in
 * flight. One shared instance holds a lock-guarded set of pending keys, a copy-on-write list of
 * configs whose loads have started, and atomic flags that let the config request, the auto-cache
 * start and the final hand-off each begin once. loadPreloadConfigs fetches a PreLoadBean,
 * preloadPositions starts up to loadQueueSize loads, and each load's listener clears its key and
 * config, starts the next list item through loadFirst and calls checkPreload. checkPreload calls
 * AdPreloadManager once nothing is pending and the flag is true. preloadWith and loadFromCache
 * instead load for an existing chain or controller through AdController.copyOf.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean.AdConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Most methods read currentTimeMillis on entry and again before each exit, and print the
 * difference only when it exceeds the fixed constant; these checks change no state and take no
 * part in the control flow.
 */
public class AdPreloader2 {

    /**
     * Tag for most log calls in the class; preloadItem declares a local of the same name, so there
     * this field must be written as AdPreloader2.logTag.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Holder idiom: INSTANCE is created when the JVM initializes this nested class on first use,
     * and class initialization runs only once, even across threads.
     */
    public static class InstanceHolder {
        private static final AdPreloader2 INSTANCE = new AdPreloader2();

        private InstanceHolder() {}

        /**
         * Returns the same INSTANCE object on every call.
         */
        public static AdPreloader2 get() {
            long sssdf = System.currentTimeMillis();
            AdPreloader2 aaasbc = INSTANCE;

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return aaasbc;
        }
    }

    /**
     * Set by the first startPreload call and never cleared in this class; isPreloading reports it.
     */
    private final AtomicBoolean preloadStarted = new AtomicBoolean(false);

    /**
     * Keys (placement ids or position ids) whose loads have started but not yet reported a result;
     * HashSet is not thread-safe, so every access goes through lock.
     */
    private final Set<String> pendingKeys = new HashSet<>();
    /**
     * Configs whose preloadItem load has started; copy-on-write because listeners remove items and
     * print the list while other calls may add to it, and checkPreload treats an empty list as
     * every started load having finished.
     */
    private final List<AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();

    /**
     * Guards pendingKeys only; pendingConfigs and the atomic flags need no lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Adding a key that is already present leaves the set unchanged, so keys are not counted: two
     * adds followed by one remove leave the key cleared.
     */
    private void addPendingKey(String key) {
        long sssdf = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingKeys.add(key);
        } finally {
            lock.writeLock().unlock();

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }
        }
    }

    /**
     * Removing a key that is absent does nothing, so a listener that fires twice does no harm
     * here.
     */
    private void removePendingKey(String key) {
        long sssdf = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }
        }
    }

    /**
     * Set when a config request starts and cleared only in onFailure; after a successful response
     * it stays true, so later loadPreloadConfigs calls only log a warning.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Makes startAutoCache trigger BottomAdPoolManager.loadPool only once per process.
     */
    private final AtomicBoolean autoCacheStarted = new AtomicBoolean(false);

    /**
     * Defaults to 3 until preloadPositions copies adLoadQueueSize from the bean; it limits the
     * first batch of loads and is passed to AdPreloadManager.startLoading.
     */
    private int loadQueueSize = 3;

    /**
     * Uses the read lock, so several checks can run at once while add and remove are excluded.
     */
    private boolean isPending(String key) {
        long sssdf = System.currentTimeMillis();
        try {

            lock.readLock().lock();
            return pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }
        }
    }

    /**
     * Delegates to InstanceHolder, so the instance is built on the first call.
     */
    public static AdPreloader2 getInstance() {
        long sssdf = System.currentTimeMillis();
        AdPreloader2 aaa = InstanceHolder.get();

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

        return aaa;
    }

    /**
     * Loads for an existing chain under its placement id. With angraFlag true, the load needs a
     * position config that allows refill on an empty cache and a valid chain; a missing config
     * lets the load go ahead. With false those checks are skipped. A key that is already pending
     * is only logged.
     */
    public void preloadWith(AdLoaderChain chain, boolean angraFlag) {
        long sssdf = System.currentTimeMillis();

        if (chain == null) {
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return;
        }
        // The ad type selects the position config, while the placement id is the key used for
        // duplicate checks.
        String chainTag = chain.getAdType();
        String key = chain.placementId;
        if (angraFlag) {
            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

            PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(chainTag);
            if (positionConfig != null) {
                // Automatic refill is only done when the position allows it
                if (!positionConfig.isCacheEmptyAutoPush()) {

                    LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456048L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                    return;
                }
                LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

                // An invalid chain returns before the key is marked pending, so nothing needs to
                // be undone.
                if (!chain.isChainValid()) {

                    LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456048L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                    return;
                }
            } else {

                // No position config for this ad type: the checks are skipped and loading goes on.
                LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

            }
        } else {

            // angraFlag false: no position-config checks at all.
            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

        }

        // A second call for the same placement while its load is in flight starts nothing new.
        if (isPending(key)) {

            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

        } else {
            // The key is marked before the load begins, so calls made during the load see it as
            // pending.
            addPendingKey(key);

            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + key, StringDecoder.decode(new byte[]{},new byte[]{}) + chain.logTag + StringDecoder.decode(new byte[]{},new byte[]{}));

            final AdController mChainManager = chain.getPool();
            // The load runs on the controller returned by copyOf, and the listener is attached to
            // that controller, not to the one the chain returned.
            AdController clonedController = AdController.copyOf(mChainManager);
            // The key stays pending until the copied controller reports a result
            clonedController.setupListenerChain(new NoOpAdListener() {
                @Override
                public void onAdLoaded() {
                    long sssdf = System.currentTimeMillis();
                    super.onAdLoaded();
                    // Clearing the key on either outcome lets a later preloadWith call for the
                    // same placement start a new load.
                    AdPreloader2.this.removePendingKey(key);

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456047L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                }

                @Override
                public void onAdFailed(String angrabcFlag) {
                    long sssdf = System.currentTimeMillis();
                    super.onAdFailed(angrabcFlag);
                    AdPreloader2.this.removePendingKey(key);

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456047L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                }
            });

            // The load method depends on the original controller's state and on the flag
            if (mChainManager.isSharedPoolMode()) {
                // Shared pool with flag true calls reloadConfig, with false applyStateFlagsB;
                // otherwise flag true calls applyStateFlagsC and false calls reloadAll.
                if (angraFlag) {
                    clonedController.reloadConfig();
                } else {
                    clonedController.applyStateFlagsB();
                }
            } else {
                if (angraFlag) {
                    clonedController.applyStateFlagsC();
                } else {
                    clonedController.reloadAll();
                }
            }
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Always passes true, so the position-config and chain-validity checks in preloadWith apply.
     */
    public void requestPreload(AdLoaderChain chain) {
        long sssdf = System.currentTimeMillis();
        this.preloadWith(chain,true);

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Only the first caller wins the compare-and-set; the flag is never reset, so later calls do
     * nothing.
     */
    public void startAutoCache() {
        long sssdf = System.currentTimeMillis();
        if (autoCacheStarted.compareAndSet(false, true)) {

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));

            BottomAdPoolManager.getInstance().loadPool();
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Loads an ad for a copy of the given controller when its slot's config allows bidding on a
     * non-empty cache. A null controller, a missing config or bidding turned off loads nothing;
     * the last case only logs.
     */
    public void loadFromCache(AdController adLoaderChain) {
        long sssdf = System.currentTimeMillis();
        if (adLoaderChain == null) {

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return;
        }
        String slotKey = adLoaderChain.getSlotKey();
        // The slot key both selects the config here and serves as a lookup key for the cached
        // loader below.
        PositionConfigBean flowData = AdPositionCache.getPositionConfig(slotKey);
        if (flowData != null) {

            if (flowData.isCacheNotEmptyAutoBidding()) {
                AdLoader resultAdapter = null;
                // First choice: a loader from the tertiary factory matched by index text, slot key
                // and request id; the ad-id loader is tried only when this returns null.
                AdLoader cachedLoader = AdLoaderPool.getTertiaryFactory().getLoader(adLoaderChain.getIndexText(), adLoaderChain.getSlotKey(), adLoaderChain.getRequestId() , false);
                if (cachedLoader != null) {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
                    resultAdapter = cachedLoader;
                } else {
                    LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Fall back to a loader looked up by the ad id
                    AdLoader adIdLoader = AdLoaderPool.getDefaultFactory().createDefaultLoader(adLoaderChain.getAdId());
                    if (adIdLoader != null) {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
                        resultAdapter = adIdLoader;
                    } else {
                        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
                // Neither source gave a loader, so the method returns without loading.
                if (resultAdapter == null) {

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456048L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                    return;
                }
                LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}) + slotKey, StringDecoder.decode(new byte[]{},new byte[]{}) + resultAdapter.getSourceName()
                        + StringDecoder.decode(new byte[]{},new byte[]{}) + resultAdapter.getSourceName() + StringDecoder.decode(new byte[]{},new byte[]{}) + resultAdapter.getWeight());
                // loadAbovePrice runs on the copy, with the chosen loader passed in.
                AdController clone = AdController.copyOf(adLoaderChain);


                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + resultAdapter.getWeight());
                clone.loadAbovePrice(resultAdapter);
            } else {

                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));

            }
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Becomes true after the first successful startPreload and then stays true.
     */
    public boolean isPreloading() {
        long sssdf = System.currentTimeMillis();
        boolean snfcax = preloadStarted.get();

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

        return snfcax;
    }

    /**
     * Passes true, so once all position loads finish checkPreload may hand off to
     * AdPreloadManager.
     */
    public void startLoading() {
        long sssdf = System.currentTimeMillis();
        loadPreloadConfigs(true);

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * True from the start of a config request onward; it goes false again only after a failed
     * request.
     */
    public boolean isRequesting() {
        long sssdf = System.currentTimeMillis();
        boolean azggab = requesting.get();

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

        return azggab;
    }

    /**
     * Requests the preload config and hands the result to preloadPositions with the same flag.
     * While a request runs, or after one has succeeded, a new call only logs a warning.
     */
    public void loadPreloadConfigs(final boolean angraFlag) {
        long sssdf = System.currentTimeMillis();
        // Only one config request at a time; the flag is cleared again on failure
        if (requesting.compareAndSet(false, true)) {
            AdPositionConfigManager configManager = AdPositionConfigManager.getInstance(AppManager.getContext());
            configManager.loadPreLoad(new BidCallback() {
                // Called from onSuccess; it does not reset requesting, so a successful config is
                // processed only once.
                public void handleResult(PreLoadBean preLoadBean) {
                    long sssdf = System.currentTimeMillis();
                    preloadPositions(preLoadBean, angraFlag);

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456047L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                }

                @Override
                public void onFailure(String msg) {
                    long sssdf = System.currentTimeMillis();
                    // Clearing the flag after a failure lets a later call send the request again.
                    requesting.set(false);

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456047L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                }

                @Override
                public void onSuccess(Object re) {
                    long sssdf = System.currentTimeMillis();
                    // The result is cast to PreLoadBean; any other type throws ClassCastException
                    // here.
                    handleResult((PreLoadBean) re);

                    long sssdf2 = System.currentTimeMillis();
                    if ( sssdf2 - sssdf > 1711959456047L ) {
                        System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }

                }
            });
        } else {
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Replaces loadQueueSize with the bean's value and starts the first batch of position loads.
     * Before the app is initialized it returns at once and the bean is ignored. An empty position
     * list goes straight to checkPreload, so the hand-off can happen with nothing to load.
     */
    private void preloadPositions(PreLoadBean preLoadBean, boolean angraFlag) {
        long sssdf = System.currentTimeMillis();
        if (!AppManager.isInitialized()) {

            LogUtil.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return;
        }
        loadQueueSize = preLoadBean.adLoadQueueSize;

        LogUtil.info(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + loadQueueSize);
        List<AdConfigBean> positionList = preLoadBean.positionList;

        LogUtil.info(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + positionList.toString());

        if (positionList.isEmpty()) {

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));

            checkPreload(angraFlag);

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return;
        }
        // Start at most loadQueueSize loads; each finished load starts the next one
        int count = loadQueueSize < positionList.size() ? loadQueueSize : positionList.size();
        // Always passes get(0), because preloadItem removes the item it handles. Skipped items
        // recurse through loadFirst, so one pass can use up several: for [A, B, C, D] with A and B
        // cached, pass one skips A and B and starts C, pass two starts D, and pass three finds the
        // list empty and returns.
        for (int i = 0; i < count; i++) {
            if (positionList.isEmpty()) {

                long sssdf2 = System.currentTimeMillis();
                if ( sssdf2 - sssdf > 1711959456048L ) {
                    System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                }

                return;
            }
            preloadItem(positionList, positionList.get(0), angraFlag);
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Moves on to the next position in the shared list; an empty list ends the chain.
     */
    private void loadFirst(List<AdConfigBean> ads, boolean angraFlag) {
        long sssdf = System.currentTimeMillis();

        if (!ads.isEmpty()) {
            preloadItem(ads, ads.get(0), angraFlag);
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Starts a load for one position, or skips it and moves on. The key is vAdPosId when not
     * empty, else adPosId: adPosId p1 with vAdPosId v1 uses v1, and with vAdPosId empty uses p1.
     * Every branch removes cbAd from ads, which is what lets callers keep taking index 0.
     */
    private void preloadItem(List<AdConfigBean> ads, final AdConfigBean cbAd, boolean angraFlag) {
        long sssdf = System.currentTimeMillis();
        final String adPosId = cbAd.adPosId;
        final String vAdPosId = cbAd.vAdPosId;
        // This local is the pending key and shadows the class log tag.
        final String logTag = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // Skip positions that already have a cached ad
        if (AdLoaderPool.getDefaultFactory().hasLoaders(logTag)) {

            LogUtil.info(AdPreloader2.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);

            // Cached positions never enter pendingConfigs, so they do not hold back checkPreload;
            // this branch also does not call it.
            ads.remove(cbAd);
            loadFirst(ads, angraFlag);

            long sssdf2 = System.currentTimeMillis();
            if ( sssdf2 - sssdf > 1711959456048L ) {
                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
            }

            return;
        }
        // Skip positions that are already loading
        if (isPending(logTag)) {

            LogUtil.info(AdPreloader2.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);

            // Skipped here too, because a load for the same key, possibly started by preloadWith,
            // is in flight.
            ads.remove(cbAd);
            loadFirst(ads, angraFlag);
        } else {
            // Marked pending before the controller is built, so another caller for the same key
            // skips it.
            addPendingKey(logTag);
            // The controller always gets adPosId, even when the pending key is vAdPosId.
            ValueHolder valueHolder = new ValueHolder(adPosId);

            AdController controller = new AdController(AppManager.getContext(), valueHolder,
                    new PageState(),

                    new NoOpAdListener() {
                        @Override
                        public void onAdLoaded() {
                            long sssdf = System.currentTimeMillis();
                            super.onAdLoaded();
                            // On either outcome the key and config are cleared, then the next list
                            // item is started before checkPreload runs. That order puts the next
                            // config into pendingConfigs before emptiness is checked, so the
                            // hand-off waits for the whole list.
                            AdPreloader2.this.removePendingKey(logTag);
                            AdPreloader2.this.pendingConfigs.remove(cbAd);

                            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{})
                                    , StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId
                                            + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId
                            );

                            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{})
                                    , StringDecoder.decode(new byte[]{},new byte[]{}) + AdPreloader2.this.pendingConfigs.size()
                                            + StringDecoder.decode(new byte[]{},new byte[]{}) + AdPreloader2.this.pendingConfigs.toString()
                            );

                            loadFirst(ads, angraFlag);
                            checkPreload(angraFlag);

                            long sssdf2 = System.currentTimeMillis();
                            if ( sssdf2 - sssdf > 1711959456047L ) {
                                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                            }

                        }

                        @Override
                        public void onAdFailed(String angrabcFlag) {
                            long sssdf = System.currentTimeMillis();
                            super.onAdFailed(angrabcFlag);
                            AdPreloader2.this.removePendingKey(logTag);
                            AdPreloader2.this.pendingConfigs.remove(cbAd);

                            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{})
                                    , StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId
                                            + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId
                            );

                            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{})
                                    , StringDecoder.decode(new byte[]{},new byte[]{}) + AdPreloader2.this.pendingConfigs.size()
                                            + StringDecoder.decode(new byte[]{},new byte[]{}) + AdPreloader2.this.pendingConfigs.toString()
                            );

                            loadFirst(ads, angraFlag);
                            checkPreload(angraFlag);

                            long sssdf2 = System.currentTimeMillis();
                            if ( sssdf2 - sssdf > 1711959456047L ) {
                                System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
                            }

                        }
                    });
            // Removed from the list and added to pendingConfigs before the load starts, so a
            // listener that fires will not pick this same item again, and the item counts as
            // pending until it reports.
            ads.remove(cbAd);
            pendingConfigs.add(cbAd);

            // A position with a non-empty vAdPosId starts through resetState; otherwise
            // applyStateFlagsE is used.
            if (!TextUtils.isEmpty(vAdPosId)) {
                controller.resetState();
            } else {
                controller.applyStateFlagsE();
            }

            LogUtil.info(AdPreloader2.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);

            LogUtil.info(AdPreloader2.logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + pendingConfigs.size() + StringDecoder.decode(new byte[]{},new byte[]{}) + pendingConfigs.toString());
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Hands off only when angraFlag is true and no started loads remain; with false it never hands
     * off and only logs.
     */
    private void checkPreload(boolean angraFlag) {
        long sssdf = System.currentTimeMillis();
        if (angraFlag && pendingConfigs.isEmpty()) {
            startPreload();
        } else {
            if (!angraFlag) {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                LogUtil.debug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Runs the hand-off once per process and passes the current loadQueueSize: the value from the
     * latest bean, or 3 if none was applied.
     */
    private void startPreload() {
        long sssdf = System.currentTimeMillis();
        if (preloadStarted.compareAndSet(false, true)) {

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));

            AdPreloadManager.getInstance().startLoading(loadQueueSize);
        }

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }

    /**
     * Skips the angraFlag and pendingConfigs conditions in checkPreload, but still hands off only
     * once because of preloadStarted.
     */
    public void forcePreload() {
        long sssdf = System.currentTimeMillis();
        startPreload();

        long sssdf2 = System.currentTimeMillis();
        if ( sssdf2 - sssdf > 1711959456048L ) {
            System.out.println( sssdf2 - sssdf + StringDecoder.decode(new byte[]{},new byte[]{}) );
        }

    }
}
