/*
 * On a successful withdrawal, takes the reached overall count plus one and uses it to track the
 * withdrawal, update the VIP level and fetch by type. A failure skips these steps.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

val WithdrawReachAllCallback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit = { success, withdrawAmount, withdrawInfo ->
    WithdrawUtil.logTag
    val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + success

    if (success) {
        // Example: reachConfigAllWithdrawTimes 2 gives 3 in every call below; a null info gives 1,
        // with a total of 0.
        val currentId = withdrawInfo?.reachConfigAllWithdrawTimes ?: 0
        SensorsTracker3.trackWithdrawal(currentId + 1, withdrawAmount, withdrawInfo?.configAllWithdrawTimes ?: 0)
        DataCenter.instance.updateVipLevel(currentId + 1)
        DramaNetModel.instance.fetchByType(currentId + 1)
    }
}
