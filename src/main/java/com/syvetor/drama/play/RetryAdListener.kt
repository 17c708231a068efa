package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.HandlerUtil

class RetryAdListener(
    private val holder: CPOnSPage.ControllerHolder,
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : CPOnSPage.ControllerHolder() {

    override fun onLoaded() {
        super.onLoaded()
        holder.controller = controller
        holder.onLoaded()
    }

    override fun onClosed() {
        super.onClosed()
        holder.controller = controller
        holder.onClosed()
    }

    override fun onError(error: String?) {
        super.onError(error)

        holder.controller = controller
        holder.onError(error)

        HandlerUtil.runOnUIThreadDelay {
            restartPlayAfterReward(presenter, activity)
        }
    }

    override fun onPaused() {
        super.onPaused()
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
