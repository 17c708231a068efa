/*
 * Manages the ads and reward requests behind a drama player screen and reports their results to an
 * IDramaPlayView host. Four AdController2 instances, a primary and a fallback each for award and
 * unlock ads, are built once in init, bound to whatever activity the host has at that moment.
 * Every show or preload asks pickAwardLoader or pickUnlockLoader which of each pair to use, based
 * on a stored count. The lastAwardAdId and lastPreloadId fields stop the same tag from being
 * preloaded twice until a show resets them. Ticket, balance and red-envelope work goes to
 * DataCenter, and most replies are gated on the host not having been cleared by destroy.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import org.jetbrains.annotations.Nullable
import unnamed.ResultBean
import unnamed.AdRequestBuilder
import unnamed.AdController2
import unnamed.AdTags
import unnamed.UserInfo3
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.IDramaPlayView
import unnamed.BasePresenter
import unnamed.PrefStore
import unnamed.AdListenerAdapter as SimpleAdListener
import unnamed.StringDecoder
import unnamed.UserProfileData
import unnamed.TicketRequest

/**
 * The host may be null at construction and after destroy, so every call that reaches the view or
 * its activity goes through a safe call.
 */
class DramaPlayPresenter(@Nullable private var host: IDramaPlayView? = null) : BasePresenter
{

    // Built on the first showLayoutAd call and reused after that, so its activity and container
    // size stay as they were on that first call.
    private var splashLoader: AdController2? = null

    // Null until the user group is first fetched; after that it holds a cached yes or no for the
    // rest of the presenter's life.
    private var needShowUnLockSuccessAd: Boolean? = null

    // The award pair (this one and awardLoader) is chosen by pickAwardLoader and the unlock pair
    // by pickUnlockLoader; neither pair is rebuilt when the host changes.
    private var awardFallbackLoader: AdController2? = null

    private var awardLoader: AdController2? = null

    private var unlockFallbackLoader: AdController2? = null

    private var unlockLoader: AdController2? = null

    // Assigned in init and launched through ACompareLoadCenter both from checkShowUnLockSuccessAd
    // and again from its own onAdLoaded callback.
    private var loadCenter: ACompareLoadCenter.LoadParams

    // Tag of the last award preload; a matching tag makes preloadAwardAd return early, and showing
    // an award ad clears it to "".
    private var lastAwardAdId = ""

    internal val cancelToastRunnable: () -> Unit = { ToastUtils.cancel() }

    // Plays the same role for unlock preloads as lastAwardAdId does for award preloads; it is
    // cleared by showUnlockAd and watchRedEnvelopeAd.
    private var lastPreloadId = ""

