/*
 * Handles an award result. It reports the red packet price, runs withdraw threshold checks against
 * the balance captured before the award depending on operate mode, then tags the award with the
 * drama item and hands it to the host with the episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AwardBean
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsTracker2

class ReceiveAwardSuccessCallback(
    private val presenter: DramaPlayPresenter,
    val beforeAwardBalance: Double,
    private val dramaItem: DramaItem2?,
    private val episodeIndex: Int
) : Callback2<AwardBean, Unit> {


    override fun invoke(p1: AwardBean) {
        SensorsTracker2.reportRedpacketPrice(p1.redPacketPrice)
        // Outside real modes six and seven, only cached mode five triggers the single-threshold
        // check. Modes six and seven run both checks.
        if (!OperateModeUtil.getInstance().isRealOperateModeSix() && !OperateModeUtil.getInstance().isRealOperateModeSeven()) {
            if (OperateModeUtil.getInstance().isCachedOperateModeFive()) {
                presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
            }
        } else {
            presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(beforeAwardBalance)
        }
        // userProfile is set before the handoff, so the host receives the tagged bean. A null host
        // skips the handoff.
        p1.userProfile = dramaItem
        presenter.getHost()?.receiveAward1Success(episodeIndex, p1)
    }

}
