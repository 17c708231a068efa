/*
 * Receives the isMemberUser flag, then asks DataCenter to fetch user info, handing the activity,
 * the flag and the episode to CanNotUserMovieTicket4Lambda1, which continues once the statistics
 * arrive.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2

class CanNotUserMovieTicket4Lambda(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<Boolean, Unit> {

    override fun invoke(isMemberUser: Boolean) {
        DataCenter.Companion.getInstance().fetchUserInfo(
            CanNotUserMovieTicket4Lambda1(
                activity,
                isMemberUser,
                unLockEpisode
            )
        )
    }
}
