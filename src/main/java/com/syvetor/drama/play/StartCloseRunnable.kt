/*
 * p1 is ignored. closeFun runs before the dialog close callback. The balance is then fetched and
 * shown by RadarShowBalanceNumCallback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2

/** 雷达红包大弹窗关闭：收起动画层，展示已到账的余额，恢复转圈 */
internal class StartCloseRunnable(
    private val closeFun: Function0<Unit>,
    private val radarRedPacketsView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
) : Callback2<IntArray?, Unit> {
    override fun invoke(p1: IntArray?) {
        closeFun.invoke()
        showRadarRedPacketsDialogCloseFun.invoke()
        DataCenter.getInstance().getBalanceInfo(RadarShowBalanceNumCallback(radarRedPacketsView, addBalance))
        // The circle is resumed only when active is false.
        if (!active) {
            radarRedPacketsView.resumeCirque()
        }
    }
}
