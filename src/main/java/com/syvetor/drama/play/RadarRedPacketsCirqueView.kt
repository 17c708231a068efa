/*
 * Shows a radar ring image that spins while a repeating timer runs. start launches two infinite
 * linear animators: a timer whose cycle lasts the given seconds and calls onRepeat at each cycle
 * boundary, and a rotation animator that turns the view six times per timer cycle. pause, resume
 * and destory act on both animators together, and destory also sets a flag that stops the repeat
 * callback. addCircle and subCircle change the timer's repeat count.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Current rotation angle in degrees, from 0 up to 360 within one turn.
     */
    private var sweepAngle = 0f // 扫描角度

    private var onlyRotation: ValueAnimator? = null
    private var animator: ValueAnimator? = null
    /**
     * Set by destory and checked by the timer's listeners before they do anything.
     */
    private var isDestory = false

    init {
        // Stretches the drawable to fill the view's bounds.
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    /** 启动扫描状态 */
    private fun startScanMode(seconds: Int) {
        // Cancels any earlier rotation so two rotation animators never drive the view at once.
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 360f)?.let {
            val view = this

            it.addUpdateListener { valueAnimator ->
                view.sweepAngle = 360f * valueAnimator.animatedFraction
                rotation = view.sweepAngle
            }
            it.interpolator = LinearInterpolator()
            //旋转速度：每 seconds/6 秒一圈
            val runTime = seconds * 1000 / 6L
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = runTime
            it.start()
            onlyRotation = it
        }
    }

    fun addCircle() {
        animator?.let {
            // Raises the repeat count by one and restarts the timer from its first cycle.
            it.repeatCount = it.repeatCount + 1
            it.start()
        }
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }


    fun start(seconds: Int, currentCircle: Int, onRepeat: () -> Unit) {
        // The animated values are never read, so this animator serves only as a timer whose repeat
        // events call onRepeat.
        ValueAnimator.ofFloat(0f, 360f)?.let {
            val view = this
            it.interpolator = LinearInterpolator()
            it.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Does nothing beyond checking the flag.
                    if (view.isDestory) return
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (view.isDestory) return
                    onRepeat()
                }
            })

            it.repeatCount = ValueAnimator.INFINITE
            visibility = View.VISIBLE
            // One timer cycle lasts the given number of seconds.
            it.duration = seconds * 1000L
            it.start()

            animator = it
        }

        startScanMode(seconds)
    }

    fun subCircle() {
        animator?.let {
            val temp = it.repeatCount - 1
            // The count is clamped at 0 so it never goes negative.
            it.repeatCount = if (temp < 0) 0 else temp
        }
    }
}
