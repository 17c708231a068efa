/*
 * Adapts ad load results to one callback: a load passes the given controller and a failure passes
 * null. After a failure, and after a delay on the UI thread, the presenter is asked to preload the
 * award ad again.
 */
package com.syvetor.drama.play

import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.HandlerUtil

class PageCallbackAdapter(
    private val callback: (AdController2?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adController: AdController2
) : AdListenerAdapter() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.invoke(adController)
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        callback.invoke(null)
        HandlerUtil.runOnUIThreadDelay {
            refreshPresenter(presenter)
        }
    }

    private fun refreshPresenter(presenter: DramaPlayPresenter) {
        presenter.preloadAwardAd()
    }
}
