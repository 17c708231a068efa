package com.syvetor.drama.play

import unnamed.Callback

class KpUnlockResultCallback(val activity: DramaPlayActivity):Callback<Boolean>{
    override fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
