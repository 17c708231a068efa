/*
 * Ends the loading state on any result, success or not.
 */
package com.syvetor.drama.play

import unnamed.Callback2

class KpUnlockResultCallback(val activity: DramaPlayActivity):Callback2<Boolean, Unit>{
    override fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
