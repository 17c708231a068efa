/*
 * Starts a red envelope ad for a radar red packet by showing a loading animation and then asking
 * the activity's presenter to play the ad for the config's scene.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.RadarRedPacketConfig

class ApplyRadarRedpackWatchAd(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedPacketConfig
) : Function2Callback<Int, (String?) -> Unit, Unit> {

    override fun invoke(u: Int, ra: (String?) -> Unit) {
        activity.showLoadingWithAni()
        // u goes through unchanged, and ra is wrapped in a Callback2 for the second callback
        // object.
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.scene,
            u,
            DramaPlayActivityApplyRadarRedpackBean1_4_1(activity),
            DramaPlayActivityApplyRadarRedpackBean1_4_2(activity, Callback2(ra))
        )
    }
}
