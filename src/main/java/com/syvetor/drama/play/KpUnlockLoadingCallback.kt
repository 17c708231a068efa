package com.syvetor.drama.play

import unnamed.Callback

class KpUnlockLoadingCallback(val activity: DramaPlayActivity):Callback<Boolean>{
    override fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
