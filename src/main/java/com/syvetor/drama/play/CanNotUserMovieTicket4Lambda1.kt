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
) : Lambda<Any?>(1), Callback2<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        invoke(value as UserInfo3.UserStatistics)
        return Unit
    }

    fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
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
