/*
 * Decides whether a touch gesture on this container is a tap, a horizontal swipe or a vertical
 * drag, and whether to take it from its child views. Each move step is compared with the previous
 * touch point, and the result is kept in horizontalSwipe. On release, the total travel from the
 * down point is measured and combined with that stored result. A tap runs tapAction. A vertical
 * travel longer than a quarter of the view height always lets the gesture pass through to the
 * children.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs
import unnamed.StringDecoder

class CsjPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Where the finger went down. The release check measures total travel from this point, not
     * from the last move.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The previous touch sample. Each move measures only the step since the previous event and
     * then overwrites these.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Result of the latest move classification, reset on each down. The release check reads it
     * only when vertical travel dominates but stays at or under verticalThreshold.
     */
    private var horizontalSwipe = false

    /**
     * Starts as a quarter of the screen height and is replaced by a quarter of this view's height
     * on every layout pass.
     */
    private var verticalThreshold = ScreenUtils.getScreenHeight() / 4
    /**
     * Filled in init from ViewConfiguration, in pixels scaled for screen density. All travel
     * checks compare against it.
     */
    private var touchSlop = 0

    /**
     * Run on release when the gesture counts as a tap. When null, the tap is still consumed
     * because that branch returns true.
     */
    var tapAction: Runnable? = null

    init {
        val observer = ViewConfiguration.get(context)
        touchSlop = observer.scaledTouchSlop
    }

    /**
     * Down and move always fall through to return false, so children keep receiving those events.
     * Only release can return true, and under the ViewGroup contract the children then get
     * ACTION_CANCEL instead of ACTION_UP.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                horizontalSwipe = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // Deltas since the previous event. After halving, a 60 px sideways step weighs 30
                // and a 10 px vertical step weighs 10.
                val offsetX = (ev.x - lastX)
                val offsetY = (ev.y - lastY)
                // horizontal movement is weighted at half its distance
                val absOffsetX = abs(offsetX) * 0.5f
                val absOffsetY = abs(offsetY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val offsetXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + offsetX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absOffsetXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absOffsetX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val offsetYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + offsetY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absOffsetYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absOffsetY

                lastX = ev.x
                lastY = ev.y

                // With touchSlop 24, the step above passes because 30 > 24. It is not vertical
                // because 10 is not above 150, and it is horizontal because 10 < 90.
                if (absOffsetX > touchSlop || absOffsetY > touchSlop) {
                    when {
                        absOffsetY > 5 * absOffsetX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        }
                        absOffsetY < 3 * absOffsetX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = true
                        }
                        absOffsetY < absOffsetX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = true
                        }
                        // Reached only when the weighted vertical step is between three and five
                        // times the weighted horizontal one.
                        absOffsetX < touchSlop -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        }
                        absOffsetX > 1.5 * touchSlop -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = true
                        }
                        else -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        }
                    }
                } else {
                    // A step too small to judge marks the gesture as horizontal, so slow creeping
                    // moves end up with horizontalSwipe true.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    horizontalSwipe = true
                }
            }

            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // Total travel since down, weighted the same way as the move steps. A 40 px
                // horizontal drag weighs 20, which is within a slop of 24 and so still counts as a
                // tap.
                val offsetX = (ev.x - downX)
                val offsetY = (ev.y - downY)
                val absOffsetX = abs(offsetX) * 0.5f
                val absOffsetY = abs(offsetY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val offsetXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + offsetX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absOffsetXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absOffsetX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val offsetYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + offsetY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absOffsetYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absOffsetY

                return when {
                    absOffsetY > touchSlop || absOffsetX > touchSlop -> {
                        when {
                            // A tie between the weighted horizontal and vertical travel goes to
                            // the else branch and is intercepted.
                            absOffsetY > absOffsetX -> {
                                when {
                                    // With a view height of 2000, a weighted vertical travel over
                                    // 500 is never intercepted, whatever horizontalSwipe says.
                                    absOffsetY > verticalThreshold -> false
                                    horizontalSwipe -> true
                                    else -> false
                                }
                            }
                            else -> true
                        }
                    }
                    else -> {
                        // movement within the touch slop counts as a tap
                        tapAction?.run()
                        // The tap is consumed here, so children see a cancel rather than a click.
                        true
                    }
                }
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Uses the measured height rather than the screen height, so a view that does not fill the
        // screen gets a proportionally smaller threshold.
        verticalThreshold = height / 4
    }
}
