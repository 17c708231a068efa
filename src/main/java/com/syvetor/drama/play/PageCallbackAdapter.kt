package com.syvetor.drama.play

import unnamed.AdController2 as AdController
import unnamed.AdListenerAdapter
import unnamed.HandlerUtil

class PageCallbackAdapter(
    private val callback: (AdController?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adController: AdController
) : AdListenerAdapter() {

    override fun onLoaded() {
        super.onLoaded()
        callback.invoke(adController)
    }

    override fun onError(error: String?) {
        super.onError(error)
        callback.invoke(null)
        HandlerUtil.runOnUIThreadDelay {
            refreshPresenter(presenter)
        }
    }

    private fun refreshPresenter(presenter: DramaPlayPresenter) {
        presenter.preloadAwardAd()
    }
}
