package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem2
import unnamed.UserInfo3

/**
 * 取到广告配置后：记下这次是否必须看激励视频，再按用户编码弹双倍解锁弹窗（1104 用样式 3，其余用样式 2）
 */
internal class UnlockCallback3(
    private val checkWatchVideo: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem2.Episode
) : (UserInfo3.AdConfig?) -> Unit {
    override fun invoke(config: UserInfo3.AdConfig?) {
        checkWatchVideo.element = CanNotUserMovieTicket4Lambda1Lambda1.checkWatchVideo(config)
        if (UserUtil.isCode1104(DataCenter.getInstance().getEpisodeIndex())) {
            activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
        } else {
            activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
        }
    }
}
