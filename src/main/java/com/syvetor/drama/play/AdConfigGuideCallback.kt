/*
 * Receives an optional ad configuration and opens one of the activity's two unlock dialogs for the
 * given episode. It writes into the shared checkWatchVideo flag whether
 * CanNotUserMovieTicket4Lambda1Lambda1.checkWatchVideo accepted the config, so whoever holds that
 * Ref can read the outcome after invoke returns. The group code from DataCenter.getEpisodeIndex
 * picks the dialog: codes passing isCode11, isCode12, isCode1103 or isCode1104 use
 * unlockDramaDialog3, all others use unlockDramaDialog2.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.UserInfo3

class AdConfigGuideCallback(val checkWatchVideo: Ref.BooleanRef, val activity: DramaPlayActivity, val unLockEpisode: DramaItem2.Episode) :
    Callback2<UserInfo3.AdConfig?, Unit> {
    override fun invoke(adConfig: UserInfo3.AdConfig?) {
        // Read once, so every branch below tests the same group value.
        val code = DataCenter.instance.getEpisodeIndex()
        // A null adConfig is passed straight to the check. The result alone decides between show2
        // and show, while the dialog choice is the same in both branches.
        if (CanNotUserMovieTicket4Lambda1Lambda1.checkWatchVideo(adConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkWatchVideo.element = true

            // Example: a code for which only isCode1102 holds opens unlockDramaDialog2 through
            // show2 here, or through show when the check fails.
            if (UserUtil.isCode11(code) || UserUtil.isCode12(code)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(code)) {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1103(code)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1104(code)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show2(activity.dramaItem, unLockEpisode)
            }
        } else {
            checkWatchVideo.element = false
            if (UserUtil.isCode11(code) || UserUtil.isCode12(code)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1102(code)) {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1103(code)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else if (UserUtil.isCode1104(code)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, unLockEpisode)
            } else {
                activity.unlockDramaDialog2.show(activity.dramaItem, unLockEpisode)
            }
        }
    }
}