    init
    {
        // Each controller gets its own builder; host?.getActivity() is read here only once, so a
        // null host leaves the controller with a null activity.
        val adInfo = AdRequestBuilder().apply {
            setActivity(host?.getActivity())
            setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        awardFallbackLoader = AdController2(adInfo)

        val adInfo2 = AdRequestBuilder().apply {
            setActivity(host?.getActivity())
            setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        awardLoader = AdController2(adInfo2)

        val adInfo3 = AdRequestBuilder().apply {
            setActivity(host?.getActivity())
            setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        unlockFallbackLoader = AdController2(adInfo3)

        val adInfo4 = AdRequestBuilder().apply {
            setActivity(host?.getActivity())
            setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        unlockLoader = AdController2(adInfo4)

        // The AdTags quote is always added with ratio 1.0 and type 1; the second quote is added
        // only when the user group is none of codes 9 to 13.
        loadCenter = ACompareLoadCenter.LoadParams().apply {
            activity = host?.getActivity()
            val prices = mutableMapOf<String, ACompareLoadCenter.LoadParams.Quote>()
            prices[AdTags.getTagList()] = ACompareLoadCenter.LoadParams.Quote().apply {
                this.ratio = 1.0
                this.type = 1
            }
            // Read once, while the presenter is constructed, so a later change of group does not
            // change the quote map.
            val userGroup = DataCenter.instance.getUserGroup()
            if (!UserUtil.isCode9(userGroup) && !UserUtil.isCode10(userGroup)
                && !UserUtil.isCode11(userGroup) && !UserUtil.isCode12(userGroup)
                && !UserUtil.isCode13(userGroup)) {
                prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadParams.Quote().apply {
                    this.ratio = 1.0
                }
            }
            this.prices = prices
        }

        // A load success launches the load center again with the same params, and a load failure
        // goes to notifyFailure, which only warms the unlock-success flag and only if the host
        // still has an activity.
        loadCenter.callback = (object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.getInstance()
                    .launch(this@DramaPlayPresenter.loadCenter)
            }

            override fun onAdFailed(why: String?) {
                super.onAdFailed(why)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + why
                notifyFailure()
            }

            fun notifyFailure() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        this@DramaPlayPresenter.loadCenter.prices?.toString()
                this@DramaPlayPresenter.getHost()?.getActivity()?.let { activity ->
                    this@DramaPlayPresenter.preLoadUnLockSuccessAd(activity)
                }
            }

            override fun onAdShowFailed(error: ResultBean?) {
                super.onAdShowFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.getMsg()
            }
        })
    }

    // Lifecycle hooks do nothing here; only destroy changes state.
    override fun resume()
    {
    }


    override fun pause()
    {
    }


    // Reports the price of the first cached entry for two tags as (min, max). With the debug
    // switch on, it reports (0.0, 0.0) and does nothing else. An empty cache leaves that value at
    // 0.0 and starts a preload, so a first call usually reports (0.0, 0.0) and a later call sees
    // real prices. va is called exactly once, synchronously.
    fun queryAwardAmounts(
        activity: Activity,
        va: (minAmount: Double, maxAmount: Double) -> Unit
    )
    {
        if(DramaDebug.isSwitchOn())
        {
            va(0.0, 0.0)
            return
        }
        var minAmount = 0.0
        val service: ISyhService = ComponentManager.getInstance().service
        // At most 5 cached entries are requested, but only the first entry's price is used, so its
        // order decides the result.
        val awardCache1: List<ValidCache> = service.getValidCaches(
            AdTags.getTagList(),
            5
        )
        if (awardCache1.isNotEmpty())
        {
            minAmount = awardCache1[0].price
        }
        else
        {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adKey = AdTags.getTagList() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadUnLockShowKPA(activity)
        }

        var maxAmount = 0.0
        // The token is null when no award loader is picked or it has no tag; max then stays 0.0
        // and no award preload is started.
        val token = pickAwardLoader()?.getAdRequest()?.getTag()
        if (token != null)
        {
            // This second lookup asks for up to 6 entries, and again only the first price is used.
            val awardCache2: List<ValidCache> = ComponentManager.getInstance().service.getValidCaches(
                token,
                6
            )
            if (awardCache2.isNotEmpty())
            {
                maxAmount = awardCache2[0].price
            }
            else
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val adKey = token + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                preloadAwardAd()
            }
        }

        val tmpAmount = minAmount
        va(tmpAmount, maxAmount)
    }

    // Skips the query in operate modes 4 and 5 and for user groups 1103, 2, 3 and 4; the result
    // lambda given to queryEarnProgress is empty.
    fun queryEarnProgressRedEnvelope()
    {
        OperateModeUtil.getInstance().getRealOperateMode { useMode ->
            if (useMode != 4 && useMode != 5)
            {
                val userGroup = DataCenter.instance.getUserGroup()
                if (!UserUtil.isCode1103(userGroup) && !UserUtil.isCode2(userGroup)
                    && !UserUtil.isCode3(userGroup) && !UserUtil.isCode4(userGroup))
                {
                    DataCenter.instance.queryEarnProgress {
                    }
                }
            }
        }
    }

    // Only the view reference is dropped; the ad controllers and load params stay alive, and
    // pending callbacks that check getHost() stop replying.
    override fun destroy()
    {
        host = null
    }

    fun getHost(): IDramaPlayView?
    {
        return host
    }

    // Preloads through a fresh controller that reuses the picked loader's tag, then marks that tag
    // as loaded. A repeat call with the same tag returns early and also skips the unlock-success
    // warm-up below. When no loader or no tag is found, it goes straight to that warm-up.
    fun preloadAwardAd()
    {
        val adLoader = pickAwardLoader()
        if (adLoader != null)
        {
            val token = adLoader.getAdRequest().getTag()
            if (token != null)
            {
                if (lastAwardAdId == token)
                {
                    return
                }
                val loader = AdController2(AdRequestBuilder().apply {
                    setActivity(host?.getActivity())
                    setTag(token)
                })
                loader.requestLoad()
                lastAwardAdId = token
            }
        }
        host?.getActivity()?.let { activity ->
            preLoadUnLockSuccessAd(activity)
        }
    }

