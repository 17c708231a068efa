/*
 * Runs when the unlock flow ends with user statistics, which it does not read. It posts
 * AwardResultEvent(1) on the default EventBus, resumes the activity's red-packet scan, reports a
 * popup event built from the stored dialog-2 show record if one exists, and then tells the
 * activity that the reward for the episode failed to arrive.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

class UnlockCloseCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem2.Episode) :
    Callback2<UserInfo3.UserStatistics, Unit> {
    override fun invoke(statistics: UserInfo3.UserStatistics) {
        EventBus.getDefault().post(AwardResultEvent(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            SensorsDramaTracker.trackPopupEvent(SensorsDramaTracker.Track51Data(it).apply {
                popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            // Clearing the record means a repeated invocation sends no second popup event.
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
