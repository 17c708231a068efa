package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2

class CanNotUserMovieTicket4Lambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Lambda<Any?>(1), Callback2<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        invoke(value as Boolean)
        return Unit
    }

    fun invoke(isMemberUser: Boolean) {
        DataCenter.Companion.getInstance().fetchUserInfo(
            CanNotUserMovieTicket4Lambda1(
                activity,
                isMemberUser,
                unLockEpisode
            )
        )
    }
}
