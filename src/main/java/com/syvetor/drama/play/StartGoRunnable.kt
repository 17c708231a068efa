/*
 * Runs the caller's goFun, then starts the big video on the RadarRedPacketsView, passing the
 * cache, active flag and close callback through unchanged.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.Callback2

/** 雷达红包大弹窗点“去看”：收起动画层，看大视频领红包 */
internal class StartGoRunnable(
    private val goFun: Function0<Unit>,
    private val radarRedPacketsView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val addBalance: String,
) : Callback2<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        // goFun always runs first, before the video flow begins.
        goFun.invoke()
        radarRedPacketsView.startWatchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
    }
}
