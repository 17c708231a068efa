/*
 * Reacts to a fetched balance by issuing the drama unlock request through DataCenter. It captures
 * the balance so the success handler can check withdraw thresholds after the unlock completes.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2
import unnamed.DeliveryMode
import unnamed.DramaItem2
import unnamed.UserInfo3

public class AddMovieTicketBalanceCallback(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : Callback2<UserInfo3.BalanceInfo, Unit> {

    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        val curBalance: Double = balanceInfo.balance
        DataCenter.instance.requestDramaAction(dramaItem, DeliveryMode().apply {
            heatNum = dramaItem.heatNum.toString()
            unlockCurrent = unLockCurrent
            // A drama with no episode list reports a count of 0 rather than failing.
            episodeCount = dramaItem.episodes?.size ?: 0
        }, AddMovieTicketBalanceSuccess(presenter, curBalance, dramaItem, unLockCurrent, current), AddMovieTicketBalanceError(dramaItem, unLockCurrent, presenter, current))
    }
}
