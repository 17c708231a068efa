/*
 * Handles the guide dialog's button result. A true click tracks the click, flags the activity to
 * go to the withdraw page, and requests the ticket. A false click follows the same
 * guide-or-request choice as the close callback: show the balance view if the guide check passes,
 * else track, post an award event and request the ticket.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.UserProfileData

class MovieTicketGuideCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode?,
    private val movieTicketBalanceBean: UserProfileData
) : (Boolean) -> Unit {
    override fun invoke(doubleCashDialogClick: Boolean) {
        if (doubleCashDialogClick) {
            SensorsDramaTracker.trackPopupButtonClick(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The flag is set before the episode null check, so it stays set even when the request
            // is skipped.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            val presenter = activity.presenter as DramaPlayPresenter
            // A null episode returns here without a request. Unlike the false path, no award event
            // is posted on this path.
            presenter.requestUserMovieTicket(episode ?: return, movieTicketBalanceBean)

        } else {
            // With the guide shown, no click is tracked and no event is posted. The bean is
            // flagged and stored on the activity instead.
            if (activity.withdrawGuideTest8ShowGuide()) {
                movieTicketBalanceBean.isAdmin = true
                movieTicketBalanceBean.profileSettings = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView
                    .show(null, null, null, movieTicketBalanceBean)
            } else {
                SensorsDramaTracker.trackPopupButtonClick(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // The event is posted before the presenter call, so it still fires when a null
                // episode ends the method at the elvis return.
                EventBus.getDefault().post(AwardResultEvent(1))
                val presenter = activity.presenter as DramaPlayPresenter
                presenter.requestUserMovieTicket(episode ?: return, movieTicketBalanceBean)
            }
        }
    }
}
