/*
 * Draws a rounded-rectangle outline with a bitmap-shaded stroke and slides a dash pattern around
 * it forever. On the first layout, onLayout builds the path from the view size, measures its
 * length, computes four dash intervals and starts an infinite linear animator. Each animator
 * update sets a new DashPathEffect whose phase is the animated value, then invalidates so onDraw
 * strokes the path again. The path, length and animator are created once and reused. A later size
 * change does not rebuild the outline, and detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import unnamed.DimenResolver
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var paint = Paint() // 画笔
    private val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var cornerRadius: Int = DimenResolver.getDimenPx(R.dimen.gz_dp_20) // 圆角半径
    /**
     * dp2px turns 6dp into pixels. Every path coordinate is inset by half of this so the full
     * stroke stays inside the view.
     */
    private val strokeWidth: Float = SizeUtils.dp2px(6f).toFloat() // 描边的宽度
    private var animator: ValueAnimator? = null  // 描边动画
    private var path: Path? = null // 绘制的路径
    /**
     * Zero means not yet measured. onLayout uses this to compute the length, intervals and
     * animation only once.
     */
    private var pathLength = 0f
    /**
     * Lengths of on, off, on and off segments. This stays null until the first layout, and the
     * update listener skips frames while it is null.
     */
    private var dashIntervals:FloatArray? = null

    init {
        paint.isAntiAlias = true  // 设置画笔的抗锯齿标志
        paint.style = Paint.Style.STROKE // 设置画笔的样式为描边
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        // With CLAMP tiling, points beyond the bitmap repeat its edge pixels, so the stroke colour
        // depends on where each point lies in the view.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        // 创建 BitmapShader
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        // 将 BitmapShader 设置给 paint
        paint.shader = bitmapShader
    }

    /**
     * Takes height before width, and callers pass (bottom - top, right - left). Starts at the top
     * of the left edge, runs down, along the bottom, up the right and back along the top, ending
     * at the start point. Each arcTo uses a 2r square in one corner and sweeps -90 degrees.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.let { path ->

            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom

            // 计算 路径
            path.moveTo(strokeWidth / 2f, cornerRadius + strokeWidth / 2f)
            path.lineTo(
                strokeWidth / 2f, height - cornerRadius - strokeWidth / 2f
            )
            // Bottom-left corner: from 180 degrees, the left point, to 90 degrees, the bottom
            // point. With strokeWidth 18, r 60 and height 200, the square spans x 9..129 and y
            // 71..191.
            path.arcTo(
                RectF(
                    strokeWidth / 2f,
                    height - cornerRadius * 2 - strokeWidth / 2f,
                    cornerRadius * 2 + strokeWidth / 2f,
                    height - strokeWidth / 2f
                ), 180f, -90f
            )
            path.lineTo(
                width - strokeWidth / 2f - cornerRadius,
                height - strokeWidth / 2f
            )
            path.arcTo(
                RectF(
                    width - cornerRadius * 2 - strokeWidth / 2f,
                    height - cornerRadius * 2 - strokeWidth / 2f,
                    width - strokeWidth / 2f,
                    height - strokeWidth / 2f
                ), 90f, -90f
            )
            path.lineTo(
                width - strokeWidth / 2f, cornerRadius + strokeWidth / 2f
            )
            path.arcTo(
                RectF(
                    width - cornerRadius * 2 - strokeWidth / 2f,
                    strokeWidth / 2f,
                    width - strokeWidth / 2f,
                    cornerRadius * 2 + strokeWidth / 2f
                ), 0f, -90f
            )
            path.lineTo(
                cornerRadius + strokeWidth / 2f, strokeWidth / 2f
            )
            path.arcTo(
                RectF(
                    strokeWidth / 2f,
                    strokeWidth / 2f,
                    cornerRadius * 2 + strokeWidth / 2f,
                    cornerRadius * 2 + strokeWidth / 2f
                ), 270f, -90f
            )

        }

    }

    private fun startDashAnimation() { // 开启描边动画
        if (animator == null){
            // The value runs from 0 to the full perimeter and becomes the dash phase, so the
            // pattern travels one lap every 3000 ms.
            animator = ValueAnimator.ofFloat(0f, pathLength)
            animator?.duration = 3000
            animator?.interpolator = LinearInterpolator()
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.addUpdateListener { valueAnimator:ValueAnimator->
                if (dashIntervals!=null){
                    paint.pathEffect = DashPathEffect(dashIntervals,valueAnimator.getAnimatedValue() as Float)
                    invalidate()
                }
            }
        }

        // Later calls reuse the existing animator and restart it from the beginning.
        animator?.start()
    }

    private fun stopDashAnimation() { // 取消动画
        animator?.cancel()
    }

    fun getLabel(): String {
        return label
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    /**
     * Only cancels the animator; the animator and pathLength are kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDashAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Nothing is drawn until onLayout has created the path.
        path?.let {
            canvas?.drawPath(it, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // i and i2 are the straight vertical and horizontal runs between corners, and i1 is
            // one full circle, which equals the four quarter arcs. With height 200, width 400,
            // strokeWidth 18 and r 60: i = 62, i2 = 262, i1 ≈ 377, so pathLength ≈ 1025.
            var i = (bottom - top) - strokeWidth - cornerRadius * 2
            var i2 = (right - left) - strokeWidth - cornerRadius * 2
            var i1 = (Math.PI * 2 * cornerRadius) // 四个圆角的总长度
            pathLength = (i2*2+i*2+i1).toFloat()
            // The four intervals add up to 2i + 2i2 + i1, exactly pathLength, so the pattern
            // repeats once per lap and the phase can wrap from pathLength back to 0 without a
            // jump. In the example the intervals are about 337, 191, 213 and 284.
            dashIntervals = floatArrayOf(
                (i*3/4+i1/4+(i2)*3/4).toFloat(),
                (i1/4+(i2)/4+(i)/2).toFloat(),
                (i1/4+(i)/2+(i2)/3).toFloat(),
                (i1/4+(i)/4+(i2)*2/3).toFloat()
            )
            startDashAnimation()
        }
    }

}
