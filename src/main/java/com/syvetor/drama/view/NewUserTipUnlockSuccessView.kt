/*
 * Inflates a tip layout into this frame and sets the activity's navigation bar color. It records a
 * popup-shown analytics event on each window attach, and a button-click event when the close view
 * is tapped. The view never removes itself: the close tap only calls the registered
 * DismissListener, so the host must set dismissListener and do the removal. updateTopMargin
 * positions the animator view from a caller-supplied height.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleRes) {

    var dismissListener: DismissListener? = null

    /**
     * Lazy, so the lookup runs only after init has assigned tipsrl; it yields null if the layout
     * lacks this id.
     */
    private val tiprot: ViewGroup? by lazy {
        tipsrl.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val closeView: View? by lazy {
        tipsrl.findViewById<View>(R.id.close_v)
    }

    private val animatortvew: KSNewUserTipAnimatorView by lazy {
        // The !! throws on first access, in updateTopMargin, if the layout has no animator_view.
        tipsrl.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)!!
    }

    private lateinit var tipsrl: View

    init {
        tipsrl = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // Skipped when no Activity can be resolved from the context.
        getActivity()?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }

        // Consume clicks on the tip area so they don't fall through
        tiprot?.setOnClickListener {

        }

        closeView?.setOnClickListener {
            val li = DramaItem2()
            li.dramaSourceType = 2

            SensorsDramaTracker.trackPopupButtonClick(
                li,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            dismiss()
        }
    }

    fun updateTopMargin(navHeight: Int) {
        with((animatortvew.layoutParams as ConstraintLayout.LayoutParams)) {
            // The stroke width is subtracted and the result truncated, e.g. navHeight 100 and
            // stroke width 4.5 give 95.5, stored as 95; reassigning layoutParams makes the change
            // take effect.
            topMargin = (navHeight - animatortvew.getStrokeWidth()).toInt()
            animatortvew.layoutParams = this
        }
    }

    fun dismiss() {
        // Does nothing when no listener is set, and can fire again on repeated close taps.
        dismissListener?.onDismiss(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so re-attaching the same view records another popup event.
        val li = DramaItem2()
        li.dramaSourceType = 2

        SensorsDramaTracker.trackPopupClick(li,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun getActivity(): Activity? {
        // The direct cast covers an Activity context; otherwise ActivityUtils resolves one or
        // returns null.
        return context as? Activity ?: ActivityUtils.getActivityByContext(context)
    }

    interface DismissListener {
        fun onDismiss(selfView: View)
    }

    companion object {
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
