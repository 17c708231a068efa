package com.syvetor.drama.play

internal class ClickFanliViewCallback(
    private val radarRedPacketsView: RadarRedPacketsView,       // 0
) : Function1<String, Unit> {
    override fun invoke(value: String) {

        radarRedPacketsView.doubleItDialogStatic.addBalance = value
        radarRedPacketsView.doubleItDialogStatic.closeRunnable = FanliCloseRunnable(radarRedPacketsView, value)
        radarRedPacketsView.doubleItDialogStatic.setWatchVideoRunnable(
            FanliWatchVideoRunnable(
                radarRedPacketsView,
                value
            )
        )

        radarRedPacketsView.cirqueCallback?.invoke(value)

        radarRedPacketsView.pauseFromView()
        radarRedPacketsView.doubleItDialogStatic.show()

    }
}
