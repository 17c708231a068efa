/*
 * Once balance info arrives, requests episode detail from DataCenter for the held drama item and
 * ecpm. It passes a success callback carrying the pre-award balance and episode index, plus the
 * shared error callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.UserInfo3

class ReceiveAwardLoadedCallback(
    private val dramaItem: DramaItem2?,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : Callback2<UserInfo3.BalanceInfo, Unit> {


    override fun invoke(p1: UserInfo3.BalanceInfo) {
        val beforeAwardBalance = p1.balance
        DataCenter.getInstance().requestEpisodeDetail(
            dramaItem ?: return,
            ecpm,
            ReceiveAwardSuccessCallback(presenter, beforeAwardBalance, dramaItem, episodeIndex),
            ReceiveAwardErrorCallback
        )
    }
}
