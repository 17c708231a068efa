/*
 * Gives one shared entry point, returned by both getInstance and getLauncher, over one shared
 * holder whose single FloatWindow2 does the work. show attaches the window to an activity, open
 * and notifyWebEvent send JS events, and preload and reload reload the page. The holder also
 * records the current page and the window state the page reports, and handles the back key.
 */
package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * 提现/福利网页浮层的入口：浮层本身是 [FloatWindow2]（随页面挂到当前 Activity 上的网页），
 * 由 [DramaCommonWebViewHolder] 持有；页面事件经 JS 通知网页。
 */
class DramaCommonWebView private constructor() {

    /** 打开浮层；[params] 作为页面参数通知网页 */
    fun show(activity: Activity, params: JSONObject?) {
        val holder = DramaCommonWebViewHolder.getInstance()
        holder.show(activity)
        if (params != null) {
            // Params are sent only after the window has been shown on this activity.
            holder.floatWindow.notifyPage(activity, params)
        }
    }

    fun show(activity: Activity) = show(activity, null)

    fun open(activity: Activity) = show(activity, null)

    /** 打开浮层并让网页切到 [type] 页（来源 [source]，剧 [dramaId]） */
    fun open(type: Int, source: Int, dramaId: String?) {
        // The event is sent before showing, and it is sent even when there is no top activity and
        // nothing is shown.
        notifyWebEvent(type, source, dramaId)
        val activity = ActivityUtils.getTopActivity() ?: return
        DramaCommonWebViewHolder.getInstance().show(activity)
    }

    fun showPage(type: Int, source: Int, dramaId: String?) = open(type, source, dramaId)

    /** 打开提现引导 */
    fun openWithdrawGuide(activity: Activity) {
        show(activity, JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
        })
    }

    /** 提前加载浮层网页（浮层网页的地址由浮层自己决定，[url] 只用于日志） */
    fun preload(url: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val holder = DramaCommonWebViewHolder.getInstance()
        // The holder is initialised with the top activity before the reload; with no top activity
        // nothing happens.
        holder.init(activity)
        holder.floatWindow.reload()
    }

    /** 重新加载网页 */
    fun reload() {
        DramaCommonWebViewHolder.getInstance().floatWindow.reload()
    }

    /** 把页面事件发给网页 */
    fun notifyWebEvent(type: Int, source: Int, dramaId: String?) {
        // A null dramaId is sent as an empty string.
        DramaCommonWebViewHolder.getInstance().floatWindow.notifyJsEvent(type, source, dramaId ?: "")
    }

    /**
     * 浮层的宿主：主页创建时 [init]，之后显示、隐藏、跟随页面切换，并处理返回键。
     */
    class DramaCommonWebViewHolder private constructor() {

        /**
         * There is one window per holder, and the holder is a single lazy instance, so every
         * caller shares this window.
         */
        val floatWindow = FloatWindow2()

        /** 当前所在页面（主页 tab 的 Fragment 名） */
        var currentPage: String? = null
            private set

        /** 网页上报的小窗状态 */
        var floatWindowState: String? = null
            private set

        /** 主页所在的 Activity 创建时登记 */
        fun init(activity: Activity) {
            floatWindow.onActivityCreated(activity)
        }

        fun show(activity: Activity) {
            floatWindow.show(activity)
        }

        fun hide() {
            floatWindow.hide()
        }

        /** 浮层能处理返回键（网页后退）时返回 true */
        fun handleBackPressed(): Boolean = floatWindow.goBackIfPossible()

        /** 主页切换 tab 时告知浮层当前页 */
        fun onPageChanged(activity: Activity, pageName: String) {
            // currentPage changes only here, and it is set before the window hears of the new
            // page.
            currentPage = pageName
            floatWindow.onPageChange(activity, pageName)
        }

        fun onFloatWindowState(state: String) {
            floatWindowState = state
        }

        /** 关闭类名为 [simpleName] 的页面 */
        fun finishActivity(simpleName: String) {
            // Every running activity whose simple class name matches is finished, so same-named
            // classes in other packages are closed too.
            ActivityUtils.getActivityList()
                .filter { it.javaClass.simpleName == simpleName }
                .forEach { it.finish() }
        }

        companion object {
            /**
             * by lazy uses synchronized initialisation by default, so concurrent first calls still
             * get one holder.
             */
            private val sharedHolder by lazy { DramaCommonWebViewHolder() }

            @JvmStatic
            fun getInstance(): DramaCommonWebViewHolder = sharedHolder
        }
    }

    companion object {
        private val sharedView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = sharedView

        @JvmStatic
        fun getLauncher(): DramaCommonWebView = sharedView

        /**
         * Set at class initialisation to the same holder that getInstance returns.
         */
        @JvmField
        val holder: AtomicReference<DramaCommonWebViewHolder> =
            AtomicReference(DramaCommonWebViewHolder.getInstance())
    }
}
