/*
 * The code argument is ignored; only the Boolean picks which child view is created.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import unnamed.BalanceCallback

/**
 * 余额浮层选样式：抽奖+等级提现版本用带提现引导的 [DramaBalanceView2]，其余用观影券+余额的 [DramaBalanceView1]
 */
internal class DramaBalanceViewCallback(
    private val balanceView: DramaBalanceView,
    private val context: Context
) : (Boolean, Int) -> Unit {

    override fun invoke(isLotteryAndLevelWithdraw: Boolean, code: Int) {
        val child: View = if (isLotteryAndLevelWithdraw) DramaBalanceView2(context) else DramaBalanceView1(context)
        // Both child classes must implement BalanceCallback; otherwise this cast throws
        // ClassCastException.
        balanceView.balanceListener = child as BalanceCallback
        balanceView.addView(child)
    }
}
