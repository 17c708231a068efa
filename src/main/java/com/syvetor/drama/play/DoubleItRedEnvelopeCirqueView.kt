/*
 * Draws a filled circle with a gradient arc that sweeps clockwise from the top, driven by a
 * ValueAnimator running from 0 to 360. onLayout derives the center, radius and arc bounds from the
 * view size. Both paints are lazy, so the arc's sweep gradient is built on first draw, after
 * layout has set the center. startAnimation creates the animator; its updates set sweepAngle and
 * invalidate the view, and its repeat and end events are passed to the caller unless
 * cancelAnimation has set the cancelled flag. The other control methods act on the most recently
 * started animator and do nothing before the first startAnimation.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import unnamed.DimenResolver
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val circlePaintDelegate: Lazy<Paint> = lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    /**
     * Built on first use and reads centerX and centerY at that moment, so the gradient keeps that
     * center even if the view is later resized.
     */
    private val arcPaintDelegate = lazy {
        Paint().apply {
            isAntiAlias = true
            this.strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val gradient = SweepGradient(
                centerX,
                centerY,
                gradientColors,
                null
            )
            val matrix = Matrix()
            // Rotating the gradient by -90 degrees moves its start to the top, matching the arc's
            // -90 degree start angle.
            matrix.setRotate(
                -90f,
                centerX,
                centerY
            )
            gradient.setLocalMatrix(matrix)
            shader = gradient
        }
    }

    /**
     * Arc length in degrees, from 0 up to 360.
     */
    private var sweepAngle = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    /**
     * Stays null until the first layout, and while null onDraw draws only the circle.
     */
    private var arcRect: RectF? = null
    private val strokeWidth =
        DimenResolver.getDimension(R.dimen.gz_dp_3)
    private val gradientColors = intArrayOf(
    )
    /**
     * Set by cancelAnimation and not cleared by startAnimation, so after a cancel the repeat and
     * end events of later animations are also suppressed.
     */
    private var cancelled = false
    private var animator: ValueAnimator? = null

    fun startAnimation(
        durationSeconds: Int,
        repeatCount: Int,
        onRepeat: () -> Unit,
        onEnd: () -> Unit
    ) {
        // One cycle covers a full turn of the arc.
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.addUpdateListener {
            updateSweepAngle(it)
        }
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (cancelled) {
                    return
                }
                onEnd.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                if (cancelled) {
                    return
                }
                onRepeat.invoke()
            }
        })
        // Example: durationSeconds 5 and repeatCount 2 give three 5000 ms sweeps, calling onRepeat
        // twice and then onEnd once. A repeatCount of -1 gives one 300 ms sweep with the
        // animator's default repeat count.
        animator.duration = if (repeatCount < 0) {
            // A negative repeat count plays a single short sweep
            300L
        } else {
            animator.repeatCount = repeatCount
            durationSeconds * 1000L
        }
        animator.start()
        // Only the newest animator is kept, so the control methods below affect that one alone.
        this.animator = animator
    }

    fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * ValueAnimator.start plays from the beginning again, so the arc restarts at 0 degrees.
     */
    fun startSweep() {
        animator?.start()
    }

    fun resumeAnimation() {
        animator?.resume()
    }

    /**
     * Adds one cycle to the animation, so it plays one more onRepeat before onEnd.
     */
    fun addRepeat() {
        animator?.let {
            it.repeatCount = it.repeatCount + 1
        }
    }

    fun removeRepeat() {
        animator?.let {
            val count = it.repeatCount - 1
            // Clamped at 0 so the count never reaches -1, which ValueAnimator treats as INFINITE;
            // for example, 0 stays 0.
            it.repeatCount = if (count < 0) {
                0
            } else {
                count
            }
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        cancelled = true
    }

    private fun updateSweepAngle(animator: ValueAnimator) {
        // Uses the fraction within the current cycle, so at 0.25 the arc spans 90 degrees.
        sweepAngle = animator.animatedFraction * 360f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            it.drawCircle(centerX, centerY, radius, circlePaintDelegate.value)
            arcRect?.let { rect ->
                it.drawArc(rect, -90f, sweepAngle, false, arcPaintDelegate.value)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius comes from the width alone, so a view taller than it is wide shows the whole
        // circle, while a wider view lets it extend past the top and bottom edges.
        radius = width / 2f
        // Inset by half the stroke width on every side so the whole stroke stays inside the view;
        // for example, a 3dp stroke is inset by 1.5dp.
        arcRect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
    }
}
