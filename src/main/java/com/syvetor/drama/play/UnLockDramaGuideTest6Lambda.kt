/*
 * Asks DataCenter for the balance to add; an UnlockDramaGuideCallback built from the activity and
 * episode receives the result.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem2

/**
 * 解锁引导实验组 6：取到本次可加的余额后，按强制看广告配置直接看激励视频或开屏广告解锁（[UnlockDramaGuideCallback]）
 */
internal class UnLockDramaGuideTest6Lambda(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode
) : (Int) -> Unit {
    override fun invoke(guideCode: Int) {
        DataCenter.getInstance().getAddBalance(UnlockDramaGuideCallback(activity, episode))
    }
}
