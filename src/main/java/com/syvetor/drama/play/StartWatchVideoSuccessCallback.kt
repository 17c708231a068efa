/*
 * Runs the view's completeCallback first, then passes the possibly null pocket position and the
 * amount to doubleItSuccessRedEnvelopeViewDone.
 */
package com.syvetor.drama.play

class StartWatchVideoSuccessCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.completeCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(
            view,
            ivRedPocketPosition,
            addBalance
        )
    }
}
