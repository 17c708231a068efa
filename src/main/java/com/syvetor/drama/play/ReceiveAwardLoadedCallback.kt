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
) : Callback2<Any?, Any?> {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as UserInfo3.BalanceInfo)
        return Unit
    }

    fun invoke(p1: UserInfo3.BalanceInfo) {
        val beforeAwardBalance = p1.balance
        DataCenter.getInstance().requestEpisodeDetail(
            dramaItem,
            ecpm,
            ReceiveAwardSuccessCallback(presenter, beforeAwardBalance, dramaItem, episodeIndex),
            ReceiveAwardErrorCallback
        )
    }
}
