/*
 * Closes the radar dialog through the supplied callback, then fetches the balance so
 * RadarShowBalanceNumCallback can show it with the award; the cirque animation is resumed only
 * when active is false.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.datacenter.DataCenter

/** 大视频奖励弹窗关闭：展示到账余额，恢复转圈 */
internal class WatchBigVideoCloseRunnable(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val cache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val award: String,
) : (IntArray?) -> Unit {
    override fun invoke(position: IntArray?) {
        showRadarRedPacketsDialogCloseFun.invoke()
        DataCenter.getInstance().getBalanceInfo(RadarShowBalanceNumCallback(radarRedPacketsView, award))
        if (!active) {
            radarRedPacketsView.resumeCirque()
        }
    }
}
