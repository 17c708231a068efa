/*
 * Tells couldWithDrawFun whether the shown balance covers this tier's withdraw amount.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.DecimalUtils
import unnamed.UserInfo3

/**
 * 判断当前balance是否达到该档位的提现金额
 */
class CurrentBalanceCouldWithDrawCallback(
    private val withdrawInfo: UserInfo3.WithdrawInfo,
    private val couldWithDrawFun: (Boolean) -> Unit
) : Callback2<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(p1: UserInfo3.BalanceInfo) {
        // Equal values count as enough: amount 1.00 with showBalance 1.00 passes true.
        if (!DecimalUtils.greaterThan(withdrawInfo.amount, p1.showBalance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }
}