    // Swapping the host here does not rebind the controllers, which keep the activity captured in
    // init.
    fun setHost(@Nullable host: IDramaPlayView?)
    {
        this.host = host
    }

    // Works like preloadAwardAd, dedupes on lastPreloadId, but does not warm the unlock-success
    // flag.
    fun preloadUnLockAd()
    {
        val adLoader = pickUnlockLoader()
        if (adLoader != null)
        {
            val token = adLoader.getAdRequest().getTag()
            if (token != null)
            {
                if (lastPreloadId == token)
                {
                    return
                }
                val loader = AdController2(AdRequestBuilder().apply {
                    setActivity(host?.getActivity())
                    setTag(token)
                })
                loader.requestLoad()
                lastPreloadId = token
            }
        }
    }

    // The first call may wait for a user-group fetch; later calls decide from the cached flag at
    // once.
    fun checkShowUnLockSuccessAd()
    {
        isNeedShowUnLockSuccessSplashScreenAd { isNeedShow ->
            if (isNeedShow)
            {
                ACompareLoadCenter.getInstance().launch(loadCenter)
            }
        }
    }

    // Loads the overlay ad with a timeout in milliseconds and replaces the listener on every call,
    // so only the newest holder gets events.
    private fun showLayoutAd(activity: Activity, ait: CPOnSPage.ControllerHolder, delay: Long)
    {

        if (splashLoader == null)
        {
            // 蒙层广告容器按屏幕比例限定尺寸
            val screenWidth = if (UserGroupTestManager.getInstance().enabled)
            {
                ScreenUtils.getScreenWidth()
            }
            else
            {
                (ScreenUtils.getScreenWidth() * 0.77).toInt()
            }

            val adInfo = AdRequestBuilder().apply {
                setActivity(activity)
                setTag(AdTags.getTagList())
                setContainer(FrameLayout(activity).apply {
                    left = 0
                    right = screenWidth
                    top = 0
                    // The height is always 77 percent of the screen height, so a 2400 px screen
                    // gives 1848.
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                })
            }
            splashLoader = AdController2(adInfo)
        }

        splashLoader?.setAdListener(AdLoadListener(activity, ait, this))
        splashLoader?.loadWithTimeout(delay)
    }

    // If no unlock loader is picked, nothing is shown and callback is never called.
    fun showUnlockAd(
        callback: (AdController2?) -> Unit
    )
    {
        val loader = pickUnlockLoader()
        if (loader != null)
        {
            loader.setAdListener(PageCallbackAdapter(callback, this, loader))
            lastPreloadId = "" // 展示用掉预加载的广告，之后可再预加载
            loader.showAd(host?.getActivity())
        }
    }

    fun watchUnlockMovieSkitAd(
        episodes: DramaItem2,
        currentPosition: Int,
        season: DramaItem2.Episode,
        va: (Boolean) -> Unit
    )
    {
        // Delegates with no episode string; the full overload turns that null into "".
        watchUnlockMovieSkitAd(null, episodes, currentPosition, season, va)
    }

    // User group 1103 skips the ad entirely: va(true) fires at once and a ticket is added for
    // season.index. Otherwise the award loader is shown with a listener that carries the episode
    // data; if no loader exists, va is never called.
    fun watchUnlockMovieSkitAd(
        @Nullable episode: String?,
        episodes: DramaItem2,
        currentPosition: Int,
        season: DramaItem2.Episode,
        va: (Boolean) -> Unit
    )
    {
        val userGroup = DataCenter.instance.getUserGroup()
        if (UserUtil.isCode1103(userGroup))
        {
            va(true)
            addMovieTicket(episodes, currentPosition, season.index.toInt())
            return
        }
        val adLoader = pickAwardLoader()
        if (adLoader != null)
        {
            adLoader.setAdListener(
                WatchUnlockMovieSkitAdListener(
                    va,
                    this,
                    currentPosition,
                    season,
                    adLoader,
                    episode ?: "",
                    episodes
                )
            )
            lastAwardAdId = "" // 展示用掉预加载的广告，之后可再预加载
            adLoader.showAd(host?.getActivity())
        }
    }

