/*
 * Keeps one DramaOverallWebView floating over the activity it is shown on, moving it between
 * activity content views and sending page, mode and event data into it as scripts through loadUrl.
 * show checks the user mode with DataCenter, then creates or reloads the view and calls
 * handleActivityChange, which detaches the view and posts attachWebView on the main looper.
 * attachWebView re-adds the view, fades it in, records the page and then runs the actions queued
 * in pendingActions. While a move is pending, pageChanging is set and onPageChange queues its work
 * instead of running it. hide destroys the view and unregisters the lifecycle callbacks.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.ActivityLifecycleObserver
import unnamed.AwardResultEvent
import unnamed.HandlerUtil
import unnamed.PopupManager
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.SystemUtils
import unnamed.ViewHelper
import unnamed.WebViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class FloatWindow2 : PopupManager {

    /**
     * The only floating view; null until show creates it and null again after hide.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * True for a fresh view; the first successful switch waits 200 ms and then clears it, and
     * later switches run at once.
     */
    private var ready = true
    /**
     * Simple class name of the most recently created activity, compared in attachWebView to decide
     * whether to call onPageChange.
     */
    private var activityClassName: String? = null
    /**
     * Lazy, so the same observer instance is passed to both register and unregister.
     */
    private val activityLifecycle by lazy { ActivityLifecycleObserver(this) }

    /**
     * Stops show from registering the lifecycle callbacks a second time until hide resets it.
     */
    private var showing = false
    /**
     * localClassName of each activity the view was attached to; hide does not clear it.
     */
    private val visitedPages = mutableSetOf<String>()
    /**
     * Empty before the first attach and after hide; onPageChange queues its work while this is
     * empty.
     */
    private var currentPageName = ""

    /**
     * Set by compareAndSet in handleActivityChange and cleared in attachWebView, or on the early
     * return when the view is already in place.
     */
    private val pageChanging = AtomicBoolean(false)
    /**
     * Deferred processPageChange calls, run in insertion order by runPendingActions.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()

    companion object {
        /** 播放页（DramaPlayActivity）的类名：按名字比较，浮层不必依赖播放页 */
        private const val PLAY_PAGE_NAME = "DramaPlayActivity"
        // Exposed as a plain static field to Java callers through JvmField.
        @JvmField
        val TAG = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    private fun logMessage(msg: String) {}

    /**
     * params defaults to an empty object, so callers may pass only the event text.
     */
    private fun logJsEvent(event: String, params: JSONObject = JSONObject()) {
        val message = event + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + JsonUtils.formatJson(params.toJSONString())
    }

    /**
     * Matches by localClassName, so any instance of an activity class that was once attached
     * counts as visited.
     */
    override fun isPageVisited(activity: Activity): Boolean {
        return visitedPages.contains(activity.localClassName)
    }

    /**
     * Returns true only when the view allows back handling and the script is evaluated without
     * throwing; false leaves the back press to the caller.
     */
    override fun goBackIfPossible(): Boolean {
        val wv = webView ?: return false
        if (!wv.backPressEnabled) return false
        val web = wv.getWebView() ?: return false
        // The cast throws if the inner view is not a BaseWebView, and the catch turns that into
        // false.
        return try {
            WebViewUtils.evaluateScript(
                web as BaseWebView,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun handleActivityChange(activity: Activity) {
        logMessage(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + activity
        )

        // Only the caller that flips the flag goes on; changes that arrive while an attach is
        // pending are ignored.
        if (pageChanging.compareAndSet(false, true)) {

            webView?.let { wv ->
                val targetContainer = activity.findViewById<View>(android.R.id.content)

                // Already inside this activity's content view, so the flag is cleared and nothing
                // moves; queued actions stay queued.
                if (targetContainer is ViewGroup && wv.parent == targetContainer) {
                    pageChanging.set(false)
                    return
                }
                ViewHelper.detach(webView)
                wv.getWebView()?.onPause()
            }

            // Dropping earlier posts ensures only the newest attach runs; the 10 ms delay defers
            // the attach to a later turn of the main loop.
            showHandler.removeCallbacksAndMessages(null)
            showHandler.postDelayed({
                attachWebView(activity, this)
            }, 10)
        }
    }

    /**
     * The only caller passes this as manager.
     */
    private fun attachWebView(activity: Activity, manager: FloatWindow2) {

        val targetContainer = activity.findViewById<View>(android.R.id.content)
        // If the content view is not a ViewGroup, the view is not re-added, but the page is still
        // recorded and the queue still runs.
        if (targetContainer is ViewGroup) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Back handling is switched off on every attach.
            manager.webView?.backPressEnabled = false
            manager.webView?.let { targetContainer.addView(it) }
            manager.webView?.getWebView()?.onResume()

            manager.webView?.animate()?.cancel()
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Any running animation is cancelled and alpha reset, so every attach fades in from
            // fully transparent.
            manager.webView?.alpha = 0f
            manager.webView?.animate()?.cancel()
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            manager.webView?.animate()?.alpha(1f)?.start()
        }

        val newPage = activity.localClassName
        currentPageName = newPage
        // Example: A is created, then B; attaching to B finds equal names and skips, while a later
        // attach to A compares "A" with "B" and calls onPageChange.
        if (activity::class.simpleName != activityClassName) {
            // pageChanging is still true here, so onPageChange queues the work and
            // runPendingActions below runs it.
            onPageChange(activity, activity.javaClass.simpleName)
        }
        // 标记已访问
        visitedPages.add(activity.localClassName)

        // Cleared before draining, so onPageChange calls made from here on run directly instead of
        // being queued.
        pageChanging.set(false)

        runPendingActions()
    }

    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    /**
     * Only records the class name; the view is not moved.
     */
    override fun onActivityCreated(activity: Activity) {
        activityClassName = activity::class.simpleName
    }

    /**
     * Sends page info on every resume; notifyPage drops it unless the view is attached to this
     * activity's class.
     */
    override fun onActivityResumed(activity: Activity) {
        notifyPage(activity, null)
    }

    /**
     * Resets state, so the next show builds a fresh view and the first switch is again delayed;
     * pendingActions and visitedPages are kept.
     */
    override fun hide() {
        webView?.let { ViewHelper.detach(it) }
        webView?.getWebView()?.destroy()
        webView = null
        currentPageName = ""
        ready = true
        showing = false
        SystemUtils.getAppContext()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    /**
     * The same string is passed to loadUrl and to the analytics helper's loadUrl2 wrapper.
     */
    override fun reload() {
        webView?.getWebView()?.let {
            try {
                val data = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                it.loadUrl(data)
                SensorsDataAutoTrackHelper.loadUrl2(it, data)
                logJsEvent(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPageChange(activity: Activity, pageName: String) {
        logMessage(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + pageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + pageChanging.get() + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + currentPageName
        )
        // 判断是否需要加入等待队列
        if (currentPageName.isNotEmpty() && !pageChanging.get()) {
            // Runs at once only while the view is attached somewhere and no move is pending.
            processPageChange(activity, pageName)
        } else {
            pendingActions.add { processPageChange(activity, pageName) }
        }
    }

    // 实际执行页面切换逻辑的方法
    private fun processPageChange(activity: Activity, pageName: String) {
        // 记录当前页面名称
        logMessage(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + pageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + currentPageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + webView + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + webView?.getWebView()
        )
        // Drops the work if the view now sits on a different activity class than the one it was
        // queued for.
        if (!isCurrentPage(activity)) {
            return
        }

        // The switch itself waits for the view's result callback; a null or false result does
        // nothing.
        webView?.setResultCallback(object : ResultCallback2<Boolean?> {
            override fun onResult(success: Boolean?) {
                success?.let { isSuccess ->
                    if (isSuccess) {
                        val name = pageName
                        // Example: on a fresh view the first true result switches after 200 ms and
                        // clears ready; a second true result switches at once.
                        if (ready) {
                            HandlerUtil.postDelayed({
                                switchPage(name)
                                ready = false
                            }, 200)
                        } else {
                            switchPage(name)
                        }
                    }
                }
            }
        })
    }

    /**
     * Compares localClassName, so two instances of the same activity class count as the same page.
     */
    private fun isCurrentPage(activity: Activity): Boolean {
        return currentPageName == activity.localClassName
    }

    /**
     * Packs value, message and code into one JSON object wrapped in a script; returns silently
     * when there is no inner view.
     */
    override fun notifyJsEvent(code: Int, value: Int, message: String) {
        val web = webView?.getWebView() ?: return
        try {
            val params = JSONObject()
            params.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), value
            )
            params.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), message
            )
            params.put(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), code
            )
            val js = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + params + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            web.loadUrl(js)
            SensorsDataAutoTrackHelper.loadUrl2(web, js)
            logMessage(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + params + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 通知当前页面的 WebView 页面信息
     * @param jsonObject 页面参数，可为 null
     */
    override fun notifyPage(activity: Activity, jsonObject: org.json.JSONObject?) {
        if (!isCurrentPage(activity)) return
        val web = webView?.getWebView() ?: return

        try {
            // A null jsonObject sends a fixed script; otherwise the object's string form is
            // wrapped between two fixed parts.
            val js = if (jsonObject == null) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            } else {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + jsonObject + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }
            web.loadUrl(js)
            SensorsDataAutoTrackHelper.loadUrl2(web, js)
            logJsEvent(js)
        } catch (e: JSONException) {
            // JSON解析异常不处理
        }
    }

    /**
     * 切换到指定页面
     * @param mode 页面模式
     */
    override fun switchPage(mode: String) {
        // mode is the only field put in the JSON object, and the closing ")" ends the script call.
        val web = webView?.getWebView() ?: return
        try {
            val params = JSONObject().apply {
                put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), mode
                )
            }
            val js =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + params + ")"
            web.loadUrl(js)
            SensorsDataAutoTrackHelper.loadUrl2(web, js)
            logJsEvent(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), params
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 处理奖励变更
     */
   override fun onAwardChanged(json: String) {
        // Two fixed strings map to AwardResultEvent 0 and 1, posted only while the current page
        // name contains PLAY_PAGE_NAME; any other input is ignored.
        if (json == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )) {
            PLAY_PAGE_NAME.let {
                // contains rather than equality, so a localClassName with a package prefix still
                // matches.
                if (currentPageName.contains(it)) {
                    EventBus.getDefault().post(AwardResultEvent(0))
                }
            }
        } else if (json == StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )) {
            PLAY_PAGE_NAME.let {
                if (currentPageName.contains(it)) {
                    EventBus.getDefault().post(AwardResultEvent(1))
                }
            }
        }
    }

    override fun show(activity: Activity) {
        // getUserMode answers in a callback; if containsVersionTag is false, nothing is shown.
        DataCenter.getInstance()
            .getUserMode { userMode ->
                if (DataCenter.getInstance()
                        .containsVersionTag(userMode)
                ) {
                    // The activity may have been destroyed before this runs, so it is checked
                    // first.
                    ComponentManager.getInstance().getMainService().runOnMain {
                        if (activity.isDestroyed) return@runOnMain
                        if (webView == null) {
                            webView = DramaOverallWebView(activity)
                        } else {
                            // A second show reuses the existing view and reloads it instead of
                            // creating a new one.
                            webView?.reloadPage()
                        }
                        handleActivityChange(activity)
                        if (!showing) {
                            showing = true
                            SystemUtils.getAppContext()
                                ?.registerActivityLifecycleCallbacks(activityLifecycle)
                        }
                    }
                }
            }
    }

    /**
     * Lazy handler on the main looper, used by handleActivityChange to post the attach.
     */
    private val showHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
