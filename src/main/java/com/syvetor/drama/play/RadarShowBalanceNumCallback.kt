/*
 * The view's alpha is set to 0.6, then the balance animation starts from showBalance minus
 * addBalance. For example, showBalance 10.50 and addBalance 0.30 give 10.20 before formatSafe.
 */
package com.syvetor.drama.play

import unnamed.DecimalUtils
import unnamed.UserInfo3
import unnamed.ViewLocator

internal class RadarShowBalanceNumCallback(
    private val radarRedPacketsView: RadarRedPacketsView,       // 0
    private val addBalance: String,                             // 1
) : Function1<UserInfo3.BalanceInfo, Unit> {
    override fun invoke(token: UserInfo3.BalanceInfo) {

        radarRedPacketsView.alpha = 0.6f

        val balanceLeft =
            DecimalUtils.formatSafe(
                DecimalUtils.subtractBig(
                    token.showBalance,
                    addBalance   // 需要添加的金额
                ).toString()
            )

        radarRedPacketsView.showBalanceAddAni(
            balanceLeft,
            addBalance,
            ViewLocator.getWindowBounds(radarRedPacketsView.ivRedPocket), 8F
        )

    }
}
