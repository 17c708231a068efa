/*
 * Routes an EarnRedpackResult to the presenter's host. A progress redpack takes priority, and
 * otherwise a radar redpack is applied.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.EarnRedpackResult

class QueryEarnProgressCallback(private val presenter: DramaPlayPresenter) : Callback2<Any?, Any?> {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        // A null argument passes this cast and is ignored below.
        invoke(p1 as EarnRedpackResult?)
        return Unit
    }

    fun invoke(p1: EarnRedpackResult?) {
        if (p1 != null) {
            // Only one bean is applied, so when both are set the radar bean is not used. A null
            // host applies nothing.
            if (p1.progressRedpack != null) {
                presenter.getHost()?.applyProgressRedpackBean(p1.progressRedpack)
            } else if (p1.radarRedpack != null) {
                presenter.getHost()?.applyRadarRedpackBean(p1.radarRedpack)
            }
        }
    }

}
