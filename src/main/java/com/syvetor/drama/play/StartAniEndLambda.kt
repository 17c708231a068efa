/*
 * Runs the supplied show callback when the start animation ends. It then resets the animation
 * frame's background to a decoded color and removes its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

internal class StartAniEndLambda(
    private val showRadarRedPacket: Function0<Unit>,
    private val radarRedPacketsView: RadarRedPacketsView,
) : Function0<Unit> {

    override fun invoke() {

        showRadarRedPacket.invoke()

        radarRedPacketsView.flAni.setBackgroundColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )

        radarRedPacketsView.flAni.removeAllViews()
    }
}
