/*
 * Acts as a BalanceCallback that forwards every call to a delegate held in balanceListener. The
 * operate mode decides the delegate path once, at construction. Mode 5 adds a DramaBalanceView2
 * child and uses it as the delegate. Any other mode passes this view and its context to
 * DataCenter's lottery and level-withdraw check. Until a delegate is set, forwarded calls do
 * nothing. While attached, the view listens on the default EventBus and refreshes on each
 * FloatWindowVisibilityEvent.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceCallback
import unnamed.FloatWindowVisibilityEvent
import unnamed.UserProfileData

class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), BalanceCallback {

    /**
     * Null until a delegate is assigned; every override checks it before forwarding.
     */
    internal var balanceListener: BalanceCallback? = null

    /**
     * 初始化view
     */
    init {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 5) {
                val dramaBalanceView2 = DramaBalanceView2(context)
                balanceListener = dramaBalanceView2
                addView(dramaBalanceView2)
            } else {
                DataCenter.getInstance()
                    .checkLotteryAndLevelWithdraw(DramaBalanceViewCallback(this, context))
            }
        }
    }

    /**
     * 隐藏View
     */
    override fun onHidden() {
        balanceListener?.onHidden()
    }

    /**
     * 是否刷新view
     * @param refreshing
     */
    override fun setRefreshing(refreshing: Boolean) {
        balanceListener?.setRefreshing(refreshing)
    }

    /**
     * 显示金额
     * @param context
     * @param balanceInfo
     */
    override fun show(
        context: ViewGroup?,
        dimensions: IntArray?,
        margins: IntArray?,
        balanceInfo: UserProfileData
    ) {
        // The view becomes visible even when no delegate exists to draw the balance.
        visibility = VISIBLE
        balanceListener?.show(context, dimensions, margins, balanceInfo)
    }

    /**
     * 当View添加到窗口时调用
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so the bus holds this view only
        // while it is attached.
        EventBus.getDefault().register(this)
    }


    override fun onBackPressed(): Boolean {
        // Returns false when no delegate is set.
        return balanceListener?.onBackPressed() ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 刷新
     */
    override fun refresh() {
        balanceListener?.refresh()
    }

    /**
     * 刷新金额事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: FloatWindowVisibilityEvent) {
        // The event's contents are ignored; any such event triggers a refresh on the main thread.
        refresh()
    }
}
