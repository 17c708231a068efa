/*
 * Handles a failed award claim by telling the presenter's view that no award was received, unless
 * the claim was quiet.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

internal class ReceiveAwardFailLambda(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter,
) : (String) -> Unit {

    override fun invoke(error: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            // When the view is null, nothing is reported; the error text is not passed on.
            presenter.view?.receiveAward(false, null)
        }
    }
}
