/*
 * Once DataCenter delivers the user's statistics, asks UserUtil.isWithdrawGuideTestGroup for the
 * test-group flag and hands that flag, with the statistics, activity, member flag and episode, to
 * CanNotUserMovieTicket4Lambda1Lambda1.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.UserInfo3

class CanNotUserMovieTicket4Lambda1(
    private val activity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<UserInfo3.UserStatistics, Unit> {

    override fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(
            CanNotUserMovieTicket4Lambda1Lambda1(
                userStatisticalData,
                activity,
                isMemberUser,
                unLockEpisode
            )
        )
    }
}
