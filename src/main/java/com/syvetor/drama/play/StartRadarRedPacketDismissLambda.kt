/*
 * Called with no arguments once the radar animation is dismissed; it swaps the view's red-pocket
 * image back to the big drawable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

/** 雷达红包动画收起后，小红包换回大红包图 */
internal class StartRadarRedPacketDismissLambda(
    private val radarRedPacketsView: RadarRedPacketsView,
) : Function0<Unit> {
    override fun invoke() {
        radarRedPacketsView.ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
    }
}
