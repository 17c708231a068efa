/*
 * Handles a failed or cancelled reward for a locked episode. It reports analytics, posts
 * AwardResultEvent(1), resumes red packet scanning and finally marks the episode's reward as
 * failed.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3

class RewardFailCallback(
    private val userStatistics: UserInfo3.UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<Boolean, Unit> {

    override fun invoke(isUserCancel: Boolean) {
        // A popup click is reported only when the user cancelled and has never had tickets added,
        // meaning totalAddTicketTimes is 0.
        if (isUserCancel) {
            if (userStatistics.totalAddTicketTimes == 0) {
                SensorsTracker2.reportPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
        // This event is posted whether or not the user cancelled.
        EventBus.getDefault().post(AwardResultEvent(1))
        // 唤醒红包扫描
        activity.resumeScanRedPacked()
        // Pending unlock-dialog show data becomes one Track51Data popup event and is then cleared,
        // so a later callback cannot report it twice.
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val track51Data = SensorsDramaTracker.Track51Data(it)
            track51Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsDramaTracker.trackPopupEvent(track51Data)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
