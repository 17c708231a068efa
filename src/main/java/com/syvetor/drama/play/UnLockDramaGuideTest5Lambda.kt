/*
 * Asks DataCenter for the balance to add and hands the result to an AwardAmountCallback built from
 * the activity and episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem2

/**
 * 解锁引导实验组 5：取到本次可加的余额后，按开屏/激励广告价值配置双倍解锁弹窗（[AwardAmountCallback]）
 */
internal class UnLockDramaGuideTest5Lambda(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem2.Episode
) : (Int) -> Unit {
    override fun invoke(guideCode: Int) {
        DataCenter.getInstance().getAddBalance(AwardAmountCallback(activity, episode))
    }
}
