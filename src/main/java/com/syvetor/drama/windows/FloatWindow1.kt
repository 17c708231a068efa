/*
 * Shows a DramaOverallWebView as a full-screen translucent window attached to an Activity's
 * window. show creates the overlay once and then, on the main thread, retries every 100 ms until
 * the activity's decor view has a window token. Only then does it add the view through the
 * WindowManager using that token. The attached flag limits the add to one per instance. Most other
 * PopupManager callbacks have empty bodies here, and canShow and isShowing return false.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.PopupManager
import unnamed.StringDecoder

/**
 * des:覆盖层-全屏弹窗
 */
class FloatWindow1 : PopupManager {
    private var activity: Activity? = null
    private var windowManager: WindowManager? = null
    private var overallWebView: DramaOverallWebView? = null
    private val windowParams = lazy { WindowManager.LayoutParams() }
    private val handler = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Once set, this class never resets it, so later show calls do not add the view again.
     */
    private var attached = false

    init {
        // An attached dialog window needs its parent's token, which is why the token is set before
        // addView.
        windowParams.value.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.value.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.value.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.value.format = PixelFormat.TRANSLUCENT
        windowParams.value.windowAnimations = android.R.style.Animation_Toast
        windowParams.value.flags = 42
    }

    /**
     * 显示窗口
     */
    override fun show(activity: Activity) {
        try {
            this.activity = activity
            // Built with the first activity passed in and reused on later calls.
            if (null == overallWebView) {
                overallWebView = DramaOverallWebView(activity)
            }
            // Clearing pending callbacks means repeated show calls leave only one scheduled
            // attach.
            handler.value.removeCallbacksAndMessages(null)
            handler.value.postDelayed({ attachToActivity() }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 延迟取弹窗父容器
     */
    private fun attachToActivity() {
        val root = activity?.window?.decorView
        val token = root?.windowToken
        // There is no retry limit. Polling continues every 100 ms until the decor view is attached
        // and has a token.
        if (token == null) {
            handler.value.removeCallbacksAndMessages(null)
            handler.value.postDelayed({ attachToActivity() }, 100)
        } else {
            // If this yields null, windowManager stays null, and addOverlayView then sets attached
            // without adding anything.
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            windowParams.value.token = token
            addOverlayView()
        }

    }

    /**
     * 添加到父容器上
     */
    private fun addOverlayView() {
        try {
            if (attached) return
            // Set before addView, so an addView that throws (caught below) still blocks any later
            // attempt.
            attached = true
            windowManager?.addView(overallWebView, windowParams.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPrepare(activity: Activity) {

    }

    override fun hide() {

    }

    override fun onDismiss() {

    }

    override fun onEvent(activity: Activity, event: String) {

    }

    override fun canShow(activity: Activity): Boolean {
        return false
    }

    override fun onDestroy(activity: Activity) {

    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun onResult(type: Int, code: Int, msg: String) {

    }

    override fun onTag(tag: String) {

    }

    override fun onData(activity: Activity, data: JSONObject?) {

    }

    override fun onUrl(url: String) {

    }

}
