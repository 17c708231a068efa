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
        if(OperateModeUtil.instance.isRealOperateModeSix() || OperateModeUtil.instance.isRealOperateModeSeven()){
            presenter.checkWithdrawThreshold(curBalance)
            presenter.checkWithdrawReachAll(curBalance)
        }else if(OperateModeUtil.instance.isCachedOperateModeFive()){
            presenter.checkWithdrawThreshold(curBalance)
        }
        userProfile.userProfile = dramaItem
        
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.host?.addMovieTicketSuccess(userProfile, current, episode)
    }
}
