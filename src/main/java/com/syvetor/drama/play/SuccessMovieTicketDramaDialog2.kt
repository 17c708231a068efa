/*
 * Shows a modal reward dialog with two layouts, exp only or exp plus balance, picked in onStart
 * from the reward data on listener. onStart also sets the title, the button text and, for new
 * users, a countdown that closes the dialog on its own. onHidden and onDismiss measure the reward
 * images on screen and store their rectangles in shared fields. onHidden hands them to balanceView
 * for its animation, and onDismiss passes them to the result callback. Closing through the go
 * button, the close button or the countdown copies resultCallback into dismissCallback, which
 * onDismiss then calls.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.CallbackDialog
import unnamed.DimenResolver
import unnamed.LazyFactory
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2 constructor(activity: Activity) : CallbackDialog(activity) {
    private var container: ViewGroup? = null

    private var successOverTitleImage: ImageView? = null

    private var titleImage: ImageView? = null

    private var redPocketImage: ImageView? = null

    private var moveTicketImage: ImageView? = null

    private var expNumText: TextView? = null

    private var expUnitText: TextView? = null

    private var autoCloseTimeText: TextView? = null

    private var moveTicket2Image: ImageView? = null

    private var expUnit2Text: TextView? = null

    private var expNum2Text: TextView? = null

    private var balanceNumText: TextView? = null

    private var balanceUnitText: TextView? = null

    /**
     * The group is looked up by id through LazyFactory when gExpBalanceGroup is first read, not in
     * initViews.
     */
    private val gExpBalanceGroupLazy = LazyFactory.create { findViewById<Group>(R.id.g_exp_balance) }
    private val gExpBalanceGroup: Group?
        get() = gExpBalanceGroupLazy.value

    private val gExpGroupLazy = LazyFactory.create { findViewById<Group>(R.id.g_exp) }
    private val gExpGroup: Group?
        get() = gExpGroupLazy.value

    private var ticketTitleText: TextView? = null

    private var balanceDescText: TextView? = null

    private var balanceView: DramaBalanceView? = null

    private var aniContainer: ViewGroup? = null

    private var goButton: TextView? = null

    /**
     * Stays null until a closing path copies resultCallback into it, so onDismiss calls nothing
     * before then. It takes the balance rectangle first and the exp rectangle second.
     */
    private var dismissCallback: ((IntArray?, IntArray?) -> Unit)? = null

    /**
     * Holds x, y, width and height in window coordinates from captureBounds, or null when the
     * measured view had no size.
     */
    private var gExpRect: IntArray? = null

    private var gExpBalanceRect: IntArray? = null

    /**
     * Disposed before each restart and on dismiss, so only one ticking stream runs and none
     * outlives the dialog.
     */
    private var countdownDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog2

    override fun initViews() {
        super.initViews()

        // Back presses and outside touches don't close the dialog, so every close in this class
        // goes through a button handler or the countdown, which set the callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        // The balance view starts out not refreshing. It is only shown later, from onHidden.
        balanceView?.setRefreshing(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener { onGoClick(it) }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener { onCloseClick(it) }
        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * Runs after the parent's onHidden. Which rectangles are captured depends on the group that
     * onStart made visible.
     */
    override fun onHidden() = super.onHidden().also {
        val hasBalance = gExpBalanceGroup?.visibility == View.VISIBLE
        if (hasBalance) {
            // A rectangle can be set to null here when the view has no size, and that replaces any
            // earlier value.
            moveTicketImage?.let { gExpRect = captureBounds(it) }
            redPocketImage?.let { gExpBalanceRect = captureBounds(it) }
        }
        if (gExpGroup?.visibility == View.VISIBLE) {
            // If both groups were visible, this measurement would replace the exp rectangle taken
            // above. onStart only ever shows one of them.
            moveTicket2Image?.let { gExpRect = captureBounds(it) }
        }
        // The animation runs only when a daily reward is available. It gets both rectangles, and
        // either one may be null.
        listener?.takeIf { it.dailyRewardAvailable }?.let { data ->
            aniContainer?.let { container ->
                balanceView?.show(container, gExpRect, gExpBalanceRect, data)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() = super.onStart().also {
        listener?.also { data ->
            if (data.newUser) {
                // Only new users see the countdown. Everyone else gets the auto-close text hidden.
                autoCloseTimeText?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.visibility = View.GONE
            }
            // The text is set asynchronously when the award rate arrives. The shown number is
            // total times the rate, cut by toInt, so a product of 3.5 would show 3.
            DataCenter.getInstance().getEpisodeBalanceAward { balanceAward ->
                balanceDescText?.text = "${StringDecoder.decodeString(byteArrayOf(), byteArrayOf())}${(data.userProfile.dramaInfo.total * balanceAward).toInt()}"
            }
            // dailyRewardAvailable is checked before isOver, so a finished drama with a daily
            // reward still gets the 205 dp success title. The default branch sets the same title
            // size and image.
            if (data.dailyRewardAvailable) {
                titleImage?.also { imageView ->
                    imageView.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    imageView.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    imageView.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    imageView.requestLayout()
                }
                goButton?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            } else if (data.isOver) {
                titleImage?.also { imageView ->
                    imageView.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    imageView.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    imageView.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    imageView.requestLayout()
                }
                goButton?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.also { imageView ->
                    imageView.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    imageView.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    imageView.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    imageView.requestLayout()
                }
                goButton?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            }
            DataCenter.getInstance().getBalanceInfo { info ->
                if (data.awardBalance <= 0) {
                    moveTicketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE
                    balanceNumText?.visibility = View.INVISIBLE
                    balanceUnitText?.visibility = View.INVISIBLE
                    ticketTitleText?.visibility = View.INVISIBLE
                    gExpBalanceGroup?.visibility = View.INVISIBLE
                    expUnitText?.visibility = View.INVISIBLE
                    expNumText?.visibility = View.INVISIBLE
                    gExpGroup?.visibility = View.VISIBLE
                    moveTicket2Image?.visibility = View.VISIBLE
                    expNum2Text?.visibility = View.VISIBLE
                    expUnit2Text?.visibility = View.VISIBLE
                } else {
                    ticketTitleText?.visibility = View.INVISIBLE
                    moveTicket2Image?.visibility = View.INVISIBLE
                    gExpGroup?.visibility = View.INVISIBLE
                    expNum2Text?.visibility = View.INVISIBLE
                    expUnit2Text?.visibility = View.INVISIBLE
                    gExpBalanceGroup?.visibility = View.VISIBLE
                    moveTicketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE
                    balanceNumText?.visibility = View.VISIBLE
                    balanceUnitText?.visibility = View.VISIBLE
                    expUnitText?.visibility = View.VISIBLE
                    expNumText?.visibility = View.VISIBLE
                }
                // An awardExp of 50 shows as "+50".
                expNum2Text?.text = "+${data.awardExp}"
                expNumText?.text = "+${data.nickname}"
                expUnitText?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
                balanceNumText?.text = "+${data.awardExp}"
                balanceUnitText?.text = StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
            }
        }
    }

    // Ticks once per second and closes the dialog after three seconds.
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // The interval's first tick fires at once, so the label shows 3 without waiting. The ticks
        // run on an io thread and are observed on the main thread, so the views are updated there.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            onCountdownTick(it)
        }
    }

    /**
     * time counts 0, 1, 2, 3, one per second. Tick 0 shows 3 and tick 2 shows 1. Tick 3 shows 0,
     * stops the stream and closes the dialog.
     */
    private fun onCountdownTick(time: Long) {
        autoCloseTimeText?.text = (3 - time).toString() + StringDecoder.decodeString(byteArrayOf(), byteArrayOf())
        if (time >= 3) {
            // The stream is disposed before dismissing so that no later tick can run after close.
            countdownDisposable?.dispose()
            dismissWithResult()
        }
    }

    /**
     * resultCallback is copied first so that onDismiss, which runs during dismiss, has a callback
     * to hand the rectangles to.
     */
    private fun dismissWithResult() {
        dismissCallback = resultCallback
        dismiss()
    }

    // Returns x, y, width and height in window coordinates, or null while the view has no size.
    private fun captureBounds(view: View): IntArray? {
        // Holds the x and y that getLocationInWindow writes. A 100×40 view at window position (20,
        // 300) yields [20, 300, 100, 40].
        val outBounds = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(outBounds)
            intArrayOf(outBounds[0], outBounds[1], view.width, view.height)
        } else {
            null
        }
    }

    override fun onDismiss() {
        // The countdown is stopped first so that no tick can try to dismiss again.
        countdownDisposable?.dispose()
        // The rectangles are measured again here so the callback gets the positions at closing
        // time, not the ones from onHidden.
        val hasBalance = gExpBalanceGroup?.visibility == View.VISIBLE
        if (hasBalance) {
            moveTicketImage?.let { gExpRect = captureBounds(it) }
            redPocketImage?.let { gExpBalanceRect = captureBounds(it) }
        }
        if (gExpGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let { gExpRect = captureBounds(it) }
        }
        // Runs before the parent's onDismiss, while the views still hold their layout values.
        dismissCallback?.invoke(gExpBalanceRect, gExpRect)
        super.onDismiss()
    }

    @SensorsDataInstrumented
    private fun onGoClick(v: View) {
        dismissCallback = resultCallback
        // The balance view is hidden before closing so its animation layer isn't left visible as
        // the dialog goes away.
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        // The click is reported to the analytics SDK after the dialog has been asked to close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        // This path matches the go button, except that the callback is set inside
        // dismissWithResult.
        balanceView?.visibility = View.INVISIBLE
        dismissWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
