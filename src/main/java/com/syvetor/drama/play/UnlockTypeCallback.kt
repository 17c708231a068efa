/*
 * Routes an unlock type code to the matching unlock path for an episode. Types 5, 1 and 4 each
 * read the group code from DataCenter.getEpisodeIndex and may divert to guide test 5 or 6 in
 * CanNotUserMovieTicket4Lambda1Lambda1, while any other type, and any unmatched group, falls back
 * to activity.unlockDramaDialogShow. Only type 5 can start an ad request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2
import unnamed.DramaItem2

class UnlockTypeCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem2.Episode): Callback2<Int, Unit> {
    override fun invoke(code: Int) {
        when (code) {
            5 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                if (UserUtil.isCode1104(testCode)) {
                    CanNotUserMovieTicket4Lambda1Lambda1.unLockDramaGuideTest5(activity, unLockEpisode)
                } else {
                    // Loading is shown before the request because UnlockAdResultCallback hides it
                    // on every result, including a null controller.
                    activity.showLoadingWithAni()
                    activity.presenter.showUnlockAd(
                        UnlockAdResultCallback(activity, unLockEpisode)
                    )
                }
            }
            1 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                // Example: type 1 with a group passing isCode1102 or isCode1103 goes to guide test
                // 5, one passing isCode1104 to guide test 6.
                if (UserUtil.isCode1102(testCode) || UserUtil.isCode1103(testCode)) {
                    CanNotUserMovieTicket4Lambda1Lambda1.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isCode1104(testCode)) {
                    CanNotUserMovieTicket4Lambda1Lambda1.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }
            4 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                // Groups passing isCode5, 7, 9, 11, 12 or 13 get guide test 5; those passing
                // isCode6, 8, 10 or 14 get guide test 6.
                if (UserUtil.isCode5(testCode) || UserUtil.isCode7(testCode) || UserUtil.isCode9(testCode)
                    || UserUtil.isCode11(testCode) || UserUtil.isCode12(testCode) || UserUtil.isCode13(testCode)
                ) {
                    CanNotUserMovieTicket4Lambda1Lambda1.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isCode6(testCode) || UserUtil.isCode8(testCode) || UserUtil.isCode10(testCode)
                    || UserUtil.isCode14(testCode)
                ) {
                    CanNotUserMovieTicket4Lambda1Lambda1.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }
            else -> {
                // Every type other than 1, 4 and 5 opens the plain unlock dialog without checking
                // the group.
                activity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }
}
