/*
 * Animates adding the given amount onto the stored showBalance, starting from the red pocket's
 * window bounds and passing 8f where the other callers pass 1f.
 */
package com.syvetor.drama.play

import unnamed.UserInfo3
import unnamed.ViewLocator

class ShowBalanceNumCallback(
    private val view: DoubleItRedEnvelopeView,
    private val balanceInfo: UserInfo3.BalanceInfo,
) : (String) -> Unit {
    override fun invoke(showAddBalance: String) {
        view.showBalanceAddAnimation(
            balanceInfo.showBalance,
            showAddBalance,
            ViewLocator.getWindowBounds(view.ivRedPocket),
            8f
        )
    }

}
