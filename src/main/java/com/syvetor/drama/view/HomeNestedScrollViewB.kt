/*
 * A ScrollView that acts as a nested-scrolling parent so a header area scrolls away before an
 * inner scrolling child moves. On upward drags, onNestedPreScroll scrolls this view first. Once it
 * cannot move further, the tab bar gets a pinned background. On downward drags, distance the child
 * could not use scrolls this view back and clears that background. onMeasure stretches the list
 * section to this view's height so that, fully scrolled, it fills the viewport. Touch interception
 * claims only vertical moves that begin above the list section.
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
import unnamed.DimenResolver
import unnamed.StringDecoder
import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * 总集 view
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null
    private var dramaTabLayout: TabLayout? = null

    /**
     * Makes the intercept decision once per gesture, on the first MOVE; cleared again on UP.
     */
    private var isInSameEvent = false
    /**
     * Tab 是否距离顶部 mTopMargin 的距离
     */
    private var isTabOnTheTop = false

    /**
     * 用于求解 ListView 是否被完全拉伸至顶部的画布坐标
     */
    private val tabOutLocation = IntArray(2)

    /**
     * Tab top 到最顶部应有的 margin
     */
    private var mTopMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_88)
    private var dramaTabLayoutHeight: Int = 0

    /**
     * Touch-down position, the baseline for the move deltas in onInterceptTouchEvent.
     */
    private var mDownX = 0
    private var mDownY = 0
    private val scaledTouchSlop: Int

    /**
     * 实例化辅助类
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Built on first access and reused for every later nested-scroll callback.
     */
    private val scrollingParentHelper: NestedScrollingParentHelper?
        private get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }

    init {
        val vc = ViewConfiguration.get(context)
        scaledTouchSlop = vc.scaledTouchSlop
    }

    /**
     * How far the list section's top still sits below mTopMargin, never negative; e.g. a top at
     * 300px with a margin of 264px gives 36, and a top at 200px gives 0.
     */
    private val tabCanScrollY: Int
        get() = max(tabTopToWindow - mTopMargin, 0)

    /**
     * Window y of the list section, or 0 when it was not found; reuses tabOutLocation so no array
     * is allocated per call.
     */
    private val tabTopToWindow: Int
        get() {
            val dramaTotalListLl = dramaTotalListLl
            return if (dramaTotalListLl != null) {
                dramaTotalListLl.getLocationInWindow(tabOutLocation)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
                tabOutLocation[1]
            } else 0
        }

    /**
     * The null check keeps the 0 fallback of tabTopToWindow from reading as "already at the top".
     */
    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && tabTopToWindow <= mTopMargin
    }

    /**
     * ScrollView clamps scrollBy to its range, so the real movement is the change in scrollY. For
     * example, at scrollY 500 with a maximum of 520 and y 40, it moves 20. That amount is added to
     * consumed[1] so the child only receives the rest.
     */
    private fun onNestedScrollInternal(y: Int, consumed: IntArray?): Int {
        val scrollYOld = this.scrollY
        this.scrollBy(0, y) // 处理滚动 y
        val totalConsumed = this.scrollY - scrollYOld // 获取滚动的值
        consumed?.run {
            //将滚动的值保存
            consumed[1] = consumed[1] + totalConsumed
        }
        return totalConsumed
    }

    /**
     * Acts only on a change, so the background is not reset on every scroll event.
     */
    private fun setTabOnTheTop(isTabOnTheTop: Boolean) {
        if (this.isTabOnTheTop != isTabOnTheTop) {
            this.isTabOnTheTop = isTabOnTheTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.isTabOnTheTop
            when(isTabOnTheTop) {
                true -> dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
                false -> dramaTabLl?.background = null
            }
        }
    }

    /**
     * True while the view still has content above, i.e. it can move further toward its start.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        ev?.let {
            val iX = it.x.toInt()
            val iY = it.y.toInt()
            when(it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = iY
                    mDownX = iX
                    // Lets ScrollView record its own down state; its result is ignored, so DOWN
                    // itself is never intercepted.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val deltaY = iY - mDownY
                        val deltaX = iX - mDownX
                        // 只处理纵向滑动
                        if (abs(deltaY) > abs(deltaX)) {
                            dramaTotalListLl?.run {
                                val parentScrollY = this@HomeNestedScrollViewB.scrollY
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + parentScrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + iY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                                // scrollY plus touch y gives the touch position in content
                                // coordinates. For example, scrollY 100, y 250 and top 400 give
                                // 350, which is above the list, so the gesture is taken.
                                if (parentScrollY + iY < top) {
                                    intercept = true
                                }
                            }
                        }
                        // Set for horizontal moves too, so later moves in the same gesture skip
                        // the check.
                        isInSameEvent = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.run {
            val params = layoutParams
            val parentHeight = this@HomeNestedScrollViewB.measuredHeight
            // Assigning layoutParams requests another layout; comparing first stops that from
            // repeating once the heights match.
            if (params.height != parentHeight) {
                params.height = parentHeight
                layoutParams = params
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + parentHeight
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) { //大于0 向上滑动 小于0 向下滑动
        // Without the list section, the child scrolls alone and the tab state never changes.
        if (dramaTotalListLl == null) {
            return
        }
        // 上滑时先由自己滚动，自己已无法滚动时 Tab 置顶
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            // A result of 0 or less means this view is already at its end, so the tab is now
            // pinned.
            setTabOnTheTop(true)
        }
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray) {
        ///在子view final scroll后，还有剩余Unconsumed，由自己继续消耗
        if (isScrollDown(dyUnconsumed)) {
            val notConsumedY = dyUnconsumed
            // The child reported leftover distance and is at its top, so the remainder moves this
            // view back toward its start.
            if (!viewCanScrollDown(target)) { //target已经不能继续向下滚动了
                //自己消耗掉剩余的滚动
                onNestedScrollInternal(notConsumedY, consumed)
                // Scrolling back unpins the tab, removing its background.
                setTabOnTheTop(false)
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        val scrollingParentHelper = scrollingParentHelper
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        val scrollingParentHelper = scrollingParentHelper
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    private fun isScrollDown(dy: Int): Boolean = dy < 0

    /**
     * Accepts every nested scroll, on any axis and of any type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    /**
     * Returning false leaves flings to the child and to ScrollView's own handling.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean = false

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean = false

    /**
     * This overload has no consumed array and does nothing; the seven-argument version above
     * handles the leftover distance.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
    }
}
