/*
 * Balance-info callback that subtracts the added amount from showBalance to get the starting
 * balance, then asks the view to animate the addition from the red pocket position.
 */
package com.syvetor.drama.play

import unnamed.UserInfo3
import unnamed.DecimalUtils

class DoubleItSuccessRedEnvelopeViewDone(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(value: UserInfo3.BalanceInfo) {
        val balance = DecimalUtils.subtractBig(value.showBalance, addBalance).toString()
        view.showBalanceAddAnimation(
            balance,
            addBalance,
            ivRedPocketPosition,
            1f
        )
    }
}
