/*
 * Shows the loading animation, then asks DramaPlayPresenter to show an award ad, wrapping the
 * caller's callback in 1_3_1 so loading is settled before the controller arrives.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.AdController2
import unnamed.Callback2

class DramaPlayActivityApplyRadarRedpackBean1_3(private val activity: DramaPlayActivity) : Lambda<Unit>(1), unnamed.Callback2<unnamed.Callback2<AdController2?, Unit>, Unit> {
    override fun invoke(radarRedReadyShowAdFunCallBack: Callback2<AdController2?, Unit>) {
        activity.showLoadingWithAni()

        (activity.presenter as DramaPlayPresenter).showAwardAd(DramaPlayActivityApplyRadarRedpackBean1_3_1(activity, radarRedReadyShowAdFunCallBack))

    }

}
