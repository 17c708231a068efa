/*
 * Handles the close click on the movie-ticket popup. It always tracks the click first. If the
 * activity's guide check passes, it flags the bean and shows the balance view. Otherwise it posts
 * an award event and asks the presenter for the user's ticket.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.UserProfileData

class MovieTicketCloseCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfileData,
    private val episode: DramaItem2.Episode?
) : (Boolean) -> Unit {
    override fun invoke(withdrawClick: Boolean) {
        SensorsDramaTracker.trackPopupButtonClick(
            activity.dramaItem, activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // In the guide branch, the bean is marked and kept on the activity as the last locked bean
        // before the balance view is shown.
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.isAdmin = true
            movieTicketBalanceBean.profileSettings = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView
                .show(null, null, null, movieTicketBalanceBean)
        } else {
            // The event with code 1 is posted even when episode is null. The elvis return then
            // skips only the ticket request.
            EventBus.getDefault().post(AwardResultEvent(1))
            (activity.presenter as DramaPlayPresenter)
                .requestUserMovieTicket(episode ?: return, movieTicketBalanceBean)
        }
    }
}
