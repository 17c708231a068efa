/*
 * Shows a non-cancelable dialog that pops its root layout and a pulsing go button into view, fills
 * in the balance text, and hands the red packet's window bounds to a caller-supplied callback on
 * close or go. Set addBalance, xy and both callbacks before the dialog starts, because onStart
 * reads them. onStart starts both animator sets and onStop cancels them, so the endless pulse
 * never outlives the window.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.Callback2
import unnamed.LazyFactory
import unnamed.StringDecoder
import unnamed.ViewLocator

class RadarRedPacketsBigViewDialog(context: Context):NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {
    private val clRoot by LazyFactory.create { findViewById<View>(R.id.cl_root) }
    private val ivGo by LazyFactory.create { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by LazyFactory.create { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by LazyFactory.create { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by LazyFactory.create { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by LazyFactory.create { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitRight by LazyFactory.create { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by LazyFactory.create { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val tvBalanceBottomDesc by LazyFactory.create { findViewById<TextView>(R.id.tv_balance_bottom_desc) }

    var addBalance: String? = null
    var closeRunnable: Callback2<IntArray?, Unit>? = null
    var goRunnable: Callback2<IntArray?, Unit>? = null
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null
    private var ivRedPocketPosition: IntArray? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun init() {
        super.init()
        // With back-press and outside touches disabled, the close and go buttons are the only ways
        // out, and both report the red packet position.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceBottomDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            ivRedPocket?.let {
                // The bounds are captured before dismissing, while the view is still attached, so
                // the callback gets usable coordinates.
                ivRedPocketPosition = ViewLocator.getWindowBounds(it)
            }
            clRoot?.apply {
                // Shrinks the root to zero over 300 ms, then dismisses and notifies the caller
                // only once the shrink has finished.
                animate().setDuration(300).scaleX(0F).scaleY(0F).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        callDismiss()
                        // The view reuses its ViewPropertyAnimator, so the listener is cleared
                        // here; otherwise a later animate() on clRoot would run this dismiss logic
                        // again.
                        animate().setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                }).start()
            }
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let {
                ivRedPocketPosition = ViewLocator.getWindowBounds(it)
            }
            // Unlike close, go dismisses immediately with no shrink animation.
            callDismiss()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        clRoot?.apply {
            scaleX = 0F
            scaleY = 0F
            // The pivot is the centre of the rectangle in xy, read as [x, y, w, h]. For example,
            // [100, 200, 60, 40] puts the pivot at (130, 220), so the root grows out of that spot.
            xy?.let {
                pivotX = it[0] + Math.abs(it[2].toFloat()) / 2f
                pivotY = it[1] + Math.abs(it[3].toFloat()) / 2f
            }
            // Cancelling first keeps a repeated onStart from stacking a second animator on the
            // same view.
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                // With a linear interpolator over 300 ms, the scale reaches 1.2 at about 150 ms
                // and settles back to 1 at 300 ms.
                val mAnimator1 = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val animatedValue = it.animatedValue as Float
                        clRoot?.scaleX = animatedValue
                        clRoot?.scaleY = animatedValue
                    }
                }
                playTogether(mAnimator1)
                start()
            }
        }

        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            val mAnimator1 = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    ivGo?.scaleX = animatedValue
                    ivGo?.scaleY = animatedValue
                }
            }
            // Pulses 1 → 1.2 → 1 every 880 ms with no end; only the cancel in onStop stops it.
            val mAnimator2 = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 880
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    ivGo?.scaleX = animatedValue
                    ivGo?.scaleY = animatedValue
                }
            }
            playTogether(mAnimator1, mAnimator2)
            start()
        }

    }

    /**
     * Optional source rectangle for the root's scale pivot; when it is null, the view's default
     * pivot is used.
     */
    private var xy: IntArray? = null

    fun xy(it: IntArray) {
        this.xy = it
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Returns no AnimationSet; the entry and exit scaling are driven by the animators in this
     * class instead.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }
}
