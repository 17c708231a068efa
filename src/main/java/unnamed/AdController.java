/*
 * Runs one ad slot's request from start to end. load(mode) resets per-request state, takes the
 * position config as given or fetches it asynchronously, then builds the loader chain and starts
 * it. Chains report back through dispatchAd and storeLoader, and showLoaded hands display to the
 * chain head. Two bit sets are kept: flags holds the load mode and is replaced by each entry
 * point; state holds progress and is changed by load and by the Dispatcher as events pass through.
 * requestId lets only the latest load act on asynchronous config callbacks, and teardown runs on
 * the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个广告位的一次广告请求：取广告位配置（{@link AdPositionConfigManager}），按配置建加载链
 * （{@link AdLoaderFactory2#buildLoaders}），链上各组加载完后把加载到的加载器交给它保管
 * （{@link #dispatchAd(String)} / {@link #storeLoader(String, AdLoader)}），展示时由链头展示。
 * <p>
 * 加载方式记在状态位里（{@link #getStatusBits()}）：页面自己的请求、失败后的重载、只进缓存、填充高价池 / 兜底池、
 * 缓存不空时的底价竞价；缓存池按这些方式决定加载到的广告放进哪个池、怎么裁剪。
 * 事件经 {@link #getAdCallback()} 转给页面的监听与后加的监听，同时记下展示、点击、关闭等状态。
 */
public class AdController {

    /** 页面自己的请求：加载链可换用缓存池里价格更高的广告。 */
    public static final int MODE_NORMAL = 1;
    /** 上一次失败或缓存过期后的重载。 */
    public static final int MODE_RETRY = 2;
    /** 只要价格高于 {@link #getPrice()} 的广告源（缓存不空时的自动竞价）。 */
    public static final int MODE_PRICE_FLOOR = 4;
    /** 为按广告池 id 共享的缓存加载。 */
    public static final int MODE_SHARED_POOL = 8;
    /** 只进缓存，不展示（有页面请求加入时清掉）。 */
    public static final int MODE_CACHE = 16;
    /** 填充高价池，底价为 {@link #getBidLimitEcpm()}。 */
    public static final int MODE_HIGH_ECPM = 64;
    /** 填充兜底池。 */
    public static final int MODE_BOTTOM_POOL = 256;

    /**
     * Several state bits can be set together, for example LOADED|SHOWN|CLICKED after a click.
     * DESTROYED stays set, so every later load or show is ignored.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 1 << 1;
    private static final int STATE_FAILED = 1 << 2;
    private static final int STATE_SHOWING = 1 << 3;
    private static final int STATE_SHOWN = 1 << 4;
    private static final int STATE_CLICKED = 1 << 5;
    private static final int STATE_CLOSED = 1 << 6;
    private static final int STATE_DESTROYED = 1 << 7;
    private static final int STATE_TIMED_OUT = 1 << 8;

    private final Context context;
    /**
     * Carries the slot id, which becomes slotKey; the whole object is passed to the chain as its
     * request params.
     */
    private final ValueHolder request;
    /** 广告位 id。 */
    private final String slotKey;
    private PageState params;
    private AdListener listener;
    private final List<AdListener> extraListeners = new CopyOnWriteArrayList<>();
    /**
     * One dispatcher instance is handed to chains and loaders, so every event goes through the
     * same state bookkeeping.
     */
    private final AdListener dispatcher = new Dispatcher();
    private final AdRequestController requestController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly what postDelayed posted.
     */
    private final Runnable timeoutTask = this::onLoadTimeout;

    private String logTag;
    private String requestId;
    /**
     * Mode bits from the MODE_ constants; each load replaces them rather than adding to them.
     */
    private int flags;
    /**
     * volatile so readers on other threads see the latest bits.
     */
    private volatile int state;
    private long loadStartTime;

    /** 广告位配置：请求得到的，或由缓存池直接给定的（{@link #setConfig} / {@link #setAdSource}）。 */
    private PositionConfigBean positionConfig;
    /**
     * True only when setConfig or setAdSource gave a non-null config. In that case load skips the
     * config request, and copyOf carries the config over.
     */
    private boolean configGiven;
    private AdLoaderChain chainHead;
    private AdLoader currentLoader;
    /** 各组（链的组名）加载到、由本请求保管的加载器。 */
    private final Map<String, List<AdLoader>> groupLoaders = new ConcurrentHashMap<>();
    /**
     * Per group, how many times its result was used, counted by incrementCount.
     */
    private final Map<String, Integer> releaseCounts = new ConcurrentHashMap<>();
    private final Map<String, Metrics> records = new ConcurrentHashMap<>();
    /**
     * Cleared at the start of every load, so getSummary covers only the current request.
     */
    private final StringBuffer loadLog = new StringBuffer();

