/*
 * Takes a string result and forwards it to the presenter's addMovieTicket for the given drama and
 * episode, tagged with the SPLASH ad source type. The presenter's reply goes to
 * KpUnlockPresenterCallback, which hides loading.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.StringDecoder

class KpUnlockStringCallback(val activity: DramaPlayActivity, val dramaItem: DramaItem2, val unLockEpisode: DramaItem2.Episode):Callback2<String, Unit>{
    override fun invoke(s: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val prompt = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
        // Arguments are the drama, its episodeCount, the episode index, the received string, then
        // the source type.
        activity.presenter.addMovieTicket(
            dramaItem,dramaItem.episodeCount,unLockEpisode.index,s,
            AInfoAdSourceType.SPLASH.type,KpUnlockPresenterCallback(activity))
    }
}
