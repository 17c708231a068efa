/*
 * Stores the award result text on the held AwardBean, then posts that bean to the optional success
 * callback, which may be null.
 */
package com.syvetor.drama.datacenter

import unnamed.AwardBean
import unnamed.Callback2
import unnamed.HandlerUtil

internal class ReceiveAward1Callback(
    private val receiveAwardBean: AwardBean,
    private val successCallback: Callback2<AwardBean, Unit>?
) : Callback2<String, Unit> {
  override fun invoke(awardResultData: String) {
    receiveAwardBean.awardResult = awardResultData
    HandlerUtil.post {
      successCallback?.invoke(receiveAwardBean)
    }
  }
}
