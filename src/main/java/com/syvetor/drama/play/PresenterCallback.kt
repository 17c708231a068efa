/*
 * Ad listener for the play activity: closing an ad posts AwardResultEvent(1) on the default
 * EventBus, and resume makes the presenter preload through preloadAOnPause.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AdListenerAdapter
import unnamed.AwardResultEvent

class PresenterCallback(private val playActivity : DramaPlayActivity):AdListenerAdapter() {

    override fun onAdClosed() {
        super.onAdClosed()
        EventBus.getDefault().post(AwardResultEvent(1))
    }

    override fun resume() {
        super.resume()
        playActivity.presenter.preloadAOnPause(playActivity)
    }
}
