/*
 * Holds the success callback for scenario coin requests: it refreshes the activity's balance view,
 * and does nothing when the fragment's activity is not a DramaPlayActivity.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.play.DramaPlayActivity

/**
 * 播放页的请求回调
 */
object RequestCallbacks {

    /**
     * 场景金币领取成功：刷新播放页的余额
     */
    class OnScenarioCoinRequestSuccess(
        private val scenario: String,
        private val fragment: CSJDramaPlayFragment
    ) : (String) -> Unit {
        override fun invoke(award: String) {
            (fragment.activity as? DramaPlayActivity)?.dramaBalanceView?.refresh()
        }
    }
}
