/*
 * Chains two ad steps: a load opens a CPOnSPage page whose RetryAdListener reports to the wrapped
 * holder, and a failure goes to that holder and then, after a delay on the UI thread, makes the
 * presenter preload again.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AppStrings
import unnamed.HandlerUtil

class AdLoadListener(
    private val activity: Activity,
    private val holder: CPOnSPage.ControllerHolder,
    private val presenter: DramaPlayPresenter
) : CPOnSPage.ControllerHolder() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        CPOnSPage.startPlain(activity, AppStrings.resolveHint(), RetryAdListener(holder, presenter, activity))
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        // The holder gets this listener's controller before the failure is forwarded to it.
        holder.controller = controller
        holder.onAdFailed(error)
        HandlerUtil.runOnUIThreadDelay {
            restartPlay(presenter, activity)
        }
    }

    private fun restartPlay(presenter: DramaPlayPresenter, activity: Activity) {
        presenter.preloadUnLockShowKPA(activity)
    }
}
