/*
 * Hosts an embedded drama player and connects its playback events to watch-record submission,
 * episode unlocking, rewards and analytics. lazyFetchData asks the presenter for drama details.
 * requestDramaDetailResult fills the header and bottom views and has the presenter build the
 * player, which comes back through requestDramaDetailResultDpWidget and is added as a child
 * fragment. The DramaDetailListener built in requestDramaDetailOnIGZDPDramaListener then drives
 * shared state: a 150-second finish countdown (startPlayTime, currentViewFinishEpisode,
 * viewDramaFinishRunnable) that pauses and resumes with playback, and a watched-position tally
 * (startPlayTimeByRecord, cumulativeViewsMiss) saved through VisitStats. Pause and resume requests
 * arrive as AwardResultEvent, and the passive flags tell the listener which pauses and resumes
 * this fragment caused.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AwardResultEvent
import unnamed.DPWidget
import unnamed.DebugConfig
import unnamed.Drama
import unnamed.DramaDetailListener
import unnamed.DramaItem2
import unnamed.DramaPlayFragmentCallback
import unnamed.DownloadLogWriter
import unnamed.DimenResolver
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.TextTruncator
import unnamed.ThreadUtils2
import unnamed.UserProfileData
import unnamed.VisitStats
import java.util.Random

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(),
        DramaPlayFragmentCallback {

    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId: String = ""

    /**
     * moduleName, moduleOrder and searchKeywords are not used for playback. They are forwarded
     * unchanged to the SensorsDramaTracker calls.
     */
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName: String = ""

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder: Int = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords: String = ""

    /**
     * When non-empty, the first onResume before any play start sends one module-show event. Each
     * play start also copies it into the item's localTitle.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance: String = ""

    /**
     * Set by onPlayStart, or by the first onResume that qualifies, so the continue-entrance module
     * show is sent at most once.
     */
    private var callContinueEntrance: Boolean = false


    /**
     * Copied into dramaItem.localPath in requestDramaDetailResult, and into the drama's localPath
     * whenever a finish record is scheduled.
     */
    var sessionId: String = ""

    /**
     * These lookups must first run after the view exists, because lazy keeps whatever the first
     * findViewById returns, including null.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }

    /**
     * Only one of the two bottom bars is shown. onViewCreated picks flBottom2 for the new-user
     * codes 1 to 3, and flBottom otherwise.
     */
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }
    /**
     * Resolved when the fragment is constructed. dp62 becomes the top margin of the arrow and the
     * top episode label in operate mode 5.
     */
    val dp16 = DimenResolver.getDimenPx(R.dimen.gz_dp_16)
    val dp62 = DimenResolver.getDimenPx(R.dimen.gz_dp_62)
    /**
     * A one-shot flag: the seek back to the saved position happens only on the first onPlayStart.
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * startPlayTime marks the start of the current play segment. onPause subtracts the time since
     * it from the finish countdown and reports it as view duration. startPlayTimeByRecord is the
     * base from which time is added to cumulativeViewsMiss.
     */
    private var startPlayTime = 0L
    private var startPlayTimeByRecord = 0L
    private var endPlayTime = 0L

    /**
     * canUnlock returns false for any episode index found in this list, before the item's own lock
     * state is consulted.
     */
    val hasUnLockList = ArrayList<DramaItem2.Episode?>()
    /**
     * Every call through this host callback is null-safe, so without it the fragment still plays
     * but the host hears nothing.
     */
    var dramaPlayCallBack: DramaPlayActivity.MovieTicketCallback? = null

    //长视频历史浏览总时长
    var cumulativeViewsMiss = 0L

    /**
     * Pauses by calling the player fragment's lifecycle methods directly. passivePause marks the
     * next listener onPause as caused here, so that pause reports view duration. If the widget
     * does not exist yet, needPauseVideo defers the pause until onPlayStart.
     */
    private fun pauseVideo() {
        gzDPWidget?.let {
            passivePause = true
            needPauseVideo = false
            it.fragment?.onPause()
            it.fragment?.userVisibleHint = false
        }
        if (gzDPWidget == null) needPauseVideo = true
    }

    /**
     * Drops any queued handler messages before resuming. passiveResume makes the next listener
     * onResume send a module-show event, and a deferred pause is cancelled.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.let {
            passiveResume = true
            it.fragment?.onResume()
            it.fragment?.userVisibleHint = true
        }
        needPauseVideo = false

    }

    /**
     * Null until the presenter delivers the widget in requestDramaDetailResultDpWidget. Every use
     * goes through a safe call.
     */
    var gzDPWidget: DPWidget? = null
    /**
     * The milliseconds left before the finish record is submitted, or null when no countdown runs.
     * For example, it is set to 150000; a pause after 40000 ms leaves 110000, and onResume reposts
     * the runnable with 110000.
     */
    var currentViewFinishEpisode: Long? = null
    /**
     * Held from onRewardRequired until dramaRewardArrived, which calls it once and then clears it.
     */
    private var showAdIfNeededCallback: DramaDetailListener.RewardCallback? = null
    /**
     * The pending delayed submission. Every place that replaces it first removes the old one, so
     * at most one is queued.
     */
    var viewDramaFinishRunnable: Runnable? = null
    private var passiveResume = false
    private var passivePause = false
    private var needPauseVideo = false

    var dramaItem: DramaItem2? = null

    /**
     * Its queue is cleared on every resumeVideo.
     */
    private val videoStatusChangeHandler by lazy {
        Handler()
    }


    /**
     * The host decides what closing means. The top arrow's click listener also routes here.
     */
    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * Does nothing once the fragment is detached. It moves the player to the rewarded episode and
     * reports the ticket balance, using the user profile when the reward data carries one and the
     * drama item otherwise. It then completes the SDK reward callback exactly once and resumes the
     * player fragment. passiveResume is not set, so no module-show event follows.
     */
    fun dramaRewardArrived(episode: DramaItem2.Episode, userTaskRewardData: UserProfileData?) {
        if (isDetached) {
            return
        }
        gzDPWidget?.currentDramaIndex = episode.index
        showAdIfNeededCallback?.apply {
            if (userTaskRewardData != null) {
                SensorsDramaTracker.trackTicketBalance(userTaskRewardData.userProfile, moduleName, moduleOrder, searchKeywords, userTaskRewardData)
            } else {
                SensorsDramaTracker.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        gzDPWidget?.let {
            it.fragment?.onResume()
            it.fragment?.userVisibleHint = true
        }
    }

    override fun layoutResID() = R.layout.gz_drama_play_csj_fragment

    /**
     * The result returns through requestDramaDetailResult, or through
     * requestDramaDetailResultDpWidget once the player exists.
     */
    override fun lazyFetchData() {

        DownloadLogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        DownloadLogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Unregistering and destroying here pairs with the registrations in onViewCreated and with the
     * widget creation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Adds the time since the last record base and saves the total. For example, a base of
        // 10000, a current time of 25000 and a tally of 60000 store 75000, which the next first
        // onPlayStart can seek to.
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        VisitStats.setCountOf(dramaItem, cumulativeViewsMiss)
        // Removing the pending runnable stops a finish record from being submitted after the view
        // is gone.
        viewDramaFinishRunnable?.let {
            ThreadUtils2.removeCallbacks(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bar height is adjusted inside post so the measured height is known. When the
        // navigation bar is visible, the 16dp dimension is taken off that height.
        UserUtil.needShowNewUserRedPocket { isNew, code ->
            (if (UserUtil.isCode1(code) || UserUtil.isCode2(code) || UserUtil.isCode3(code))
                flBottom2 else flBottom)?.apply {
                visibility = View.VISIBLE
                post {
                    activity?.apply {
                        if (BarUtils.isNavBarVisible(this.window)) {
                            layoutParams.height = height - DimenResolver.getDimenPx(R.dimen.gz_dp_16)
                            requestLayout()
                        }
                    }
                }

            }

        }

        // Must stay paired with the unregister in onDestroyView. AwardResultEvent reaches
        // videoStatusChange.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        // In operate mode 5 the arrow and the top episode label are pushed down by dp62 after
        // layout. Any other mode instead runs the lottery and withdraw check with this fragment's
        // callback.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                val marginTop = dp62
                ivArrow?.let { arrow ->
                    arrow.post {
                        val landLayoutParams = arrow.layoutParams as FrameLayout.LayoutParams
                        landLayoutParams.topMargin = marginTop
                        arrow.requestLayout()
                    }
                }
                topDramaEpisode?.let { episodeView ->
                    episodeView.post {
                        val landLayoutParams = episodeView.layoutParams as FrameLayout.LayoutParams
                        landLayoutParams.topMargin = marginTop
                        episodeView.requestLayout()
                    }
                }
            } else {
                DataCenter.getInstance().checkLotteryAndLevelWithdraw(CSJDramaPlayFragmentOnViewCreatedLambda23(this))
            }
        }

        ivArrow?.setOnClickListener {
            closeOnClick()
        }

        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }


    /**
     * Handles a successful watch-record submission, treating a null recordIndex as 0. If the
     * recorded index is at least curIndex, it claims the DRAMA_GZDPAD_CSJ coin, but only when
     * curIndex is above 1. Otherwise it starts the 150-second finish countdown. For example,
     * recordIndex 3 with curIndex 5 schedules the countdown, while 5 with 5 claims the coin.
     */
    inner class OnWatchRecordSuccess(private val parent: CSJDramaPlayFragment, private val drama: DramaItem2,
                                     private val curIndex: Int) : DataCenter.OnWatchRecordSuccessCallback {
        override fun onWatchRecordSuccessCallback(recordIndex: Int?) {
            val oldIndex: Int = recordIndex ?: 0
            if (oldIndex >= curIndex) {
                if (curIndex > 1) {
                    DataCenter.getInstance().captureGoldCoinAward(AwardScenarios.DRAMA_GZDPAD_CSJ,
                            RequestCallbacks.OnScenarioCoinRequestSuccess(AwardScenarios.DRAMA_GZDPAD_CSJ, parent))
                }

            } else {
                // Starts the countdown at its full value so onPause and onResume can track what
                // remains.
                currentViewFinishEpisode = 150 * 1000L
                drama.localPath = sessionId
                drama.localTitle = parent.continueEntrance

                // Removing the previous runnable before replacing it keeps only one submission
                // pending. The resubmission reuses these same callbacks, so its outcome comes back
                // through this method or OnWatchRecordFail.
                ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
                viewDramaFinishRunnable = Runnable {
                    // The runnable may fire after the fragment has left its activity, so it quits
                    // silently in that case.
                    if (parent.activity == null) {
                        return@Runnable
                    }
                    //提交播放完成
                    DataCenter.getInstance().submitWatchRecord(drama, drama.dramaInfo.id, curIndex, 1,
                            drama.dramaInfo.title, drama.dramaInfo.type, 1,
                            OnWatchRecordSuccess(parent, drama, curIndex),
                            OnWatchRecordFail(parent, curIndex)
                    )
                }
                ThreadUtils2.postDelayed(viewDramaFinishRunnable, 150 * 1000L)
                SensorsDramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder)
                // Time-task coins are claimed only when the taken amount is positive.
                val timeTaskCoins = DataCenter.getInstance().takeCurrentTimeTaskCoins()
                if (timeTaskCoins > 0) {
                    DataCenter.getInstance().captureGoldCoinAward(AwardScenarios.DRAMA_GZDPAD_COIN,
                            RequestCallbacks.OnScenarioCoinRequestSuccess(AwardScenarios.DRAMA_GZDPAD_COIN, parent))
                }
            }
        }
    }


    /**
     * Retries the submission 150 seconds after a failure, using the fragment's current dramaItem.
     * If dramaItem is null, nothing is sent. currentViewFinishEpisode is not touched here, so
     * onResume reposts this retry only if a countdown value already exists.
     */
    inner class OnWatchRecordFail(private val parent: CSJDramaPlayFragment, private val curIndex: Int) : DataCenter.OnWatchRecordFailCallback {
        override fun onWatchRecordFailCallback(msg: String?) {
            ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
            viewDramaFinishRunnable = Runnable {
                if (parent.activity == null) {
                    return@Runnable
                }
                // 提交播放完成
                dramaItem?.let { item ->
                    DataCenter.getInstance().submitWatchRecord(item, item.dramaInfo.id, curIndex, 1, item.dramaInfo.title,
                            item.dramaInfo.type, 1,
                            OnWatchRecordSuccess(parent, item, curIndex),
                            OnWatchRecordFail(parent, curIndex)
                    )
                }

            }
            ThreadUtils2.postDelayed(viewDramaFinishRunnable, 150 * 1000L)
        }
    }

    /**
     * Decides by chance whether to schedule the finish countdown; a null ratio does nothing.
     * nextInt(100) yields 0 to 99, and the countdown is skipped when the roll is at most ratio and
     * nextViewWatchEpisodeRatio is at most curIndex. For example, with ratio 30 and both indices
     * at 4, a roll of 12 skips and a roll of 50 schedules.
     */
    inner class OnViewFinishRatio(private val parent: CSJDramaPlayFragment,
                                  private val nextViewWatchEpisodeRatio: Int, private val drama: DramaItem2,
                                  private val curIndex: Int) : DataCenter.ViewFinishEpisodeRatioCallBack {
        override fun onViewFineshEpisodeRatio(ratio: Int?) {
            if (ratio != null) {
                if (Random().nextInt(100) <= ratio && nextViewWatchEpisodeRatio <= curIndex) {
                    // no finish record is scheduled in this case
                } else {
                    currentViewFinishEpisode = 150 * 1000L

                    ThreadUtils2.removeCallbacks(viewDramaFinishRunnable)
                    viewDramaFinishRunnable = Runnable {
                        if (parent.activity == null) {
                            return@Runnable
                        }

                        // 提交播放完成
                        DataCenter.getInstance().submitWatchRecord(drama, drama.dramaInfo.id, curIndex, 1, drama.dramaInfo.title,
                                drama.dramaInfo.type, 1,
                                OnWatchRecordSuccess(parent, drama, curIndex),
                                OnWatchRecordFail(parent, curIndex)
                        )
                    }

                    ThreadUtils2.postDelayed(viewDramaFinishRunnable, 150 * 1000L)
                    SensorsDramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder)
                }
            }
        }
    }




    /**
     * Each callback closes over item, so all playback state updates apply to the drama this
     * listener was created for.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem2): DramaDetailListener {

        return object : DramaDetailListener() {


            override fun onPause(map: Map<String, Any>?) {
                super.onPause(map)

                // Cancelling here and subtracting the elapsed time lets onResume repost the
                // runnable with only the time that remains.
                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeCallbacks(it)
                }

                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                }

                // View duration is reported only for pauses triggered by pauseVideo, not for
                // pauses the player starts itself.
                if (passivePause) {
                    SensorsDramaTracker.trackViewDuration(item, moduleName, moduleOrder, searchKeywords, SystemClock.elapsedRealtime() - startPlayTime)
                    passivePause = false
                }

                dramaPlayCallBack?.onVideoPaused()
            }

            /**
             * Finds the requested episode from the map. If it exists, the SDK callback is stored
             * and the host is asked to show an ad; dramaRewardArrived completes the unlock later.
             * A missing key or a failed cast is swallowed, and no ad is requested.
             */
            override fun onRewardRequired(drama: Drama?, rewardCallback: DramaDetailListener.RewardCallback?, map: Map<String, Any>?) {
                map?.let {
                    try {
                        val episode = item.getEpisode(it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                        if (episode != null) {
                            showAdIfNeededCallback = rewardCallback
                            dramaPlayCallBack?.showAdIfNeeded(episode)
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            /**
             * Records the current episode from the map, then resets the position tally and its
             * base for the new segment.
             */
            override fun onPlayStart(map: Map<String, Any>?) {
                super.onPlayStart(map)

                map?.let {
                    try {
                        item.dramaInfo.current = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (e: Exception) {

                    }
                }

                dramaPlayCallBack?.onEpisodeUnlocked(item.dramaInfo.current)
                callContinueEntrance = true

                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                // Runs only on the first play start, and only when a saved position exists and the
                // brand test does not match. It seeks 3 s before the saved point: a saved 63000
                // seeks to 60000 and sets the tally to 60000.
                if (needAutoJumpCumulativeViewsMiss) {
                    val deviationValue = VisitStats.getCountForDrama(item)
                    if (deviationValue > 0 && !UserGroupTestManager.getInstance().isBrandMatched()) {
                        gzDPWidget?.apply {
                            seekTo(currentDramaIndex - 1, deviationValue - 3000)
                            cumulativeViewsMiss = deviationValue - 3000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }

                // Clears the countdown so an onResume before the next schedule does not repost a
                // stale runnable.
                currentViewFinishEpisode = null

                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeCallbacks(it)
                }


                // startPlayTime restarts before the submission, whose success handler may begin a
                // new countdown measured from this moment.
                startPlayTime = SystemClock.elapsedRealtime()
                // 提交播放记录
                item.localId = item.dramaInfo.current
                item.localTitle = continueEntrance
                item.dramaInfo?.let {

                    DataCenter.getInstance().submitWatchRecord(item, it.id, item.dramaInfo.current, 1, it.title,
                            it.type, 1,
                            OnWatchRecordSuccess(this@CSJDramaPlayFragment, item, item.dramaInfo.current),
                            OnWatchRecordFail(this@CSJDramaPlayFragment, item.dramaInfo.current)
                    )
                }

                // The map value is passed as nextViewWatchEpisodeRatio and the item's current
                // episode as curIndex, for the chance check in OnViewFinishRatio.
                map?.let {
                    try {
                        val current = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.getInstance().getViewFinishEpisodeRatio(
                                OnViewFinishRatio(this@CSJDramaPlayFragment, current, item, item.dramaInfo.current))
                    } catch (e: Exception) {

                    }
                }

                // Applies a pause that pauseVideo deferred because the widget was missing at the
                // time.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            override fun onResume(map: Map<String, Any>?) {
                super.onResume(map)

                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                // Both timing bases restart here, so later pause, background and destroy
                // arithmetic measures only from this resume.
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()

                // The runnable is reposted only when both the runnable and the countdown exist. A
                // negative remainder means the countdown is overdue, so the runnable runs at once.
                viewDramaFinishRunnable?.let { runnable ->
                    currentViewFinishEpisode?.let {
                        if (it < 0) {
                            runnable.run()
                        } else {
                            ThreadUtils2.postDelayed(runnable, it)
                        }
                    }

                }

                if (passiveResume) {
                    SensorsDramaTracker.trackModuleShow(item, moduleName, moduleOrder)
                    passiveResume = false
                }
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    SensorsDramaTracker.trackModuleShow(item, moduleName, moduleOrder)
                    callContinueEntrance = true
                }
                passivePause = false

                dramaPlayCallBack?.onVideoResumed()
            }

            /**
             * Cancels the pending finish timer, because the next onPlayStart starts a fresh one.
             * The episode labels are set from the map even when the cast of the current value
             * fails.
             */
            override fun onEpisodeUpdate(i: Int, map: Map<String, Any>?) {
                super.onEpisodeUpdate(i, map)

                viewDramaFinishRunnable?.let {
                    ThreadUtils2.removeCallbacks(it)
                }

                item.localId?.let {
                    // 提交埋点
                    SensorsDramaTracker.trackDramaTag(item, moduleName, moduleOrder, searchKeywords)
                }

                map?.let {
                    try {
                        item.dramaInfo.current = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        item.localId?.let {
                            DramaNotificationManagement.getInstance().subscribeVibrateIfActiveCallback()
                        }
                    } catch (e: Exception) {

                    }
                    dramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text = "" + it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            /**
             * The host is told the drama is over only when the last started episode equals the
             * total, for example 80 of 80.
             */
            override fun onLastEpisode(map: Map<String, Any>?) {
                super.onLastEpisode(map)

                if (item.localId == item.dramaInfo.total) {
                    dramaPlayCallBack?.onDramaOver(item)
                }
            }

            /**
             * An index in hasUnLockList is reported as not unlockable; any other index follows
             * item.isEpisodeLocked. For example, if index 7 is in the list, the answer is false.
             */
            override fun canUnlock(drama: Drama?, index: Int, map: Map<String, Any>?): Boolean {
                hasUnLockList.forEach { episode ->
                    if (episode?.index == index) {
                        return false
                    }
                }
                return item.isEpisodeLocked(index)
            }

            /**
             * The reported progress replaces the tally, and the base resets so later background or
             * destroy accrual adds only the time after this tick.
             */
            override fun onProgress(i: Int, progress: Long) {
                super.onProgress(i, progress)
                cumulativeViewsMiss = progress
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * A null result shows a toast, plus an extra one in debug builds, and leaves through
     * onBackPressed. Otherwise it notifies the host, stores the item and fills the views.
     */
    override fun requestDramaDetailResult(dramaItem: DramaItem2?) {
        DownloadLogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null))

        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaChanged(dramaItem)

        this.dramaItem = dramaItem

        dramaItem.localTitle = dramaItem.localTitle

        DownloadLogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null))

        // The episode picker is chosen by the same new-user codes that pick the bottom bar, so the
        // visible bar's button gets the listener.
        UserUtil.needShowNewUserRedPocket { isNew, code ->
            (if (UserUtil.isCode1(code) || UserUtil.isCode2(code) || UserUtil.isCode3(code))
                selectEpisode2 else selectEpisode)?.apply {
                setOnClickListener {
                    SensorsDramaTracker.trackPageView(dramaItem, moduleName, moduleOrder, searchKeywords)
                    // Posting state 0 goes through videoStatusChange and pauses the player while
                    // the episode dialog is open.
                    EventBus.getDefault().post(AwardResultEvent(0))
                    activity?.apply {
                        SelectEpisodeDialog.show(this, dramaItem, CSJDramaPlayFragmentDetailResultCallback(this@CSJDramaPlayFragment, dramaItem),
                                CSJDramaPlayFragmentDetailResultRunnable(this@CSJDramaPlayFragment, dramaItem), TrackDramaFinishAction(dramaItem,this@CSJDramaPlayFragment))
                    }

                }
            }
        }

        // The title is truncated to 15 characters. A status of 0 picks one wording for the status
        // and total labels, and any other value picks the other.
        val title = TextTruncator.truncate(dramaItem.dramaInfo.title, 15)
        dramaTitle?.text = title
        dramaStatus?.text = if (dramaItem.dramaInfo.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "" + dramaItem.dramaInfo.current + ""
        topDramaEpisode?.text = "" + dramaItem.dramaInfo.current + ""
        dramaEpisodeDesc?.text = if (dramaItem.dramaInfo.status == 0) (title + "" + dramaItem.dramaInfo.total + StringDecoder.decode(byteArrayOf(), byteArrayOf())) else (title + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dramaInfo.total + "")
        dramaEpisodeTitle?.text = title
        dramaEpisodeTotal?.text = if (dramaItem.dramaInfo.status == 0) (dramaItem.dramaInfo.total.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())) else (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dramaInfo.total + "")
        // The bonus shown is the total episode count times the returned rate, truncated by toInt.
        // For example, 80 episodes at 0.5 gives 40.
        DataCenter.getInstance().getEpisodeBalanceAward {
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.dramaInfo.total * it).toInt() + ""
        }

        // Without a context the presenter is never asked to build the player, so no widget
        // arrives.
        context?.let {
            presenter.createDramaDetail(it, dramaItem)
        }

        dramaItem.localPath = sessionId
        // When DataCenter holds a selected drama, its localPath overrides the sessionId just
        // assigned, and setCurrentDrama2(null) is then called.
        if (DataCenter.getInstance().selectedDrama != null) {
            this.dramaItem?.apply {
                localPath = DataCenter.getInstance().selectedDrama?.localPath
            }
            DataCenter.getInstance().setCurrentDrama2(null)
        } else {
            this.dramaItem?.apply {
                localPath = dramaItem.localPath
            }
        }
        DataCenter.getInstance().setCurrentDrama(this.dramaItem)
        DramaNotificationManagement.getInstance().subscribeSoundCallback()
    }

    /**
     * commitAllowingStateLoss keeps the add from throwing if the host has already saved its state.
     * A tap on the container asks the host to run its resume check.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: DPWidget) {
        this.gzDPWidget = gzDPWidget
        val fragment = gzDPWidget.fragment
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, "")
                    .commitAllowingStateLoss()
        }

        view?.findViewById<CsjPlayView>(R.id.fl_container)?.tapAction = Runnable {
            dramaPlayCallBack?.onResumeCheck()
        }
    }

    /**
     * Moves the player to the episode stored in localId and resumes it. Nothing happens if the
     * item or localId is missing.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.let { item ->
            item.dramaInfo?.let {
                item.localId?.toInt()?.let {
                    gzDPWidget?.currentDramaIndex = it
                    resumeVideo()
                }

            }
        }
    }

    /**
     * State 0 pauses and any other state resumes. ThreadUtils2.post runs the change after the
     * current main-thread work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: AwardResultEvent) {
        ThreadUtils2.post {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

    override fun newBasePresenter() = CSJDramaPlayPresenter(this)


    /**
     * Created with the fragment, so it already exists when onViewCreated registers it. Going to
     * the background accrues and saves the watched tally, just as onDestroyView does, and
     * foregrounding does nothing.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {

        }

        override fun onBackground(activity: Activity?) {

            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            VisitStats.setCountOf(dramaItem, cumulativeViewsMiss)
        }
    }
}
