package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.HandlerUtil
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfileData

class MovieTicketDialogCallback(
        private val movieTicketBalanceBean: UserProfileData,
        private val dramaActivity: DramaPlayActivity
) : Callback2<Int, Unit> {
    override fun invoke(mode: Int) {
        if (mode == 4 || mode == 5) {
            // The lookup answers through a callback, so the code after this call must not assume
            // the dialog is already set up.
            DataCenter.instance.findCurrentMaxWithdrawInfo(
                    movieTicketBalanceBean,
                    object : Callback2<UserInfo3.WithdrawInfo?, Unit> {
                        override fun invoke(withdrawInfo: UserInfo3.WithdrawInfo?) {
                            // A null result means there is no withdraw option to offer, so the
                            // award flow is closed with the same event the other-mode branch
                            // posts.
                            if (withdrawInfo == null) {
                                EventBus.getDefault().post(AwardResultEvent(1))
                            } else {
                                // Closing the dialog is tracked as a button click and always posts
                                // AwardResultEvent(1), whatever Boolean it receives.
                                dramaActivity.upLevelDramaDialog.closeRunnable = (object : Callback2<Boolean, Unit> {
                                    override fun invoke(confirmed: Boolean) {
                                        SensorsDramaTracker.trackPopupButtonClick(
                                                dramaActivity.dramaItem,
                                                dramaActivity.moduleName,
                                                dramaActivity.moduleOrder,
                                                dramaActivity.searchKeywords,
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        )
                                        EventBus.getDefault().post(AwardResultEvent(1))
                                    }
                                })
                                dramaActivity.upLevelDramaDialog.iSeeRunnable = (object : Callback2<Boolean, Unit> {
                                    override fun invoke(confirmed: Boolean) {
                                        // Only a true argument takes the confirm path; false is
                                        // handled like a decline.
                                        if (confirmed) {
                                            SensorsDramaTracker.trackPopupButtonClick(
                                                    dramaActivity.dramaItem,
                                                    dramaActivity.moduleName,
                                                    dramaActivity.moduleOrder,
                                                    dramaActivity.searchKeywords,
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            )

                                            // This path posts no AwardResultEvent; it only leaves
                                            // whenCanUserMovieTicketGotoWithdrawPage set to true
                                            // on the activity.
                                            dramaActivity.whenCanUserMovieTicketGotoWithdrawPage = true
                                        } else {
                                            SensorsDramaTracker.trackPopupButtonClick(
                                                    dramaActivity.dramaItem,
                                                    dramaActivity.moduleName,
                                                    dramaActivity.moduleOrder,
                                                    dramaActivity.searchKeywords,
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            )
                                            EventBus.getDefault().post(AwardResultEvent(1))
                                        }
                                    }

                                })
                                // The new withdraw info is set before the delayed post, so the
                                // dialog holds current data when the runnable fires.
                                dramaActivity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
                                // The runnable is removed before being posted again, then
                                // scheduled 800 ms later.
                                HandlerUtil.removeCallbacks(dramaActivity.upLevelDramaDialogRunnable)
                                HandlerUtil.postDelayed(dramaActivity.upLevelDramaDialogRunnable, 800)
                            }
                        }
                    }
            )
        } else {
            // Modes other than 4 and 5 skip the withdraw lookup and the dialog entirely.
            EventBus.getDefault().post(AwardResultEvent(1))
        }
    }

}
