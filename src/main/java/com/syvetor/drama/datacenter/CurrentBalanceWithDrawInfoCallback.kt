/*
 * Finds the first record, in list order, that is an unwithdrawn type-3 tier whose first condition
 * is type 4 with a target p2 has reached. It hands that record, or null, to withdrawInfoFun
 * through HandlerUtil.post.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.HandlerUtil
import unnamed.UserInfo3

/**
 * 查找当前已满足条件的第一个可提现档位，在主线程回调，找不到时回调null
 */
class CurrentBalanceWithDrawInfoCallback(
    private val dataCenter: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit
): Function2Callback<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        val records = dataCenter.records
        // A null or empty list still answers with null through the same post, so each invoke posts
        // exactly one callback.
        if (records.isNullOrEmpty()) {
            HandlerUtil.post {
                withdrawInfoFun.invoke(null)
            }
            return
        }
        var withdrawInfo  : UserInfo3.WithdrawInfo? = null
        for (temp in records) {
            if (temp.withdrawStatus == 0 && temp.type == 3) {
                val withdrawConditions = temp.withdrawConditions
                if (!withdrawConditions.isNullOrEmpty()) {
                    val condition = withdrawConditions[0]
                    // Reached means p2 >= targetNum, so p2 = 5 matches a target of 5 but not 6.
                    // The break keeps the earliest match.
                    if (condition.conditionType == 4 && p2 >= condition.targetNum) {
                        //提现
                        withdrawInfo = temp
                        break
                    }
                }
            }
        }
        HandlerUtil.post {
            withdrawInfoFun.invoke(withdrawInfo)
        }
    }

}
