package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.RadarRedpack

class ApplyRadarRedpackWatchAd(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack
) : Function2Callback<Int, Callback2<String, Unit>, Unit> {

    override fun invoke(u: Int, ra: Callback2<String, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.redpackId,
            u,
            ApplyRadarRedpackWatchAdStart(activity),
            ApplyRadarRedpackWatchAdResult(activity, ra)
        )
    }
}
