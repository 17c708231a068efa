/*
 * Shows the movie-ticket balance view over the activity's flAni and/or reports a popup-show event,
 * depending on the operate mode passed in and three withdraw-guide flags. The checks run in a
 * fixed order, and only the first match acts. The flags are Ref.BooleanRef holders, so their
 * values are read when invoke runs, not copied at construction.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.Callback2
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserProfileData

class MovieTicketBalanceCallback(
        private val dramaActivity: DramaPlayActivity,
        private val movieTicketBalanceBean: UserProfileData,
        private val isWithdrawGuideTest2: Ref.BooleanRef,
        private val isWithdrawGuideTest4: Ref.BooleanRef,
        private val isWithdrawGuideTest123: Ref.BooleanRef
) : Callback2<Int, Unit> {
    override fun invoke(mode: Int) {
        // Mode 5 is checked first, so it wins over every flag; the Test2 branch does the same two
        // steps, so a flag only matters when mode is not 5.
        if (mode == 5) {
            SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),dramaActivity.dramaItem)
            dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean

            )
        } else if (isWithdrawGuideTest2.element) {
            SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),dramaActivity.dramaItem)
            dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean
            )
        } else if (isWithdrawGuideTest4.element) {
            // This branch shows the view before reporting, while the branches above report first.
            dramaActivity.dramaBalanceView.show(
                    dramaActivity.flAni,
                    null,
                    null,
                    movieTicketBalanceBean
            )
            SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),dramaActivity.dramaItem)
        } else if (isWithdrawGuideTest123.element) {
            SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),dramaActivity.dramaItem)
        }
    }
}
