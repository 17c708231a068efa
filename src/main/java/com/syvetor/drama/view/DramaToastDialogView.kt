/*
 * Sets the text at once; after showDelayMs it attaches itself full-size to the top activity's
 * content view and posts its own removal for durationMs later.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import unnamed.HandlerUtil

/**
 * 浮在最上层页面（如广告页）上的提示条：延时 showDelayMs 出现，停留 durationMs 后移除。
 */
class DramaToastDialogView(context: Context) : FrameLayout(context) {

    private val textTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.gz_drama_toast_dialog_view, this, true)
        textTv = findViewById(R.id.drama_toast_dialog_tv)
        // The view is not clickable, so the overlay itself does not take taps.
        isClickable = false
    }

    fun show(text: String, showDelayMs: Long, durationMs: Long) {
        textTv.text = text
        HandlerUtil.postDelayed(Runnable {
            // The host is resolved when the delay ends, so it is whichever activity is on top at
            // that moment, not at the call.
            val host = ActivityUtils.getTopActivity() ?: (context as? Activity)
            if (host == null || host.isFinishing) {
                return@Runnable
            }
            val content = host.findViewById<ViewGroup>(android.R.id.content) ?: return@Runnable
            (parent as? ViewGroup)?.removeView(this)
            content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // Removal is scheduled only after a successful attach; an absent or finishing host
            // leaves nothing to remove.
            HandlerUtil.postDelayed(Runnable { dismiss() }, durationMs)
        }, showDelayMs)
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
