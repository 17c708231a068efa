package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.Callback
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo

class AdConfigGuideCallback(val checkWatchVideo: Ref.BooleanRef, val activity: DramaPlayActivity, val unLockEpisode: DramaItem.Episode) :
    Callback<UserInfo.AdConfig?> {
    override fun invoke(adConfig: UserInfo.AdConfig?) {
        val code = DataCenter.instance.getEpisodeIndex()
        if (UnlockDialogGuide.checkWatchVideo(adConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkWatchVideo.element = true

            if (UserUtil.isCode11(code) || UserUtil.isCode12(code)) {
                activity.getUnlockDramaDialog3().show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(code)) {
                activity.getUnlockDramaDialog2().show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1103(code)) {
                activity.getUnlockDramaDialog3().show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1104(code)) {
                activity.getUnlockDramaDialog3().show2(activity.dramaItem, unLockEpisode)
            } else {
                activity.getUnlockDramaDialog2().show2(activity.dramaItem, unLockEpisode)
            }
        } else {
            checkWatchVideo.element = false
            if (UserUtil.isCode11(code) || UserUtil.isCode12(code)) {
                activity.getUnlockDramaDialog3().show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(code)) {
                activity.getUnlockDramaDialog2().show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1103(code)) {
                activity.getUnlockDramaDialog3().show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1104(code)) {
                activity.getUnlockDramaDialog3().show(activity.dramaItem, unLockEpisode)
            } else {
                activity.getUnlockDramaDialog2().show(activity.dramaItem, unLockEpisode)
            }
        }
    }
}
