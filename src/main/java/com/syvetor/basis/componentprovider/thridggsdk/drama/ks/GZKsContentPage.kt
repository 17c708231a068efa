package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment
import unnamed.DramaCover

/**
 * The Kuaishou short-drama (tube) pages as the app sees them: the page itself and the listeners that
 * the content layer calls with the episode on screen ([DramaCover]) instead of the SDK's items.
 */
interface GZKsContentPage {

    /** A tube page or a content (player) page; the host puts [fragment] on screen. */
    interface Page {
        val fragment: Fragment?
    }

    interface PageListener {
        fun onPageEnter(cover: DramaCover?)
        fun onPageResume(cover: DramaCover?)
        fun onPagePause(cover: DramaCover?)
        fun onPageLeave(cover: DramaCover?)
    }

    interface VideoListener {
        fun onVideoPlayStart(cover: DramaCover?)
        fun onVideoPlayPaused(cover: DramaCover?)
        fun onVideoPlayResume(cover: DramaCover?)
        fun onVideoPlayCompleted(cover: DramaCover?)
        fun onVideoPlayError(cover: DramaCover?, what: Int, extra: Int)
    }

    /** Decides whether an episode needs a reward ad and runs it; the page unlocks on [RewardCallback]. */
    interface InteractListener {
        fun needShowAd(cover: DramaCover?): Boolean
        fun showAdIfNeeded(activity: Activity?, cover: DramaCover?, callback: RewardCallback?)

        interface RewardCallback {
            fun onRewardArrived()
            fun onRewardFail(code: Int)
        }
    }
}
