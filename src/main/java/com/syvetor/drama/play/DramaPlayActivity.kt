/*
 * Hosts drama playback: it picks one of two playback fragments by dramaSourceType, builds it
 * through an ARouter route, and places it in fl_play_container, with the launch extras filled into
 * the @Autowired fields. When a fragment asks for an episode, the presenter's answer comes back
 * through the IDramaPlayView overrides. Those either open the episode (canUserMovieTicket,
 * addMovieTicketSuccess) or take the locked path (canNotUserMovieTicket, dramaRewardArrivedFail),
 * and both routes go through the shared loading dialog. The red envelope views are wired when the
 * presenter delivers their configs. EventBus events and onNewIntent/onResume re-request tickets
 * using the episode and profile stored in the isWithdrawGuideTest3* fields. initView registers the
 * listeners and then calls initDrama, and onDestroy undoes the registration.
 */
package com.syvetor.drama.play

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.IDramaPlayView
import unnamed.AwardBean
import unnamed.AwardResultEvent
import unnamed.BalanceCallback
import unnamed.CallbackDialog
import unnamed.DebugConfig
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.PlayActivityCloseEvent
import unnamed.ProgressRedpack
import unnamed.RadarRedPacketConfig
import unnamed.SensorsDramaTracker
import unnamed.SessionIdProvider
import unnamed.ShowLoadingEvent
import unnamed.StringDecoder
import unnamed.TitleBarOptions
import unnamed.TubeDetail
import unnamed.UserProfileData
import unnamed.WindowUtils
import unnamed.EmptyPlaceholder as WithdrawGuideEvent

/**
 * 剧集播放页
 */
