/*
 * A ScrollView acts as nested-scrolling parent for a list container holding a tab bar, sharing
 * scroll work with a scrolling child inside that container. After inflation it looks up the
 * container and tab layout, and each measure pass sizes the container to this view's own height.
 * On an upward nested pre-scroll it scrolls itself first and hands only the remainder to the
 * child. Once it can move no further, it marks the tab as docked and gives it a background.
 * Leftover downward scroll is taken back only when the child can't go further toward its top,
 * which clears the tab background.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.max
import unnamed.DimenResolver
import unnamed.StringDecoder

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    //滑动辅助类
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null

    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var mDownX = 0
    private var mDownY = 0
    /**
     * Set after the first move of a gesture so only that move decides interception; reset on down
     * and up.
     */
    private var isInSameEvent = false

    /*******nested consume rule***********/
    private fun isScrollUp(dy: Int): Boolean {
        // Positive nested dy is a finger moving up, so content advances toward its end.
        return dy > 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /*************Tab dependent*****************/
    private val tabOutLocation = intArrayOf(0,0)

    /**
     * Window y, in pixels, at which the list container counts as docked under the top area.
     */
    private var mTopMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_88)

    private var dramaTabLayoutHeight = 0

    /**
     * Returns the container's top in window coordinates, or 0 when the container was not found.
     */
    private fun getTabTopToWindow(): Int{
        var top = 0
        if(dramaTotalListLl != null){
            dramaTotalListLl?.getLocationInWindow(tabOutLocation)
            val tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            top = tabOutLocation[1]
        }

        return top
    }

    private fun isTabScrolledTop(): Boolean{
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    /**
     * 列表顶部距离顶部边距还可以上滑的距离，最小为0
     */
    private fun getTabCanScrollY(): Int{
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    /***************Judge can scroll end************/

    private var isTabOnTheTop = false

    /**
     * Acts only on a change, so repeated scroll events don't reset the background each time.
     */
    private fun setTabOnTheTop(top: Boolean){
        if (isTabOnTheTop != top) {
            isTabOnTheTop = top

            val tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop;
            if (isTabOnTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /*************Judge can scroll************/
    private fun viewCanScrollDown(view: View): Boolean{
        // Direction -1 asks whether the view can still reveal content above, which is what a
        // downward drag needs.
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean{
        return view.canScrollVertically(1)
    }

    /*************Override method***************/
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    /**
     * 首次纵向移动且触点位于列表上方时拦截事件
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y
                isInSameEvent = false
                // ScrollView still sees the down event so its own drag tracking starts, but its
                // result is ignored and a down is never intercepted.
                super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isInSameEvent) {
                    return false
                }

                val dy = y - mDownY
                val dx = x - mDownX

                var yesIntercept = false

                // Only a mainly vertical first move is considered; horizontal moves stay with the
                // children.
                if (abs(dy) > abs(dx)) {
                    dramaTotalListLl?.let {
                        val tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top

                        // Converts the touch y into content coordinates: scrollY 300 and y 200
                        // give 500, so with the container top at 800 the finger is on the header
                        // above the list and this view takes the drag.
                        val canScrollY = scrollY + y
                        if (canScrollY < it.top){
                            yesIntercept = true
                        }
                    }
                }

                // Whatever was decided, later moves of this gesture pass straight through.
                isInSameEvent = true

                return yesIntercept
            }

            MotionEvent.ACTION_UP -> {
                isInSameEvent = false
            }
        }

        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        dramaTotalListLl?.let {
            val param = it.layoutParams
            // Makes container plus list fill exactly one viewport when scrolled up; assigning
            // layoutParams only on a change avoids requesting layout every pass.
            if (param.height != measuredHeight) {
                param.height = measuredHeight
                it.layoutParams = param
                val tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }

        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

        if (dramaTotalListLl == null) return

        if (isScrollUp(dy)) {//上滑
            // Example: dy 30 with 10 pixels of scroll left consumes 10 and leaves 20 for the
            // child; the next event consumes 0, so the tab is marked docked.
            val usedY = onNestedScrollInternal(dy, consumed)
            if (usedY <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Negative unconsumed dy is downward scroll the child had no room for.
        if (isScrollDown(dyUnconsumed)) {//下滑
            if (!viewCanScrollDown(target)) {//子view不能继续向下滑动时滑动自己
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    /**
     * Left empty; handling lives in the overload that receives the consumed array.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, whatever the axes or input type.
        return true//支持滚动
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Returning false leaves flings to the child; this view never flings on its behalf.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Measures the real movement because scrollBy clamps to the scroll range: scrollY 100, maximum
     * 120, dy 50 ends at 120, so 20 is added to consumed[1] and returned.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.let {
            it[1] += myConsumed
        }
        return myConsumed
    }

    /**
     * Created lazily on first use and then reused for the accept and stop callbacks.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }
}
