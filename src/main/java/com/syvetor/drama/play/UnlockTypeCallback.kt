package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.Callback
import unnamed.DramaItem

class UnlockTypeCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem.Episode): Callback<Int> {
    override fun invoke(code: Int) {
        when (code) {
            5 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                if (UserUtil.isCode1104(testCode)) {
                    UnlockDialogGuide.unLockDramaGuideTest5(activity, unLockEpisode)
                } else {
                    activity.showLoadingWithAni()
                    activity.presenter.runWithAwardLoaderPrompt(
                        UnlockAdResultCallback(activity, unLockEpisode)
                    )
                }
            }
            1 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                if (UserUtil.isCode1102(testCode) || UserUtil.isCode1103(testCode)) {
                    UnlockDialogGuide.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isGuideTest6Code(testCode)) {
                    UnlockDialogGuide.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }
            4 -> {
                val testCode = DataCenter.instance.getEpisodeIndex()
                if (UserUtil.isCode5(testCode) || UserUtil.isCode7(testCode) || UserUtil.isCode9(testCode)
                    || UserUtil.isCode11(testCode) || UserUtil.isCode12(testCode) || UserUtil.isCode13(testCode)
                ) {
                    UnlockDialogGuide.unLockDramaGuideTest5(activity, unLockEpisode)
                } else if (UserUtil.isCode6(testCode) || UserUtil.isCode8(testCode) || UserUtil.isCode10(testCode)
                    || UserUtil.isCode14(testCode)
                ) {
                    UnlockDialogGuide.unLockDramaGuideTest6(activity, unLockEpisode)
                } else {
                    activity.unlockDramaDialogShow(unLockEpisode)
                }
            }
            else -> {
                activity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }
}
