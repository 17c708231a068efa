/*
 * Reacts to the unlock ad outcome. Success hides the loading indicator, and failure shows an
 * auto-hiding loading message with decoded text.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.StringDecoder

class UnlockDialogLoadingCallback(private val activity: DramaPlayActivity) : Callback2<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
