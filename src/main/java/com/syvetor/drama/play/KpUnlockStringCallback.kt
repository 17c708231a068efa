package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.Callback
import unnamed.DramaItem
import unnamed.StringDecoder

class KpUnlockStringCallback(val activity: DramaPlayActivity, val dramaItem: DramaItem, val unLockEpisode: DramaItem.Episode):Callback<String>{
    override fun invoke(s: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val prompt = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        activity.presenter.requestSplashUnlock(
            dramaItem,dramaItem.episodeCount,unLockEpisode.index,s,
            AInfoAdSourceType.SPLASH.type,KpUnlockPresenterCallback(activity))
    }
}
