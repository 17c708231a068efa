/*
 * An overlay whose close button clears and removes the view, then runs the Runnable given to show;
 * show attaches the overlay full-size to the content view of the top activity, or of its own
 * context when that is an Activity.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R

/**
 * 选剧广告播放一段时间后，在最上层页面（广告页）上给出关闭按钮；点击关闭后执行传入的动作（去看剧）。
 */
class DramaCloseDialogView(context: Context) : FrameLayout(context) {

    private var onClose: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.gz_drama_close_dialog_view, this, true)
        findViewById<View>(R.id.drama_close_dialog_close_iv).setOnClickListener {
            // The action is read before dismiss because dismiss sets onClose to null.
            val action = onClose
            dismiss()
            action?.run()
        }
    }

    fun show(runnable: Runnable) {
        // The runnable is stored even when no host is found and the view is not attached.
        onClose = runnable
        val host = ActivityUtils.getTopActivity() ?: (context as? Activity)
        if (host == null || host.isFinishing) {
            return
        }
        val content = host.findViewById<ViewGroup>(android.R.id.content) ?: return
        (parent as? ViewGroup)?.removeView(this)
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        onClose = null
        (parent as? ViewGroup)?.removeView(this)
    }
}
