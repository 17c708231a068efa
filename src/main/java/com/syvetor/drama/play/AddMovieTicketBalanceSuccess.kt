/*
 * Completes the balance-path unlock: it runs withdraw-threshold checks, chosen by operate mode, on
 * the balance seen before the request, then tags the profile with the drama and notifies the host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.UserProfileData

public class AddMovieTicketBalanceSuccess (
    private val presenter: DramaPlayPresenter,
    private val curBalance: Double,
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val current: Int,
) : Callback2<UserProfileData, Unit> {

    override fun invoke(userProfile: UserProfileData) {
        // Modes six or seven check both thresholds, cached mode five checks only the single one,
        // and any other mode skips both.
        if(OperateModeUtil.getInstance().isRealOperateModeSix() || OperateModeUtil.getInstance().isRealOperateModeSeven()){
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(curBalance)
        }else if(OperateModeUtil.getInstance().isCachedOperateModeFive()){
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
        }
        userProfile.userProfile = dramaItem
        
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.getHost()?.addMovieTicketSuccess(userProfile, current, episode)
    }
}
