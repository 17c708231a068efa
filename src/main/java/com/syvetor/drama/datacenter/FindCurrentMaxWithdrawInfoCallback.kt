/*
 * Looks for the first record, in list order, that is an unwithdrawn type-3 tier whose first
 * condition is type 4 with a target of at least p2. The record, or null, goes to withdrawInfo
 * directly on the calling thread, with no HandlerUtil.post.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.HandlerUtil
import unnamed.UserInfo3
import unnamed.UserProfileData

class FindCurrentMaxWithdrawInfoCallback(
    private val dataCenter: DataCenter,
    private val withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: UserProfileData
) : Function2Callback<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        val records = dataCenter.records
        // Null or empty records give null at once.
        if (records.isNullOrEmpty()) {
            withdrawInfo.invoke(null)
            return
        }
        // The search is skipped when the profile level already reaches p2, so level 5 with p2 = 5
        // gives null.
        if (movieTicketBalanceBean.level >= p2) {
            withdrawInfo.invoke(null)
            return
        }
        var final  : UserInfo3.WithdrawInfo? = null
        for (temp in records) {
            if (temp.withdrawStatus == 0 && temp.type == 3) {
                val withdrawConditions = temp.withdrawConditions
                if (!withdrawConditions.isNullOrEmpty()) {
                    val condition = withdrawConditions[0]
                    // This test is the reverse of the reached-tier search. With p2 = 4 and targets
                    // 2 then 6, it selects 6.
                    if (condition.conditionType == 4 && condition.targetNum >= p2) {
                        final = temp
                        break
                    }
                }
            }
        }
        withdrawInfo.invoke(final)
    }
}
