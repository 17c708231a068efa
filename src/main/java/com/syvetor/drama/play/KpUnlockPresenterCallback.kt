package com.syvetor.drama.play

import unnamed.Callback

class KpUnlockPresenterCallback(val activity: DramaPlayActivity):Callback<Boolean>{
    override fun invoke(success: Boolean) {
        activity.hideLoading()
    }
}
