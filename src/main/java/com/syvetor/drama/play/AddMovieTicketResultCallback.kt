/*
 * Attaches the drama to the fetched profile and looks up the episode at unLockCurrent. It then
 * reports true to addMovieTicketCallBack before notifying the host.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.UserProfileData

public class AddMovieTicketResultCallback(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: Callback2<Boolean, Unit>,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : Callback2<UserProfileData, Unit> {

    override fun invoke(userProfile: UserProfileData) {
        userProfile.userProfile = dramaItem
        
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(true)
        // When getHost() returns null, the host step is skipped, but the callback has already
        // received true.
        presenter.getHost()?.addMovieTicketSuccess(userProfile, current, episode)
    }
}
