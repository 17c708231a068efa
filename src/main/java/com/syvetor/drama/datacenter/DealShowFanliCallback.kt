/*
 * Builds the rebate display text by passing the balance info and convertFanli to
 * DataCenter.calculatePrice, then hands the result to dealShowFanli.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 返回当前展示的返利
 */
class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val dataCenter: DataCenter
) : Callback2<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(p1: UserInfo3.BalanceInfo) {
        // An empty convertFanli skips DataCenter and delivers a decoded fallback string instead.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(dataCenter.calculatePrice(p1, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
