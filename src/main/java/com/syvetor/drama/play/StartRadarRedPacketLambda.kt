/*
 * Receives coordinates plus close and go actions when the big radar dialog is to appear. It loads
 * the dialog with the balance and wraps each action in a runnable that also carries the cache,
 * flag, balance and dialog-close callback. It then positions the dialog at the coordinates,
 * reports the reward, pauses the cirque and shows the dialog.
 */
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
        radarRedPacketsView.radarRedPacketsBigViewDialog.addBalance = addBalance
        radarRedPacketsView.radarRedPacketsBigViewDialog.goRunnable =
            StartGoRunnable(
                goFun,
                radarRedPacketsView,
                validCache,
                active,
                showRadarRedPacketsDialogCloseFun,
                addBalance
            )
        radarRedPacketsView.radarRedPacketsBigViewDialog.closeRunnable =
            StartCloseRunnable(
                closeFun,
                radarRedPacketsView,
                showRadarRedPacketsDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        radarRedPacketsView.radarRedPacketsBigViewDialog.xy(xy)

        // Passes the cache value as a string along with the balance and the active flag; no report
        // is made when videoRewardCallback is null.
        radarRedPacketsView.videoRewardCallback?.invoke(addBalance, validCache.cacheValue.toString(), active)

        radarRedPacketsView.pauseCirque()
        radarRedPacketsView.radarRedPacketsBigViewDialog.show()
    }
}
