package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** When the red packet has flown back to its start (StartAniLambda), the show action runs and the animation layer clears. */
internal class StartAniAnimatorListener(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val showRadarRedPacket: Function0<Unit>,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        StartAniEndLambda(showRadarRedPacket, radarRedPacketsView).invoke()
    }
}
