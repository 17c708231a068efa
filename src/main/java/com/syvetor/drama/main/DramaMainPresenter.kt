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
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdErrorInfo
import unnamed.AdRequestParams
import unnamed.AdWorker
import unnamed.IDramaMainView
import unnamed.IPresenter
import unnamed.MainThreadUtil
import unnamed.NewUserRecord
import unnamed.SimpleAdListener
import unnamed.StringDecoder

class DramaMainPresenter : IPresenter {
    private var view: IDramaMainView? = null
    private var disposable: Disposable? = null

    // 内屏广告计时是否已到
    private val timeoutFlag = AtomicBoolean(false)
    // 内屏广告加载流程是否已结束
    private val adLoadedFlag = AtomicBoolean(false)
    private val lock = Object() // 用于同步标志变量的修改
    
    // 内屏广告失败后，回调前最少需等待的时长（毫秒）
    private var adTimeoutMs: Long = 3000
    
    // 计时起点（毫秒）
    private var shownAtMs: Long = 0
    
    // 广告加载流程是否已结束
    private val newUserShownFlag = AtomicBoolean()
    
    // 广告是否加载成功
    private val redPocketFlag = AtomicBoolean()
    
    private val showFlag = AtomicBoolean()

    private var loadParams: ACompareLoadCenter.LoadParams? = null

    private val adLock = Object()


    init {
        timeoutFlag.set(false)
        adLoadedFlag.set(false)
        shownAtMs = 0
        newUserShownFlag.set(false)
        redPocketFlag.set(false)
        showFlag.set(false)
    }

    private fun checkRedPocketAndShow() {
        if (loadParams != null) {
            synchronized(adLock) {
                if (newUserShownFlag.get() && redPocketFlag.get()) {
                    if (view != null && !view!!.newUserRedPocketDialogIsDismiss()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadParams?.getPrices()?.toString()

                        ACompareLoadCenter.getInstance().cancelLoad(loadParams!!)
                    }
                }
                showFlag.set(true)
            }
        }
    }

    private fun loadAndShowAd(activity: Activity, adUnitId: String, needShowRedPocket: Boolean = false) {
        if (loadParams == null) {
            loadParams = ACompareLoadCenter.LoadParams().apply {
                setActivity(activity)
                val prices = LinkedHashMap<String, ACompareLoadCenter.LoadParams.PriceInfo>()
                prices[adUnitId] = ACompareLoadCenter.LoadParams.PriceInfo().apply {
                    ratio = 1.0
                    type = 1
                }
                setPrices(prices)
            }


            loadParams?.setCallback(object : SimpleAdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    synchronized(adLock) {
                        if (showFlag.get() && getView() != null && !getView()!!.newUserRedPocketDialogIsDismiss()) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadParams?.getPrices()?.toString()

                            ACompareLoadCenter.getInstance().cancelLoad(loadParams!!)
                        }
                        newUserShownFlag.set(true)
                        redPocketFlag.set(true)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    getView()?.resumeNewUserRedPocketDialogOpenTimber()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    synchronized(adLock) {
                        newUserShownFlag.set(true)
                        redPocketFlag.set(false)
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    if (getView() != null && !getView()!!.newUserRedPocketDialogIsDismiss()) {
                        getView()?.pauseNewUserRedPocketDialogOpenTimber()
                    }
                }

                override fun onAdShowFailed(error: AdErrorInfo?) {
                    super.onAdShowFailed(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.getMsg()
                }
            })
        }


        if (needShowRedPocket) {
            showFlag.set(true)
        }

        ACompareLoadCenter.getInstance().startLoad(loadParams!!, 8000)


    }

    private fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        adUnitId: String,
        callback: ((Boolean) -> Unit)?,
        timeout: (() -> Unit)?
    ) {
        val adRequest = AdRequestParams().apply {
            setActivity(activity)
            setAdPosition(adUnitId)
        }

        val adLoadingUtil = AdWorker(adRequest)

        adLoadingUtil.setAdListener(object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(lock) {
                    if (!timeoutFlag.get()) {
                        cancelDisposable()
                        DataCenter.getInstance().getFastAdConfig {
                            adLoadingUtil.show(activity)
                            callback?.invoke(true)
                        }

                    }

                    adLoadedFlag.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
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

            override fun onAdShowFailed(error: AdErrorInfo?) {
                super.onAdShowFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.getMsg()
                callback?.invoke(false)
            }
        })

        DataCenter.getInstance().getFastAdConfig {
            adLoadingUtil.load()
        }
    }

    private fun startNewUserInnerScreenAdTimber(timeoutCallback: (() -> Unit)?) {
        timeoutFlag.set(false)
        disposable?.dispose()
        DataCenter.getInstance().getFastAdConfig { config ->
            val timerSeconds = config?.timerSeconds ?: 0.0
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

    private fun checkNewUserTip(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().requestNewUserTipState { needShow ->
            callback(needShow)
        }
    }

    fun receiveAward(needShowTip: Boolean = false) {
        DataCenter.getInstance().receiveNewUserAward({
            if (needShowTip) checkNewUserTip()
        }, {
            if (needShowTip) checkNewUserTip()
        })
    }

    fun cancelDisposable() {
        disposable?.dispose()
    }

    fun requestTab() {
        DataCenter.getInstance().requestDefaultTab { tab ->
            OperateModeUtil.getRealOperateMode().requestOperateMode {
                getView()?.selectTab(tab)
            }
        }
    }

    fun checkNewUserTip() {
        checkNewUserTip { needShow ->
            getView()?.showNewUserTip(needShow)
        }
    }


    override fun destroy() {
        view = null
    }

    fun setView(view: IDramaMainView?) {
        this.view = view
    }

    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        OperateModeUtil.getRealOperateMode().requestOperateMode { mode ->
            callback(mode == 4)
        }
    }

    fun showNewUserRedPocket(needClose: Boolean) {
        view?.showNewUserRedPocketDialog(needClose)
    }


    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getRealOperateMode().requestOperateMode {
            when(it){
                1-> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.getInstance().requestSplashAdPosition { adPosition ->
                        shownAtMs = System.currentTimeMillis()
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
        OperateModeUtil.getRealOperateMode().requestOperateMode {
            if (it == 4) {
                UserUtil.checkRealUser { isRealUser ->
                    getView()?.showFloatWindow(isRealUser)
                }
            }
        }
    }

    fun checkPreLoadDramaA(activity: Activity) {
        OperateModeUtil.getRealOperateMode().requestOperateMode { mode ->
            if (mode == 4) {
                DataCenter.getInstance().preloadDrama(activity)
            }
        }
    }

    override fun pause() {}

    override fun resume() {}
}
