/*
 * Receives the test-group flag and may report a popup when the freshly fetched statistics show
 * zero ticket additions. Member users then get a tracked unlock dialog, and all other users go
 * through an operate-mode lookup. It carries the statistics, activity, member flag and episode
 * that the earlier callbacks passed in. The companion holds static helpers: an ad gate that
 * compares the cached ticket count and a daily count against AdConfig thresholds, two guide-test
 * config fetches, and two entry points that show loading and start a presenter ad-unlock flow.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.VisitStats

class CanNotUserMovieTicket4Lambda1Lambda1(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val activity: DramaPlayActivity,
    private val isMemberUser: Boolean,
    private val unLockEpisode: DramaItem2.Episode
) : Callback2<Boolean, Unit> {

    companion object {
        // True once the next ticket count and the counter reach the end of the configured range
        @JvmStatic
        fun checkWatchVideo(config: UserInfo3.AdConfig?): Boolean {
            // Returns false right away when config or its forceViewAdIntervalTimes is null;
            // otherwise both thresholds below must pass before it returns true.
            if (config != null) {
                if (config.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val configLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val configLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val startLog = "" + config.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val dramaIndex = DataCenter.Companion.getInstance().getDramaIndexByCache()
                    val integer = if (dramaIndex != null) dramaIndex.userStatisticalData?.totalAddTicketTimes else null
                    // Without a cached drama index or statistics this falls back to 1, so times is
                    // 2; a cached totalAddTicketTimes of 4 gives 5.
                    val times = (integer ?: 1) + 1
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val timesLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + times +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Below forceViewAdStartRedPacketIndex the daily count is never read and the
                    // method falls through to false.
                    if (times >= config.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val count = VisitStats.getDailyCountValue()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val countLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + count
                        val startTimes = config.forceViewAdStartRedPacketIndex
                        val intervalTimes: Number = config.forceViewAdIntervalTimes
                        // With a start of 3 and an interval of 2, the daily count must be at least
                        // 3 + 2 - 1 = 4; a count of 3 falls through to false.
                        if (count >= startTimes + intervalTimes.toInt() - 1) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return true
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val resultLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.forceViewAdIntervalTimes +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
            return false
        }

        /**
         * The fetched guide-test config is handled by UnLockDramaGuideTest5Lambda with the same
         * activity and episode; the 6 variant below differs only in its handler.
         */
        @JvmStatic
        fun unLockDramaGuideTest5(activity: DramaPlayActivity, episode: DramaItem2.Episode) {
            DataCenter.Companion.getInstance().fetchGuideTestConfig(UnLockDramaGuideTest5Lambda(activity, episode))
        }

        @JvmStatic
        fun unLockDramaGuideTest6(activity: DramaPlayActivity, episode: DramaItem2.Episode) {
            DataCenter.Companion.getInstance().fetchGuideTestConfig(UnLockDramaGuideTest6Lambda(activity, episode))
        }

        @JvmStatic
        fun watchVideoUnlock(activity: DramaPlayActivity, episode: DramaItem2.Episode) {
            val dramaItem = activity.dramaItem
            // With no dramaItem on the activity nothing happens, not even the loading indicator.
            if (dramaItem != null) {
                activity.showLoadingWithAni()
                // The heat number is narrowed to Int for the presenter, and
                // WatchVideoUnlockCallback, built on the activity, is the callback the presenter
                // receives.
                activity.presenter.watchUnlockMovieSkitAd(
                    dramaItem,
                    dramaItem.getHeatNum().toInt(),
                    episode,
                    WatchVideoUnlockCallback(activity)
                )
            }
        }

        /**
         * Same flow as watchVideoUnlock, but it passes scene, which may be null, as the first
         * presenter argument and uses WatchVideoUnlock1102Callback.
         */
        @JvmStatic
        fun watchVideoUnlock1102(activity: DramaPlayActivity, episode: DramaItem2.Episode, scene: String?) {
            val dramaItem = activity.dramaItem
            if (dramaItem != null) {
                activity.showLoadingWithAni()
                activity.presenter.watchUnlockMovieSkitAd(
                    scene,
                    dramaItem,
                    dramaItem.getHeatNum().toInt(),
                    episode,
                    WatchVideoUnlock1102Callback(activity)
                )
            }
        }
    }


    override fun invoke(isTestGroup: Boolean) {
        // Reads the freshly fetched statistics rather than the cache; the popup report fires only
        // for test-group users with zero ticket additions and never stops the branch below.
        if (isTestGroup && this.userStatisticalData.totalAddTicketTimes == 0) {
            SensorsTracker2.reportPopupShow(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), this.activity.dramaItem
            )
        }
        // Members get the tracked unlock dialog; everyone else goes to the operate-mode lookup,
        // where UnlockTypeCallback decides what follows.
        if (this.isMemberUser) {
            val trackData = SensorsDramaTracker.Track50Data()
            val dramaIndex = DataCenter.Companion.getInstance().getDramaIndexByCache()
            val integer = if (dramaIndex != null) dramaIndex.userStatisticalData?.totalAddTicketTimes else null
            trackData.dramaItem = activity.dramaItem
            trackData.moduleName = activity.moduleName
            trackData.moduleOrder = activity.moduleOrder
            trackData.searchKeywords = activity.searchKeywords
            trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Uses the same fallback as checkWatchVideo: the cached count, or 1 if there is none,
            // plus one, so an empty cache gives 2.
            trackData.resultCode = (integer ?: 1) + 1
            // The track data is stored on the activity before the event is sent, so the activity
            // keeps the exact data reported for this dialog.
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            SensorsDramaTracker.trackPopupShowEvent(trackData)
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
        } else {
            val util = OperateModeUtil.Companion.getInstance()
            util.getOperateMode(UnlockTypeCallback(activity, unLockEpisode))
        }
    }
}
