/*
 * Mirrors the overall-count callback for the minimum count: on success, reachMinWithdrawTimes plus
 * one is tracked with the amount and withdrawTimes, saved as the selected level and passed to
 * fetchByIndex.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.SensorsTracker3
import unnamed.StringDecoder
import unnamed.UserInfo3

val WithdrawReachCallback: (Boolean, Double, UserInfo3.BalanceInfo.UserWithdrawInfo?) -> Unit = { success, withdrawAmount, withdrawInfo ->
    WithdrawUtil.logTag
    val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + success

    if (success) {
        // Example: reachMinWithdrawTimes 0 and a null info both give 1.
        val currentId = withdrawInfo?.reachMinWithdrawTimes ?: 0
        SensorsTracker3.trackWithdrawal(currentId + 1, withdrawAmount, withdrawInfo?.withdrawTimes ?: 0)
        DataCenter.instance.saveSelectedLevel(currentId + 1)
        DramaNetModel.instance.fetchByIndex(currentId + 1)
    }
}
