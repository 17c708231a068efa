/*
 * Drives the main screen's startup ad and new-user red pocket flows: it asks OperateModeUtil for
 * the operating mode, then times and loads an inner-screen ad, requests tips, or loads a
 * comparison ad through ACompareLoadCenter, and reports outcomes to the attached IDramaMainView.
 * Two flag groups coordinate callbacks that can arrive in any order. Under lock, timeoutFlag and
 * adLoadedFlag race a timer against the inner-screen ad. Under adLock, newUserShownFlag,
 * redPocketFlag and showFlag decide whether a loaded comparison ad is cancelled while the red
 * pocket dialog is open. Most view calls go through getView with a null check, so callbacks
 * arriving after destroy skip the view.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.BasePresenter
import unnamed.IDramaMainView
import unnamed.MainThreadUtil
import unnamed.NewUserRecord
import unnamed.ResultBean
import unnamed.StringDecoder

class DramaMainPresenter : BasePresenter {
    /**
     * Exposed as a plain Java field; setView, getView and destroy all read or write this same
     * reference.
     */
    @JvmField
    var view: IDramaMainView? = null
    /**
     * Subscription of the inner-screen ad timer; disposed when a new timer starts, or when the ad
     * finishes loading or fails before the timer fires.
     */
    private var disposable: Disposable? = null

    // 内屏广告计时是否已到
    private val timeoutFlag = AtomicBoolean(false)
    // 内屏广告加载流程是否已结束
    private val adLoadedFlag = AtomicBoolean(false)
    private val lock = Object() // 用于同步标志变量的修改
    
    // 内屏广告失败后，回调前最少需等待的时长（毫秒）
    var adTimeoutMs: Long = 3000
    
    // 计时起点（毫秒）
    var shownAtMs: Long = 0
    
    // 广告加载流程是否已结束
    private val newUserShownFlag = AtomicBoolean()
    
    // 广告是否加载成功
    private val redPocketFlag = AtomicBoolean()
    
    /**
     * Set once the red pocket dialog has been requested; a later onAdLoaded checks it to decide
     * whether to cancel the load.
     */
    private val showFlag = AtomicBoolean()

    /**
     * Created by the first loadAndShowAd call and then reused; while it is null,
     * checkRedPocketAndShow does nothing.
     */
    private var loadParams: ACompareLoadCenter.LoadParams? = null

    /**
     * Guards newUserShownFlag, redPocketFlag and showFlag, so onAdLoaded and checkRedPocketAndShow
     * never interleave their check-and-set steps.
     */
    private val adLock = Object()


    /**
     * Puts all flags and shownAtMs into their start state, matching the field initializers.
     */
    init {
        timeoutFlag.set(false)
        adLoadedFlag.set(false)
        shownAtMs = 0
        newUserShownFlag.set(false)
        redPocketFlag.set(false)
        showFlag.set(false)
    }

    /**
     * Handles the dialog side of the race with onAdLoaded. If the ad already loaded successfully
     * and the dialog is still open, the pending load is cancelled; in every case showFlag is set.
     * Example: if onAdLoaded ran first, both flags are true and this call cancels; if this call
     * runs first, showFlag makes the later onAdLoaded cancel.
     */
    fun checkRedPocketAndShow() {
        if (loadParams != null) {
            synchronized(adLock) {
                if (newUserShownFlag.get() && redPocketFlag.get()) {
                    if (view != null && !view!!.newUserRedPocketDialogIsDismiss()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadParams?.prices?.toString()

                        ACompareLoadCenter.getInstance().cancelLoad(loadParams!!)
                    }
                }
                showFlag.set(true)
            }
        }
    }

    /**
     * Builds load parameters and a listener only on the first call, with one quote for adUnitId at
     * ratio 1.0 and type 1. Every call then starts the load again, passing 8000 as the second
     * argument to startLoad.
     */
    fun loadAndShowAd(activity: Activity, adUnitId: String, needShowRedPocket: Boolean = false) {
        if (loadParams == null) {
            loadParams = ACompareLoadCenter.LoadParams().apply {
                this.activity = activity
                val prices = LinkedHashMap<String, ACompareLoadCenter.LoadParams.Quote>()
                prices[adUnitId] = ACompareLoadCenter.LoadParams.Quote().apply {
                    ratio = 1.0
                    type = 1
                }
                this.prices = prices
            }


            // The listener is attached once, so later calls with another adUnitId or activity
            // still use the first parameters.
            loadParams?.callback = (object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    synchronized(adLock) {
                        // Cancels only when the dialog was already requested and is still showing;
                        // either way both flags then record a successful load for
                        // checkRedPocketAndShow.
                        if (showFlag.get() && getView() != null && !getView()!!.newUserRedPocketDialogIsDismiss()) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadParams?.prices?.toString()

                            ACompareLoadCenter.getInstance().cancelLoad(loadParams!!)
                        }
                        newUserShownFlag.set(true)
                        redPocketFlag.set(true)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Resumes the dialog timer that onAdShowed paused.
                    getView()?.resumeNewUserRedPocketDialogOpenTimber()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // Records a finished but failed load, so checkRedPocketAndShow will not cancel
                    // and only sets showFlag.
                    synchronized(adLock) {
                        newUserShownFlag.set(true)
                        redPocketFlag.set(false)
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // Pauses the dialog's timer while the ad is shown, but only if the dialog is
                    // still open.
                    if (getView() != null && !getView()!!.newUserRedPocketDialogIsDismiss()) {
                        getView()?.pauseNewUserRedPocketDialogOpenTimber()
                    }
                }

                override fun onAdShowFailed(error: ResultBean?) {
                    super.onAdShowFailed(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.getMsg()
                }
            })
        }


        // Only ever sets showFlag; passing false leaves an earlier true in place.
        if (needShowRedPocket) {
            showFlag.set(true)
        }

        ACompareLoadCenter.getInstance().startLoad(loadParams!!, 8000)


    }

    /**
     * Loads an ad through a new AdController2 on each call and races it against the timer from
     * startNewUserInnerScreenAdTimber; whichever of load completion or timer expiry takes lock
     * first decides the outcome. callback gets true when the ad is shown and false on load or show
     * failure, and timeout runs when the shown ad closes. shownAtMs and the timer must be set up
     * before this call, as startMainFlow does.
     */
    fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        adUnitId: String,
        callback: ((Boolean) -> Unit)?,
        timeout: (() -> Unit)?
    ) {
        val adRequest = AdRequestBuilder().apply {
            setActivity(activity)
            setPositionId(adUnitId)
        }

        val adLoadingUtil = AdController2(adRequest)

        adLoadingUtil.setAdListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(lock) {
                    // Shows the ad only if the timer has not fired; after a timeout the loaded ad
                    // is dropped and callback is never called.
                    if (!timeoutFlag.get()) {
                        cancelDisposable()
                        // The show waits for the fast ad config, so callback(true) runs later and
                        // outside lock.
                        DataCenter.getInstance().getFastAdConfig {
                            adLoadingUtil.showAd(activity)
                            callback?.invoke(true)
                        }

                    }

                    // Marks the load as finished whether or not the ad was shown; a timer tick
                    // already in flight then skips its timeout callback.
                    adLoadedFlag.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Closing the shown ad is reported through timeout, which startMainFlow uses to
                // open the red pocket dialog.
                timeout?.invoke()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                synchronized(lock) {
                    if (!timeoutFlag.get()) {
                        cancelDisposable()

                        // 从计时起点算起，等满 adTimeoutMs 后再回调失败
                        val currentTime = System.currentTimeMillis()
                        val elapsedTime = System.currentTimeMillis() - shownAtMs
                        // Delays the failure so that at least adTimeoutMs pass from shownAtMs.
                        // Example: a failure 1000 ms after shownAtMs with adTimeoutMs 3000 gives
                        // 2000, so callback(false) runs 2000 ms later; a failure after 3500 ms
                        // gives -500 and calls back at once.
                        val remainingTime = adTimeoutMs - elapsedTime

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            TimeUtils.millis2String(shownAtMs) +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            TimeUtils.millis2String(currentTime) +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainingTime +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (remainingTime > 0) {
                            MainThreadUtil.runDelayed({ callback?.invoke(false) }, remainingTime)
                        } else {
                            callback?.invoke(false)
                        }
                    }


                    adLoadedFlag.set(true)
                }
            }

            override fun onAdShowFailed(error: ResultBean?) {
                super.onAdShowFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.getMsg()
                // Reported without checking timeoutFlag or taking lock.
                callback?.invoke(false)
            }
        })

        // The load request waits until the fast ad config is available.
        DataCenter.getInstance().getFastAdConfig {
            adLoadingUtil.requestLoad()
        }
    }

    /**
     * Resets timeoutFlag and any earlier timer, then reads firstAdTimeoutSec; a missing config or
     * a value of zero or less starts no timer, leaving the load alone to decide. toLong truncates
     * the seconds, so 2.9 waits 2 seconds. adLoadedFlag is not reset here, so a load finished
     * earlier suppresses this timer's callback.
     */
    fun startNewUserInnerScreenAdTimber(timeoutCallback: (() -> Unit)?) {
        timeoutFlag.set(false)
        disposable?.dispose()
        DataCenter.getInstance().getFastAdConfig { config ->
            val timerSeconds = config?.firstAdTimeoutSec ?: 0.0
            if (timerSeconds > 0.0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timerSeconds + ""
                // 按配置的秒数计时，到时仍未加载完广告则回调超时
                disposable = Observable.timer(timerSeconds.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        synchronized(lock) {
                            if (!adLoadedFlag.get()) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                timeoutCallback?.invoke()
                            }
                            timeoutFlag.set(true)
                        }
                    }
            }
        }
    }

    /**
     * Forwards DataCenter's answer on whether the new-user tip should show, unchanged.
     */
    private fun checkNewUserTip(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().requestNewUserTipState { needShow ->
            callback(needShow)
        }
    }

    /**
     * With needShowTip true, the tip check runs whether the award request succeeds or fails.
     */
    fun receiveAward(needShowTip: Boolean = false) {
        DataCenter.getInstance().receiveNewUserAward({
            if (needShowTip) checkNewUserTip()
        }, {
            if (needShowTip) checkNewUserTip()
        })
    }

    /**
     * Stops the pending timer but leaves timeoutFlag unchanged.
     */
    fun cancelDisposable() {
        disposable?.dispose()
    }

    /**
     * Tab selection waits for the operate mode to resolve, although the mode value itself is not
     * used.
     */
    fun requestTab() {
        DataCenter.getInstance().requestDefaultTab { tab ->
            OperateModeUtil.getInstance().getRealOperateMode {
                getView()?.selectTab(tab)
            }
        }
    }

    fun checkNewUserTip() {
        checkNewUserTip { needShow ->
            getView()?.showNewUserTip(needShow)
        }
    }


    /**
     * Only drops the view; the timer and ad loads are not disposed, so their callbacks later find
     * a null view.
     */
    override fun destroy() {
        view = null
    }

    fun setView(view: IDramaMainView?) {
        this.view = view
    }

    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getRealOperateMode { mode ->
            callback(mode == 4)
        }
    }

    /**
     * skipNewUserRedPocket blocks every dialog opening that goes through here, including the
     * timer, failure and close paths of mode 1.
     */
    fun showNewUserRedPocket(needClose: Boolean) {
        if (skipNewUserRedPocket) return
        view?.showNewUserRedPocketDialog(needClose)
    }


    /**
     * Branches on operate mode: 1 races a timer against an inner-screen ad and opens the dialog on
     * timeout, failure or close; 2 refreshes new-user info unless NewUserRecord.isToday is true,
     * then checks the tip; 3 checks the tip; 4 loads the comparison ad and opens the dialog; other
     * values do nothing further.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().getRealOperateMode {
            when(it){
                1-> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.getInstance().requestSplashAdPosition { adPosition ->
                        shownAtMs = System.currentTimeMillis()
                        // Started before the load so that timeoutFlag is reset before any load
                        // callback reads it.
                        startNewUserInnerScreenAdTimber { showNewUserRedPocket(true) }
                        loadAndShowNewUserInnerScreenAd(activity, adPosition, { shown ->
                            if (!shown) showNewUserRedPocket(true)
                        }, {
                            showNewUserRedPocket(true)
                        })
                    }
                }
                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!NewUserRecord.isToday()) {
                        DataCenter.getInstance().requestNewUserInfo {
                            checkNewUserTip()
                        }
                    } else {
                        checkNewUserTip()
                    }
                }
                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }
                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Order matters: the load starts, the dialog opens, then checkRedPocketAndShow
                    // either cancels an ad that already loaded or sets showFlag for onAdLoaded.
                    UserUtil.checkNewUser { adPosition ->
                        loadAndShowAd(activity, adPosition)
                        showNewUserRedPocket(true)
                        checkRedPocketAndShow()
                    }
                }
                5 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    fun getView(): IDramaMainView? {
        return view
    }

    fun checkShowFloatWindow() {
        OperateModeUtil.getInstance().getRealOperateMode {
            if (it == 4) {
                UserUtil.checkRealUser { isRealUser ->
                    if (isRealUser) getView()?.showFloatWindow()
                }
            }
        }
    }

    /**
     * Mode 4 also preloads drama, while PreloadMain runs for every mode.
     */
    fun checkPreLoadDramaA(activity: Activity) {
        OperateModeUtil.getInstance().getRealOperateMode { mode ->
            if (mode == 4) {
                DataCenter.getInstance().preloadDrama(activity)
            }
            PreloadMain(activity).invoke(mode)
        }
    }

    // 主页所在的 Activity
    private var activityRef: WeakReference<Activity>? = null

    // 新用户红包已由别的流程处理，不再弹出
    private var skipNewUserRedPocket = false

    fun setSkipNewUserRedPocket(skip: Boolean) {
        skipNewUserRedPocket = skip
    }

    /** 按短剧来源与运营模式建立底部 tab */
    fun loadMainTabs() {
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            OperateModeUtil.getInstance().getRealOperateMode(RequestTabCallback(this, sourceType))
        }
    }

    /**
     * Keeps the activity weakly for showDefaultPage, then runs the preload and float window
     * checks.
     */
    fun initWithActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        checkPreLoadDramaA(activity)
        checkShowFloatWindow()
    }

    /** 请求用户信息（入口配置） */
    fun requestUserInfo() {
        DataCenter.getInstance().requestIndexConfig { }
    }

    /** 刷新用户信息 */
    fun refresh() {
        DataCenter.getInstance().requestNewUserInfo { }
    }

    /** 按用户编码走新用户流程 */
    fun checkNewUserFlow(activity: Activity) {
        activityRef = WeakReference(activity)
        DataCenter.getInstance().fetchWithdrawCount(StartMainFlowDispatcher(this, activity))
    }

    /** 其他用户：按运营模式走主流程；未付费的用户按分组看到内购页 */
    fun showDefaultPage() {
        // The main flow is skipped if no activity was stored or it has been collected; the payment
        // poll runs regardless and treats a null result as not paid.
        activityRef?.get()?.let { startMainFlow(it) }
        DataCenter.getInstance().pollLatest { paid -> InnerBuyNotPaidCallback(this).invoke(paid == true) }
    }

    /** 内购页关闭且未付费：新用户接着看到红包 */
    fun onInnerBuyNotPaid() {
        UserUtil.needShowNewUserRedPocket(StartMainFlowCallback2(this))
    }

    fun refreshNewUserStatus() {
        // Opens the dialog with needClose true unless it is being skipped.
        showNewUserRedPocket(true)
    }

    fun checkFloatWindowEnabled(callback: (Boolean) -> Unit) = needShowFloatWindow(callback)

    /** 领取新用户红包，结果交给页面 */
    fun receiveNewUserAward() {
        // Same award request as onNewUserTipConfirmed, always with quiet false.
        DataCenter.getInstance().receiveNewUserAward(ReceiveAwardLambda(false, this), ReceiveAwardFailLambda(false, this))
    }

    /** 新用户提示确认后静默领取红包 */
    fun onNewUserTipConfirmed(quiet: Boolean) {
        DataCenter.getInstance().receiveNewUserAward(ReceiveAwardLambda(quiet, this), ReceiveAwardFailLambda(quiet, this))
    }

    /**
     * No work is done on pause or resume, so the timer and ad loads keep running.
     */
    override fun pause() {}

    override fun resume() {}
}
