/*
 * Runs the view's dismissCallback, then passes the possibly null pocket position and the amount to
 * the view's doubleItSuccessRedEnvelopeViewDone.
 */
package com.syvetor.drama.play

class StartWatchVideoDismissCallback(
    private val view: DoubleItRedEnvelopeView,
    private val addBalance: String,
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        view.dismissCallback?.invoke()
        view.doubleItSuccessRedEnvelopeViewDone(
            view,
            ivRedPocketPosition,
            addBalance
        )
    }
}
