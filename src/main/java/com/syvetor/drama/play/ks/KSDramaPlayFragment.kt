/*
 * Hosts a KS content feed page inside this fragment and connects its page, video and interaction
 * callbacks to the host's MovieTicketCallback, to watch-record submission and to analytics
 * tracking. lazyFetchData builds the page once a cached account exists and puts its fragment into
 * fl_container. Most callbacks go through refreshDramaItem first, which loads or updates the
 * shared dramaItem before running the follow-up step. Each play start schedules a runnable that
 * records the episode as finished after a configured fraction of its duration; pauses subtract the
 * time played from the remaining delay and resumes reschedule it. EventBus award events pause or
 * resume playback between onViewCreated and onDestroyView.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AwardResultEvent
import unnamed.DramaCover
import unnamed.DramaItem2
import com.syvetor.drama.play.DramaPlayPresenter
import unnamed.HandlerUtil
import unnamed.SensorsDramaTracker
import unnamed.UserProfileData

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<DramaPlayPresenter>() {
    /**
     * Receives drama changes, episode lock and unlock, ad requests and drama-over notices; every
     * call is a safe call, so these are dropped while it is null.
     */
    var dramaPlayCallBack: DramaPlayActivity.MovieTicketCallback? = null
    private var loadTubeContentPage: GZKsContentPage.Page? = null
    var dramaItem: DramaItem2? = null
    /**
     * Held from showAdIfNeeded until a reward result arrives, and cleared after a reward arrives
     * so a second arrival does nothing.
     */
    internal var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    /**
     * Posted through HandlerUtil to submit a finished-watch record with status 2 for the episode
     * whose start created it; only one is kept and pending at a time.
     */
    internal var viewDramaFinishRunnable: Runnable? = null
    /**
     * elapsedRealtime of the last play start or resume, used for the reported view duration and
     * for shrinking the remaining finish delay.
     */
    private var startPlayTime: Long = 0L
    private var endPlayTime: Long = 0L

    var sessionId: String = ""

    /**
     * Once true, a resume no longer tracks the continue-entrance module show; onVideoPlayStart
     * also sets it.
     */
    internal var callContinueEntrance = false
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0
    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    // Remaining playback time in ms until the current episode counts as watched
    internal var currentViewFinishEpisode: Long? = null
    /**
     * Reports the view duration as the time elapsed since startPlayTime.
     */
    private fun pauseVideo() {
        ComponentManager.getInstance().getKsDramaProvider().clearDramaCache()
        SensorsDramaTracker.trackViewDuration(dramaItem, moduleName, moduleOrder, searchKeywords, SystemClock.elapsedRealtime() - startPlayTime)

    }


    private fun resumeVideo() {
        ComponentManager.getInstance().getKsDramaProvider().resumeDramaKs()
        SensorsDramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder)
    }

    /**
     * Does nothing when detached or when no reward callback is pending. Otherwise it tracks the
     * ticket balance, then for a cover with detail submits an in-progress record (status 1);
     * success completes the pending reward and failure reports that episode locked.
     */
    fun dramaRewardArrived(episode: DramaItem2.Episode, profile: UserProfileData?) {
        if (isDetached) {
            return
        }
        rewardCallback?.let { callback ->
            if (profile != null) {
                SensorsDramaTracker.trackTicketBalance(
                    profile.userProfile,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    profile
                )
            } else {
                // Without a profile, the balance is tracked against the current drama item
                // instead.
                SensorsDramaTracker.trackTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )

            }
            val ksDrama = dramaItem?.ksDrama
            if (ksDrama != null) {
                val detail = ksDrama.detail
                if (detail != null) {
                    // Setting localId first means a later onVideoPlayStart for this same episode
                    // sees a match and does not submit the record again.
                    dramaItem?.localId = detail.episodeIndex
                    DataCenter.getInstance().submitWatchRecord(
                        dramaItem!!, detail.dramaId, detail.episodeIndex, 1, detail.episodeName,
                        "",
                        2,
                        { callback.onRewardArrived() },
                        { _: String ->
                            dramaPlayCallBack?.onEpisodeLocked(ksDrama.detail.episodeIndex)
                        })
                }

            }
            // Cleared whether or not a record was submitted, so any later arrival is ignored.
            rewardCallback = null
        }
    }

    /**
     * Passes failure code 2 to the pending callback but keeps it, so a later success can still
     * complete it.
     */
    fun dramaRewardArrivedFail(episode: DramaItem2.Episode) {
        rewardCallback?.onRewardFail(2)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter()
    }

    /**
     * Without a cached account no page is created and the container stays empty.
     */
    override fun lazyFetchData() {
        val account = DataCenter.getInstance().getCachedAccount()
        if (account != null) {
            loadTubeContentPage = ComponentManager.getInstance().getKsDramaProvider().createKsFeedPage(
                account,
                object : GZKsContentPage.PageListener {
                    override fun onPageEnter(cover: DramaCover?) {
                        // The start time is set only after the drama item is refreshed, which on
                        // the first page is after an asynchronous detail request.
                        refreshDramaItem(cover) {
                            startPlayTime = SystemClock.elapsedRealtime()
                        }
                    }

                    override fun onPageResume(cover: DramaCover?) {


                    }

                    override fun onPagePause(cover: DramaCover?) {

                    }

                    override fun onPageLeave(cover: DramaCover?) {

                    }
                },
                object : GZKsContentPage.VideoListener {
                    // Restarts timing and reposts the finish countdown with the remaining delay,
                    // e.g. 20000 ms left after a pause. A negative remainder means the threshold
                    // already passed, so the runnable runs at once and the method returns before
                    // the continue-entrance tracking below.
                    override fun onVideoPlayResume(cover: DramaCover?) {
                        val fragment = this@KSDramaPlayFragment
                        fragment.startPlayTime = SystemClock.elapsedRealtime()
                        if (fragment.viewDramaFinishRunnable != null) {
                            val currentViewFinishEpisode = fragment.currentViewFinishEpisode
                            if (currentViewFinishEpisode != null) {
                                val longValue = currentViewFinishEpisode
                                if (longValue < 0) {
                                    fragment.viewDramaFinishRunnable?.run()
                                    return
                                } else {
                                    HandlerUtil.postDelayed(fragment.viewDramaFinishRunnable, longValue)
                                }
                            }
                        }
                        // Tracks the module show once per fragment for a non-empty continue
                        // entrance.
                        if (!TextUtils.isEmpty(fragment.continueEntrance) && !fragment.callContinueEntrance) {
                            SensorsDramaTracker.trackModuleShow(
                                fragment.dramaItem,
                                fragment.moduleName,
                                fragment.moduleOrder
                            )
                            fragment.callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayError(cover: DramaCover?, what: Int, extra: Int) {

                    }

                    override fun onVideoPlayCompleted(cover: DramaCover?) {
                        val fragment = this@KSDramaPlayFragment
                        val currentItem = fragment.dramaItem
                        // The drama counts as over only when the last recorded episode index
                        // equals the cover's total episode count, e.g. localId 20 with 20
                        // episodes.
                        if (currentItem != null && currentItem.localId == cover?.detail?.totalEpisodeCount) {
                            fragment.dramaPlayCallBack?.onDramaOver(currentItem)
                        }
                    }

                    // Stops the countdown and subtracts the time played since startPlayTime, e.g.
                    // 30000 ms remaining with 12000 ms played leaves 18000 ms for the next resume.
                    override fun onVideoPlayPaused(cover: DramaCover?) {
                        val fragment = this@KSDramaPlayFragment
                        if (fragment.viewDramaFinishRunnable != null) {
                            HandlerUtil.removeCallbacks(fragment.viewDramaFinishRunnable)
                        }
                        val currentViewFinishEpisode = fragment.currentViewFinishEpisode
                        if (currentViewFinishEpisode != null) {
                            fragment.currentViewFinishEpisode = (currentViewFinishEpisode - (SystemClock.elapsedRealtime() - fragment.startPlayTime))
                        }
                    }

                    override fun onVideoPlayStart(cover: DramaCover?) {
                        val fragment = this@KSDramaPlayFragment
                        refreshDramaItem(cover) {
                            if (fragment.dramaItem?.localId != null) {
                                SensorsDramaTracker.trackDramaTag(
                                    fragment.dramaItem,
                                    fragment.moduleName,
                                    fragment.moduleOrder,
                                    fragment.searchKeywords
                                )
                            }


                            DramaNotificationManagement.getInstance().subscribeVibrateIfActiveCallback()
                            if (fragment.viewDramaFinishRunnable != null) {
                                HandlerUtil.removeCallbacks(fragment.viewDramaFinishRunnable)
                            }
                            // Marks the continue entrance as handled, so resumes of this episode
                            // skip its module-show event.
                            fragment.callContinueEntrance = true
                            fragment.dramaItem?.localTitle = fragment.continueEntrance
                            fragment.dramaItem?.ksDrama?.let { coverData ->
                                coverData.detail?.let { detail ->
                                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(detail.episodeIndex)
                                    // An in-progress record (status 1) is submitted only when the
                                    // episode differs from the last recorded one; success notifies
                                    // onDramaChanged and failure reports the episode locked.
                                    if (fragment.dramaItem!!.localId == null || fragment.dramaItem!!.localId != detail.episodeIndex) {
                                        DataCenter.getInstance().submitWatchRecord(
                                            fragment.dramaItem!!,
                                            detail.dramaId,
                                            detail.episodeIndex,
                                            1,
                                            detail.episodeName,
                                            "",
                                            2,
                                            { fragment.dramaPlayCallBack?.onDramaChanged(fragment.dramaItem!!) },
                                            { _: String ->
                                                fragment.dramaPlayCallBack?.onEpisodeLocked(coverData.detail.episodeIndex)
                                            })
                                    }
                                    // Updated after the comparison so the next start of the same
                                    // episode does not resubmit.
                                    fragment.dramaItem!!.localId = detail.episodeIndex
                                    SensorsDramaTracker.trackModuleExposure(
                                        fragment.dramaItem,
                                        fragment.moduleName,
                                        fragment.moduleOrder,
                                        fragment.searchKeywords
                                    )
                                    // The finish delay is duration times the fetched ratio, e.g. a
                                    // duration of 60000 with a ratio of 0.5 gives a 30000 ms
                                    // delay.
                                    DataCenter.getInstance().getViewFinishEpisodeRatio { scale: Double ->
                                        fragment.currentViewFinishEpisode =
                                            (coverData.duration * scale).toLong()
                                        // Any earlier countdown is removed before it is replaced,
                                        // so a stale runnable cannot fire for the previous
                                        // episode.
                                        if (fragment.viewDramaFinishRunnable != null) {
                                            HandlerUtil.removeCallbacks(fragment.viewDramaFinishRunnable)
                                        }
                                        fragment.currentViewFinishEpisode?.let { delay ->
                                            fragment.viewDramaFinishRunnable = Runnable {
                                                // Success sets the remaining time to null, which
                                                // stops later pauses from adjusting it and later
                                                // resumes from reposting the runnable.
                                                DataCenter.getInstance()
                                                    .submitWatchRecord(
                                                        fragment.dramaItem!!,
                                                        coverData.detail.dramaId,
                                                        coverData.detail.episodeIndex,
                                                        2, coverData.detail.episodeName, "", 2,
                                                        { fragment.currentViewFinishEpisode = null }
                                                    ) { _: String -> }
                                            }
                                            HandlerUtil.postDelayed(
                                                fragment.viewDramaFinishRunnable,
                                                delay
                                            )
                                        }
                                    }
                                }
                            }


                        }
                    }
                },
                object : GZKsContentPage.InteractListener {
                    // If the episode is already known and unlocked, the reward is granted
                    // immediately. Otherwise the callback is stored and the host is asked to show
                    // an ad for an episode built from the cover's index and rewardEnabled. A null
                    // cover leaves the callback uncalled.
                    override fun showAdIfNeeded(
                        activity: Activity?,
                        cover: DramaCover?,
                        callback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        if (cover != null) {
                            refreshDramaItem(cover) {
                                val episode = dramaItem?.getEpisode(cover.detail.episodeIndex)
                                if (episode != null && !episode.locked) {
                                    callback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                                rewardCallback = callback
                                dramaPlayCallBack?.showAdIfNeeded(
                                    DramaItem2.Episode.createEpisode(
                                        cover.detail.episodeIndex,
                                        cover.detail.rewardEnabled
                                    )
                                )
                            }
                        }
                    }

                    // Uses the detail's rewardEnabled flag and falls back to true when the cover
                    // or its detail is missing.
                    override fun needShowAd(cover: DramaCover?): Boolean {
                        cover?.detail?.let {
                            return it.rewardEnabled
                        }
                        return true
                    }

                })
            // commitAllowingStateLoss lets the replacement go ahead without throwing even after
            // the host's state has been saved.
            loadTubeContentPage?.fragment?.let {
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it)
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * With no drama item, it requests the detail asynchronously, stores the result and then
     * notifies; a null cover in that case does nothing and successCallback never runs. With an
     * item, it swaps in the cover synchronously, even a null one. Both paths call onDramaChanged
     * before successCallback.
     */
    private fun refreshDramaItem(cover: DramaCover?, successCallback: () -> Unit) {
        if (dramaItem == null) {
            cover?.run {
                DataCenter.getInstance().requestDramaDetailKS(this) {
                    this@KSDramaPlayFragment.dramaItem = it
                    dramaPlayCallBack?.onDramaChanged(dramaItem!!)
                    successCallback()
                }
            }
        } else {
            dramaItem?.run {
                this.ksDrama = cover
                dramaPlayCallBack?.onDramaChanged(this)
                successCallback()
            }
        }
    }

    /**
     * Undoes onViewCreated's registration, cancels a pending finish record and releases the KS
     * provider.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this@KSDramaPlayFragment)
        if (viewDramaFinishRunnable != null) {
            HandlerUtil.removeCallbacks(viewDramaFinishRunnable)
        }
        ComponentManager.getInstance().getKsDramaProvider().releaseDramaKs()
    }

    /**
     * State 0 pauses and any other value resumes. The handler is already on the main thread and
     * still posts through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: AwardResultEvent) {
        HandlerUtil.runOnUiThread {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view, paired with the unregister in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this)

    }

}
