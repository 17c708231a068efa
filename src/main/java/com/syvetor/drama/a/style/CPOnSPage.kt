/*
 * Shows an ad either inside a transparent, full-screen page or, for ids in AppStrings.tagList,
 * directly on whatever activity is on top. Each public start function first stores the caller's
 * listener in the companion field aListenerAdapter and then launches this activity with extras.
 * initView waits for layout, shrinks the container, and builds an AdController2 whose listener
 * shows the ad once it has loaded. That listener finishes the page on close or failure and
 * forwards each event to the stored listener. The stored listener is static, so a later start call
 * replaces the one an earlier page reports to, and a ControllerHolder listener is handed the
 * controller before loading starts.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.AdRequestBuilder
import unnamed.AppStrings
import unnamed.ResultBean
import unnamed.SensorsTracker2
import unnamed.WindowUtils
import unnamed.StringDecoder

class CPOnSPage : BaseTransparentActivity() {

    /**
     * Stays null until the posted block in initView runs, so callbacks reach it through safe
     * calls.
     */
    private var dramaA: AdController2? = null
    /**
     * Set after the first close report so the report goes out at most once per page. Any close
     * path can send it: the ad's own close, the close button, a background tap or auto-close.
     */
    private var callCloseTrack = false
    // 为 true 时跳过下一次 onFinish 回调
    private var callOnVideoFinish = false

    /**
     * Lazy, so the lookup first runs in initView after the content view is set; the !! throws if
     * the layout has no view with this id.
     */
    private val ivClose: View by lazy {
        findViewById(R.id.iv_close)!!
    }

    // 背景色
    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    override fun finish() {
        super.finish()
        // 去掉退出动画
        overridePendingTransition(0, 0)
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    /**
     * Fullscreen and the navigation bar colour are applied before the content view is inflated.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.applyFullscreen(this)
        // 设置导航栏颜色
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    /**
     * With back ignored, the page can only leave through an ad callback, the close button or a
     * background tap.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
        return
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)

        // 初始隐藏关闭按钮
        ivClose.visibility = View.INVISIBLE

        // Posted so the code runs after the first layout pass; before that, width and height read
        // 0. Example: a 1080x1920 container becomes 831 wide (1080*0.77=831.6, truncated) and 1478
        // high. In the full-width group it stays 1080 wide.
        flContainer.post {
            // 容器宽高按 77% 缩放，全宽分组时宽度保持不变
            if (UserGroupTestManager.getInstance().isFullWidthGroup()) {
                flContainer.layoutParams.width = flContainer.width
            } else {
                flContainer.layoutParams.width = (flContainer.width * 0.77).toInt()
            }
            flContainer.layoutParams.height = (flContainer.height * 0.77).toInt()
            flContainer.requestLayout()

            // Missing boolean extras default to false, so the background tap closes the page and
            // auto-close is off.
            val positionId = intent.getStringExtra(POSITION_ID)
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false)
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false)

            val dramaARequest = AdRequestBuilder().apply {
                    context = this@CPOnSPage
                    this.positionId = positionId
                    container = flContainer
                }

            // The listener is attached before loadWithDefaultTimeout below, so no load callback is
            // missed.
            dramaA = AdController2(dramaARequest)
                .apply {
                    setAdListener(object : AdListenerAdapter() {
                        // Loading only fetches the ad; showing it here on this page is what makes
                        // it visible.
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // 手动展示广告
                            dramaA?.showAd(this@CPOnSPage)
                        }

                        // onVideoStart sets callOnVideoFinish, so the first onAdClosed after a
                        // video start only clears the flag and the page stays open. The next
                        // onAdClosed finishes the page, forwards the close and reports it once.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            // 已标记时忽略本次回调
                            if (callOnVideoFinish) {
                                callOnVideoFinish = false
                                return
                            }
                            callOnVideoFinish = false
                            finish()
                            aListenerAdapter?.onAdClosed()
                            if (!callCloseTrack) {
                                SensorsTracker2.reportAdClose(
                                    dramaA?.adRequest?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                callCloseTrack = true
                            }
                        }

                        // A load failure closes the page and forwards the message but sends no
                        // close report.
                        override fun onAdFailed(s: String?) {
                            super.onAdFailed(s)
                            finish()
                            aListenerAdapter?.onAdFailed(s)
                        }

                        // Click handlers are installed only once the ad is shown, so taps before
                        // that do nothing.
                        override fun onAdShowed() {
                            super.onAdShowed()
                            // 点击关闭按钮关闭页面
                            ivClose.setOnClickListener {
                                finish()
                                aListenerAdapter?.onAdClosed()
                                if (!callCloseTrack) {
                                    SensorsTracker2.reportAdClose(
                                        dramaA?.adRequest?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    callCloseTrack = true
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }
                            // 可取消时点击背景也关闭页面
                            if (!cannotCancel) {
                                // Targets the root of the inflated layout, so a tap on it that no
                                // child consumes closes the page.
                                findViewById<ViewGroup>(android.R.id.content).getChildAt(0).setOnClickListener {
                                    finish()
                                    aListenerAdapter?.onAdClosed()
                                    if (!callCloseTrack) {
                                        SensorsTracker2.reportAdClose(
                                            dramaA?.adRequest?.positionId,
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        )
                                        callCloseTrack = true
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            }
                            // Forwarded after both click handlers are in place.
                            aListenerAdapter?.onAdShowed()
                        }

                        // The close button only becomes visible here. When autoClose is set, the
                        // page finishes at video start and reports the close once.
                        override fun onVideoStart() {
                            super.onVideoStart()
                            callOnVideoFinish = true
                            // 显示关闭按钮，允许关闭操作
                            ivClose.visibility = View.VISIBLE
                            aListenerAdapter?.onVideoStart()
                            if (autoClose) {
                                finish()
                                aListenerAdapter?.onAdClosed()
                                if (!callCloseTrack) {
                                    SensorsTracker2.reportAdClose(
                                        dramaA?.adRequest?.positionId, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    callCloseTrack = true
                                }
                            }
                        }

                        // A show failure closes the page and forwards the result unchanged, again
                        // without a close report.
                        override fun onAdShowFailed(result: ResultBean?) {
                            super.onAdShowFailed(result)
                            finish()
                            aListenerAdapter?.onAdShowFailed(result)
                        }
                    })
                }

            // Gives a holder listener the controller before loading begins, so its callbacks can
            // already use it.
            if (aListenerAdapter is ControllerHolder) {
                (aListenerAdapter as ControllerHolder).controller = dramaA
            }
            // Starts loading; results come back only through the listener set above.
            dramaA?.loadWithDefaultTimeout()
        }
    }

    companion object {
        /**
         * Intent extra keys that initView reads.
         */
        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CANNOT_CANCEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val AUTO_CLOSE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Lives in the companion, so it outlives any single page. It is overwritten by each start
         * call that launches the page and is left untouched by launchDirect.
         */
        private var aListenerAdapter: AdListenerAdapter? = null


        /**
         * Wraps a caller's listener for ads shown without this page. Each callback runs the base
         * implementation and then the delegate if one is given. onAdLoaded also shows the ad on
         * the current top activity, and if there is none the ad is not shown.
         */
        class DelegatingListener(
            private val delegate: AdListenerAdapter?,
            private val controller: AdController2
        ) :
            AdListenerAdapter() {
            override fun onAdRequested() {
                super.onAdRequested()
                delegate?.onAdRequested()
            }

            override fun onAdExposure() {
                super.onAdExposure()
                delegate?.onAdExposure()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                delegate?.onAdLoaded()
                // 在顶层 Activity 上手动展示广告
                ActivityUtils.getTopActivity()?.let {
                    controller.showAd(it)
                }
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                delegate?.onVideoFinish()
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                delegate?.onAdFailed(s)
            }

            override fun onVideoStart() {
                super.onVideoStart()
                delegate?.onVideoStart()
            }

            override fun pause() {
                super.pause()
                delegate?.pause()
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()
                delegate?.onSkippedVideo()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                delegate?.onAdShowed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // 转发为 onFinish
                delegate?.onAdClosed()
            }

            override fun onAdShowFailed(result: ResultBean?) {
                super.onAdShowFailed(result)
                delegate?.onAdShowFailed(result)
            }
        }


        /**
         *  起播广告，点击背景不可关闭
         *  @param context 启动广告的容器环境
         *  @param dramaId 广告id
         *  @param listener 回调函数
         */
        fun startWithCancelLock(
            context: Context,
            dramaId: String,
            listener: AdListenerAdapter?
        ) {
            // 广告id白名单，直接起播
            if (AppStrings.tagList.contains(dramaId)) {
                // Whitelisted ids skip the page entirely, and the listener is not stored in
                // aListenerAdapter.
                launchDirect(context, dramaId, listener)
                return
            }
            // Stored before startActivity so the new page's callbacks can find it.
            aListenerAdapter = listener
            Intent(context, CPOnSPage::class.java).apply {
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }.let {
                context.startActivity(it)
            }
            // Suppresses the launching activity's transition; nothing happens when the context
            // does not resolve to an activity.
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         *  起播广告
         *  @param context 启动广告的容器环境
         *  @param dramaId 广告id
         *  @param listener 回调函数
         */
        fun startPlain(context: Context, dramaId: String, listener: AdListenerAdapter?) {
            // 广告id白名单，直接起播
            if (AppStrings.tagList.contains(dramaId)) {
                // Same whitelist shortcut as in startWithCancelLock.
                launchDirect(context, dramaId, listener)
                return
            }
            // Same launch sequence as startWithCancelLock, with the second extra set to false
            // instead of true.
            aListenerAdapter = listener
            Intent(context, CPOnSPage::class.java).apply {
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            }.let {
                context.startActivity(it)
            }
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         *  起播广告，并在视频开始回调后自动关闭页面
         *  @param context 启动广告的容器环境
         *  @param dramaId 广告id
         *  @param listener 回调函数
         */
        fun startAutoClose(
            context: Context,
            dramaId: String,
            listener: AdListenerAdapter?
        ) {
            // 广告id白名单，直接起播
            if (AppStrings.tagList.contains(dramaId)) {
                // Same whitelist shortcut; auto-close then does not apply, since no page is
                // opened.
                launchDirect(context, dramaId, listener)
                return
            }
            // Differs from startPlain only by the third extra, set to true.
            aListenerAdapter = listener
            Intent(context, CPOnSPage::class.java).apply {
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            }.let {
                context.startActivity(it)
            }
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        // 基于广告id启动/加载广告
        private fun launchDirect(context: Context, dramaId: String, listener: AdListenerAdapter?) {
            AdRequestBuilder().apply {
                this.context = context
                this.positionId = dramaId
            }.let {
                // A new controller is created on each call and is kept only by the delegating
                // listener and, when present, by a holder listener.
                val controller = AdController2(it)
                // 代理回调，onShown 时在顶层 Activity 上展示广告
                controller.setAdListener(DelegatingListener(listener, controller))
                // The smart cast works because ControllerHolder is a class checked directly on the
                // parameter.
                if (listener is ControllerHolder) {
                    listener.controller = controller
                }
                // 开启广告加载
                controller.loadWithDefaultTimeout()
            }
        }

        /**
         * 基于容器加载广告
         * 容器宽高按屏幕 77% 计算，全宽分组时宽度取满屏
         */
        fun showInLayout(context: Context, dramaId: String) {
            // Builds a request without a page and starts it with requestLoad, with no listener
            // attached.
            AdRequestBuilder().apply {
                this.context = context
                this.positionId = dramaId

                // Example: on a 1080x2340 screen this gives w=831 (1080*0.77=831.6, truncated) and
                // h=1801 (2340*0.77=1801.8), while the full-width group gets w=1080.
                val w = if (UserGroupTestManager.getInstance().isFullWidthGroup()) {
                    ScreenUtils.getScreenWidth()
                } else {
                    (ScreenUtils.getScreenWidth() * 0.77).toInt()
                }
                val h = (ScreenUtils.getScreenHeight() * 0.77).toInt()

                // The FrameLayout is not attached or measured; its bounds are set directly to the
                // computed size.
                container = FrameLayout(context).apply {
                    left = 0
                    right = w
                    top = 0
                    bottom = h
                }
            }.let {
                AdController2(it).requestLoad()
            }
        }
    }

    /**
     * Subclass this to receive the controller; initView and launchDirect assign it before loading
     * starts, so its callbacks can reach the controller.
     */
    open class ControllerHolder : AdListenerAdapter() {
        var controller: AdController2? = null
    }
}
