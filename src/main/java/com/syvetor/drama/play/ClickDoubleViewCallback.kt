/*
 * Handles the added amount: forwards it to the view's balanceResultCallback, and, if it is
 * non-null, fetches balance info and animates the addition, then always fires
 * videoSuccessCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils

class ClickDoubleViewCallback(
    private val view: DoubleItRedEnvelopeView,
    private val ivRedPocketPosition: IntArray,
) : (String?) -> Unit {
    override fun invoke(showAddBalance: String?) {
        view.balanceResultCallback?.invoke(showAddBalance)
        showAddBalance?.let {
            // Subtracting the added amount from showBalance gives the start value, e.g. 12.5 minus
            // 2.5 animates upward from 10.
            DataCenter.instance.getBalanceInfo { info ->
                val balance = DecimalUtils.subtractBig(
                    info.showBalance, showAddBalance.toString()
                ).toString()
                view.showBalanceAddAnimation(
                    balance,
                    showAddBalance,
                    ivRedPocketPosition,
                    1f
                )
            }
        }
        // Invoked even when the amount is null.
        view.videoSuccessCallback?.invoke()
    }
}
