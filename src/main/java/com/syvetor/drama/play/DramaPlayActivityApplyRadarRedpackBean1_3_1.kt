/*
 * Receives the award ad controller requested in 1_3, settles the loading state, and forwards the
 * controller or null to the caller's callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.AdController2
import unnamed.Callback2
import unnamed.StringDecoder

class DramaPlayActivityApplyRadarRedpackBean1_3_1(private val activity: DramaPlayActivity, val radarRedReadyShowAdFunCallBack: Callback2<AdController2?, Unit>) : Lambda<Unit>(1), unnamed.Callback2<AdController2?, Unit> {
    override fun invoke(it: AdController2?){
        // A null controller still reaches the caller, after an auto-hiding loading message.
        if (it == null) {
            activity.showLoadingAutoHide(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            radarRedReadyShowAdFunCallBack.invoke(null)
            return
        }

        activity.hideLoading()
        radarRedReadyShowAdFunCallBack.invoke(it)


    }

}
