/*
 * Plays the red-pocket fly-back. It stops any running scale animation and hides the lottie and
 * light views so only the red-pocket image shows. It then replaces the radar animator set with two
 * 500 ms translations that run from the end offsets to the start offsets. Completion is handed to
 * StartAniAnimatorListener together with the show callback.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

internal class StartAniLambda(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val ivRedPocketTempAniEndTranslationX: Float,
    private val ivRedPocketTempAniStartTranslationX: Float,
    private val ivRedPocketTempAniEndTranslationY: Float,
    private val ivRedPocketTempAniStartTranslationY: Float,
    private val showRadarRedPacket1: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {

        // The background is reset only while a scale animation is still running, and this check
        // must come before cancel() below, after which the set no longer reports running.
        if (radarRedPacketsView.scaleAnimatorSet?.isRunning == true) {
            radarRedPacketsView.flAni.setBackgroundColor(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        }

        radarRedPacketsView.scaleAnimatorSet?.cancel()

        radarRedPacketsView.lottieView?.visibility = View.INVISIBLE
        radarRedPacketsView.lightImage?.visibility = View.INVISIBLE
        radarRedPacketsView.redPocketImage?.visibility = View.VISIBLE

        // Cancelling the previous radar set first stops its update listeners from writing
        // translations at the same time as the new set.
        radarRedPacketsView.radarAnimatorSet?.cancel()

        radarRedPacketsView.radarAnimatorSet = AnimatorSet().apply {

            // Both axes share the same duration and interpolator, so the image moves in a straight
            // line. For example, it goes from end offset (200, 100) back to start offset (0, 0).
            playTogether(
                ValueAnimator.ofFloat(
                    ivRedPocketTempAniEndTranslationX,
                    ivRedPocketTempAniStartTranslationX
                ).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500L
                    addUpdateListener {
                        radarRedPacketsView.redPocketImage?.translationX = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(
                    ivRedPocketTempAniEndTranslationY,
                    ivRedPocketTempAniStartTranslationY
                ).apply {
                    interpolator = AccelerateInterpolator()  // 添加加速度插值器
                    duration = 500L
                    addUpdateListener {
                        radarRedPacketsView.redPocketImage?.translationY = it.animatedValue as Float
                    }
                }
            )
            addListener(StartAniAnimatorListener(radarRedPacketsView, showRadarRedPacket1))
            start()

        }

    }
}
