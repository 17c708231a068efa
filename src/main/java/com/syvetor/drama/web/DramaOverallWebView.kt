/*
 * Full-screen overlay that hosts a QuanWebView and lets the loaded page decide which screen
 * regions accept touches. The page reports dp rectangles through the VideoTouchAreaListener
 * callback. They are stored and checked on each ACTION_DOWN, and touches outside every rectangle
 * are declined. The same callback sets backPressEnabled. The page URL comes from a debug setting
 * in debug builds and from DramaRouterPath otherwise, and reloadPage loads it again only after a
 * failed load.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.DebugConfig
import unnamed.ResultCallback2
import unnamed.ScreenBitmapUtils
import unnamed.StringDecoder
import unnamed.VideoTouchAreaListener

/**
 * des:覆盖层
 */
class DramaOverallWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Rectangles in dp set by the page. While this is null, checkTouchArea leaves touchEnabled
     * unchanged, and touchEnabled starts false, so every touch is declined until the page reports
     * areas.
     */
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    private var webView: QuanWebView? = null
    /**
     * Decided only on ACTION_DOWN and reused for the move and up events of the same gesture.
     */
    private var touchEnabled = false
    /**
     * Written only by the page callback; this class never reads it.
     */
    var backPressEnabled = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val quanWebView = findViewById<QuanWebView>(R.id.quan_web_view)!!
        webView = quanWebView
        quanWebView.enablePullToRefresh(false)
        quanWebView.setWebCallbacks(null, object : VideoTouchAreaListener {
            override fun enableOnBackPressed(enabled: Boolean) {
                backPressEnabled = enabled
            }

            override fun onDisableTouchAreas(areas: List<DisableTouchAreaBean>) {
                disableTouchAreas = areas
            }
        })
        quanWebView.setLoadingEnabled(false)
        quanWebView.setErrorPageEnabled(false)
        loadDefaultUrl(quanWebView)
    }

    /**
     * Converts each dp rectangle to pixels and sets touchEnabled if the point lies strictly inside
     * one, so a point on an edge counts as outside. For example, if dpToPx doubles values, x=10,
     * w=20 gives 20..60 px: a touch at 40 hits, and one at 60 misses.
     */
    private fun checkTouchArea(x: Float, y: Float) {
        //校验点坐标
        val areas = disableTouchAreas
        if (areas != null) {
            // Reset first, so an empty list declines every touch.
            touchEnabled = false
            for (area in areas) {
                val touchSLeft = ScreenBitmapUtils.dpToPx(area.x)
                val touchSRight = touchSLeft + ScreenBitmapUtils.dpToPx(area.w)
                val touchSTop = ScreenBitmapUtils.dpToPx(area.y)
                val touchSBottom = touchSTop + ScreenBitmapUtils.dpToPx(area.h)
                val range = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSLeft + "-" + touchSRight + StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + touchSTop + "-" + touchSBottom
                if (x > touchSLeft && x < touchSRight && y > touchSTop && y < touchSBottom) {
                    val hitRange = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSLeft + "-" + touchSRight + StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + touchSTop + "-" + touchSBottom
                    touchEnabled = true
                    // The first matching rectangle decides, and the rest are skipped.
                    break
                }
            }
        }
    }

    /**
     * The debug URL is used only when it is non-empty; otherwise the router URL loads.
     */
    private fun loadDefaultUrl(quanWebView: QuanWebView?) {
        if (DebugConfig.isDebug()) {
            val customUrl: String = DramaDebug.getFloatWindowUrl()
            if (customUrl.isNotEmpty()) {
                quanWebView?.loadWebUrl(customUrl, true)
                return
            }
        }
        quanWebView?.loadWebUrl(DramaRouterPath.getOverallWebUrl(), true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are compared, so the page's rectangles are treated as screen
        // positions, not positions within this view.
        val x = ev.rawX
        val y = ev.rawY
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                checkTouchArea(x, y)
            }
        }

        // Returning false keeps the event away from the child web view entirely.
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    fun setResultCallback(callback: ResultCallback2<Boolean?>) {
        webView?.setResultCallback(callback)
    }

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    /**
     * 重新加载页面
     */
    fun reloadPage() {
        // A local copy lets the null check smart-cast the mutable property.
        val webView = webView
        if (webView != null) {
            // A page that loaded normally is left alone. A failed one is reloaded through
            // loadDefaultUrl, which applies the debug override again.
            if (webView.isLoadFailed()) {
                loadDefaultUrl(webView)
            }
        }
    }

    companion object {
        private val decodedTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