    // Shows the unlock ad and claims a red envelope when it closes. va gets null on load failure
    // and the claim result after close, both only while a host is set. A show failure only starts
    // a fresh unlock preload, and va is not called in that case.
    fun watchRedEnvelopeAd(
        episode1: Int,
        unLockWay2: Int,
        onShown: () -> Unit,
        va: (String?) -> Unit
    )
    {
        val adLoader = pickUnlockLoader()
        if (adLoader != null)
        {
            adLoader.setAdListener(
                object : SimpleAdListener() {
                    override fun onAdFailed(why: String?)
                    {
                        super.onAdFailed(why)
                        if (this@DramaPlayPresenter.getHost() != null)
                        {
                            va(null)
                        }
                    }

                    override fun onAdShowed()
                    {
                        super.onAdShowed()
                        onShown()
                        // The tip is shown by the same controller right after onShown, once the ad
                        // reports it has been displayed.
                        adLoader.showWithTip(
                            this@DramaPlayPresenter.getHost()?.getActivity(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }

                    override fun onAdClosed()
                    {
                        super.onAdClosed()
                        // The third argument is fixed at 1 for every claim made from this path.
                        DataCenter.instance.receiveRedEnvelope(episode1, unLockWay2, 1) { result ->
                            if (this@DramaPlayPresenter.getHost() != null)
                            {
                                va(result)
                            }
                        }
                    }

                    override fun onAdShowFailed(info: ResultBean?)
                    {
                        super.onAdShowFailed(info)
                        this@DramaPlayPresenter.preloadUnLockAd()
                    }
                }
            )
            lastPreloadId = "" // 展示用掉预加载的广告，之后可再预加载
            adLoader.showAd(host?.getActivity())
        }
    }

    fun receiveAward(
        episode: DramaItem2,
        season: Int,
        clickTime: Double? = null
    )
    {
        // The balance is fetched first, and ReceiveAwardLoadedCallback handles the award with the
        // episode, season and optional click time.
        DataCenter.instance.getBalanceInfo(ReceiveAwardLoadedCallback(episode, clickTime, this, season))
    }

    fun addMovieTicket(
        episodes: DramaItem2,
        currentPosition: Int,
        season: Int
    )
    {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Fetches the balance first; AddMovieTicketBalanceCallback decides what happens after
        // that.
        DataCenter.instance.getBalanceInfo(AddMovieTicketBalanceCallback(episodes, season, this, currentPosition))
    }

    // Sends a ticket request with dramaId taken from getHeatNum() as text and totalEpisodes as the
    // episode list size, or 0 when that list is null. Success maps to callback(true) and failure
    // to callback(false).
    fun addMovieTicket5(
        episodes: DramaItem2,
        currentPosition: Int,
        season: Int,
        videoSource: String,
        tagId: Int,
        callback: ((isSuccess: Boolean) -> Unit)
    )
    {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoSource + ""
        DataCenter.instance.addMovieTicket(
            episodes,
            TicketRequest().apply {
                dramaId = episodes.getHeatNum().toString()
                episode = season
                totalEpisodes = episodes.episodes?.size ?: 0
                this.videoSource = videoSource
                this.tagId = tagId
            },
            { callback(true) },
            { callback(false) }
        )
    }

    // Builds the same request as addMovieTicket5, but success goes through
    // AddMovieTicketResultCallback, which reports through the wrapped callback, while failure
    // still reports false.
    fun addMovieTicket(
        episodes: DramaItem2,
        currentPosition: Int,
        season: Int,
        videoSource: String,
        tagId: Int,
        callback: ((isSuccess: Boolean) -> Unit)
    )
    {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoSource + ""
        DataCenter.instance.addMovieTicket(
            episodes,
            TicketRequest().apply {
                dramaId = episodes.getHeatNum().toString()
                episode = season
                totalEpisodes = episodes.episodes?.size ?: 0
                this.videoSource = videoSource
                this.tagId = tagId
            },
            AddMovieTicketResultCallback(episodes, season, Callback2 { callback(it) }, this, currentPosition),
            { callback(false) }
        )
    }

    // Same request as addMovieTicket5, plus the nullable reward field.
    fun addMovieTicket1102(
        episodes: DramaItem2,
        currentPosition: Int,
        season: Int,
        @Nullable isReward: String?,
        videoSource: String,
        tagId: Int,
        callback: ((isSuccess: Boolean) -> Unit)
    )
    {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoSource + ""
        DataCenter.instance.addMovieTicket(
            episodes,
            TicketRequest().apply {
                dramaId = episodes.getHeatNum().toString()
                episode = season
                totalEpisodes = episodes.episodes?.size ?: 0
                this.videoSource = videoSource
                reward = isReward
                this.tagId = tagId
            },
            { callback(true) },
            { callback(false) }
        )
    }

    // The fixed argument 3 and the two empty lambdas mean the caller gets no success or failure
    // signal.
    fun addMovieTicketByOver(
        episodes: DramaItem2,
        currentPosition: Long,
        season: Int,
        vipPrice: String,
        coinPrice: String,
        tagId: Int
    )
    {
        DataCenter.instance
            .addMovieTicketByOver(episodes, currentPosition, season, 3,
                vipPrice, coinPrice, tagId, {}, {})
    }

    // The operate mode is only awaited, not checked. A ticket count above zero asks the host to
    // offer ticket use; zero or below asks it to show the alternative.
    fun requestUserMovieTicket(episode: DramaItem2.Episode, @Nullable movieTicketBalanceBean: UserProfileData?)
    {
        OperateModeUtil.getInstance().getRealOperateMode {
            // 有观影券时用券免看，没有时弹解锁弹窗
            DataCenter.instance.requestUserMovieTicket { currMovieTicket, _ ->
                if (currMovieTicket > 0) {
                    host?.canUserMovieTicket(episode, movieTicketBalanceBean)
                } else {
                    host?.canNotUserMovieTicket(episode)
                }
            }
        }
    }

    // Builds the same request as addMovieTicket1102, including reward, with the same true and
    // false mapping.
    fun addMovieTicket1103(
        episodes: DramaItem2,
        currentPosition: Int,
        season: Int,
        @Nullable isReward: String?,
        videoSource: String,
        tagId: Int,
        callback: ((isSuccess: Boolean) -> Unit)
    )
    {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logData = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoSource + ""
        DataCenter.instance.addMovieTicket(
            episodes,
            TicketRequest().apply {
                dramaId = episodes.getHeatNum().toString()
                episode = season
                totalEpisodes = episodes.episodes?.size ?: 0
                this.videoSource = videoSource
                reward = isReward
                this.tagId = tagId
            },
            { callback(true) },
            { callback(false) }
        )
    }

    // Nothing happens if the config is null. A positive timeout in seconds becomes milliseconds,
    // so 2.5 gives 2500; zero or negative falls back to 5000 ms.
    fun showUnLockShowKPA6(
        activity: Activity,
        inAListenerAdapter: CPOnSPage.ControllerHolder
    )
    {
        DataCenter.instance.getFastAdConfig { config: UserInfo3.AdConfig? ->
            if (config != null)
            {
                if (config.interactionAdTimeoutSec > 0.0)
                {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val adKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.interactionAdTimeoutSec + ""
                    showLayoutAd(
                        activity,
                        inAListenerAdapter,
                        (config.interactionAdTimeoutSec * 1000).toLong()
                    )
                }
                else
                {
                    showLayoutAd(
                        activity,
                        inAListenerAdapter,
                        5000L
                    )
                }
            }
        }
    }

    // Only operate modes 1, 4 and 5 refresh the user group and then check the pause ad; any other
    // mode does nothing.
    fun showAOnPause(
        activity: Activity
    )
    {
        OperateModeUtil.getInstance().getRealOperateMode { useMode ->
            when (useMode)
            {
                1 -> DataCenter.instance.fetchUserGroup { checkShouldShowBubble(activity) }
                4 -> DataCenter.instance.fetchUserGroup { checkShouldShowBubble(activity) }
                5 -> DataCenter.instance.fetchUserGroup { checkShouldShowBubble(activity) }
            }
        }
    }

    // With the debug switch off, the host is told to show the pause tag if at least one cached
    // entry exists, and a preload is requested otherwise.
    private fun checkShouldShowBubble(activity: Activity)
    {
        if (DramaDebug.isSwitchOn())
        {
            return
        }
        val service: ISyhService = ComponentManager.getInstance().service
        if (service.getValidCaches(AdTags.getPauseTag(), 5).isNotEmpty())
        {
            host?.showAOnPause(AdTags.getPauseTag())
        }
        else
        {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    fun preloadAOnPause(activity: Activity)
    {
        OperateModeUtil.getInstance().getRealOperateMode {
        }
    }

    // For modes 1, 4 and 5 this only refreshes the user group; the refresh result is not used
    // here.
    fun preloadUnLockShowKPA(
        activity: Activity
    )
    {
        OperateModeUtil.getInstance().getRealOperateMode { useMode ->
            when (useMode)
            {
                1 -> DataCenter.instance.fetchUserGroup { }
                4 -> DataCenter.instance.fetchUserGroup { }
                5 -> DataCenter.instance.fetchUserGroup { }
            }
        }
    }

    // Its only effect is to make sure the unlock-success flag has been fetched and cached.
    private fun preLoadUnLockSuccessAd(activity: Activity)
    {
        isNeedShowUnLockSuccessSplashScreenAd {
        }
    }

    // Answers from the cache when it is set; otherwise it fetches the group, stores whether it is
    // code 1 and then calls back. Two calls made before the first fetch returns each start their
    // own fetch.
    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit)
    {
        val needShow = needShowUnLockSuccessAd
        if (needShow == null)
        {
            DataCenter.instance.fetchUserGroup { userGroup ->
                needShowUnLockSuccessAd = UserUtil.isCode1(userGroup)
                callback(needShowUnLockSuccessAd!!)
            }
        }
        else
        {
            callback(needShow)
        }
    }

    private fun pickAwardLoader(): AdController2?
    {
        // Chooses the primary award loader when the stored count is 3 or more, so a count of 2
        // still picks the fallback.
        return if (PrefStore.getLong(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3L)
        {
            awardLoader
        }
        else
        {
            awardFallbackLoader
        }
    }

    private fun pickUnlockLoader(): AdController2?
    {
        // The unlock pair switches to its primary at a stored count of 1, so only a count of 0 or
        // less uses the fallback.
        return if (PrefStore.getLong(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1L)
        {
            unlockLoader
        }
        else
        {
            unlockFallbackLoader
        }
    }

    fun checkWhetherReachAllWithdrawThreshold(cb: Double)
    {
        // The result is handled by the shared WithdrawReachAllCallback object, not returned here.
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(cb, WithdrawReachAllCallback)
    }

    fun checkWhetherReachWithdrawThreshold(cb: Double)
    {
        // As above, the result goes to WithdrawReachCallback.
        WithdrawUtil.isReachWithdrawThreshold(cb, WithdrawReachCallback)
    }

    fun showLayoutAdDefault(activity: Activity, ait: CPOnSPage.ControllerHolder)
    {
        // Uses the same 5000 ms timeout that showUnLockShowKPA6 falls back to.
        showLayoutAd(activity, ait, 5000L)
    }

    // True when the group matches any one of the ten code checks below.
    fun hasAnyUserGroup(userGroup: Int): Boolean
    {
        return UserUtil.isCode5(userGroup) ||
                UserUtil.isCode6(userGroup) ||
                UserUtil.isCode7(userGroup) ||
                UserUtil.isCode8(userGroup) ||
                UserUtil.isCode9(userGroup) ||
                UserUtil.isCode13(userGroup) ||
                UserUtil.isCode11(userGroup) ||
                UserUtil.isCode12(userGroup) ||
                UserUtil.isCode10(userGroup) ||
                UserUtil.isCode14(userGroup)
    }

    // If no award loader is picked, nothing is shown and va is never called.
    fun showAwardAd(
        va: (AdController2?) -> Unit
    )
    {
        val loader = pickAwardLoader()
        if (loader != null)
        {
            loader.setAdListener(PageCallbackAdapter(va, this, loader))
            lastAwardAdId = "" // 展示用掉预加载的广告，之后可再预加载
            loader.showAd(host?.getActivity())
        }
    }

    // Returns the picked unlock loader's eCPM as text when its ad info has a position id;
    // otherwise it returns null.
    fun getUnlockProgress(): String?
    {
        val adLoader = pickUnlockLoader()
        if (adLoader != null && adLoader.getAdInfo().getPositionId() != null)
        {
            return adLoader.getAdInfo().getEcpm().toString()
        }
        return null
    }
}
