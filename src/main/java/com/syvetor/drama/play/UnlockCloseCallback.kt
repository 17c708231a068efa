package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback
import unnamed.DramaItem
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo

class UnlockCloseCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem.Episode) :
    Callback<UserInfo.UserStatistics> {
    override fun invoke(statistics: UserInfo.UserStatistics) {
        EventBus.getDefault().post(AwardResultEvent(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            SensorsDramaTracker.trackPopupEvent(SensorsDramaTracker.Track51Data(it).apply {
                popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            })
            activity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
