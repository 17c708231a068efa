/*
 * When invoked with two balance strings, this fetches the fast ad config and picks one of two
 * unlock routes for the episode. If checkWatchVideo accepts the config, it hands off to
 * watchVideoUnlock1102 or watchVideoUnlock, depending on the career code. Otherwise it shows an ad
 * through the presenter's showUnLockShowKPA6. The ControllerHolder callbacks then bump the
 * VisitStats daily count and record a movie ticket through addMovieTicket or addMovieTicket1103.
 * Loading is shown before the ad and hidden when the ad shows, fails, or the ticket call reports
 * back.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage.ControllerHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.play.CanNotUserMovieTicket4Lambda1Lambda1.Companion.checkWatchVideo
import com.syvetor.drama.play.CanNotUserMovieTicket4Lambda1Lambda1.Companion.watchVideoUnlock
import com.syvetor.drama.play.CanNotUserMovieTicket4Lambda1Lambda1.Companion.watchVideoUnlock1102
import unnamed.DramaItem2
import unnamed.Function2Callback
import unnamed.StringDecoder
import unnamed.VisitStats

/**
 * Holds the activity and the episode to unlock; both are reused inside every ad callback below.
 */
internal class UnlockDramaGuideCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem2.Episode
) : Function2Callback<String?, String?, Unit> {
    override fun invoke(addBalance: String?, addBalanceHalf: String?) {
        // All work runs inside the config callback, so the route depends on the config delivered
        // at that time.
        DataCenter.getInstance().getFastAdConfig { config ->
            if (checkWatchVideo(config)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val careerCode = DataCenter.getInstance().getCareerCode()
                // Only the 1103 route forwards addBalance; the other route takes just the activity
                // and episode.
                if (UserUtil.isCode1103(careerCode)) {
                    watchVideoUnlock1102(activity, unlockEpisode, addBalance)
                } else {
                    watchVideoUnlock(activity, unlockEpisode)
                }
                // Leaving here keeps the watch-video route from also starting the ad flow below.
                return@getFastAdConfig
            }
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The episode is stored on the activity before the ad is requested, so it is already
            // set when any ad callback fires.
            activity.isWithdrawGuideTest3CurrentEpisode = unlockEpisode
            (activity.getPresenter() as DramaPlayPresenter).showUnLockShowKPA6(
                activity,
                object : ControllerHolder() {
                    override fun onAdShowed() {
                        super.onAdShowed()
                        activity.hideLoading()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // If either the activity's drama item or the holder's controller is
                        // missing, closing the ad does nothing: no count increment and no ticket.
                        val dramaItem = activity.dramaItem ?: return
                        val adController = controller ?: return
                        val adEcpm = adController.adInfo.ecpm
                        // A null source type falls back to 1.
                        val adSourceType = adController.adInfo.sourceType?.type ?: 1
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adEcpm +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adSourceType + ""
                        VisitStats.incrementDailyCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + VisitStats.getDailyCountValue()
                        // Loading stays up until the ticket request answers. The plain route hides
                        // it in its lambda, while the 1103 route leaves this to
                        // KpUnlockResultCallback.
                        activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val careerCode = DataCenter.getInstance().getCareerCode()

                        // Only the 1103 route passes addBalanceHalf, so that argument has no
                        // effect otherwise.
                        if (UserUtil.isCode1103(careerCode)) {
                            (activity.getPresenter() as DramaPlayPresenter).addMovieTicket1103(
                                dramaItem,
                                dramaItem.episodeCount,
                                unlockEpisode.index.toInt(),
                                addBalanceHalf,
                                adEcpm.toString(),
                                adSourceType,
                                KpUnlockResultCallback(activity)
                            )
                        } else {
                            (activity.getPresenter() as DramaPlayPresenter).addMovieTicket(
                                dramaItem,
                                dramaItem.episodeCount,
                                unlockEpisode.index.toInt(),
                                adEcpm.toString(),
                                adSourceType,
                                { activity.hideLoading() }
                            )
                        }
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        activity.hideLoading()
                        // Unlike onAdClosed, the count increments before the drama item check, so
                        // a failure is counted even when no ticket is recorded.
                        VisitStats.incrementDailyCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + VisitStats.getDailyCountValue()
                        // A failed ad still records a ticket, with an empty ecpm, the ERROR source
                        // type and a no-op callback, since loading is already hidden above.
                        val dramaItem = activity.dramaItem ?: return
                        (activity.getPresenter() as DramaPlayPresenter).addMovieTicket(
                            dramaItem,
                            dramaItem.episodeCount,
                            unlockEpisode.index.toInt(),
                            "",
                            AInfoAdSourceType.ERROR.type,
                            {}
                        )
                    }
                }
            )
        }
    }
}
