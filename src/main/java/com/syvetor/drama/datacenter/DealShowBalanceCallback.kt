/*
 * Builds the balance display text by passing the balance info and convertBalance to
 * DataCenter.getCachedConfig, then hands the result to dealShowBalance.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 获取当前balance展示文案
 */
class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val dataCenter: DataCenter
) : Callback2<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(p1: UserInfo3.BalanceInfo) {
        // An empty convertBalance skips DataCenter and delivers a decoded fallback string instead.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.getCachedConfig(p1, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