    /**
     * Floor for MODE_PRICE_FLOOR: the cached ad's ecpm, or null when no cached loader was given.
     */
    private Double price;
    private Double bidLimitEcpm;
    /**
     * Set only by applyStateFlagsD. Dispatcher.onAdLoaded uses it to show once, and a failure
     * clears it.
     */
    private boolean showOnLoad;
    private Activity pendingActivity;
    /**
     * -1 means requestAd gave no index; loadAd then falls back to the page params' index.
     */
    private int showIndex = -1;
    /**
     * Highest bid that reportRevenue has seen in this request. load resets it to -1, so the first
     * reported price of 0 or more is recorded.
     */
    private double bestPrice = -1;
    private String bestPlatform;
    private String bestSlotId;

    public AdController(Context context, ValueHolder request) {
        this(context, request, null);
    }

    public AdController(Context context, ValueHolder request, PageState params) {
        this(context, request, params, null);
    }

    public AdController(Context context, ValueHolder request, PageState params, AdListener listener) {
        this.context = context;
        this.request = request;
        // A null request gives a null slotKey. Params default to an empty PageState, so later
        // getIndex and getContainer calls always have an object.
        this.slotKey = request != null ? request.getValue() : null;
        this.params = params != null ? params : new PageState();
        this.listener = listener;
        this.requestController = new AdRequestController(slotKey);
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey;
    }

    /** 同一广告位、同一页面参数与加载方式的新请求（不带监听，也不带加载结果）。 */
    public static AdController copyOf(AdController source) {
        AdController copy = new AdController(source.context, source.request, source.params);
        copy.flags = source.flags;
        copy.logTag = source.logTag;
        // A fetched config is not copied, so the copy requests it again on load; a given one is
        // reused.
        if (source.configGiven) {
            copy.positionConfig = source.positionConfig;
            copy.configGiven = true;
        }
        copy.price = source.price;
        copy.bidLimitEcpm = source.bidLimitEcpm;
        return copy;
    }

    // ------------------------------------------------------------------ 监听

    /** 设置页面的监听（替换原来的）。 */
    public void setupListenerChain(AdListener listener) {
        // Replaces only the page listener; listeners added through addListener stay.
        this.listener = listener;
    }

    /** 再加一个监听（与页面的监听一同收到事件）。 */
    public void addListener(AdListener listener) {
        if (listener != null) {
            // Null is dropped here, so dispatch never has to skip null extras. The copy-on-write
            // list lets dispatch iterate while listeners are being added.
            extraListeners.add(listener);
        }
    }

    /** 加载链与加载器用的监听：把事件转给所有监听，并记下请求状态。 */
    public AdListener getAdCallback() {
        return dispatcher;
    }

    public PageState getListenerBinding() {
        return params;
    }

    public void setTag(String tag) {
        this.logTag = tag;
    }

    // ------------------------------------------------------------------ 加载

    /** 页面自己的请求。 */
    public void resetAndLoad() {
        load(MODE_NORMAL);
    }

    /** 页面自己的请求，加载到后直接展示。 */
    public void applyStateFlagsD() {
        // Set before load, so the onAdLoaded this load produces triggers showLoaded once.
        showOnLoad = true;
        load(MODE_NORMAL);
    }

    /** 缓存用完后的自动补充。 */
    public void applyStateFlagsA() {
        load(MODE_CACHE | MODE_RETRY);
    }

    /** 共享缓存（广告池 id）的补充。 */
    public void applyStateFlagsB() {
        load(MODE_CACHE | MODE_SHARED_POOL);
    }

    /** 共享缓存（广告池 id）失败后的重载。 */
    public void reloadConfig() {
        load(MODE_CACHE | MODE_SHARED_POOL | MODE_RETRY);
    }

    /** 广告位缓存失败后的重载。 */
    public void applyStateFlagsC() {
        load(MODE_CACHE | MODE_RETRY);
    }

    /** 广告位缓存的补充。 */
    public void reloadAll() {
        load(MODE_CACHE);
    }

    /** 预加载：广告位有虚拟广告位 id 时，按共享缓存加载。 */
    public void resetState() {
        load(MODE_CACHE | MODE_SHARED_POOL);
    }

    /** 预加载：广告位没有虚拟广告位 id 时，进本广告位的缓存。 */
    public void applyStateFlagsE() {
        load(MODE_CACHE);
    }

    /** 用页面的 Activity 提前加载（进缓存，不展示）；index 为以后展示用的样式序号。 */
    public void requestAd(Activity activity, int index) {
        // The activity and index are kept for a later loadAd; this load itself only fills the
        // cache.
        pendingActivity = activity;
        showIndex = index;
        load(MODE_CACHE);
    }

