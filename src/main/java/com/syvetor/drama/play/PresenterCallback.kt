package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AdListenerAdapter
import unnamed.AwardResultEvent

class PresenterCallback(private val playActivity : DramaPlayActivity):AdListenerAdapter() {

    override fun onMovieTicketClosed() {
        super.onMovieTicketClosed()
        EventBus.getDefault().post(AwardResultEvent(1))
    }

    override fun onPlayerResumed() {
        super.onPlayerResumed()
        playActivity.presenter.preloadAOnPause(playActivity)
    }
}
