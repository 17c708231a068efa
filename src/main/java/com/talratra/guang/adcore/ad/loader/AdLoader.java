/*
 * Base loader for one ad slot on one ad source. A subclass requests the ad in loadAd() and reports
 * the outcome by calling its listener field. The constructor wraps that listener in
 * ResultListener, so state, finish time and the loaded flags are recorded before the event goes on
 * to the caller and the owning chain. onLoadSuccess, onLoadFailed, markTimeout and ResultListener
 * all share the state, isFinished and loaded/loadSucceeded fields; whichever finishes first wins
 * and later outcomes are ignored. Loaders link through next/prev, can sit in a cache tier with an
 * expiry, and are shown through show().
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdController;
import unnamed.AdListener;
import unnamed.AdListener2;
import unnamed.AdLoaderChain;
import unnamed.AdResult;
import unnamed.AdStatistics;
import unnamed.AdViewFactory;
import unnamed.AppConfig2;
import unnamed.AppManager;
import unnamed.BaseAdLoader2;
import unnamed.BidRequest;
import unnamed.Catalog;
import unnamed.CounterManager;
import unnamed.LogUtil;
import unnamed.NativeAdData;
import unnamed.PageState;
import unnamed.StringDecoder;
import unnamed.ValueHolder;
import unnamed.ZoneResolver;

/**
 * 一个广告源上的一个代码位（广告位配置项）的广告加载器：向广告 SDK 请求广告、记录加载状态与价格（ecpm），
 * 并把结果告诉监听（链上的节点把自己的监听交给它）。各广告源的加载器（CSJ / GDT / 快手 / 百度）继承它，
 * 实现 {@link #loadAd()}、{@link #showAd(Activity)} 与 {@link #getAdSourceType()}。
 */
public abstract class AdLoader {

    /** 加载状态：未开始、请求中、已失败、已加载（5 为成功状态）、已展示、已销毁。 */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_LOADED = 5;
    public static final int STATE_SHOWN = 6;
    public static final int STATE_DESTROYED = 7;

    public final String TAG;
    public String logTag;
    public final Context context;
    /** 广告源（SDK 初始化对象）。 */
    public final BaseAdLoader2 adSource;
    /** 广告位配置项（代码位 id、广告类型、优先级、权重 ...）。 */
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public AdListener2 listener;
    public PageState pageState;
    /** 广告位 id（创建时传入）。 */
    public final String extra;
    public final String positionId;
    /** 代码位 id（本广告源上的广告 id）。 */
    public final String slotKey;

    /**
     * Volatile, so a write from one thread is seen by readers on another; the other flags are
     * plain fields.
     */
    public volatile int state = STATE_IDLE;
    public double ecpm;
    public boolean started;
    public boolean loaded;
    /**
     * Set by the first finishing path (success, failure or timeout), and every such path checks it
     * first. prepareLoad and resetState clear it again.
     */
    public boolean isFinished;
    /**
     * Unlike loaded, this is not cleared by destroy(), so getNextLoader can still pick a destroyed
     * loader that had succeeded.
     */
    public boolean loadSucceeded;
    public boolean isShown;
    public String loadFailMessage;
    public long loadStartTime;
    public long loadFinishTime;
    /** 竞价状态（4 竞胜，8 竞败）与对手的竞价状态。 */
    public int biddingState;
    public int opponentBiddingState;
    /** 竞价模式下服务端给出的价格；null 为非竞价。 */
    public Double biddingEcpm;

