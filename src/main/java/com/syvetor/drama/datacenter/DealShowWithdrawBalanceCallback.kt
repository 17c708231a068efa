/*
 * Builds the withdraw balance text by passing the balance info and convertBalance to
 * DataCenter.formatBalance, then hands the result to callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 获取当前余额展示文案
 */
class DealShowWithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val dataCenter: DataCenter
): Callback2<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(p1: UserInfo3.BalanceInfo) {
        // An empty convertBalance skips DataCenter and delivers a decoded fallback string instead.
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(dataCenter.formatBalance(p1, convertBalance))
        } else {
            callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
