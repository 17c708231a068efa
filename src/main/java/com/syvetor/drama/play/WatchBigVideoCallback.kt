/*
 * Handles the result of watching a video. A null result posts a loading event, runs the
 * dialog-close callback and resumes the cirque. A non-null result fills the fanli success dialog
 * with the award, wires its close and go runnables, reports the cache value, pauses the cirque and
 * shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import org.greenrobot.eventbus.EventBus
import unnamed.ShowLoadingEvent
import unnamed.StringDecoder

internal class WatchBigVideoCallback(
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,   // 0
    private val radarRedPacketsView: RadarRedPacketsView,         // 1
    private val cache: ValidCache,                                // 2
    private val active: Boolean,                                  // 3
) : Function1<String?, Unit> {
    override fun invoke(value: String?) {

        if (value == null) {    // 通知

            val d = ShowLoadingEvent(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Posted on the default EventBus, so any ShowLoadingEvent subscriber receives it.
            EventBus.getDefault().post(d)

            showRadarRedPacketsDialogCloseFun.invoke()
            radarRedPacketsView.resumeCirque()
            // Returning here keeps the success dialog from showing without an award value.
            return
        }

        radarRedPacketsView.fanliSuccessRedEnvelopeViewDialog.awardNumber = value
        radarRedPacketsView.fanliSuccessRedEnvelopeViewDialog.closeRunnable =
            WatchBigVideoCloseRunnable(
                radarRedPacketsView,
                cache,
                active,
                showRadarRedPacketsDialogCloseFun,
                value
            )
        radarRedPacketsView.fanliSuccessRedEnvelopeViewDialog.goRunnable =
            WatchBigVideoGoRunnable(
                radarRedPacketsView,
                cache,
                active,
                showRadarRedPacketsDialogCloseFun,
                value
            )

        // Unlike the reward callback in StartRadarRedPacketLambda, only the cache string and flag
        // are passed, not the award.
        radarRedPacketsView.videoAdCallback?.invoke(cache.cacheValue.toString(), active)

        radarRedPacketsView.pauseCirque()
        radarRedPacketsView.fanliSuccessRedEnvelopeViewDialog.show()

    }
}
