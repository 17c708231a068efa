/*
 * Finds the first withdraw record whose opening condition target exceeds a given balance and posts
 * it, or null when none qualifies, to a listener via HandlerUtil.post.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.HandlerUtil
import unnamed.UserInfo3

internal class NextBalanceCouldWithDrawInfoCallback(
    private val dataCenter: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit
) : Function2Callback<Long, Int, Unit> {
  override fun invoke(updateTime: Long, nextBalance: Int) {
    dataCenter.records?.let { list ->
      if (list.isNotEmpty()) {
        list.forEachIndexed { _, withdrawInfo ->
          withdrawInfo.let {
            if (it.withdrawStatus == 0 && it.type == 3) {
              it.withdrawConditions?.let {
                if (it.isNotEmpty()) {
                  val cond = it[0]
                  // Only the first condition of records with withdrawStatus 0 and type 3 counts;
                  // e.g. targetNum 500 against nextBalance 300 matches.
                  if (cond.conditionType == 4 && cond.targetNum > nextBalance) {
                    HandlerUtil.post {
                      withdrawInfoFun.invoke(withdrawInfo)
                    }
                    // Exits invoke itself, skipping the null post.
                    return
                  }
                }
              }
            }
          }
        }
      }
    }
    // No matching withdraw info
    HandlerUtil.post {
      withdrawInfoFun.invoke(null)
    }
  }
}