    /** 链上的前后加载器。 */
    public AdLoader next;
    public AdLoader prev;
    /** 在链上的序号（越小越先）。 */
    public int order;
    /** 广告已被取走展示（缓存池里的广告只能用一次）。 */
    public boolean consumed;
    /** 缓存有效分钟数。 */
    public int expireMinutes;
    /** 本加载器的打点记录（超时、代码位键、加载/竞价结束时间 ...），链上经 {@link #getStatBean()} 取。 */
    public final AdStatistics statistics = new AdStatistics();
    /** 自渲染（信息流）广告加载成功后拿到的广告数据。 */
    public NativeAdData<?> adWrapper;
    /** 所属广告位的整份配置（建加载链时给定）。 */
    public PositionConfigBean positionConfigBean;
    /** 可以加载 / 参与选择；不支持竞价的加载器在竞价链里被关掉（{@link #setAvailable(boolean)}）。 */
    public boolean enabled = true;
    /** 竞价价格低于广告位底价，按加载失败算。 */
    public boolean priceFiltered;
    /** 自动策略给本广告源的价格档与档里的段（{@link #setPriceRange}）。 */
    public ZoneResolver.Zone priceZone;
    public Catalog.Measurements priceRange;
    /** 按配置的展示次数上限计数（ecpm 达到上限价格的代码位）。 */
    public boolean recordShowCount;
    /** 这次请求的参数、开始时间与广告位缓存键（建加载器时给定）。 */
    public ValueHolder valueHolder;
    public long requestTime;
    public String adKey;
    /** 自动策略链里按价格排的名次（同价同名次，按名次一层层加载）。 */
    public int rank;
    /** 等得超时、不再等它（按没加载到算）。 */
    public boolean timedOut;
    /** 保管它的缓存池（1 高价池、2 共享池、3 兜底池；0 不在池里），由缓存池存入时设置。 */
    public int cacheTier;
    /** 进缓存池时的开机时长（SystemClock.elapsedRealtime()，由 CachedLoader 设置；0 为没进过池），缓存过期按它算。 */
    public long cacheTime;
    /** 同一广告位同时发起的几个请求共用本加载器的结果（{@link unnamed.AdLoadManager}）：已共用、共用它的请求数。 */
    public boolean shared;
    public int shareCount;
    /** 展示时用的样式序号。 */
    public int showIndex = -1;

    public AdLoader(Context context, BaseAdLoader2 adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener2 listener, PageState pageState, String positionId) {
        this.context = context;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        // The wrapper lets a subclass call listener.onAdLoaded() and still update this loader's
        // state. With a null listener, onLoadSuccess and onLoadFailed only record state.
        this.listener = listener != null ? new ResultListener(listener) : null;
        this.pageState = pageState;
        // The positionId argument is kept here. The positionId field below takes the slot key
        // instead, so getPositionId() returns this field.
        this.extra = positionId;
        this.slotKey = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.positionId = this.slotKey;
        this.TAG = getClass().getSimpleName();
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.slotKey;
        // biddingEcpm is still null at this point, so ecpm starts as the configured third-party
        // price, or 0.0 when there is none.
        refreshEcpm();
    }

    /** 向 SDK 请求广告。 */
    public abstract void loadAd();

    /** 在页面上展示已加载的广告。 */
    public abstract void showAd(Activity activity);

    /** 广告形式。 */
    public abstract AdSourceType getAdSourceType();

    /** 打点记录（即 {@link #statistics}）。 */
    public AdStatistics getStatBean() {
        return statistics;
    }

    /** 开始加载：记下开始时间后请求广告。 */
    public void startLoad() {
        prepareLoad();
        loadAd();
    }

    /** 链上的入口：服务端竞价的加载器先请求竞价、拿到价格再加载；其余直接加载。 */
    public void requestBid() {
        // The default has no bid step and loads at once; server-bidding subclasses can override
        // it.
        startLoad();
    }

    /** 进入请求中状态。 */
    public void prepareLoad() {
        state = STATE_LOADING;
        isFinished = false;
        // Uptime is used for load timing; isExpired compares loadFinishTime against uptime as
        // well, so the two clocks are never mixed.
        loadStartTime = SystemClock.uptimeMillis();
    }

