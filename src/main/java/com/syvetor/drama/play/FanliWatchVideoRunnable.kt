/*
 * When invoked, this starts the watch-video flow on the radar view.
 */
package com.syvetor.drama.play

/** 翻倍红包弹窗看视频：余额到账后看视频翻倍 */
internal class FanliWatchVideoRunnable(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val addBalance: String,
) : Function0<Unit> {
    override fun invoke() {
        radarRedPacketsView.startWatchVideo()
    }
}
