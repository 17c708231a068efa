/*
 * Shows a modal dialog offering a doubled red envelope reward, with a spinning image and three
 * ways out: watch a video, close, or give up. The caller sets progressRedpackBean and the three
 * callbacks before showing it. init wires the buttons and builds the animator, onStart fills the
 * amounts from the bean and starts the rotation, and onStop cancels it. Each button dismisses the
 * dialog first and then invokes its callback if one is set.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

import unnamed.Callback2
import unnamed.DecimalUtils
import unnamed.LazyFactory
import unnamed.ProgressRedpack
import unnamed.StringDecoder
import unnamed.ViewLocator
import unnamed.ZeroArgFunction

/**
 * 翻倍红包弹窗
 */
class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Built once in init, started on every onStart and cancelled on every onStop, so the spin runs
     * only while the dialog is shown.
     */
    private var animator: ValueAnimator? = null
    private val ivRedPocket by LazyFactory.create { findViewById<View>(R.id.iv_red_pocket) }
    private val ivRedPack by LazyFactory.create { findViewById<View>(R.id.iv_red_pack_ani) }
    private val tvRedEnvelopeBottom by LazyFactory.create { findViewById<TextView>(R.id.tv_red_envelope_bottom) }
    private val tvBalanceNum by LazyFactory.create { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvGiveUup by LazyFactory.create { findViewById<TextView>(R.id.give_up) }

    /**
     * Read only in onStart, so it must be assigned before the dialog is shown for the amounts to
     * appear.
     */
    var progressRedpackBean: ProgressRedpack? = null

    var watchVideoRunnable: ZeroArgFunction<Unit>? = null

    /**
     * 点击关闭的执行的操作
     */
    var closeRunnable: ZeroArgFunction<Unit>? = null

    /**
     * 点击放弃的操作
     */
    var giveUpRunnable: Callback2<IntArray?, Unit>? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()

        // Together these leave the buttons as the only way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_balance_unit)?.run {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        findViewById<TextView>(R.id.give_up)?.run {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Rotation is animatedFraction times 360, so one full turn takes 10000 ms; for example,
        // fraction 0.25 gives 90 degrees, and each repeat starts again from 0.
        animator = ValueAnimator.ofFloat(0.0f, 360.0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener { animation ->
                ivRedPack?.rotation = 360f * animation.animatedFraction
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
        }

        tvGiveUup?.setOnClickListener {
            // The pocket image's window bounds are taken before dismiss, while the view is still
            // attached; the value is null if that view is missing.
            val windowBounds = ivRedPocket?.let { ViewLocator.getWindowBounds(it) }
            dismiss()
            giveUpRunnable?.invoke(windowBounds)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        progressRedpackBean?.run {
            detail.amounts?.run {
                if (isNotEmpty()) {
                    // Shows the last entry of amounts; for example, [1.0, 2.5] gives "+" followed
                    // by 2.5 formatted. A null or empty list leaves both texts as init set them.
                    val formatDouble = DecimalUtils.formatDouble(this[this.size - 1])
                    tvBalanceNum?.text = "+${formatDouble}"
                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + formatDouble + ""
                }
            }

            // Set whenever the bean is non-null, whether or not amounts has entries.
            tvRedEnvelopeBottom?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDouble(rewardAmount) + ""
        }
        animator?.start()

    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
