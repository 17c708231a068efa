/*
 * Builds the reward-unlock popups for a locked episode once award amounts are known. The callback
 * receives the award amounts, then asks the presenter for splash and rewarded ECPMs. With both it
 * logs a popup-show event and fills the two unlock dialogs. It then gives them shared runnables
 * for the double, open and close buttons. The cached episode-index code chooses the path: 1102 or
 * 1104 use the award-amount unlock, and other codes use the plain unlock. The activity's last
 * show-track data is shared by all buttons, so only the first press logs a click event.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import com.syvetor.drama.play.CanNotUserMovieTicket4Lambda1Lambda1.Companion.watchVideoUnlock
import com.syvetor.drama.play.CanNotUserMovieTicket4Lambda1Lambda1.Companion.watchVideoUnlock1102
import unnamed.UserInfo3
import unnamed.DramaItem2
import unnamed.Function2Callback
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.VisitStats

/**
 * Holds the activity whose dialogs and presenter it drives, and the episode being unlocked.
 */
internal class AwardAmountCallback(private val activity: DramaPlayActivity, private val unLockEpisode: DramaItem2.Episode) :
    Function2Callback<String?, String?, Unit> {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        val dramaPlayPresenter = activity.presenter as DramaPlayPresenter
        // All dialog setup happens inside this lambda, so nothing is wired until the presenter
        // returns both ECPMs.
        dramaPlayPresenter.queryAwardAmounts(activity) { kpEcpm: Double, jlEcpm: Double ->
            val track50Data = SensorsDramaTracker.Track50Data()
            val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
            val totalAddTicketTimes =
                dramaIndex?.userStatisticalData?.totalAddTicketTimes
            track50Data.dramaItem = activity.dramaItem
            track50Data.moduleName = activity.moduleName
            track50Data.moduleOrder = activity.moduleOrder
            track50Data.searchKeywords = activity.searchKeywords
            track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50Data.ecpm = ""
            track50Data.isSuccess = false
            // A null ticket count counts as 1, so null gives 2 and a count of 3 gives 4.
            track50Data.resultCode = (totalAddTicketTimes ?: 1) + 1
            // Kept on the activity so whichever button is pressed first can build its click event
            // from it and then clear it.
            activity.lastUnlockDramaDialog2ShowTrack50Data = track50Data
            SensorsDramaTracker.trackPopupShowEvent(track50Data)
            // These values are the defaults; the 1102 and 1104 branches below may overwrite them
            // with award amounts.
            activity.unlockDramaDialog2.kpEcpm = kpEcpm
            activity.unlockDramaDialog2.jlEcpm = jlEcpm
            activity.unlockDramaDialog3.kpEcpm = kpEcpm
            activity.unlockDramaDialog3.jlEcpm = jlEcpm
            val withdrawGuideTest = (DataCenter.getInstance().getEpisodeIndex())
            // With no award amount, the dialogs keep the queried ECPMs and no balance text.
            if (addBalance != null) { //奖励金额数据
                if (UserUtil.isCode1102(withdrawGuideTest)) {
                    activity.unlockDramaDialog2
                        .addBalance = addBalance
                    activity.unlockDramaDialog2
                        .addBalanceHalf = addBalanceHalf
                    if (addBalanceHalf != null) {
                        activity.unlockDramaDialog2
                            .kpEcpm =
                                addBalanceHalf.toDouble()
                    }
                    activity.unlockDramaDialog2
                        .jlEcpm = addBalance.toDouble()
                } else if (UserUtil.isCode1104(withdrawGuideTest)) {
                    activity.unlockDramaDialog3
                        .addBalance = addBalance
                    activity.unlockDramaDialog3
                        .addBalanceHalf = addBalanceHalf
                    if (addBalanceHalf != null) {
                        activity.unlockDramaDialog3
                            .kpEcpm =
                                addBalanceHalf.toDouble()
                    }
                    activity.unlockDramaDialog3
                        .jlEcpm = addBalance.toDouble()
                }
            }
            // This copy of the award amount is captured by both unlock runnables.
            val finalAwardAmount = addBalance

            //点双倍
            val doubleRunnable = Runnable {
                // Logs the click once; a null field means another button already logged it.
                if (activity.lastUnlockDramaDialog2ShowTrack50Data != null) {
                    val track51Data =
                        SensorsDramaTracker.Track51Data(activity.lastUnlockDramaDialog2ShowTrack50Data)
                    track51Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsDramaTracker.trackPopupEvent(track51Data)
                    activity.lastUnlockDramaDialog2ShowTrack50Data = null
                }
                // This read happens when the button is pressed, while the open action uses the
                // code read before the dialogs were wired.
                val index =
                    (DataCenter.getInstance().getEpisodeIndex())
                if (UserUtil.isCode1102(index) || UserUtil.isCode1104(index)) {
                    watchVideoUnlock1102(activity, unLockEpisode, finalAwardAmount)
                } else {
                    watchVideoUnlock(activity, unLockEpisode)
                }
            }
            // The rewarded-video action sits on the double button of dialog 2 but on the open
            // button of dialog 3.
            activity.unlockDramaDialog2.doubleRunnable = doubleRunnable
            activity.unlockDramaDialog3.openRunnable = doubleRunnable
            //点开启
            val checkWatchVideo = Ref.BooleanRef()
            // The ad config is fetched again on each press, and the branch is chosen inside its
            // callback.
            val openRunnable = Runnable {
                val dataCenter = DataCenter.getInstance()

                // The config itself is not read; only the shared flag decides between the
                // rewarded-video unlock and the splash unlock.
                dataCenter.getFastAdConfig { config: UserInfo3.AdConfig? ->
                    if (checkWatchVideo.element) { //有看广告操作
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (activity.lastUnlockDramaDialog2ShowTrack50Data != null) {
                            val track51Data =
                                SensorsDramaTracker.Track51Data(activity.lastUnlockDramaDialog2ShowTrack50Data)
                            track51Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            SensorsDramaTracker.trackPopupEvent(track51Data)
                            activity.lastUnlockDramaDialog2ShowTrack50Data = null
                        }

                        if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1104(
                                withdrawGuideTest
                            )
                        ) {
                            watchVideoUnlock1102(activity, unLockEpisode, finalAwardAmount)
                        } else {
                            watchVideoUnlock(activity, unLockEpisode)
                        }
                    } else {
                        if (activity.lastUnlockDramaDialog2ShowTrack50Data != null) {
                            val track51Data =
                                SensorsDramaTracker.Track51Data(activity.lastUnlockDramaDialog2ShowTrack50Data)
                            track51Data.popButton = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            SensorsDramaTracker.trackPopupEvent(track51Data)
                            activity.lastUnlockDramaDialog2ShowTrack50Data = null
                        }
                        // This uses the queried splash ECPM and half amount, not the values
                        // written into the dialogs.
                        watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
                    }
                }
            }
            // Swapped like the double action: this runs from dialog 2's open button and dialog 3's
            // double button.
            activity.unlockDramaDialog2.openRunnable = openRunnable
            activity.unlockDramaDialog3.doubleRunnable = openRunnable
            //点叉关闭
            val closeRunnable = Runnable {
                val episodeIndex = unLockEpisode.index
                // Only episode 1 gets the special close rule; a null index goes to the statistics
                // path.
                if (episodeIndex != null && episodeIndex == 1) {
                    // Here a missing count counts as 0, so a user with no tickets gets a splash
                    // unlock instead of leaving. A count of 2 means back navigation.
                    val dramaIndex =
                        DataCenter.getInstance().getDramaIndexByCache()
                    val totalAddTicketTimes =
                        dramaIndex?.userStatisticalData?.totalAddTicketTimes ?: 0

                    //第一集关闭时，没看过激励视频则播放开屏广告
                    if (totalAddTicketTimes == 0) {
                        watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
                    } else {
                        activity.onBackPressed()
                    }
                } else {
                    // Later episodes reload user statistics and let the close callback decide what
                    // follows.
                    DataCenter.getInstance()
                        .loadUserStatistics(UnlockCloseCallback(activity, unLockEpisode))
                }
            }
            // Both dialogs share one close action, so closing behaves the same whichever dialog is
            // shown.
            activity.unlockDramaDialog2.closeRunnable = closeRunnable
            activity.unlockDramaDialog3
                .closeRunnable = closeRunnable


            // The same BooleanRef goes to this callback. The open action reads its element only
            // when pressed, so the value it holds then picks the branch.
            DataCenter.getInstance().getFastAdConfig(
                AdConfigGuideCallback(
                    checkWatchVideo,
                    activity,
                    unLockEpisode
                )
            )
        }
    }

    /**
     * Unlocks the episode through a splash-ad ticket. Nothing happens without a drama item, and
     * the episode must have a non-null index or the `!!` throws.
     */
    private fun watchKPUnlock(
        activity: DramaPlayActivity, kpEcpm: Double,
        unLockEpisode: DramaItem2.Episode, addBalance: String?
    ) {
        val dramaSimpleBean = activity.dramaItem ?: return
        val popGroup: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val adSourceType = AInfoAdSourceType.SPLASH
        val popNode =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adSourceType + ""
        val popName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val popButton: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The daily counter is raised before it is read, so the label includes this attempt.
        VisitStats.incrementDailyCount()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val acct_id: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + VisitStats.getDailyCountValue()
        // 加载开屏广告
        activity.showLoading("")
        // Read fresh, so a code change since the dialogs opened takes effect here.
        val index = (DataCenter.getInstance().getEpisodeIndex())
        // Codes 1102 and 1104 always use the award-amount ticket call, passing the half amount,
        // even when the ECPM is zero.
        if (UserUtil.isCode1102(index) || UserUtil.isCode1104(index)) {
            (activity.presenter as DramaPlayPresenter).addMovieTicket1103(
                dramaSimpleBean,
                dramaSimpleBean.getEpisodeCount(),
                unLockEpisode.index!!,
                addBalance,
                kpEcpm.toString(),
                adSourceType.getType(),
                KpUnlockResultCallback(activity)
            )
        } else {
            // Other codes add a ticket only for a positive splash ECPM. Zero or negative values
            // instead register a callback with the data center.
            if (kpEcpm > 0) {
                (activity.presenter as DramaPlayPresenter).addMovieTicket(
                    dramaSimpleBean,
                    dramaSimpleBean.getEpisodeCount(),
                    unLockEpisode.index!!,
                    kpEcpm.toString(),
                    adSourceType.getType(),
                    KpUnlockResultCallback(activity)
                )
            } else {
                // The ticket call is handed to this callback, which gets the drama and episode,
                // instead of being made now.
                DataCenter.getInstance().addKpUnlockCallback(
                    KpUnlockStringCallback(activity, dramaSimpleBean, unLockEpisode)
                )
            }
        }
    }

}
