/*
 * Passes the award to the view's cirqueEventCallback if one is set, then runs the same close
 * sequence as WatchBigVideoCloseRunnable, built with the same arguments and position.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/** 大视频奖励弹窗点“去看”：交给页面的转圈回调，再按关闭收尾 */
internal class WatchBigVideoGoRunnable(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val cache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val award: String,
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        // A null callback is skipped and the close sequence still runs.
        radarRedPacketsView.cirqueEventCallback?.invoke(award)
        WatchBigVideoCloseRunnable(radarRedPacketsView, cache, active, showRadarRedPacketsDialogCloseFun, award)
            .invoke(position)
    }
}
