package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartRadarRedPacketLambda(
    private val radarRedPacketsView: RadarRedPacketsView, // 0
    private val addBalance: String,                       // 1
    private val validCache: ValidCache,                   // 2
    private val active: Boolean,                          // 3
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>, // 4
) : Function3<IntArray, Function0<Unit>, Function0<Unit>, Unit> {
    override fun invoke(
        xy: IntArray,
        closeFun: Function0<Unit>,
        goFun: Function0<Unit>
    ) {
        radarRedPacketsView.bigViewDialog.addBalance = addBalance
        radarRedPacketsView.bigViewDialog.setGoRunnable(
            StartGoRunnable(
                goFun,
                radarRedPacketsView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        )
        radarRedPacketsView.bigViewDialog.setCloseRunnable(
            StartCloseRunnable(
                closeFun,
                radarRedPacketsView,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        radarRedPacketsView.bigViewDialog.xy(xy)

        radarRedPacketsView.videoRewardCallback?.invoke(addBalance, validCache.cacheValue.toString(), active)

        radarRedPacketsView.pauseFromView()
        radarRedPacketsView.bigViewDialog.show()
    }
}