@Route(path = "/Drama/DramaPlayActivity")
@SuppressLint("ResourceAsColor")
class DramaPlayActivity :
    BasePresenterActivity2<DramaPlayPresenter>(), IDramaPlayView {

    /**
     * Filled from the launch extras by ARouter injection. onNewIntent compares it with
     * currentDramaId to decide whether the whole fragment must be rebuilt.
     */
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId = ""

    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    /**
     * Defaults to 0 when the extra is absent. It is passed to the CSJ fragment and to every
     * tracking payload built here.
     */
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    /**
     * The only launch extra the KSDramaPlayFragment route receives; the CSJ route gets it together
     * with the others.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    // 1：穿山甲剧集，其它：快手剧集
    @JvmField
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    var dramaSourceType = 1

    /**
     * The dramaId that the current fragment was built for, recorded at the start of initDrama.
     */
    private var currentDramaId = ""

    /**
     * A value of 1 makes initDrama refresh the balance view and selects the re-request branch in
     * onNewIntent.
     */
    @JvmField
    @Autowired(name = "FROM")
    var from = 0

    /**
     * Regenerated on every initDrama and pushed into the fragment by initDramaPlayFragment, so a
     * rebuilt drama gets a new session while a reused fragment keeps its old one.
     */
    private var sessionId = ""

    /**
     * 穿山甲剧集
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null

    /**
     * 快手剧集
     */
    var ksDramaPlayFragment: KSDramaPlayFragment? = null

    /**
     * Read by the tracking payloads and by unlockDramaDialog.show. It stays null until assigned
     * from outside this class, and addMovieTicketByOverSuccess only writes to it when it is
     * non-null.
     */
    var dramaItem: DramaItem2? = null

    /**
     * 初始化剧
     */
    private fun initDrama() {
        // Recorded before anything else, so a later onNewIntent with the same id takes the
        // rebind-only path even if this call returns early in the KS branch.
        currentDramaId = dramaId
        // Every initDrama starts a new session, including the one triggered by onNewIntent with a
        // different drama id.
        sessionId = SessionIdProvider.create()
        // Source type 1 selects the CSJ fragment; any other value selects the KS fragment, which
        // also requires a cached account.
        if (dramaSourceType == 1) {
            // For a fragment route, ARouter's navigation() with no context returns a new fragment
            // instance. The cast throws if the route resolves to another type.
            csjDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as CSJDramaPlayFragment

            // The callback and session are set before the transaction, so the fragment has them by
            // the time it is attached and resumed.
            initDramaPlayFragment()
            // replace removes whatever fragment was in the container, such as the previous drama
            // after onNewIntent. commitAllowingStateLoss lets the commit go through even after the
            // state has been saved, instead of throwing.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // Without a cached account the KS path shows a toast and leaves. The early return
            // skips the fragment, the ad preloads and the flag resets below.
            if (DataCenter.getInstance().getCachedAccount() == null) {
                if (DebugConfig.isDebug()) {
                    // This extra toast appears only in debug builds.
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // This goes through the overridden onBackPressed, so if the balance view consumes
                // the back press the activity stays open.
                onBackPressed()
                return
            }
            // Unlike the CSJ route, only continueEntrance is passed, so the KS fragment does not
            // receive the drama id through this builder.
            ksDramaPlayFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance).navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
        // The preloads and the progress red envelope query run only after a fragment has been
        // committed on either branch.
        presenter.preloadAwardAd()
        presenter.preloadUnLockAd()
        presenter.queryEarnProgressRedEnvelope()
        // The balance refresh runs only for entries with from == 1; onResume refreshes it again
        // regardless.
        if (from == 1) {
            dramaBalanceView.refresh()
        }
        presenter.preloadAOnPause(this@DramaPlayActivity)
        presenter.preloadUnLockShowKPA(this@DramaPlayActivity)
        //初始化付费墙解锁按钮文案
        flUseMovieTicketCommonUser1.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // These per-drama flags are reset so a pending withdraw jump, a deferred guide event or a
        // video status from a previous drama does not carry into the new one.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * The ?. calls set the callback and session on whichever fragment field is non-null.
     * onNewIntent also calls this on the same-drama path to rebind the existing fragment.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Like the other lazy views, this is looked up on first access, so it must not be touched
     * before the content view is set. The !! throws if the layout lacks the id.
     */
    val flUseMovieTicket: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket)!!
    }

    val flUseMovieTicketCommonUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)!!
    }

    /**
     * 抽奖 or 闯关
     */
    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)!!
    }

    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy {
        findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)!!
    }

    /**
     * Both labels are looked up lazily, and initDrama overwrites their texts each time it attaches
     * a fragment.
     */
    private val flUseMovieTicketCommonUser1: TextView by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1)!!
    }

    private val flUseMovieTicketCommonUser2: TextView by lazy {
        findViewById<TextView>(R.id.fl_use_movie_ticket_common_user2)!!
    }

    var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * Consumed by requestUserMovieTicket(PlayActivityCloseEvent). Its profileSettings is passed as
     * the first presenter argument and the bean itself as the second.
     */
    var lastLockMovieTicketBalanceBean: UserProfileData? = null
    /**
     * Paired with isWithdrawGuideTest3CurrentEpisode. onResume and the from == 1 branch of
     * onNewIntent re-request with this pair only when both are non-null.
     */
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserProfileData? = null
    /**
     * The other onNewIntent branch needs only this field and clears both fields after one use.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaItem2.Episode? = null

    /**
     * 可以免看时是否跳转提现页
     */
    var whenCanUserMovieTicketGotoWithdrawPage = false

    /**
     * 待处理提现引导事件
     */
    private var needDealWithdrawGuideEvent = false

    //可以免看剧集
    @SuppressLint("")
    override fun canUserMovieTicket(episode: DramaItem2.Episode, mUserProfile: UserProfileData?) {
        //消除loading
        hideLoading()

        //打开剧
        dramaRewardArrived(episode, mUserProfile)
        // The withdraw jump is one-shot: the flag is cleared right after, so the next granted
        // episode opens without jumping unless the flag is set again.
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        // The operate-mode check runs only when a profile came back; with a null profile it is
        // skipped.
        mUserProfile?.let { OperateModeUtil.getInstance().getOperateMode(CanUserMovieTicketCheck(this, episode, it)) }

        // Registering the view in animations lets onDestroy cancel its animation.
        animations.add(flUseMovieTicket)
        //显示用券浮层
        flUseMovieTicket.animate().cancel()
        // Cancelling first stops a slide still in progress; the overlay then moves to translationY
        // 0 over 300 ms.
        flUseMovieTicket.animate()
            .translationY(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {})
            .start()
    }

    //不可以免看剧集，显示解锁弹窗
    override fun canNotUserMovieTicket(episode: DramaItem2.Episode) {
        // The failure path posts AwardResultEvent(0), while the refresh paths in this class post
        // AwardResultEvent(1).
        EventBus.getDefault().post(AwardResultEvent(0))
        hideLoading()
        // The dialog runnables are reassigned on every call, so the single lazily built dialog
        // always acts on the episode passed here. Both runnables wait until the account is ready.
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().runWhenAccountReady {
                CanNotUserMovieTicket4Lambda1Lambda1.watchVideoUnlock(this, episode)
            }
        }
        unlockDramaDialog.gotoMemberRunnable = Runnable { }
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().runWhenAccountReady {
                resumeScanRedPacked()
            }
        }

        //暂停红包
        pauseScanRedPacked()
        // The member check decides what happens next, and the episode is handed along with this
        // activity.
        DataCenter.getInstance().isMemberUser(CanNotUserMovieTicket4Lambda(this, episode))
    }

    /**
     * The balance view gets the back press first; if it reports true, the press is consumed and
     * the activity is not finished.
     */
    override fun onBackPressed() {
        if(dramaBalanceView.onBackPressed()){
            return
        }
        super.onBackPressed()
    }

    /**
     * 签到领次数成功
     */
    override fun receiveAward1Success(
        count: Int,
        result: AwardBean
    ) {
        val userProfileData = UserProfileData()
        userProfileData.nickname = result.nickname
        userProfileData.avatarUrl = result.avatarUrl
        userProfileData.awardExp = result.awardExp
        userProfileData.userExp = result.userExp
        userProfileData.userLevel = result.userLevel
        userProfileData.awardBalance = result.awardBalance
        userProfileData.balance = result.balance
        userProfileData.totalBalance = result.totalBalance
        userProfileData.userProfile = result.userProfile
        userProfileData.level = result.level
        userProfileData.signedIn = true
        //成功弹窗
        successMovieTicketDramaDialog(needCheckShowTimes = true) { dialog ->
            dialog.dismiss()
        }
    }

    /**
     * The status bar color is the same black used for the navigation bar in initBeforeContentView.
     */
    override fun statusBarColor(): Int = statusBarMColor()

    override fun statusBarMColor(): Int =R.color.color_000000

    /**
     * Runs before the layout is set, so fullscreen mode and the hidden status bar apply from the
     * first frame. The keep-screen-on flag stops the display sleeping during playback.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.applyFullscreen(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("")
    override fun initView() {
        // EventBus registration comes before initDrama, so events posted while the fragment starts
        // are delivered; onDestroy unregisters both listeners.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()
    }

    override fun layoutResID(): Int = R.layout.gz_drama_play_activity

    /**
     * The from argument is not read. The grant reaches the fragment only after DataCenter delivers
     * the user mode.
     */
    override fun addMovieTicketSuccess(balanceBean: UserProfileData, from: Int, episode: DramaItem2.Episode) {
        //消除loading
        hideLoading()
        DataCenter.getInstance().getUserMode {
            dramaRewardArrived(episode, balanceBean)
        }
    }

    override fun addMovieTicketError(
        message: String,
        from: Int,
        episode: DramaItem2.Episode
    ) {

        // The error message is dropped; every failure takes the same path as a refused reward.
        dramaRewardArrivedFail(episode)
    }

    /**
     * The KS fragment handles failure itself. Otherwise, region-matched users get the lock
     * overlay, whose click restarts checkUseMovieTicket for this episode, and all other users have
     * the CSJ fragment record its last locked index.
     */
    internal fun dramaRewardArrivedFail(episode: DramaItem2.Episode) {
        hideLoading()

        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            return
        }

        //灰度用户走特殊界面
        if (UserGroupTestManager.getInstance().isRegionMatched()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            return
        }
        csjDramaPlayFragment?.setLastLockDramaIndex()
    }

    /**
     * Forwards the grant to whichever fragment fields are non-null.
     */
    internal fun dramaRewardArrived(episode: DramaItem2.Episode, mUserProfile: UserProfileData?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, mUserProfile)
        ksDramaPlayFragment?.dramaRewardArrived(episode, mUserProfile)
    }

    /**
     * Reset to -1 by initDrama; it is updated outside this class.
     */
    var onVideoStatus = -1
    /**
     * Created with the activity and shared with whichever fragment initDramaPlayFragment binds.
     */
    var dramaPlayCallBack: MovieTicketCallback = DramaPlayCallBackImpl(this)

    /**
     * 暂停红包
     */
    internal fun pauseScanRedPacked() {
        DataCenter.getInstance().getUserMode { }
    }

    /**
     * 恢复红包
     */
    internal fun resumeScanRedPacked() {
        DataCenter.getInstance().getUserMode { }
    }

    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.doubleItRedEnvelopeViewLargePayouts)!!
    }

    /**
     * Posting through HandlerUtil defers the work to a later turn. Every callback is assigned
     * before bindRedEnvelope, so the view has them when binding begins.
     */
    override fun applyProgressRedpackBean(progressRedpack: ProgressRedpack) {
        HandlerUtil.post(object : Runnable {
            override fun run() {
                doubleItRedEnvelopeViewLargePayoutsModel.videoSuccessCallback = { }
                doubleItRedEnvelopeViewLargePayoutsModel.videoRequester = { }
                doubleItRedEnvelopeViewLargePayoutsModel.giveUpCallback = { }
                // Showing the view pauses red packet scanning and closing it resumes scanning, so
                // the two stay paired.
                doubleItRedEnvelopeViewLargePayoutsModel.showCallback = { pauseScanRedPacked() }
                doubleItRedEnvelopeViewLargePayoutsModel.closeCallback = { resumeScanRedPacked() }
                doubleItRedEnvelopeViewLargePayoutsModel.watchVideoCallback = { }
                doubleItRedEnvelopeViewLargePayoutsModel.progressCallback = { }
                doubleItRedEnvelopeViewLargePayoutsModel.dismissCallback = { }
                doubleItRedEnvelopeViewLargePayoutsModel.completeCallback = { }
                doubleItRedEnvelopeViewLargePayoutsModel.balanceResultCallback = { }

                doubleItRedEnvelopeViewLargePayoutsModel.bindRedEnvelope(progressRedpack)
            }
        })
    }

    //裂变红包
    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy {
        findViewById<RadarRedPacketsView>(R.id.doubleItRedEnvelopeViewLargeRebate)!!
    }

    /**
     * The callbacks are wired first and start is called last, so no event from the rebate view
     * finds a callback unset.
     */
    override fun applyRadarRedpackBean(radarRedpack: RadarRedPacketConfig) {
        HandlerUtil.post(object : Runnable {
            override fun run() {
                doubleItRedEnvelopeViewLargeRebateModel.balanceQueryCallback = { }
                doubleItRedEnvelopeViewLargeRebateModel.completeCallback = DramaPlayActivityApplyRadarRedpackBean1_2(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.fanliClickListener = { }
                doubleItRedEnvelopeViewLargeRebateModel.videoLoadCallback = ApplyRadarRedpackWatchAd(this@DramaPlayActivity, radarRedpack)
                doubleItRedEnvelopeViewLargeRebateModel.rewardCallback = { }
                doubleItRedEnvelopeViewLargeRebateModel.cirqueEventCallback = { }
                doubleItRedEnvelopeViewLargeRebateModel.balanceCallback = { }
                doubleItRedEnvelopeViewLargeRebateModel.textCallback = { }
                // Starting a video pauses scanning and dismissing the view resumes it, matching
                // the pairing used by the payouts view.
                doubleItRedEnvelopeViewLargeRebateModel.videoStartCallback = { pauseScanRedPacked() }
                doubleItRedEnvelopeViewLargeRebateModel.onDismissCallback = { resumeScanRedPacked() }
                doubleItRedEnvelopeViewLargeRebateModel.closeCallback = { }
                doubleItRedEnvelopeViewLargeRebateModel.videoRewardCallback = DramaPlayActivityApplyRadarRedpackBean1_13(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.singleRewardCallback = { _, _, _ -> }
                doubleItRedEnvelopeViewLargeRebateModel.redEnvelopeCallback = DramaPlayActivityApplyRadarRedpackBean1_14(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.videoAdCallback = DramaPlayActivityApplyRadarRedpackBean1_15(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.redPacketCallback = DramaPlayActivityApplyRadarRedpackBean1_16(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.balanceUpdateCallback = DramaPlayActivityApplyRadarRedpackBean1_17(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.cacheCallback = DramaPlayActivityApplyRadarRedpackBean1_18(this@DramaPlayActivity)
                doubleItRedEnvelopeViewLargeRebateModel.start(radarRedpack)
            }
        })
    }

    val flAni: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.fl_ani)!!
    }

    /**
     * The view is found as DramaBalanceView but exposed as BalanceCallback. Only refresh and
     * onBackPressed are used here.
     */
    val dramaBalanceView: BalanceCallback by lazy {
        findViewById<DramaBalanceView>(R.id.balance_layout)!!
    }

    /**
     * Hidden until dramaRewardArrivedFail shows it for region-matched users.
     */
    val ivDramaPlayLockEpisode: View by lazy {
        findViewById<View>(R.id.ivDramaPlayLockEpisode)!!
    }

    /**
     * 刷新页面以及余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(nothingEvent: PlayActivityCloseEvent) {
        // AwardResultEvent(1) is posted even when no locked profile is stored; the re-request
        // happens only when one is.
        EventBus.getDefault().post(AwardResultEvent(1))
        // The local copy lets the null check smart-cast, which a mutable property does not allow.
        val lastLockMovieTicketBalanceBean = lastLockMovieTicketBalanceBean
        if (lastLockMovieTicketBalanceBean != null) {
            presenter.requestUserMovieTicket(
                lastLockMovieTicketBalanceBean.profileSettings,
                lastLockMovieTicketBalanceBean
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: ShowLoadingEvent) {
        // Only type -1 shows the loading dialog; any other type is ignored.
        if (event.type == -1) {
            showLoadingAutoHide(event.hint)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: WithdrawGuideEvent) {
        // Only a flag is set; the refresh and re-request run in onResume, once the page is in the
        // foreground.
        needDealWithdrawGuideEvent = true
    }

    /**
     * Views whose animations onDestroy must cancel; canUserMovieTicket adds the overlay, and the
     * set keeps each view only once.
     */
    private val animations = mutableSetOf<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet?>()

    /**
     * The current text of the animated loading hint, rewritten by each tick of
     * loadingV2DialogTitle.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * The no-argument Handler binds to the Looper of the thread that first reads this property.
     * showLoading, hideLoading and the dialog's cancel listener all clear it.
     */
    private val loadingV2DialogHandler by lazy { Handler() }

    /**
     * 不处理动态标题的loading
     */
    internal val loadingV2DialogNoADHandler by lazy { Handler() }

    /**
     * Every 300 ms, this either restarts the hint from one of two base texts (chosen by isCode1105
     * on the episode index) when it contains a marker, or appends one dot. It then shows the
     * dialog and schedules the next tick. The loop ends only when the dialog's handler is cleared
     * by showLoading, hideLoading, cancel or onDestroy.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({

            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val mEpisodeIndex = DataCenter.getInstance().getEpisodeIndex()
                if(UserUtil.isCode1105(mEpisodeIndex)){
                    loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                loadingV2DialogTitleNew = loadingV2DialogTitleNew.plus(".")
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            // Each tick posts the next one, so a single call keeps the animation running
            // indefinitely.
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * 展示动态标题的loading
     */
    internal fun showLoadingWithAni() {
        // Exceptions here are caught and dropped, so the animated loading simply does not start.
        try {
            val mEpisodeIndex = DataCenter.getInstance().getEpisodeIndex()
            if(UserUtil.isCode1105(mEpisodeIndex)){
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            // The dialog is not shown yet; the first tick, 300 ms later, calls show.
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    internal fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        // A repeated event restarts the hide timer. For example, events at 0 ms and 600 ms show
        // the dialog once and hide it at 1600 ms.
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog = LoadingV2Dialog(this@DramaPlayActivity)
        // Cancelling the dialog stops the hint loop, so it does not reopen the dialog on the next
        // tick.
        loadingV2Dialog.setOnCancelListener { loadingV2DialogHandler.removeCallbacksAndMessages(null) }
        loadingV2Dialog
    }

    internal fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            // The dialog is shown 300 ms later, so a hideLoading within that window means it never
            // appears. Clearing first drops a pending show or a running hint loop.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    internal fun hideLoading() {
        try {
            // Pending shows and hint ticks are removed before the dismiss, so none of them reopens
            // the dialog afterwards.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    //未解锁剧集数据
    var lastUnlockDramaDialogShowTrack50Data: SensorsDramaTracker.Track50Data? = null
    var lastUnlockDramaDialog2ShowTrack50Data: SensorsDramaTracker.Track50Data? = null

    /**
     * 展示解锁弹窗并上报曝光
     */
    internal fun unlockDramaDialogShow(episode: DramaItem2.Episode) {
        // The payload is stored in lastUnlockDramaDialogShowTrack50Data before being reported, so
        // later events can reuse the same exposure data.
        val track50Data = SensorsDramaTracker.Track50Data()

        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes

        track50Data.dramaItem = dramaItem
        track50Data.moduleName = (moduleName)
        track50Data.moduleOrder = (moduleOrder)
        track50Data.searchKeywords = (searchKeywords)
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A missing statistic counts as 1, so the code is 2 when nothing is cached and 4 when
        // totalAddTicketTimes is 3.
        track50Data.resultCode = ((totalAddTicketTimes ?: 1) + 1)

        lastUnlockDramaDialogShowTrack50Data = track50Data

        SensorsDramaTracker.trackPopupShowEvent(track50Data)

        // KS playback and region-matched users get dialog mode 2. The rest get mode 8 when the
        // episode index passes isCode1105, and mode 1 otherwise.
        if (ksDramaPlayFragment != null || UserGroupTestManager.getInstance()
                .isRegionMatched()
        ) {
            unlockDramaDialog.show(dramaItem, episode, 2)
        } else {
            val episodeIndex = DataCenter.getInstance().getEpisodeIndex()
            if (UserUtil.isCode1105(episodeIndex)) {
                unlockDramaDialog.show(dramaItem, episode, 8)
            } else {
                unlockDramaDialog.show(dramaItem, episode, 1)
            }

        }
    }

    /**
     * 是否展示提现引导
     */
    internal fun withdrawGuideTest8ShowGuide(): Boolean {
        // Returns true only when the episode index passes isCode8 and the ticket count is exactly
        // 1, with a missing cache counted as 1. So with no stats and isCode8 true it is true, and
        // a count of 2 gives false.
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        val totalAddTicketTimes = dramaIndex?.userStatisticalData?.totalAddTicketTimes ?: 1
        val  episodeIndex=DataCenter.getInstance().getEpisodeIndex()
        if (!(UserUtil.isCode8(episodeIndex) && totalAddTicketTimes == 1)) {
            return false
        }
        return true
    }

    override fun addMovieTicketByOverSuccess(result: UserProfileData, from: Int) {
        // Marks the finish award as taken on the current item; this does nothing when dramaItem is
        // null.
        dramaItem?.receiveFinishAwardNo = 1
        EventBus.getDefault().post(AwardResultEvent(0))
        // The balance view is refreshed only after DataCenter has polled the latest data.
        DataCenter.getInstance().pollLatest {
            dramaBalanceView.refresh()
        }
    }

    /**
     * 检查用券
     */
    internal fun checkUseMovieTicket(episode: DramaItem2.Episode) {
        // The loading shown here is dismissed through hideLoading, which canUserMovieTicket,
        // canNotUserMovieTicket, addMovieTicketSuccess and addMovieTicketError each reach.
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * The base class calls this factory to create the presenter, passing this activity as its
     * view.
     */
    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun isNeedTranslateBar(): Boolean = false

    override fun titleBarOptions(): TitleBarOptions? = null

    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        // The ad position is handed to CPOnSPage unchanged, with null as its third argument.
        CPOnSPage.startPlain(this, adPositionDramaPauseVideoSplashScreen, null)
    }

    /**
     * 解锁弹窗
     */
    val unlockDramaDialog: UnlockDramaDialog by lazy {
        val unlockDramaDialog = UnlockDramaDialog(this)
        unlockDramaDialog
    }

    /**
     * 解锁弹窗2
     */
    val unlockDramaDialog2: UnlockDramaDialog2 by lazy {
        val unlockDramaDialog2 = UnlockDramaDialog2(this)
        unlockDramaDialog2
    }

    /**
     * 解锁弹窗3
     */
    val unlockDramaDialog3: UnlockDramaDialog3 by lazy {
        val unlockDramaDialog3 = UnlockDramaDialog3(this)
        unlockDramaDialog3
    }

    private val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDramaDialog1(this)
    }

    private val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }

    private val successMovieTicketDramaDialog3: SuccessMovieTicketDramaDialog3 by lazy {
        SuccessMovieTicketDramaDialog3(this)
    }

    private val successMovieTicketDramaDialog5: SuccessMovieTicketDramaDialog5 by lazy {
        SuccessMovieTicketDramaDialog5(this)
    }

    private val successMovieTicketDramaDialog6: SuccessMovieTicketDramaDialog6 by lazy {
        SuccessMovieTicketDramaDialog6(this)
    }

    val upLevelDramaDialog: UpLevelDramaDialog by lazy {
        UpLevelDramaDialog(this)
    }

    /**
     * Created lazily once, so the same Runnable instance can be posted and later removed from a
     * handler.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy {
        Runnable { upLevelDramaDialog.show() }
    }

    val dramaOverDramaDialog: DramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    /**
     * Nothing in this class assigns it; successMovieTicketDramaDialog does nothing while it is
     * null.
     */
    var successMovieTicketDramaDialog: CallbackDialog? = null

    /**
     * 恭喜获得弹窗
     */
    fun successMovieTicketDramaDialog(
        needCheckShowTimes: Boolean = false,
        onDialog: (CallbackDialog) -> Unit
    ) {
        // onDialog runs only after the operate mode is resolved, and only when the dialog field is
        // set at that moment.
        OperateModeUtil.getInstance().getOperateMode {
            val dialog = successMovieTicketDramaDialog
            if (dialog != null) {
                onDialog(dialog)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A different drama id rebuilds the fragment and session. The same id keeps the current
        // fragment and only rebinds its callback and session.
        if (currentDramaId != dramaId) {
            initDrama()
        } else {
            initDramaPlayFragment()
            // With from == 1, the stored episode and profile are re-requested but kept for later.
            // Otherwise, only a stored episode is needed, it is requested without a profile, and
            // both fields are cleared so the request runs once.
            if (from == 1) {
                dramaBalanceView.refresh()
                EventBus.getDefault().post(AwardResultEvent(1))
                val currentEpisode = isWithdrawGuideTest3CurrentEpisode
                if (currentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                    presenter.requestUserMovieTicket(currentEpisode, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
                }
            } else {
                val currentEpisode = isWithdrawGuideTest3CurrentEpisode
                if (currentEpisode != null) {
                    EventBus.getDefault().post(AwardResultEvent(1))
                    presenter.requestUserMovieTicket(currentEpisode, null)
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reading the lazy views here also triggers their first lookup if nothing has touched them
        // yet.
        doubleItRedEnvelopeViewLargePayoutsModel.pauseCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pause()
    }

    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.playCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.resume()
        // The flag is cleared before the work, so a later resume does not repeat the re-request.
        // The balance refresh is repeated after the one above.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.refresh()
            EventBus.getDefault().post(AwardResultEvent(1))
            val currentEpisode = isWithdrawGuideTest3CurrentEpisode
            if (currentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.requestUserMovieTicket(currentEpisode, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    //页面解除绑定，订阅解除绑定
    override fun onDestroy() {

        // Listeners and tracking are handled first, then animations and views are released, then
        // the pending handler posts are dropped, and super.onDestroy runs last.
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        SensorsDramaTracker.trackQuitState(dramaItem, moduleName, moduleOrder, searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Each tracked view's animation is cancelled before flAni's children are removed and the
        // set is cleared.
        animations.forEach { p ->
            p.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()

        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        // Both handlers are cleared, so no delayed show, hint tick or auto-hide runs against the
        // dialog after the activity is gone.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Extra key names are decoded when the class is initialised; the start helpers below decode
     * their own key strings inline instead of reading these constants.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Puts the drama id, module name, module order, keywords and an Int of 1 on the route and
         * starts it from the given context; no source-type extra is added.
         */
        fun start(
            drama_id: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drama_id +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama_id)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The same as start, but it also carries the source type, which chooses between the two
         * fragment types.
         */
        fun startWithType(
            drama_id: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            drama_source_type: Int,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drama_id +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama_id)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama_source_type)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The tube detail is saved to DataCenter before navigating, so the opened page can read
         * it. The route itself carries only an Int of 2.
         */
        fun startWithTube(context: Context, tubeDetail: TubeDetail) {
            DataCenter.getInstance().saveTubeDetail(tubeDetail)
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }

    /**
     * The contract the playback fragments call back into; the activity's implementation is
     * DramaPlayCallBackImpl, handed over by initDramaPlayFragment.
     */
    interface MovieTicketCallback {
        fun onDramaOver(item: DramaItem2)
        fun closeOnClick()
        fun onEpisodeUnlocked(index: Int)
        fun onEpisodeReady(index: Int)
        fun onEpisodeLocked(index: Int)
        fun onVideoPaused()
        fun onVideoResumed()
        fun showAdIfNeeded(episode: DramaItem2.Episode)
        fun onResumeCheck()
        fun onLotteryCheck(index: Int)
        fun onDramaChanged(dramaItem: DramaItem2)
        fun onPlaybackResumed()
        fun checkUseMovieTicket(episode: DramaItem2.Episode)
    }

    /**
     * Registered in initView and unregistered in onDestroy, so the listener lives exactly as long
     * as the page.
     */
    private val onAppStatusChangedListener =
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
            }

            override fun onBackground(activity: Activity?) {
            }
        }
}
