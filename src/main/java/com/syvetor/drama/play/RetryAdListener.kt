/*
 * Relays a second ad page's events to a wrapped holder: loaded, closed and failed events first
 * copy this listener's controller into the holder and then forward the event. A failure or a pause
 * also schedules presenter.preloadUnLockShowKPA on the UI thread after a delay.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.HandlerUtil

class RetryAdListener(
    private val holder: CPOnSPage.ControllerHolder,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : CPOnSPage.ControllerHolder() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Copying the controller first lets the holder act on the same controller this listener
        // received.
        holder.controller = controller
        holder.onAdLoaded()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        holder.controller = controller
        holder.onAdClosed()
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)

        holder.controller = controller
        holder.onAdFailed(error)

        HandlerUtil.runOnUIThreadDelay {
            restartPlayAfterReward(presenter, activity)
        }
    }

    /**
     * Pause is not forwarded to the holder; it only schedules the preload.
     */
    override fun pause() {
        super.pause()
        HandlerUtil.runOnUIThreadDelay {
            restartPlayAfterClose(presenter, activity)
        }
    }

    /** 广告出错后，在主线程交给 presenter 处理 */
    private fun restartPlayAfterReward(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }

    /** 广告暂停后，在主线程交给 presenter 处理 */
    private fun restartPlayAfterClose(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }
}
