/*
 * Takes a clicked value and stores it as the balance of the double-it dialog. It builds the
 * dialog's close and watch-video runnables around that value, notifies the cirque callback, pauses
 * the cirque and shows the dialog.
 */
package com.syvetor.drama.play

internal class ClickFanliViewCallback(
    private val radarRedPacketsView: RadarRedPacketsView,       // 0
) : Function1<String, Unit> {
    override fun invoke(value: String) {

        radarRedPacketsView.doubleItRedEnvelopeViewDialog.addBalance = value
        radarRedPacketsView.doubleItRedEnvelopeViewDialog.closeRunnable = FanliCloseRunnable(radarRedPacketsView, value)
        radarRedPacketsView.doubleItRedEnvelopeViewDialog.watchVideoRunnable =
            FanliWatchVideoRunnable(
                radarRedPacketsView,
                value
            )

        radarRedPacketsView.cirqueEventCallback?.invoke(value)

        // All dialog fields are set before show(), so the runnables it fires already hold this
        // click's value.
        radarRedPacketsView.pauseCirque()
        radarRedPacketsView.doubleItRedEnvelopeViewDialog.show()

    }
}