    /** 以给定的高价池配置填充高价池。 */
    public void setConfig(PositionConfigBean.HighEcpmPositionConfigItem item, long requestStartTime, long lastLoadTime) {
        positionConfig = item;
        // A null item leaves configGiven false, so load fetches the config by slot id. The floor
        // comes from the item's ecpm limit: 30 gives 30.0, while 0 or Integer.MAX_VALUE gives
        // null.
        configGiven = item != null;
        bidLimitEcpm = priceFloorOf(item);
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStartTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLoadTime);
        load(MODE_CACHE | MODE_HIGH_ECPM);
    }

    /** 以给定的兜底池配置填充兜底池。 */
    public void setAdSource(BottomAdPoolItemWrapper source) {
        positionConfig = source != null ? source.getItem() : null;
        configGiven = positionConfig != null;
        load(MODE_CACHE | MODE_BOTTOM_POOL);
    }

    /** 缓存不空时的自动竞价：只要价格高于缓存里那条广告（cached）的广告源，加载进缓存。 */
    public void loadAbovePrice(AdLoader cached) {
        // A null cached loader leaves price null, so the chain sees MODE_PRICE_FLOOR without a
        // floor value.
        price = cached != null ? cached.getEcpm() : null;
        load(MODE_CACHE | MODE_PRICE_FLOOR);
    }

    /** 有页面请求加入这次加载：不再只进缓存。 */
    public void clearCacheMode() {
        // Turns a cache-only request into a page request mid-load without restarting it: flags
        // 16|2 (18) become 2|1 (3).
        flags &= ~MODE_CACHE;
        flags |= MODE_NORMAL;
    }

    private void load(int mode) {
        // A destroyed controller ignores every load.
        if (isDestroyed()) {
            return;
        }
        flags = mode;
        // Resetting state to LOADING alone drops the LOADED, SHOWN, CLICKED, CLOSED and TIMED_OUT
        // bits left by the previous request.
        state = STATE_LOADING;
        // A new id makes callbacks from an earlier load, which captured the old id, drop their
        // result.
        requestId = IdGenerator.generateUniqueId();
        loadStartTime = SystemClock.uptimeMillis();
        currentLoader = null;
        groupLoaders.clear();
        loadLog.setLength(0);
        bestPrice = -1;
        // The previous chain is torn down before the new one starts.
        destroyChain();
        // Listeners hear onAdRequested before any config or chain work begins.
        dispatcher.onAdRequested();
        final String loadId = requestId;
        // A given config starts the chain synchronously on the calling thread; a fetched config
        // starts it later on the main thread.
        if (configGiven && positionConfig != null) {
            startChain(positionConfig);
            return;
        }
        Settings2 configRequest = Settings2.newBuilder().setName(slotKey).setSource(new AdLoadListener2() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                HandlerUtils.runOnMain(() -> {
                    // Compares against requestId at callback time. If load ran again in between,
                    // the stale config is dropped: load A (id a), load B (id b), then A's config
                    // arrives, and a != b, so it is ignored.
                    if (TextUtils.equals(loadId, requestId)) {
                        startChain(config);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                HandlerUtils.runOnMain(() -> {
                    // Errors from an outdated request are dropped the same way, so they cannot
                    // mark the newer load as failed.
                    if (TextUtils.equals(loadId, requestId)) {
                        failLoad(new CodeLabel(code, message));
                    }
                });
            }
        }).build();
        AdPositionConfigManager.getInstance(context).loadPositionConfig(configRequest);
    }

    private void startChain(PositionConfigBean config) {
        if (isDestroyed()) {
            return;
        }
        // A null config fails the load with code 500.
        if (config == null) {
            failLoad(new CodeLabel(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        positionConfig = config;
        requestController.applyPositionConfig(config, config.getUseLocalStgReason());
        AdLoaderFactory2.LoadRequest loadRequest = new AdLoaderFactory2.LoadRequest();
        loadRequest.adKey = slotKey;
        // isBidding is true for any mode with MODE_CACHE set and false for page requests.
        loadRequest.isBidding = (flags & MODE_CACHE) != 0;
        loadRequest.context = context;
        loadRequest.positionConfig = config;
        loadRequest.adContext = this;
        loadRequest.sceneId = requestId;
        loadRequest.requestParams = request;
        // Wall-clock time for the chain's request record; the timeout uses uptime instead.
        loadRequest.requestTime = System.currentTimeMillis();
        AdLoaderChain head = AdLoaderFactory2.buildLoaders(loadRequest);
        // When no chain can be built from the config, the load fails with code 500.
        if (head == null) {
            failLoad(new CodeLabel(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        chainHead = head;
        // Clears a timeout left from an earlier start before a new one may be posted.
        handler.removeCallbacks(timeoutTask);
        AdConfig4.PositionAdTypeConfig typeConfig = AdConfigManager2.getInstance().getPositionConfig(config.getAdPositionType());
        // A timeout is armed only when the ad type's config has a positive overTime, used as
        // milliseconds; otherwise the load has no timeout.
        if (typeConfig != null && typeConfig.overTime > 0) {
            handler.postDelayed(timeoutTask, typeConfig.overTime);
        }
        // Started after the timer is armed, so a fast result removes the timer rather than leaving
        // a stale one behind.
        head.onReset();
    }

    private void failLoad(CodeLabel error) {
        handler.removeCallbacks(timeoutTask);
        // Other bits are kept; LOADING is replaced by FAILED.
        state = (state & ~STATE_LOADING) | STATE_FAILED;
        // Listeners first get onAdError with the full error, then onAdFailed with only its label,
        // or null.
        dispatcher.onAdError(error);
        dispatcher.onAdFailed(error != null ? error.getLabel() : null);
    }

    private void onLoadTimeout() {
        // Only sets TIMED_OUT and logs the elapsed milliseconds; the load keeps running and may
        // still succeed. If loading has already ended, the timeout does nothing.
        if ((state & STATE_LOADING) != 0) {
            state |= STATE_TIMED_OUT;
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.uptimeMillis() - loadStartTime));
        }
    }

    /** 一组加载链加载完：收下它加载到的加载器，定下最好的一个。 */
    public void dispatchAd(String groupName) {
        // Any group result stops the timeout.
        handler.removeCallbacks(timeoutTask);
        AdLoaderChain chain = chainHead;
        List<AdLoader> loaded = new ArrayList<>();
        // Walks from the head along getParent links, and through each node's loaders along
        // getNext, collecting each loaded loader once even if it appears in two nodes.
        for (AdLoaderChain node = chain; node != null; node = node.getParent()) {
            for (AdLoader loader = node.firstLoader; loader != null; loader = loader.getNext()) {
                if (loader.isLoaded() && !loaded.contains(loader)) {
                    loaded.add(loader);
                }
            }
        }
        for (AdLoader loader : loaded) {
            // Every loaded loader of the whole chain is filed under this one group name.
            storeLoader(groupName, loader);
        }
        // Highest ecpm across all groups, current loader included: loaders at 12.0 and 15.5 give
        // 15.5, and at equal ecpm the higher priority wins.
        AdLoader best = pickBestLoader(false, true);
        if (best != null) {
            currentLoader = best;
            state = (state & ~(STATE_LOADING | STATE_FAILED)) | STATE_LOADED;
        } else {
            // With no loaded, unexpired loader in any group the request is marked failed, but
            // onAdFailed is not called here.
            state = (state & ~STATE_LOADING) | STATE_FAILED;
        }
        // The chain result goes to the request controller whether or not a loader was picked.
        requestController.onChainResult(chain);
    }

    /** 收下一组的一个加载器。 */
    public void storeLoader(String groupName, AdLoader loader) {
        if (loader == null) {
            return;
        }
        // A null group name is stored under the empty-string key, so null and "" name the same
        // group.
        String key = groupName != null ? groupName : "";
        List<AdLoader> list = groupLoaders.get(key);
        if (list == null) {
            // A copy-on-write list lets invalidate remove entries while iterating, and lets
            // readers iterate while loaders are being added.
            list = new CopyOnWriteArrayList<>();
            groupLoaders.put(key, list);
        }
        if (!list.contains(loader)) {
            list.add(loader);
        }
    }

    /** 记下这一组已走完（即使没有加载到广告）。 */
    public void register(String groupName) {
        String key = groupName != null ? groupName : "";
        // Creates an empty list only if none exists, so a group that already has loaders keeps
        // them. isReady on an empty group returns false.
        if (!groupLoaders.containsKey(key)) {
            groupLoaders.put(key, new CopyOnWriteArrayList<>());
        }
    }

    /** 丢掉一组里已失效的加载器。 */
    public void invalidate(String groupName) {
        List<AdLoader> list = groupLoaders.get(groupName != null ? groupName : "");
        if (list == null) {
            return;
        }
        for (AdLoader loader : list) {
            // Unloaded or expired loaders are dropped. Removing from a copy-on-write list while
            // looping over its snapshot does not throw.
            if (!loader.isLoaded() || loader.isExpired()) {
                list.remove(loader);
            }
        }
    }

    /** 一组里是否有能展示的加载器。 */
    public boolean isReady(String groupName) {
        List<AdLoader> list = groupLoaders.get(groupName != null ? groupName : "");
        if (list == null) {
            return false;
        }
        for (AdLoader loader : list) {
            if (loader.isLoaded() && !loader.isExpired()) {
                return true;
            }
        }
        return false;
    }

    /** 一组的结果被用掉一次。 */
    public void incrementCount(String groupName) {
        String key = groupName != null ? groupName : "";
        Integer count = releaseCounts.get(key);
        // The first use of a group stores 1.
        releaseCounts.put(key, count == null ? 1 : count + 1);
    }

    /**
     * 保管的加载器里 ecpm 最高的一个。upper：只要高于当前加载器的；inclusive：当前加载器也算在内。
     */
    public AdLoader pickBestLoader(boolean upper, boolean inclusive) {
        AdLoader current = currentLoader;
        AdLoader best = null;
        for (List<AdLoader> list : groupLoaders.values()) {
            for (AdLoader loader : list) {
                // inclusive false skips the current loader itself.
                if (!loader.isLoaded() || loader.isExpired() || (!inclusive && loader == current)) {
                    continue;
                }
                // With upper and a current loader, only a strictly higher ecpm counts: with
                // current at 10.0, a 10.0 candidate is skipped and 10.5 is kept. Without a current
                // loader, upper has no effect.
                if (upper && current != null && loader.getEcpm() <= current.getEcpm()) {
                    continue;
                }
                // An ecpm tie goes to the higher priority. If both are equal, the first one found
                // stays, and the order of the group map is unspecified.
                if (best == null || loader.getEcpm() > best.getEcpm()
                        || (loader.getEcpm() == best.getEcpm() && loader.getPriority() > best.getPriority())) {
                    best = loader;
                }
            }
        }
        return best;
    }

    /**
     * 给加载链的一个节点（placementId）取一个本请求已在 groupName 组保管的加载器：可展示、优先级不低于 priority 的里
     * ecpm 最高的一个；没有时为 null。
     */
    public AdLoader createLoader(String groupName, String placementId, int priority) {
        List<AdLoader> list = groupLoaders.get(groupName != null ? groupName : "");
        // Falls back to a group keyed by placementId only when groupName has no list.
        if (list == null && placementId != null) {
            list = groupLoaders.get(placementId);
        }
        if (list == null) {
            return null;
        }
        AdLoader best = null;
        for (AdLoader loader : list) {
            // priority is a minimum: a loader with priority 2 is skipped when 3 is asked for.
            if (!loader.isLoaded() || loader.isExpired() || loader.getPriority() < priority) {
                continue;
            }
            // On an ecpm tie the earlier list entry stays; unlike pickBestLoader, priority does
            // not break ties here.
            if (best == null || loader.getEcpm() > best.getEcpm()) {
                best = loader;
            }
        }
        return best;
    }

    /** 加载器由本请求保管（当前的或某组里的）。 */
    public boolean ownsLoader(AdLoader loader) {
        if (loader == null) {
            return false;
        }
        if (loader == currentLoader) {
            return true;
        }
        for (List<AdLoader> list : groupLoaders.values()) {
            if (list.contains(loader)) {
                return true;
            }
        }
        return false;
    }

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public void setCurrentLoader(AdLoader loader) {
        this.currentLoader = loader;
        // A non-null loader marks the request loaded without firing onAdLoaded; null leaves state
        // unchanged.
        if (loader != null) {
            state = (state & ~(STATE_LOADING | STATE_FAILED)) | STATE_LOADED;
        }
    }

    public AdLoaderChain getConfig() {
        return chainHead;
    }

    public AdLoaderChain getRootChain() {
        return chainHead;
    }

    // ------------------------------------------------------------------ 展示

    /** 用页面给的参数（容器、样式序号）展示。 */
    public void requestAdSimple(Activity activity, PageState params) {
        // Null params keep the previous page params.
        if (params != null) {
            this.params = params;
        }
        showLoaded(activity, this.params.getIndex());
    }

    /** 在 activity 上展示已加载的广告。 */
    public void loadAd(Activity activity) {
        showLoaded(activity, showIndex >= 0 ? showIndex : params.getIndex());
    }

    private void showLoaded(Activity activity, int index) {
        if (isDestroyed()) {
            return;
        }
        // Falls back to the activity stored by requestAd when none is passed.
        Activity target = activity != null ? activity : pendingActivity;
        AdLoaderChain head = chainHead;
        // The show fails with code 500 through onAdShowFailed unless a chain, a current loader and
        // the LOADED bit all exist, which is not the case after applyLoader or a failed load.
        if (head == null || currentLoader == null || (state & STATE_LOADED) == 0) {
            dispatcher.onAdShowFailed(new ResultBean(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // SHOWING lasts until onAdShowed or onAdShown turns it into SHOWN, or a show or render
        // failure clears it.
        state |= STATE_SHOWING;
        // Display is handed to the chain head, not to currentLoader directly.
        head.showAd(target, index);
    }

    /** 收起展示中的广告（清空页面容器）。 */
    public void showNotice() {
        ViewGroup container = params.getContainer();
        if (container != null) {
            container.removeAllViews();
        }
        // onAdHidden fires only for an ad that was shown and not yet closed. No bit is set here,
        // so a second call fires it again.
        if ((state & STATE_SHOWN) != 0 && (state & STATE_CLOSED) == 0) {
            dispatcher.onAdHidden();
        }
    }

    /**
     * 页面回到前台：全屏类广告（开屏、激励视频、全屏视频、插屏）展示后回到页面即已关闭；
     * 广告源没有回调关闭时在这里补上。
     */
    public void closeAd() {
        // Nothing happens unless the ad was shown, is not yet closed, and a loader exists.
        if ((state & STATE_SHOWN) == 0 || (state & STATE_CLOSED) != 0 || currentLoader == null) {
            return;
        }
        AdSourceType type = currentLoader.getAdSourceType();
        // Only these full-screen source types get a close here; other types are left alone.
        if (type == AdSourceType.SPLASH || type == AdSourceType.REWARD_VIDEO
                || type == AdSourceType.FULL_VIDEO || type == AdSourceType.INTERACTION) {
            // Dispatcher.onAdClosed checks CLOSED, so if the source later reports its own close,
            // listeners still hear it once.
            dispatcher.onAdClosed();
        }
    }

    /** 丢掉加载到的广告，下次展示前重新加载。 */
    public void applyLoader() {
        currentLoader = null;
        groupLoaders.clear();
        // Only LOADED is cleared; SHOWN, CLOSED and the other bits stay until the next load resets
        // state.
        state &= ~STATE_LOADED;
        destroyChain();
    }

    /** 释放：在主线程销毁加载链与加载到的广告。 */
    public void postAsync() {
        // DESTROYED is set at once on the calling thread, so loads and shows are refused
        // immediately even though the cleanup below is posted.
        state |= STATE_DESTROYED;
        handler.removeCallbacks(timeoutTask);
        HandlerUtils.runOnMain(() -> {
            destroyChain();
            AdLoader loader = currentLoader;
            currentLoader = null;
            // A loader that is already consumed is left as it is; only an unconsumed one is
            // destroyed.
            if (loader != null && !loader.isConsumed()) {
                loader.destroy();
            }
            groupLoaders.clear();
            // Listeners get destroy() last, after the chain and loaders are gone.
            dispatcher.destroy();
        });
    }

    private void destroyChain() {
        AdLoaderChain head = chainHead;
        // The head is detached before destroy(), so calls made during teardown see no chain.
        chainHead = null;
        if (head != null) {
            head.destroy();
        }
    }

    /** 当前广告的信息（广告源、代码位、ecpm ...）；没有加载到时为空。 */
    public AdConfig3 getLoaderInfo2() {
        AdLoader loader = currentLoader;
        if (loader == null) {
            return null;
        }
        AdConfig3 info = new AdConfig3();
        info.setSourceType(loader.getAdSourceType());
        info.setAdUnitId(loader.getAdId());
        info.setPlacementId(slotKey);
        info.setAppKey(loader.getSourceName());
        info.setChannel(loader.getAdPlatform());
        info.setWeight(loader.getEcpm());
        info.setPriority(loader.getPriority());
        info.setToken(requestId);
        // Enabled reflects loaded and not expired at the moment of the call; the token is this
        // request's id.
        info.setEnabled(loader.isLoaded() && !loader.isExpired());
        return info;
    }

    // ------------------------------------------------------------------ 键与方式

    public String getSlotKey() {
        return slotKey;
    }

    /** 广告位缓存的键：有虚拟广告位 id 时用它，否则用广告位 id。 */
    public String getAdId() {
        PositionConfigBean config = positionConfig;
        if (config != null && !TextUtils.isEmpty(config.getVAdPosId())) {
            return config.getVAdPosId();
        }
        return slotKey;
    }

    /** 高价池的键：广告位类型。 */
    public String getCountText() {
        PositionConfigBean config = positionConfig;
        return config != null ? String.valueOf(config.getAdPositionType()) : null;
    }

    /** 共享缓存的键：广告池 id。 */
    public String getIndexText() {
        PositionConfigBean config = positionConfig;
        return config != null ? config.getAdPoolId() : null;
    }

    /** 复用缓存的键：流量方广告位 id。 */
    public String getAdNumberText() {
        PositionConfigBean config = positionConfig;
        return config != null ? config.getCpAdPosId() : null;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getLogTag() {
        return logTag;
    }

    public int getStatusBits() {
        return flags;
    }

    public boolean isNormalMode() {
        return (flags & MODE_NORMAL) != 0;
    }

    public boolean hasRetryFlag() {
        return (flags & MODE_RETRY) != 0;
    }

    public boolean isPriceFloorMode() {
        return (flags & MODE_PRICE_FLOOR) != 0;
    }

    public boolean isSharedPoolMode() {
        return (flags & MODE_SHARED_POOL) != 0;
    }

    public boolean isCacheMode() {
        return (flags & MODE_CACHE) != 0;
    }

    public boolean isHighEcpmMode() {
        return (flags & MODE_HIGH_ECPM) != 0;
    }

    public boolean isBottomPoolMode() {
        return (flags & MODE_BOTTOM_POOL) != 0;
    }

    /** 底价竞价的价格（缓存里那条广告的 ecpm）。 */
    public Double getPrice() {
        return price;
    }

    public Double getBidLimitEcpm() {
        return bidLimitEcpm;
    }

    /** 广告位配置的竞价底价。 */
    public boolean hasPriceFloor() {
        return getPriceFloor() != null;
    }

    public Double getPriceFloor() {
        return priceFloorOf(positionConfig);
    }

    /** 配置的价格下限；没有配置、为 0 或为 Integer.MAX_VALUE（不限）时为空。 */
    private static Double priceFloorOf(PositionConfigBean config) {
        // An ecpmLimit of 25 gives 25.0.
        return config != null && config.getEcpmLimit() > 0 && config.getEcpmLimit() < Integer.MAX_VALUE
                ? (double) config.getEcpmLimit() : null;
    }

    /** candidate 低于底价（有 current 时也低于 current）。 */
    public boolean isBelowBidFloor(AdLoader current, AdLoader candidate) {
        if (candidate == null) {
            // A missing candidate counts as below the floor.
            return true;
        }
        Double floor = getPriceFloor();
        // With a floor of 20, a candidate at 18 is below it. A candidate at 22 with current at 25
        // is below current. A price equal to the floor or to current is not below.
        if (floor != null && candidate.getEcpm() < floor) {
            return true;
        }
        return current != null && candidate.getEcpm() < current.getEcpm();
    }

    /** 广告位今天的展示次数已达配置的上限。 */
    public boolean isCapped(String positionId) {
        PositionConfigBean config = positionConfig;
        // No config, or a limit of zero or less, means no cap.
        if (config == null || config.getShowLimit() <= 0) {
            return false;
        }
        // Counts shows for the positionId passed in, which may differ from slotKey.
        return ShowCountManager.getInstance().getTodayShowCount(positionId) >= config.getShowLimit();
    }

    /** 页面参数允许展示。 */
    public boolean isEnabled() {
        return !isDestroyed() && params.isEnabled();
    }

    // ------------------------------------------------------------------ 状态

    public boolean isRunning() {
        return (state & STATE_LOADING) != 0;
    }

    public boolean isTimedOut() {
        return (state & STATE_TIMED_OUT) != 0;
    }

    public boolean isShowing() {
        // True between showLoaded and the first shown event.
        return (state & STATE_SHOWING) != 0 && (state & STATE_SHOWN) == 0;
    }

    public boolean isShown() {
        return (state & STATE_SHOWN) != 0;
    }

    public boolean isClicked() {
        return (state & STATE_CLICKED) != 0;
    }

    public boolean isClosed() {
        return (state & STATE_CLOSED) != 0;
    }

    public boolean isFailed() {
        return (state & STATE_FAILED) != 0;
    }

    public boolean isDestroyed() {
        return (state & STATE_DESTROYED) != 0;
    }

    // ------------------------------------------------------------------ 记录

    /** 这次请求的加载记录加一行。 */
    public void appendLog(String line) {
        // Every line is kept for getSummary and also written to the debug log.
        loadLog.append(line).append('\n');
        LogUtil.debug(logTag, line);
    }

    public String getSummary() {
        return loadLog.toString();
    }

    /** 请求打点记录。 */
    public RequestRecord getSettings() {
        return requestController.getRequestRecord();
    }

    /** 按键记的统计（没有时新建）。 */
    public Metrics getRecord(String key) {
        String k = key != null ? key : "";
        // A null key shares the empty-string entry.
        Metrics metrics = records.get(k);
        if (metrics == null) {
            metrics = new Metrics();
            records.put(k, metrics);
        }
        return metrics;
    }

    private void mark(int set) {
        state |= set;
    }

    /**
     * 让加载链、价格请求等别处代码报告本请求的进展：请求开始、价格区间、最高出价、结束。
     */
    public static class ReportBridge {
        private final AdController controller;

        public ReportBridge(AdController controller) {
            this.controller = controller;
        }

        /** 本请求已加载到广告。 */
        public boolean isReady() {
            // Requires both the LOADED bit and a current loader.
            return controller != null && (controller.state & STATE_LOADED) != 0 && controller.currentLoader != null;
        }

        /** 加载链开始请求。 */
        public void report() {
            if (controller != null) {
                controller.requestController.loadAd(controller);
            }
        }

        /** 价格请求给出的价格区间。 */
        public void addObserver(ZoneResolver.Zone zone) {
            if (controller != null) {
                controller.requestController.setZone(zone);
            }
        }

        /** 价格请求里的最高出价。 */
        public void reportRevenue(double price, String platform, String slotId) {
            // Only a strictly higher price is kept: with bestPrice at 3.2, another 3.2 is ignored,
            // and 4.0 replaces it along with its platform and slot id.
            if (controller == null || price <= controller.bestPrice) {
                return;
            }
            controller.bestPrice = price;
            controller.bestPlatform = platform;
            controller.bestSlotId = slotId;
            controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        }

        /** 价格请求结束。 */
        public void notifyClosed() {
            if (controller != null) {
                // Reports the current chain head, which is null after destroyChain.
                controller.requestController.onChainResult(controller.chainHead);
            }
        }
    }

    /** 把事件转给页面的监听与后加的监听，并记下状态。 */
    private final class Dispatcher implements AdListener {

        private List<AdListener> targets() {
            // A fresh list is built for each event, with the page listener first and extras in the
            // order they were added. A listener changed during dispatch takes effect on the next
            // event.
            List<AdListener> list = new ArrayList<>();
            if (listener != null) {
                list.add(listener);
            }
            list.addAll(extraListeners);
            return list;
        }

        @Override
        public void onAdLoaded() {
            // Loaded cancels the timeout, sets LOADED, and clears LOADING and FAILED.
            handler.removeCallbacks(timeoutTask);
            mark(STATE_LOADED);
            state &= ~(STATE_LOADING | STATE_FAILED);
            for (AdListener l : targets()) {
                l.onAdLoaded();
            }
            // showOnLoad is cleared before showLoaded, so a second onAdLoaded does not show again.
            if (showOnLoad) {
                showOnLoad = false;
                // Shows with the page params' index, not showIndex.
                showLoaded(pendingActivity, params.getIndex());
            }
        }

        @Override
        public void onAdFailed(String errorInfo) {
            handler.removeCallbacks(timeoutTask);
            state = (state & ~STATE_LOADING) | STATE_FAILED;
            // A failure also cancels a pending show-on-load.
            showOnLoad = false;
            for (AdListener l : targets()) {
                l.onAdFailed(errorInfo);
            }
        }

        @Override
        public void onAdClicked() {
            mark(STATE_CLICKED);
            for (AdListener l : targets()) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            // The CLOSED guard means a close from the source and one from closeAd reach listeners
            // only once per request.
            if ((state & STATE_CLOSED) != 0) {
                return;
            }
            mark(STATE_CLOSED);
            for (AdListener l : targets()) {
                l.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            for (AdListener l : targets()) {
                l.onSkippedVideo();
            }
        }

        @Override
        public void onAdShowed() {
            // onAdShowed and onAdShown both turn SHOWING into SHOWN.
            state = (state & ~STATE_SHOWING) | STATE_SHOWN;
            // Only onAdShowed passes currentLoader to AdManager3, and it does so before the
            // listeners run.
            AdManager3.getInstance().loadAd(currentLoader);
            for (AdListener l : targets()) {
                l.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed(ResultBean info) {
            // A show failure clears SHOWING, so isShowing turns false; SHOWN is left as it was.
            state &= ~STATE_SHOWING;
            for (AdListener l : targets()) {
                l.onAdShowFailed(info);
            }
        }

        @Override
        public void onAdExposure() {
            for (AdListener l : targets()) {
                l.onAdExposure();
            }
        }

        @Override
        public void onRewardFinish() {
            for (AdListener l : targets()) {
                l.onRewardFinish();
            }
        }

        @Override
        public void onVideoFinish() {
            for (AdListener l : targets()) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            for (AdListener l : targets()) {
                l.onStimulateSuccess();
            }
        }

        @Override
        public void onAdRequested() {
            for (AdListener l : targets()) {
                l.onAdRequested();
            }
        }

        @Override
        public void onVideoStart() {
            for (AdListener l : targets()) {
                l.onVideoStart();
            }
        }

        @Override
        public void destroy() {
            for (AdListener l : targets()) {
                l.destroy();
            }
        }

        @Override
        public void onEvent(CodeLabel event) {
            for (AdListener l : targets()) {
                l.onEvent(event);
            }
        }

        @Override
        public void onAdEvent(AdData2 data) {
            for (AdListener l : targets()) {
                l.onAdEvent(data);
            }
        }

        @Override
        public void onAdShown(AdData2 data) {
            // Same state change as onAdShowed, but without the AdManager3 call.
            state = (state & ~STATE_SHOWING) | STATE_SHOWN;
            for (AdListener l : targets()) {
                l.onAdShown(data);
            }
        }

        @Override
        public void onAdHidden() {
            for (AdListener l : targets()) {
                l.onAdHidden();
            }
        }

        @Override
        public void onAdRenderError(CodeLabel error) {
            // A render error clears SHOWING the same way a show failure does.
            state &= ~STATE_SHOWING;
            for (AdListener l : targets()) {
                l.onAdRenderError(error);
            }
        }

        @Override
        public void onAdPreloaded() {
            for (AdListener l : targets()) {
                l.onAdPreloaded();
            }
        }

        @Override
        public void onAdError(CodeLabel error) {
            for (AdListener l : targets()) {
                l.onAdError(error);
            }
        }

        @Override
        public void onAdWarning(CodeLabel warning) {
            for (AdListener l : targets()) {
                l.onAdWarning(warning);
            }
        }

        @Override
        public void onAdInfo(AdData2 data) {
            for (AdListener l : targets()) {
                l.onAdInfo(data);
            }
        }
    }
}
