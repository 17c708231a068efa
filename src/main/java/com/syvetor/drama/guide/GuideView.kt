/*
 * Full-screen overlay that paints a translucent black layer and cuts a rounded hole over one
 * target view. The view starts GONE. bindDramaHolder records the hole in this view's own
 * coordinates, and show makes the overlay visible. Every touch is consumed. On finger up, the
 * listener is told whether the touch landed inside the hole.
 */
package com.syvetor.drama.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import unnamed.MainFragmentSubscriber

/**
 * 新用户引导的遮罩：整屏半透明，镂空显示目标剧集卡片；点击遮罩时告知是否点在卡片上。
 */
class GuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnMaskClickListener {
        fun onMaskClick(isClickedInteractionWidget: Boolean)
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = MASK_COLOR }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val highlight = RectF()
    private var radius = 0f
    private var listener: OnMaskClickListener? = null

    init {
        // A ViewGroup skips onDraw by default, so drawing has to be enabled for the mask to
        // appear.
        setWillNotDraw(false)
        // The software layer gives the view its own bitmap. The CLEAR paint in onDraw can then
        // erase mask pixels to transparent, so the content below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        visibility = GONE
    }

    fun setOnMaskClickListener(listener: OnMaskClickListener?) {
        this.listener = listener
    }

    /** 记下要镂空的目标卡片（屏幕坐标换算到本视图） */
    fun bindDramaHolder(holder: MainFragmentSubscriber) {
        // If the holder has no target, the previous hole and radius are kept and nothing is
        // redrawn.
        val target = holder.targetView ?: return
        val targetPos = IntArray(2)
        val selfPos = IntArray(2)
        target.getLocationOnScreen(targetPos)
        getLocationOnScreen(selfPos)
        // The difference of the two screen positions is the target's offset inside this view. A
        // target at (40, 300) on screen with this view at (0, 100) gives a hole whose top-left is
        // (40, 200). A target that is not laid out has width and height 0, which gives an empty
        // hole.
        val left = (targetPos[0] - selfPos[0]).toFloat()
        val top = (targetPos[1] - selfPos[1]).toFloat()
        highlight.set(left, top, left + target.width, top + target.height)
        radius = holder.radius.toFloat()
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        // An empty rectangle, from no binding or a zero-size target, leaves the whole view masked.
        if (!highlight.isEmpty) {
            canvas.drawRoundRect(highlight, radius, radius, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // event.x and event.y are in this view's coordinates, the same space as highlight.
            listener?.onMaskClick(highlight.contains(event.x, event.y))
        }
        // Returning true for every event keeps touches from reaching views below, even inside the
        // hole.
        return true
    }

    companion object {
        /**
         * An alpha of 0xB3 (179 of 255) makes the black about 70% opaque.
         */
        private val MASK_COLOR = Color.argb(0xB3, 0, 0, 0)
    }
}