    /** 广告已加载：记下结果并告诉监听。 */
    public void onLoadSuccess() {
        // A success that arrives after a failure or a timeout is dropped, so the first outcome
        // stands.
        if (isFinished) {
            return;
        }
        isFinished = true;
        loaded = true;
        loadSucceeded = true;
        state = STATE_LOADED;
        loadFinishTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** 记下加载失败的原因（之后由 {@link #onLoadFailed()} 报出）。 */
    public void reportState(String message) {
        // Only stores and logs the message. The load is not finished until onLoadFailed() reads
        // loadFailMessage.
        loadFailMessage = message;
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    /** 加载失败：按记下的原因告诉监听。 */
    public void onLoadFailed() {
        if (isFinished) {
            return;
        }
        isFinished = true;
        loadSucceeded = false;
        state = STATE_FAILED;
        loadFinishTime = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onAdFailed(loadFailMessage);
        }
    }

    /** 加载失败：记下原因并告诉监听。 */
    public void onLoadFailed(String message) {
        // The message must be stored first, because onLoadFailed() passes loadFailMessage to the
        // listener.
        reportState(message);
        onLoadFailed();
    }

    /** 同 {@link #onLoadFailed(String)}，带错误码。 */
    public void onLoadFailed(int code, String message) {
        // Puts the code in front of the message with a separator, so code 40004 and "no fill"
        // become one string starting with 40004.
        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    /** 回到未加载状态（可重新请求）。 */
    public void resetState() {
        // isShown, consumed, timedOut and the cache fields are left unchanged, so a loader that
        // has been shown still refuses show() after a reset.
        state = STATE_IDLE;
        started = false;
        loaded = false;
        isFinished = false;
        loadSucceeded = false;
    }

    /** 展示：已加载时（自渲染广告先放进页面容器）交给子类展示并记下已展示。 */
    public void show(Activity activity) {
        // Shows at most once, and only after a load; destroy() clears loaded, so a destroyed
        // loader is skipped here.
        if (!loaded || isShown) {
            return;
        }
        isShown = true;
        state = STATE_SHOWN;
        // Native content is placed in the container first, then the show counter is bumped, and
        // only then does the subclass's showAd run.
        renderNativeAd(activity);
        if (recordShowCount) {
            CounterManager.getInstance().increment(positionConfigItem.getRecordShowCountKey());
        }
        showAd(activity);
    }

    /**
     * 自渲染广告：按广告位配置的样式建视图（页面给了样式时用页面的，插屏用带倒计时的样式），经子类包装、
     * 填入素材后放进页面容器。
     */
    public void renderNativeAd(Activity activity) {
        ViewGroup container = pageState != null ? pageState.getContainer() : null;
        // Without native data from the SDK, or without a page container, there is nothing to
        // render and the subclass shows the ad on its own.
        if (adWrapper == null || container == null) {
            return;
        }
        // The activity is preferred for inflating views; the loader's context is used when none is
        // passed.
        Context ctx = activity != null ? activity : context;
        int style = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        AdResult view;
        // A view holder supplied by the page takes precedence. Otherwise the interaction type uses
        // the primary view through wrapBidRequest, and every other type uses the secondary view
        // through wrapBidResponse.
        if (pageState.getHolder() != null) {
            view = wrapBidResponse(pageState.getHolder().create(style, ctx, container, adWrapper));
        } else if (getAdSourceType() == AdSourceType.INTERACTION) {
            view = wrapBidRequest(AdViewFactory.createPrimaryAdView(style, ctx, container, adWrapper));
        } else {
            view = wrapBidResponse(AdViewFactory.createSecondaryAdView(style, ctx, container, adWrapper));
        }
        // The ad data is bound before the root view is added, so the view is filled when it enters
        // the container.
        view.setNativeDate(adWrapper);
        container.addView(view.getRootView());
    }

    /** 插屏样式的视图：子类按 SDK 的要求包装（如套上 SDK 的容器）；默认原样。 */
    public BidRequest wrapBidRequest(BidRequest view) {
        return view;
    }

    /** 信息流样式的视图：子类包装或换成自己的（开屏、Draw 在页面容器里套上自己的视图）；默认原样。 */
    public AdResult wrapBidResponse(AdResult view) {
        return view;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** 没有被销毁、已加载且没展示过的广告可以用。 */
    public boolean isAvailable() {
        // Differs from isValid(): this one checks for an earlier show, while isValid checks
        // consumption and expiry.
        return loaded && !isShown && state != STATE_DESTROYED;
    }

    public void destroy() {
        // Clearing loaded makes isAvailable, isValid and show refuse this loader from now on.
        state = STATE_DESTROYED;
        loaded = false;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    /** 链上从本加载器起第一个加载成功的（加载成功的排在链头，一般就是它自己）；都没成功时为 null。 */
    public AdLoader getNextLoader() {
        // Walks next links from this loader. For a chain A (failed), B (succeeded), C, calling it
        // on A returns B; if none succeeded it returns null.
        AdLoader loader = this;
        while (loader != null && !loader.loadSucceeded) {
            loader = loader.next;
        }
        return loader;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public int getOrder() {
        return order;
    }

    public void setIndex(int index) {
        this.order = index;
    }

    /** 广告源名（同 {@link #getSourceType()}）。 */
    public String getSourceName() {
        return getSourceType();
    }

    /** 广告类型编号（配置项里的）。 */
    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public String getAdPlatform() {
        return positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
    }

    public int getLoadState() {
        return state;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isShown() {
        return isShown;
    }

    public boolean isConsumed() {
        return consumed;
    }

    /** 取走广告（展示用），之后不再从缓存里发出。 */
    public void markUsed() {
        consumed = true;
    }

    /** 加载成功、没被取走且没过期。 */
    public boolean isValid() {
        // Needs all of these: a load, no earlier markUsed, not destroyed, and not expired.
        return loaded && !consumed && state != STATE_DESTROYED && !isExpired();
    }

    /** 缓存时间超过配置的有效分钟数即过期；没配置时不过期。 */
    public boolean isExpired() {
        // With 30 minutes configured and a cache time set, 31 minutes in the pool gives 1,860,000
        // > 1,800,000 ms, so the loader has expired. The L suffix keeps the product in long
        // arithmetic.
        int minutes = getExpireMinutes();
        if (minutes > 0 && cacheTime > 0) {
            return SystemClock.elapsedRealtime() - cacheTime > minutes * 60_000L;
        }
        // A loader never placed in a pool falls back to time since its load finished, measured on
        // the same uptime clock as loadFinishTime.
        return minutes > 0 && loadFinishTime > 0
                && SystemClock.uptimeMillis() - loadFinishTime > minutes * 60_000L;
    }

    /** 缓存有效分钟数（缓存池按配置设置；0 为不过期）。 */
    public int getExpireMinutes() {
        return expireMinutes;
    }

    public void setExpireTime(int expireMinutes) {
        this.expireMinutes = expireMinutes;
    }

    /** 缓存键：广告位 id + 代码位 id。 */
    public String getCacheKey() {
        // The position id comes from extra and the slot key from slotKey, so one slot used by two
        // positions gets two keys.
        return extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey;
    }

    /** 描述（日志用）：广告源、代码位、价格、状态。 */
    public String describe() {
        return getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + state;
    }

    /** 用户 id（激励视频的服务端校验、竞价请求里带上）；配置还没建好时为 null。 */
    public String getUserId() {
        AppConfig2 config = AppManager.getConfig();
        // Returns null until the app configuration exists.
        return config != null ? config.getUserId() : null;
    }

    public BaseAdLoader2 getSource() {
        return adSource;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfig() {
        return positionConfigItem;
    }

    public void setPositionConfig(PositionConfigBean positionConfigBean) {
        this.positionConfigBean = positionConfigBean;
    }

    /** 所属广告位的类型；没有广告位配置时为 0。 */
    public int getAdPositionType() {
        return positionConfigBean != null ? positionConfigBean.getAdPositionType() : 0;
    }

    public String getPositionId() {
        return extra;
    }

    public String getAdId() {
        return slotKey;
    }

    /** 广告源名（CSJ / GDT / ...）。 */
    public String getSourceType() {
        return adSource != null ? adSource.getSlotId() : null;
    }

    public int getPriority() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public int getWeight() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    /** 价格（元）：竞价得到的价格优先，否则是配置的价格。 */
    public double getEcpm() {
        return ecpm;
    }

    public void setBiddingEcpm(Double price) {
        this.biddingEcpm = price;
    }

    /** 按竞价价格或配置价格更新 {@link #ecpm}。 */
    public void refreshEcpm() {
        // A bidding price overrides the configured one. When neither exists, ecpm keeps its
        // earlier value; for example, after a bid of 12.5, setting the bid to null and refreshing
        // keeps 12.5 unless a configured price is present.
        if (biddingEcpm != null) {
            ecpm = biddingEcpm;
        } else if (positionConfigItem != null && positionConfigItem.getThirdEcpm() != null) {
            ecpm = positionConfigItem.getThirdEcpm();
        }
    }

    public boolean isBiddingMode() {
        // Depends only on whether a bid price has been set, not on getBiddingType().
        return biddingEcpm != null;
    }

    /** 配置项的竞价方式（5 为服务端竞价）。 */
    public int getBiddingType() {
        return positionConfigItem != null ? positionConfigItem.getBidStrategyType() : 0;
    }

    public void setBiddingState(int biddingState) {
        this.biddingState = biddingState;
    }

    public void setOpponentBiddingState(int opponentBiddingState) {
        this.opponentBiddingState = opponentBiddingState;
    }

    /** 本加载器是否参与竞价。 */
    public boolean isBiddingLoader() {
        // Default for non-bidding sources; bidding subclasses override this and
        // needsBiddingNotify.
        return false;
    }

    /** 竞价结束后是否要通知 SDK 竞胜 / 竞败。 */
    public boolean needsBiddingNotify() {
        return false;
    }

    /** 竞败：赢家是 winner。 */
    public void onBiddingLoss(AdLoader winner) {
        // Logs the winner's price, or 0 when no winner is given.
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (winner != null ? winner.getEcpm() : 0));
    }

    /** 竞胜：第二高价的是 second。 */
    public void onBiddingWin(AdLoader second) {
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
    }

    /** 加载超时：按失败结束，不再等它的结果。 */
    public void markTimeout() {
        // Finishes the load as failed without telling the listener. A later SDK success is then
        // dropped by ResultListener because loaded stays false.
        if (isFinished) {
            return;
        }
        timedOut = true;
        isFinished = true;
        loadSucceeded = false;
        state = STATE_FAILED;
        loadFinishTime = SystemClock.uptimeMillis();
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public void setCacheTier(int cacheTier) {
        this.cacheTier = cacheTier;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * The tier is 1, 2 or 3 while the loader sits in a pool, and 0 otherwise.
     */
    public boolean isFirstTier() {
        return cacheTier == 1;
    }

    public boolean isSecondTier() {
        return cacheTier == 2;
    }

    public boolean isThirdTier() {
        return cacheTier == 3;
    }

    public void markShared() {
        shared = true;
    }

    public void incrementShareCount() {
        shareCount++;
    }

    /** 共用给了等待中的请求的加载器：这些请求可以再用它，不必重新加载。 */
    public boolean isReusable() {
        // Both steps are needed: markShared and at least one incrementShareCount.
        return shared && shareCount > 0;
    }

    /** 所在的加载链（加入链时由链设置，离开时清空）。 */
    public AdLoaderChain chain;
    /** 建加载器时绑定的广告请求（还没进链时用）；缓存里的加载器展示前会重新绑定到展示它的请求。 */
    public AdController adController;

    public AdLoaderChain getChain() {
        return chain;
    }

    public void setChain(AdLoaderChain chain) {
        this.chain = chain;
    }

    /** 加载它的广告请求：在链上时是链的请求，否则是绑定的请求。 */
    public AdController getAdController() {
        // While the loader is in a chain, the chain's pool wins over any controller bound earlier.
        return chain != null ? chain.getPool() : adController;
    }

    /** 绑定到广告请求 controller，加载到后按 groupName 组交给它保管。 */
    public void bindController(AdController controller, String groupName) {
        this.adController = controller;
        // The group name doubles as adKey, the key used to hand the loaded ad to the controller.
        this.adKey = groupName;
    }

    /**
     * 把（缓存里加载好的）本加载器交给正在展示的广告位：放进它的页面（pageState），之后的事件告诉 listener，结果记在 controller 上；
     * 返回要展示的加载器（本身）。
     */
    public AdLoader bindForShow(Context context, AdController controller, PageState pageState, String placementId, AdListener listener) {
        // Replaces the wrapped listener with the caller's listener as is. From here on, SDK events
        // go straight to that listener and no longer update this loader's state or its chain.
        this.adController = controller;
        this.pageState = pageState;
        this.listener = listener;
        this.adKey = placementId;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAvailable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriceRange(ZoneResolver.Zone zone, Catalog.Measurements range) {
        this.priceZone = zone;
        this.priceRange = range;
    }

    public void setRecordShowCount(boolean recordShowCount) {
        this.recordShowCount = recordShowCount;
    }

    public void setValueHolder(ValueHolder valueHolder) {
        this.valueHolder = valueHolder;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /** 用样式序号 index 展示（模板 / 信息流广告按它选样式）。 */
    public void show(Activity activity, int index) {
        // The index is stored before show() so subclasses can read showIndex in showAd.
        this.showIndex = index;
        show(activity);
    }

    /** 上报广告素材字段（标题、描述 ...）；子类按 SDK 取。 */
    public void reportAdFields() {
    }

    /**
     * 交给子类的监听：子类拿到 SDK 的广告后直接调 {@code listener.onAdLoaded()} / {@code onAdFailed(..)}，
     * 这里先记下本加载器的结果（同 {@link #onLoadSuccess()} / {@link #onLoadFailed()}），再转给链上的监听；
     * 结束（超时、失败）后才到的广告不再转。其余事件照转。
     */
    private final class ResultListener implements AdListener {
        private final AdListener2 target;

        ResultListener(AdListener2 target) {
            this.target = target;
        }

        private AdListener full() {
            // The extra events exist only on the fuller listener type, so they are forwarded only
            // when the target implements it.
            return target instanceof AdListener ? (AdListener) target : null;
        }

        @Override public void onAdLoaded() {
            // The first result finishes the load. If the load has already finished but loaded is
            // true, the success is forwarded again. If it finished without a load (timeout or
            // failure), or loaded was cleared by destroy(), the success is dropped.
            if (!isFinished) {
                isFinished = true;
                loaded = true;
                loadSucceeded = true;
                state = STATE_LOADED;
                loadFinishTime = SystemClock.uptimeMillis();
            } else if (!loaded) {
                return;
            }
            target.onAdLoaded();
            // The chain is told only after the caller's listener has seen the success.
            if (chain != null) chain.postLoadAndReport(AdLoader.this);
        }

        @Override public void onAdFailed(String errorInfo) {
            // A failure after the load has finished leaves state unchanged, but it is still
            // forwarded and the chain is still told.
            if (!isFinished) {
                isFinished = true;
                loadSucceeded = false;
                state = STATE_FAILED;
                loadFinishTime = SystemClock.uptimeMillis();
            }
            target.onAdFailed(errorInfo);
            // Tells the chain that this loader ended without an ad.
            if (chain != null) chain.postStart(AdLoader.this);
        }

        @Override public void onAdClicked() { target.onAdClicked(); }
        @Override public void onAdClosed() { target.onAdClosed(); }
        @Override public void onSkippedVideo() { target.onSkippedVideo(); }
        @Override public void onAdShowed() { target.onAdShowed(); }
        @Override public void onAdShowFailed(unnamed.ResultBean info) { target.onAdShowFailed(info); }
        @Override public void onAdExposure() { target.onAdExposure(); }
        @Override public void onRewardFinish() { target.onRewardFinish(); }
        @Override public void onVideoFinish() { target.onVideoFinish(); }
        @Override public void onStimulateSuccess() { target.onStimulateSuccess(); }
        @Override public void onAdRequested() { target.onAdRequested(); }
        @Override public void onVideoStart() { target.onVideoStart(); }
        @Override public void load() { target.load(); }
        @Override public void show() { target.show(); }
        @Override public void pause() { target.pause(); }
        @Override public void resume() { target.resume(); }
        @Override public void destroy() { target.destroy(); }
        @Override public void onEvent(unnamed.CodeLabel event) { if (full() != null) full().onEvent(event); }
        @Override public void onAdRequestEvent(unnamed.CodeLabel event) { if (full() != null) full().onAdRequestEvent(event); }
        @Override public void dispatchRequest(unnamed.CodeLabel event) { if (full() != null) full().dispatchRequest(event); }
        @Override public void onAdEvent(unnamed.AdData2 data) { if (full() != null) full().onAdEvent(data); }
        @Override public void onAdShown(unnamed.AdData2 data) { if (full() != null) full().onAdShown(data); }
        @Override public void onAdHidden() { if (full() != null) full().onAdHidden(); }
        @Override public void onAdRenderError(unnamed.CodeLabel error) { if (full() != null) full().onAdRenderError(error); }
        @Override public void onAdPreloaded() { if (full() != null) full().onAdPreloaded(); }
        @Override public void onAdError(unnamed.CodeLabel error) { if (full() != null) full().onAdError(error); }
        @Override public void onAdWarning(unnamed.CodeLabel warning) { if (full() != null) full().onAdWarning(warning); }
        @Override public void onAdInfo(unnamed.AdData2 data) { if (full() != null) full().onAdInfo(data); }
    }
}
