/*
 * Wraps the received user statistics, the activity and the episode in a RewardFailCallback and
 * passes it to UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.UserInfo3

class RewardStatCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<UserInfo3.UserStatistics, Unit> {

    override fun invoke(userStatistics: UserInfo3.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(RewardFailCallback(userStatistics, activity, unLockEpisode))
    }
}
