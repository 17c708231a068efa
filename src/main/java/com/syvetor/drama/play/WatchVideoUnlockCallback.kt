/*
 * Handles the finish flag of the plain watch-video unlock. On true, it resets the VisitStats daily
 * count and hides loading; on false, it shows a loading message that hides itself.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.VisitStats

internal class WatchVideoUnlockCallback(
    private val activity: DramaPlayActivity
) : Callback2<Boolean, Unit> {
    override fun invoke(finish: Boolean) {
        if (finish) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The reset happens only when finish is true; a false result leaves the daily count
            // unchanged.
            VisitStats.resetDailyCount()
            activity.hideLoading()
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
