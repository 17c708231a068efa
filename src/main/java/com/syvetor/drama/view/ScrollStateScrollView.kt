/*
 * Reports onScrolling on every scroll change and onScrollStop once scrollY has stayed the same
 * over a 100 ms check; each change cancels and reposts the check, so the stop comes 100 ms after
 * the last change.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 能回调滚动状态的 ScrollView：滚动中回调 onScrolling，停止滚动（一段时间内位置不再变化）后回调 onScrollStop
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    abstract class OnScrollStateListener {
        abstract fun onScrollStop()
        abstract fun onScrolling()
    }

    private var listener: OnScrollStateListener? = null
    private var lastScrollY = 0

    private val stopCheck = object : Runnable {
        override fun run() {
            // If the position moved since the last check, the check is posted again instead of
            // reporting a stop.
            if (lastScrollY == scrollY) {
                listener?.onScrollStop()
            } else {
                lastScrollY = scrollY
                postDelayed(this, STOP_CHECK_DELAY)
            }
        }
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolling()
        removeCallbacks(stopCheck)
        lastScrollY = t
        postDelayed(stopCheck, STOP_CHECK_DELAY)
    }

    override fun onDetachedFromWindow() {
        // Removing the pending check stops onScrollStop from firing after the view leaves its
        // window.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STOP_CHECK_DELAY = 100L
    }
}
