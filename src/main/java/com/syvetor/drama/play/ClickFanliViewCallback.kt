package com.syvetor.drama.play

internal class ClickFanliViewCallback(
    private val radarRedPacketsView: RadarRedPacketsView,       // 0
) : Function1<String, Unit> {
    override fun invoke(value: String) {

        radarRedPacketsView.doubleItDialogStatic.setAddBalance(value)
        radarRedPacketsView.doubleItDialogStatic.setCloseRunnable(FanliCloseRunnable(radarRedPacketsView, value))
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
