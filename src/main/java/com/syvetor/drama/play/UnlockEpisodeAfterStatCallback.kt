/*
 * Once user statistics are known, this callback records the unlock dialog's popup analytics and
 * then requests an unlock ad for the episode behind a loading animation.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3

class UnlockEpisodeAfterStatCallback(
    private val userStatistics: UserInfo3.UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<Boolean, Unit> {

    override fun invoke(isUserCancel: Boolean) {
        // A popup click is reported only on a user cancel when totalAddTicketTimes is 0.
        if (isUserCancel) {
            if (userStatistics.totalAddTicketTimes == 0) {
                SensorsTracker2.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }

        // The pending show data is reported once as Track51Data and then cleared.
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val track51Data = SensorsDramaTracker.Track51Data(it)
            track51Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsDramaTracker.trackPopupEvent(track51Data)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }

        // If there is no drama item, no loading is shown and no ad is requested. Otherwise the
        // item, its episodeCount and the episode go to the presenter with an
        // UnlockDialogLoadingCallback.
        activity.dramaItem?.let {
            activity.showLoadingWithAni()
            activity.presenter.watchUnlockMovieSkitAd(
                it,
                it.episodeCount,
                unLockEpisode,
                UnlockDialogLoadingCallback(activity)
            )
        }
    }
}
