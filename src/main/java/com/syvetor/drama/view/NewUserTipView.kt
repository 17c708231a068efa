/*
 * Shows a new-user popup with a paged carousel of recommended dramas, a free-get button and an
 * optional auto-play countdown. Assigning listener loads the list and its details into tipItems
 * and dramas, which share indexes. onDataLoaded then builds the ViewPager2, sets the button
 * margin, calls onShow and posts exposure tracking, and that tracking starts the countdown. A page
 * click, the button, or the countdown reaching zero all go through requestNeedAd: either
 * showFirstDrama loads an ad, or goToWatch opens playback or skips and then reports onResult.
 * currentIndex ties together page selection, tracking and which drama is played.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import unnamed.AdController2
import unnamed.AdRequestBuilder
import unnamed.AnimationImageLoader
import unnamed.DimenResolver
import unnamed.DramaItem2
import unnamed.UserInfo3.ActivityConfig.RecommendDrama
import unnamed.HandlerUtil
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder

/**
 * Child views are looked up lazily from rootView, so none of them may be read before init has
 * inflated the layout.
 */
class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Static bridges so code outside this class, including Java through JvmStatic, can reach
     * private state and operations.
     */
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmStatic
        fun resetAdStateOf(view: NewUserTipView) = view.resetAdState()

        @JvmStatic
        fun getActivityOf(view: NewUserTipView): Activity? = view.getActivity()

        @JvmStatic
        fun getCloseDialog(view: NewUserTipView): DramaCloseDialogView? = view.closeDialog

        @JvmStatic
        fun getAdLoader(view: NewUserTipView): AdController2? = view.adLoader

        /**
         * Wraps the lambda in a Runnable that the close dialog later receives in
         * showToastWithRunnable.
         */
        @JvmStatic
        fun showToast(view: NewUserTipView, action: () -> Unit) = view.showToastWithRunnable(Runnable(action))

        /**
         * Same as showToast, but the close dialog's action is goToWatch.
         */
        @JvmStatic
        fun showToastOf(view: NewUserTipView) = view.showToastWithRunnable(Runnable { view.goToWatch() })

        @JvmStatic
        fun getDramas(view: NewUserTipView): MutableList<DramaItem2> = view.dramas

        @JvmStatic
        fun getDramaList(view: NewUserTipView): List<RecommendDrama> = view.tipItems

        @JvmStatic
        fun onDataLoadedOf(view: NewUserTipView, sourceType: Int, subDrama: List<RecommendDrama>) =
            view.onDataLoaded(sourceType, subDrama)

        @JvmStatic
        fun getVideoIconIvOf(view: NewUserTipView): ImageView? = view.videoIconIv

        @JvmStatic
        fun getTitleTvOf(view: NewUserTipView): TextView? = view.titleTv

        /**
         * Sets the suffix appended to the countdown number in timeOutTv.
         */
        @JvmStatic
        fun setUnitText(view: NewUserTipView, text: String) {
            view.unitText = text
        }
    }

    /**
     * Set from the withdraw code in init; updateBtnTimeOut shows the countdown only when this is
     * true.
     */
    var btnTimeOutEnabled = false
    /**
     * Seconds taken from the fast ad config's autoPlayDramaSec; it is shown truncated with toInt.
     */
    private var countdown: Double = 0.0
    /**
     * Created on first use by showLoadingDialog and then reused.
     */
    private var loadingDialog: CoverPageLoadingDialog? = null
    /**
     * Created on first use inside the delayed runnable of showToastWithRunnable.
     */
    private var closeDialog: DramaCloseDialogView? = null
    /**
     * Replaced with a new controller each time showFirstDrama takes the ad-request path.
     */
    private var adLoader: AdController2? = null
    /**
     * Subscription of the one-second countdown; disposed by cancelCountdown.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The 500 ms timer that opens the loading dialog; disposing it before it fires keeps the
     * dialog from appearing.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Index into both tipItems and dramas; written by page selection and by item clicks, read by
     * tracking, showFirstDrama and goToWatch.
     */
    private var currentIndex = 0
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Recommendation entries that drive the adapter's item count; replaced as a whole by
     * requestData.
     */
    private val tipItems: MutableList<RecommendDrama> = mutableListOf()
    /**
     * Details in the same order as tipItems; readers use getOrNull, so a shorter list yields a
     * null drama instead of a crash.
     */
    private val dramas: MutableList<DramaItem2> = mutableListOf()
    /**
     * Keeps a second ad load from starting while one is pending; only resetAdState clears it.
     */
    private val adRequesting = AtomicBoolean(false)
    // 首次选中页时不上报点击
    private var pendingSwitch = true
    private var unitText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    
    /**
     * Assigning a listener starts loading when nothing is loaded yet. If items already exist, it
     * reports onResult with false at once.
     */
    var listener: Listener2? = null
        set(value) {
            field = value
            if (tipItems.isEmpty()) {
                requestData()
            } else {
                notifyListener(false)
            }
        }
    
    private lateinit var rootView: View
    private val tipRootCl: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val viewPager: ViewPager2? by lazy { rootView.findViewById(R.id.view_pager) }
    private val freeGetBtnCl: View? by lazy { rootView.findViewById(R.id.free_get_btn_cl) }
    private val freeGetTv: TextView? by lazy { rootView.findViewById(R.id.free_get_tv) }
    private val titleTv: TextView? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl1) }
    private val videoIconIv: ImageView? by lazy { rootView.findViewById(R.id.video_icon_iv) }
    private val titleCl: ViewGroup? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl) }
    private val timeOutTv: TextView? by lazy { rootView.findViewById(R.id.free_get_btn_time_out_tv) }
    /**
     * Page shown first; requestData overrides it with the index of an item whose center is 1, and
     * the last such item wins.
     */
    private var initialPage = 1

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        
        freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The layout must be inflated above, because the lazy views and callbacks below all
        // resolve against rootView.
        DataCenter.instance.fetchWithdrawCount(TipCodeCallback(this))

        tipRootCl?.setOnClickListener { 
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Source type 1 decides the video icon from the withdraw code; any other type replaces the
        // button text set above.
        DataCenter.instance.getDramaSourceType { type ->
            if (type == 1) {
                DataCenter.instance.fetchWithdrawCount { code ->
                    videoIconIv?.visibility = if (AdControlUtils.showSelectAdOrNot3(code)) View.VISIBLE else View.GONE
                }
            } else {
                freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // Example: code 1004 turns the countdown on with the second title background, 1101 to 1104
        // turn it on with the first one, and any other code turns it off.
        DataCenter.instance.fetchWithdrawCount { code ->
            when {
                UserUtil.isCode1004(code) -> {
                    btnTimeOutEnabled = true
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
                }
                UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(code) || UserUtil.isCode1104(code) -> {
                    btnTimeOutEnabled = true
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
                }
                else -> {
                    btnTimeOutEnabled = false
                    titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
                }
            }
        }
        
        // For source type 1 this writes the same visibility as the callback above, because both
        // use showSelectAdOrNot3 on the code.
        requestNeedAd { need ->
            videoIconIv?.visibility = if (need) View.VISIBLE else View.GONE
        }

        freeGetBtnCl?.setOnClickListener { v ->
            onFreeGetClick(v)
        }

        // The navigation bar turns black while the popup is up; goToWatch sets it back to white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(getContext(), R.color.color_000000))
        }
    }

    /**
     * 启动倒计时，每秒触发一次收到tick值后更新按钮倒计时并判断是否超时
     */
    private fun startCountdown() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown
        // interval emits 0, 1, 2 and so on, with the first value after one second, and each value
        // is handled on the main thread by onCountdownTick.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->
                onCountdownTick(tick)
            }
    }

    /**
     * Called on every user choice, on timeout and on detach, so the countdown cannot fire after
     * the user has acted.
     */
    private fun cancelCountdown() {
        timerDisposable?.dispose()
    }

    /**
     * 按用户类型构建广告请求并加载广告，其余类型读取广告配置后提示
     */
    private fun showFirstDrama() {
        // Publishes the selected drama to DataCenter before any ad flow; the bounds check skips
        // this when details are missing.
        if (currentIndex < dramas.size) {
            DataCenter.instance.setCurrentDrama2(dramas[currentIndex])
        }

        DataCenter.instance.fetchWithdrawCount { code ->
            if (!UserUtil.isCode1002(code) && !UserUtil.isCode1004(code)) {
                val builder = AdRequestBuilder().apply {
                    activity = getActivity()
                    positionId = if (!UserUtil.isCode1101(code) && !UserUtil.isCode1102(code) && !UserUtil.isCode1103(code) && !UserUtil.isCode1104(code)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
                adLoader = AdController2(builder)

                // Only the caller that flips the flag from false to true starts the loading timer
                // and the load; repeated taps while loading do nothing until resetAdState.
                if (adRequesting.compareAndSet(false, true)) {
                    startDelayedShow()
                    val loader = adLoader!!
                    // The ad listener gets this view, the loader, a fresh boolean holder and the
                    // code that chose the path.
                    loader.setAdListener(DramaAdListener(this@NewUserTipView, loader, Ref.BooleanRef(), code))

                    loader.loadWithDefaultTimeout()
                }
            } else {
                DataCenter.instance.getFastAdConfig(ShowDramaAction(this@NewUserTipView, code))
            }
        }
    }

    /**
     * Shows the config's secondAdToast with fixed timings, only when that text is non-empty.
     */
    private fun showToastIfNeeded() {
        DataCenter.instance.getFastAdConfig { config ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val secondAdToast = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config?.secondAdToast
            if (!config?.secondAdToast.isNullOrEmpty()) {
                DramaToastDialogView(context).show(config?.secondAdToast ?: "", 1000, 1000)
            }
        }
    }

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to find one;
     * the result can still be null.
     */
    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Example: with autoPlayDramaSec 5.0 the label shows 5 plus unitText and the countdown starts.
     * A null config keeps the previous countdown value, which is 0.0 at first, so the label is
     * hidden.
     */
    private fun updateBtnTimeOut() {
        if (btnTimeOutEnabled) {
            DataCenter.instance.getFastAdConfig { config ->
                if (config != null) {
                    countdown = config.autoPlayDramaSec
                }
                if (countdown > 0.0) {
                    timeOutTv?.let {
                        it.visibility = View.VISIBLE
                        it.text = "${countdown.toInt()}$unitText"
                        startCountdown()
                    }
                } else {
                    timeOutTv?.visibility = View.GONE
                }
            }
        } else {
            timeOutTv?.visibility = View.GONE
        }
    }

    /**
     * Emits once after 500 ms; the value is delivered on the main thread, where showLoadingDialog
     * opens the dialog.
     */
    private fun startDelayedShow() {
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showLoadingDialog(it)
            }
    }

    /**
     * Lets a new ad request start and closes the loading dialog or cancels its pending timer.
     */
    private fun resetAdState() {
        adRequesting.set(false)
        dismissDialogs()
    }

    private fun setUpViewPager() {
        viewPager?.run {
            offscreenPageLimit = 1
            // Child 0 is the RecyclerView inside ViewPager2. 70dp side padding with clipToPadding
            // off lets the neighbouring pages show at the edges, and offscreenPageLimit 1 keeps
            // them bound so the transformer can scale them.
            getChildAt(0).let {
                val rv = it as RecyclerView
                val padding = DimenResolver.getDimenPx(R.dimen.gz_dp_70)
                rv.setPadding(padding, 0, padding, 0)
                rv.clipToPadding = false
                recyclerView = rv
            }

            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = currentIndex
                    currentIndex = position

                    recyclerView?.let { rv ->
                        val oldHolder = rv.findViewHolderForAdapterPosition(oldPosition)
                        if (oldHolder is NewUserTipHolder) {
                            oldHolder.hideCoverBg()
                        }

                        rv.post {
                            val newHolder = rv.findViewHolderForAdapterPosition(currentIndex)
                            if (newHolder is NewUserTipHolder) {
                                newHolder.showCoverBg()
                            }
                        }
                    }

                    // Later selections are reported as button clicks with the position counted
                    // from 1; module exposure is posted on every selection.
                    val drama = dramas.getOrNull(currentIndex)
                    if (!pendingSwitch) {
                        SensorsDramaTracker.trackPopupButtonClick(drama, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
                    } else {
                        pendingSwitch = false
                    }
                    ComponentManager.getInstance().mainService.post {
                        SensorsDramaTracker.trackModuleShow(drama, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1)
                    }
                }
            })

            // The item count follows tipItems, and each position pairs tipItems[position] with
            // dramas[position] when present.
            this@NewUserTipView.adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    return tipItems.size
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(v)
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val it = tipItems[position]
                    val drama = dramas.getOrNull(position)

                    // A tap on a card selects that position and then follows the same route as the
                    // free-get button: cancel the countdown, call onBeforeShow, track, and ask
                    // whether an ad is needed.
                    holder.itemView.setOnClickListener { v ->
                        currentIndex = position
                        // 取消自动倒计时
                        cancelCountdown()
                        listener?.onBeforeShow()

                        // 埋点：短剧点击
                        val dramaClick = dramas.getOrNull(position)
                        SensorsDramaTracker.trackModuleEnter(dramaClick, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1)
                        SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaClick)

                        requestNeedAd { need ->
                            if (need) {
                                showFirstDrama()
                            } else {
                                goToWatch()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    holder.onBind(it, drama)
                }
            }
            adapter = this@NewUserTipView.adapter

            // Jumps without animation. ViewPager2 clamps the index to the item range, so the
            // default 1 with a single item lands on page 0.
            setCurrentItem(initialPage, false)
        }
    }

    /**
     * Resolves the withdraw code and passes showSelectAdOrNot3 of it, so every "need ad" decision
     * uses the same rule.
     */
    private fun requestNeedAd(callback: (Boolean) -> Unit) {
        DataCenter.instance.fetchWithdrawCount { code ->
            callback(AdControlUtils.showSelectAdOrNot3(code))
        }
    }

    /**
     * An empty list reports onResult with false and leaves earlier items untouched. Otherwise
     * tipItems is replaced and item ids are collected in order. Type 1 fetches details by those
     * ids, and other types call getKsDramaDetails without ids; both then call onDataLoaded.
     */
    private fun requestData() {
        DataCenter.instance.fetchDramaList { subDrama ->
            if (subDrama.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                listener?.onResult(this@NewUserTipView, false)
                return@fetchDramaList
            }
            
            tipItems.clear()
            tipItems.addAll(subDrama)

            val ids = mutableListOf<String>()
            subDrama.forEachIndexed { index, item ->
                ids.add(item.id)
                if (item.center == 1) initialPage = index
            }

            DataCenter.instance.getDramaSourceType { type ->
                if (type == 1) {
                    DataCenter.instance.getDramaDetails(ids) { list ->
                        dramas.clear()
                        dramas.addAll(list)
                        onDataLoaded(type, tipItems)
                    }
                } else {
                    DataCenter.instance.getKsDramaDetails { list ->
                        dramas.clear()
                        dramas.addAll(list)
                        onDataLoaded(type, tipItems)
                    }
                }
            }
        }
    }

    /**
     * The emitted timer value is not read here; the dialog needs an Activity and is shown again on
     * each call.
     */
    private fun showLoadingDialog(it: Long?) {
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(
                getActivity()!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true,
                false
            )
        }
        loadingDialog?.show()
    }

    @SensorsDataInstrumented
    private fun onFreeGetClick(view: View?) {
        cancelCountdown()
        listener?.onBeforeShow()
        // 埋点
        val drama = dramas.getOrNull(currentIndex)
        SensorsDramaTracker.trackPopupButtonClick(drama, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
        requestNeedAd { need ->
            if (need) {
                showFirstDrama()
            } else {
                goToWatch()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Leaving the window stops the countdown, the pending dialog timer and any open loading
     * dialog.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissDialogs()
    }

    private fun dismissDialogs() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * The pager must be built before onShow. The exposed drama is read now, from the current
     * currentIndex, and its tracking and the countdown start are posted on mainService.
     */
    private fun onDataLoaded(
        dramaSourceType: Int,
        subDrama: List<RecommendDrama>,
    ) {
        setUpViewPager()
        updateTopMargin(dramaSourceType, subDrama)
        listener?.onShow(this)
        // 埋点：剧集开始曝光
        val drama = dramas.getOrNull(currentIndex)
        ComponentManager.getInstance().mainService.post {
            onDramaExposed(drama)
        }
    }

    /**
     * remaining = countdown minus 1 minus tick. Example: with 5.0, tick 0 (one second in) shows 4,
     * and tick 4 shows 0, which stops the timer and calls onTimeOut. A fractional value such as
     * 5.7 truncates, so the first tick shows 4.
     */
    private fun onCountdownTick(tick: Long) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tick
        val remaining = (countdown - 1 - tick).toInt()
        timeOutTv?.text = "$remaining$unitText"
        if (remaining <= 0) {
            cancelCountdown()
            onTimeOut()
        }
    }

    /**
     * Does nothing when secondAdToast is empty, so the runnable never runs. Example: with
     * selectDramaAdCloseSec 3, the toast gets 3000 as its last argument, and after 3000 ms the
     * shared close dialog is shown with the runnable. Without that setting, the toast gets 3000
     * and no close dialog follows.
     */
    private fun showToastWithRunnable(runnable: Runnable) {
        DataCenter.instance.getFastAdConfig { config ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val secondAdToast = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config?.secondAdToast
            if (!config?.secondAdToast.isNullOrEmpty()) {
                val toastView = DramaToastDialogView(context)
                val countdownSec = config?.selectDramaAdCloseSec
                countdownSec?.let {
                    val delayMs = it.toLong() * 1000
                    toastView.show(config?.secondAdToast ?: "", 1000, delayMs)
                    HandlerUtil.postDelayed(Runnable {
                        if (closeDialog == null) {
                            closeDialog = DramaCloseDialogView(context)
                        }
                        closeDialog?.show(runnable)
                    }, delayMs)
                } ?: run {
                    toastView.show(config?.secondAdToast ?: "", 1000, 3000)
                }
            }
        }
    }

    /**
     * unCheck means no card has text to show. For type 1 a non-empty dramaInfo desc also counts as
     * text, matching the fallback in NewUserTipHolder.onBind. Example: all recommendations are
     * empty and one desc is set, so the button gets a 20dp top margin; with no text anywhere the
     * margin is 0.
     */
    private fun updateTopMargin(dramaSourceType: Int, subDrama: List<RecommendDrama>) {
        var unCheck = subDrama.all { it.recommendation.isNullOrEmpty() }

        if (dramaSourceType == 1 && unCheck) {
            val hasDesc = dramas.any { drama ->
                !drama.dramaInfo?.desc.isNullOrEmpty()
            }
            unCheck = !hasDesc
        }

        freeGetBtnCl?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            if (unCheck) {
                params.topMargin = 0
            } else {
                params.topMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_20)
            }
            it.layoutParams = params
        }
    }

    /**
     * Reports the popup show for the exposed drama and then starts the button countdown, so the
     * countdown only begins after data is loaded and shown.
     */
    private fun onDramaExposed(drama: DramaItem2?) {
        SensorsDramaTracker.trackPopupClick(drama, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        SensorsTracker2.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
        updateBtnTimeOut()
    }

    /**
     * Unlike the click paths, this calls onPrepare instead of onBeforeShow, then takes the same
     * ad-or-watch decision for the current page.
     */
    private fun onTimeOut() {
        listener?.onPrepare()
        val drama = dramas.getOrNull(currentIndex)
        SensorsDramaTracker.trackPopupButtonClick(drama, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
        requestNeedAd { needAd ->
            if (needAd) {
                showFirstDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * For type 1 with a valid index, DramaPlayActivity starts with the drama id (0 when dramaInfo
     * is missing) and the position counted from 1, and the result is true. A missing drama gives
     * false, and other source types call onSkip and give false. The navigation bar turns white in
     * every case.
     */
    fun goToWatch() {
        DataCenter.instance.getDramaSourceType { type ->
            var hasNotify = true
            if (type == 1) {
                if (currentIndex < dramas.size) {
                    val id = dramas[currentIndex].dramaInfo?.id ?: 0L
                    DramaPlayActivity.start(
                        id.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentIndex + 1,
                        "",
                        context
                    )
                } else {
                    hasNotify = false
                }
            } else {
                listener?.onSkip()
                hasNotify = false
            }

            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(getContext(), R.color.color_ffffff))
            }
            notifyListener(hasNotify)
        }
    }

    /**
     * Passes the flag straight to onResult together with this view.
     */
    fun notifyListener(hasNotify: Boolean) {
        listener?.onResult(this@NewUserTipView, hasNotify)
    }

    /**
     * Example: a page at -0.5 scales to 0.85 and pivots on its right edge; at 0 it is 1.0; at 0.5
     * it is 0.85 and pivots on its left edge. Beyond plus or minus 1 a page stays at 0.7. The
     * pivot sits on the edge facing the centre page, so shrunk neighbours stay close to it.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (pageWidth / 2).toFloat()

            if (position < -1) {
                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                if (position < 0) {
                    val scaleFactor = (1 + position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = pageWidth.toFloat()
                } else {
                    val scaleFactor = (1 - position) * (mDefaultScale - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = 0f
                }
            } else {
                page.pivotX = 0f
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }
    }

    /**
     * The cover background marks the selected card; the pager callback shows it on the new page
     * and hides it on the old one.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.new_user_tip_top_iv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.new_user_tip_top_bg_v) }
        
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
        
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
        
        /**
         * A null dramaItem leaves the cover image from any earlier bind. For text, a non-empty
         * recommendation wins; type 1 falls back to dramaInfo desc, and if both are empty the
         * description view is hidden.
         */
        fun onBind(tipItem: RecommendDrama, dramaItem: DramaItem2?) {
            dramaItem?.let {
                if (it.dramaSourceType == 1) {
                    AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, it.dramaInfo?.coverImage ?: "")
                } else {
                    AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, it.ksDrama?.detail?.coverUrl ?: "")
                }
            }
            
            val recommendation = if (!tipItem.recommendation.isNullOrEmpty()) {
                tipItem.recommendation
            } else {
                if (dramaItem?.dramaSourceType == 1) {
                    dramaItem.dramaInfo?.desc?.takeIf { it.isNotEmpty() } ?: ""
                } else {
                    ""
                }
            }
            
            descTv?.let {
                if (!recommendation.isNullOrEmpty()) {
                    it.text = recommendation
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * onShow follows a finished load, onBeforeShow a tap, and onPrepare the countdown timeout.
     * onSkip comes from goToWatch for source types other than 1. onResult is true only when
     * goToWatch has started DramaPlayActivity.
     */
    interface Listener2 {
        fun onBeforeShow()
        fun onShow(view: View)
        fun onPrepare()
        fun onResult(view: View, needCloseDialog: Boolean)
        fun onSkip()
    }
}
