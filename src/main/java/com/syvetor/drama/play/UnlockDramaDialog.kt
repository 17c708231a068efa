/*
 * Shows a modal dialog for unlocking a drama episode, picking one of several layouts and text sets
 * by a style number and sending each way out through one pending Runnable. Callers assign the
 * public Runnable fields and flags, then call show(dramaItem, episode, style), which stores the
 * data, shows the dialog and may start an auto-open countdown. The open and close buttons, the
 * back key and the countdown's end each store their matching Runnable in runnable before
 * dismissing, and callDismiss stops the timer and runs whatever was stored. The member button
 * instead runs its Runnable at once and leaves the dialog open.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem2
import unnamed.StringDecoder

/**
 * 看剧解锁
 */
class UnlockDramaDialog(var activity: Activity, ) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Selects the layout in getLayoutResource and the texts in init(); it stays 1 until
     * show(dramaItem, episode, style) replaces it.
     */
    private var style = 1
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var backPressedRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var openTimeOutRunnable: Runnable? = null
    /**
     * Pending action for callDismiss to run; each way out overwrites it just before dismissing,
     * and null means nothing runs.
     */
    private var runnable: Runnable? = null
    /**
     * Views are looked up lazily and typed nullable because a given layout may lack an id; lazy
     * caches the first result, null included, so the first access must come after the content view
     * is set.
     */
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvSubTitle: TextView? by lazy { findViewById(R.id.tv_sub_title) }
    private val tvUnlockitle: TextView? by lazy { findViewById(R.id.tv_unlock_title) }
    private val tvTitleContent: TextView? by lazy { findViewById(R.id.tv_title_content) }
    private val ivLottieAnimationView: LottieAnimationView? by lazy {
        findViewById(
            R.id.iv_lottie_animation_view
        )
    }
    private val timberTv: TextView? by lazy {
        findViewById(
            R.id.timber_tv
        )
    }
    private val canGetMoneyTv: TextView? by lazy {
        findViewById(
            R.id.tv_can_get_money
        )
    }
    private val tvUnlockTitle1: TextView? by lazy {
        findViewById(
            R.id.tv_unlock_title1
        )
    }
    private val tvUnlockTitle2: TextView? by lazy {
        findViewById(
            R.id.tv_unlock_title2
        )
    }
    private val ivOpen: ImageView? by lazy {
        findViewById(
            R.id.iv_open
        )
    }
    /**
     * Read in onStart; null leaves the reward text untouched, an empty string selects one fixed
     * text, and any other value is wrapped in fixed text and rendered as HTML.
     */
    var addBalance: String? = null

    init {
        style = 1
    }

    //是否自动打开
    private var isEnableStartOpenTimber = false
    private var openTimberDisposable: Disposable? = null
    /**
     * Read in init(), so it only takes effect when set before the dialog is shown.
     */
    var enableBackPressedCancel = false
    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null

    //自动打开倒计时
    private var pauseOpenCountDown = false
    /**
     * Number of ticks already counted; ticks that arrive while paused are not counted.
     */
    private var countDownSecond = 0.0  //当前倒计时
    private var countDownTotalSecond = 0.0  //总倒计时

    /**
     * 开始倒计时 时间到执行openTimeOutRunnable
     */
    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startOpenTimber = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        countDownSecond = 0.0
        // Ticks once a second on the main thread; with a total of 5 the ticks show 4, 3, 2, 1 and
        // the fifth reaches 0 and fires, about five seconds after start.
        openTimberDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Pausing skips ticks without stopping the interval, so the remaining time is held
            // rather than lost.
            if (!pauseOpenCountDown) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val startOpenTimber = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond
                // Subtracting 1 makes the first tick show one less than the starting value that
                // checkStartOpenTimber displays; toInt truncates a fractional total.
                val currTime = (countDownTotalSecond - 1 - countDownSecond).toInt()
                timberTv?.text = currTime.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (currTime <= 0) {
                    openTimberDisposable?.dispose()
                    // The timeout is routed like a button press: store the Runnable, then dismiss,
                    // so callDismiss runs it.
                    runnable = openTimeOutRunnable
                    dismiss()
                    return@subscribe
                }
                countDownSecond++
            }
        }
    }

    /**
     * Disposes the countdown first so no further tick can call dismiss again, then runs the stored
     * action once the dialog is going away.
     */
    override fun callDismiss() {
        super.callDismiss()
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    /**
     * Styles 2, 3, 4 and 7 have their own layouts; every other value, including the default 1,
     * uses the base layout.
     */
    override fun getLayoutResource(): Int {
        if (style == 2) {
            return R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style == 3) {
            return R.layout.gz_drama_un_lock_drama_dialog3
        } else if (style == 4) {
            return R.layout.gz_drama_un_lock_drama_dialog4
        } else if (style == 7) {
            return R.layout.gz_drama_un_lock_drama_dialog7
        } else {
            return R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    override fun init() {
        super.init()

        // With this true, the back key cancels the dialog through onBackPressed, which queues
        // backPressedRunnable.
        if (enableBackPressedCancel) {
            //可以点返回关闭
            setCancelable(true)
        } else {
            //点返回不会关闭
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)
        // Fills the titles for the chosen style; style 8 also swaps the open button image, and
        // styles without a branch get the last set of texts.
        if (style == 2) {

            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 4) {
            tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 8) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        } else {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        //会员
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            // Clearing runnable means a later dismiss runs no earlier action; the dialog itself is
            // not dismissed here.
            runnable = null
            gotoMemberRunnable?.run()
        }
        //显示看剧获得
        DataCenter.instance.getGlobalAdAwardTicket {
            tvUnlockitle?.text = it.toString()
        }
    }

    override fun onBackPressed() {
        // Stored before super so the stored action is set by the time the base handling dismisses
        // the dialog.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        val dramaItem = dramaItem?.dramaName
        var dramaName = dramaItem
        // Names longer than 8 characters keep their first 7 plus a fixed suffix, so a 10-character
        // name becomes 7 characters plus the suffix; exactly 8 is left whole.
        if (dramaName != null && dramaName.length > 8) {
            dramaName = dramaName.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        addBalance?.let {
            val content = if (it == "")  StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            canGetMoneyTv?.text = Html.fromHtml(content)
            canGetMoneyTv?.visibility = View.VISIBLE
        }

        tvTitleContent?.text =
            dramaName + " " + episode?.label
    }

    /**
     * 暂停自动打开倒计时
     */
    fun pauseOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startOpenTimber = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    /**
     * 恢复自动打开倒计时
     */
    fun resumeOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startOpenTimber = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    /**
     * 开启弹窗展示
     * @param dramaItem DramaItem2?
     * @param episode Episode?
     * @param style Int
     */
    fun show(dramaItem: DramaItem2?, episode: DramaItem2.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        // Assigned before show() so any reads of style while the dialog is being shown see the new
        // value; the countdown check runs only after showing.
        this.style = style
        show()
        checkStartOpenTimber()
    }

    /**
     * 启用自动打开
     * @param enable Boolean
     */
    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    /**
     * 检测开启自动打开倒计时开关
     */
    fun checkStartOpenTimber() {
        // Auto-open must be enabled through enableStartOpenTimber before show(dramaItem, episode,
        // style), since the flag is read only here.
        if (isEnableStartOpenTimber) {
            DataCenter.instance.getFastAdConfig { fastAdConfig ->
                if (fastAdConfig != null) {
                    // With no config the previous total is kept, which is 0 on first use and hides
                    // the timer.
                    countDownTotalSecond = fastAdConfig.redPacketAutoOpenSec.toDouble()
                }
                if (countDownTotalSecond > 0) {
                    // The countdown is started inside this block, so without a timer view no
                    // countdown runs and openTimeOutRunnable never fires.
                    timberTv?.run {
                        visibility = View.VISIBLE
                        text = countDownTotalSecond.toInt().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }

            }

        } else {
            timberTv?.visibility = View.GONE
        }
    }
}
