/*
 * Plays the balance-increase feedback after a red packet is credited: it shows the fragment's
 * doubleItRedEnvelopeView, starts its animation from the balance before the packet, shows the
 * new-user tip one second later and hides the view after three seconds.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.UserInfo3
import unnamed.DecimalUtils
import unnamed.ProgressRedpack
import unnamed.ThreadUtils2

internal class DoubleItSuccessCallbackB(private val fragment: DramaMainFragment, private val redPackBean: ProgressRedpack, private val ivRedPocketPosition:IntArray) : Function1<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(adRequestInfo: UserInfo3.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.let {
            it.visibility = View.VISIBLE
        }
        fragment.doubleItRedEnvelopeView?.let {
            // The starting balance is the reported balance minus the packet amount, e.g. balance
            // 10.5 and amount 0.3 give 10.2.
            val beforeBalance = DecimalUtils.subtractBig(adRequestInfo.balance.toString(), redPackBean.amount.toString()).toString()
            it.showBalanceAddAnimation(
                beforeBalance,
                redPackBean.amount.toString(),
                ivRedPocketPosition,
                1f
            )
        }
        ThreadUtils2.postDelayed({
            fragment.showNewUserTip(true)
        },1000)

        ThreadUtils2.postDelayed({
            // INVISIBLE keeps the view's layout space, unlike GONE.
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000)
    }
}
