/*
 * Turns a received value into a radar red-packet animation. It passes the negated active flag as
 * the first argument, a show lambda carrying the value, cache, flag and close callback, and a
 * dismiss lambda for the view.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartRadarRedPacketCallback(
     private val radarRedPacketsView: RadarRedPacketsView, // 0
     private val active: Boolean,                          // 1
     private val validCache: ValidCache,                   // 2
     private val showRadarRedPacketsDialogCloseFun: Function0<Unit>, // 3
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        // The first argument is !active, while the lambda below receives active unchanged.
        radarRedPacketsView.startRadarRedPacketAni(
            !active,
            StartRadarRedPacketLambda(
                radarRedPacketsView,
                value,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun
            ),
            StartRadarRedPacketDismissLambda(radarRedPacketsView)
        )
    }
}
