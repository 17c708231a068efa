/*
 * Handles an inner purchase result for a locked episode. Success delivers the drama reward, while
 * failure posts AwardResultEvent(1) and marks the reward failed. Red packet scanning resumes in
 * both cases.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.DramaItem2

class InnerBuyDoneCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            activity.dramaRewardArrived(unLockEpisode, null)
        } else {
            EventBus.getDefault().post(AwardResultEvent(1))
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
        // 唤醒红包扫描
        activity.resumeScanRedPacked()
    }

}
