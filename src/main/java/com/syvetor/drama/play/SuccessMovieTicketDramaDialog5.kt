/*
 * Shows a reward result dialog whose content depends on the listener's data. initViews binds the
 * views and click handlers. onStart then picks the title, the button text and one of two reward
 * panels (experience only, or experience plus balance), using that data and two asynchronous
 * DataCenter lookups. For new users a three-second countdown closes the dialog automatically. On
 * dismissal, onDismiss records the window positions of the visible ticket and red-pocket images
 * and passes them to a callback chosen by how the dialog closed; onHidden records the same
 * positions and, for a matching session token, starts the balance view's animation.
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
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.CallbackDialog
import unnamed.DimenResolver
import unnamed.Function2Callback
import unnamed.StringDecoder
import unnamed.UserProfileData

/**
 * View fields stay null until initViews assigns them, and every use goes through a safe call, so a
 * missing view id makes that step do nothing.
 */
class SuccessMovieTicketDramaDialog5(context: Activity) :
    CallbackDialog(context) {
    private var container: ViewGroup? = null
    private var overTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    /**
     * Both groups are resolved on first access and asserted non-null, so reading either one throws
     * if the layout lacks its id.
     */
    private val expBalanceGroup by lazy { findViewById<Group>(R.id.g_exp_balance)!! }
    private val expGroup by lazy { findViewById<Group>(R.id.g_exp)!! }
    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null
    private var ticketTitleText: TextView? = null
    private var balanceDescText: TextView? = null

    private var countdownDisposable: Disposable? = null
    private var autoCloseTimeText: TextView? = null
    /**
     * Set just before dismissal by onGoClicked or dismissWithCallback, and invoked from onDismiss
     * with the red-pocket rect first and the ticket rect second.
     */
    private var onDismissCallback: Function2Callback<IntArray?, IntArray?, Unit>? = null
    private var goText: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    /**
     * Each rect is [x, y, width, height] in window coordinates from getViewRect, or null when the
     * view had no size. Rects are never cleared, so a value captured in onHidden stays when
     * onDismiss skips that view.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    override fun initViews() {
        super.initViews()

        // Back presses and outside touches don't close the dialog, which leaves the close button,
        // the go button and the countdown as the ways out here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setRefreshing(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goText?.setOnClickListener(this::onGoClicked)
        findViewById<View?>(R.id.iv_close)?.setOnClickListener(this::onCloseClicked)

        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SensorsDataInstrumented
    private fun onCloseClicked(view: View?) {
        // Hides the balance view before closing, the same step onGoClicked takes.
        balanceView?.visibility = View.INVISIBLE
        dismissWithCallback()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Ticks once per second and closes the dialog after three seconds
    @SuppressLint("CheckResult", "TimberArgCount")
    private fun startCountdown() {
        // Disposing any earlier subscription first keeps a repeated onStart from running two
        // timers that would each dismiss the dialog.
        countdownDisposable?.dispose()
        // With zero initial delay the interval emits 0 at once, then 1, 2 and 3 one second apart;
        // ticks are produced on the io scheduler and delivered on the main thread, where the views
        // are updated.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCountdownTick(it)
            }
    }

    private fun onCountdownTick(time: Long) {
        // Shows the seconds left: ticks 0, 1, 2 and 3 display 3, 2, 1 and 0, each followed by a
        // decoded suffix.
        autoCloseTimeText?.text = "${3 - time}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // At tick 3 the stream is disposed so no further tick arrives, and the dialog closes
        // through the permissionCallback path.
        if (time >= 3) {
            countdownDisposable?.dispose()
            dismissWithCallback()
        }
    }

    override fun onDismiss() {
        // Stops the countdown in case the dialog closed another way before it finished.
        countdownDisposable?.dispose()

        // Positions are captured before super.onDismiss runs. In the balance panel both images are
        // measured; in the experience-only panel only the second ticket image is measured, and it
        // overwrites ticketRect.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }

        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketRect = getViewRect(it)
            }
        }
        // Nothing is invoked if no callback was chosen before dismissal.
        onDismissCallback?.invoke(redPocketRect, ticketRect)
        super.onDismiss()
    }

    @SensorsDataInstrumented
    private fun onGoClicked(view: View?) {
        // The callback must be chosen before dismiss(), because onDismiss invokes whichever
        // callback is set at that moment.
        onDismissCallback = resultCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("CheckResult", "TimberArgCount")
    override fun onStart() {
        super.onStart()
        // Without listener data nothing below runs, and the dialog keeps the layout's defaults.
        val data = listener ?: return
        // Only new users see the countdown; for everyone else the countdown text is removed from
        // the layout.
        if (data.newUser) {
            autoCloseTimeText?.apply {
                visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeText?.visibility = View.GONE
        }
        val dataCenter = DataCenter.instance
        // The description is set whenever DataCenter answers: rate times dramaInfo.total,
        // truncated by toInt. For example, rate 0.5 and total 7 give 3.5, shown as 3.
        dataCenter.getEpisodeBalanceAward { rate ->
            val allRated = rate * data.userProfile.dramaInfo.total
            balanceDescText?.text =
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${allRated.toInt()}"
        }
        // dailyRewardAvailable is checked before isOver. Both it and the default case use the
        // title2 image at the gz_dp_205 width with the over-title image hidden; the over case uses
        // the over title at gz_dp_175 and shows the over-title image.
        if (data.dailyRewardAvailable) {
            titleImage?.let {
                it.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            val userCode = dataCenter.getUserCode()
            // Users matching isCode12, isCode13 or isCode14 get one decoded label and everyone
            // else gets another.
            goText?.text = if (UserUtil.isCode12(userCode) || UserUtil.isCode13(userCode) || UserUtil.isCode14(userCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            overTitleImage?.visibility = View.INVISIBLE
        } else {
            if (data.isOver) {
                titleImage?.let {
                    it.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.let {
                    it.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.visibility = View.INVISIBLE
            }
        }

        // When the balance info arrives, awardBalance picks the panel: zero or below shows the
        // experience-only group with the second ticket image, and a positive value shows the
        // combined experience and balance group. The other panel's views become INVISIBLE, so they
        // keep their layout space.
        dataCenter.getBalanceInfo { balanceInfo ->
            if (data.awardBalance <= 0) {
                moveTicketImage?.visibility = View.INVISIBLE
                redPocketImage?.visibility = View.INVISIBLE
                balanceNumText?.visibility = View.INVISIBLE
                balanceUnitText?.visibility = View.INVISIBLE
                ticketTitleText?.visibility = View.INVISIBLE
                expBalanceGroup?.visibility = View.INVISIBLE
                expUnitText?.visibility = View.INVISIBLE
                expNumText?.visibility = View.INVISIBLE

                expGroup?.visibility = View.VISIBLE
                moveTicket2Image?.visibility = View.VISIBLE
                expNum2Text?.visibility = View.VISIBLE
                expUnit2Text?.visibility = View.VISIBLE
            } else {
                ticketTitleText?.visibility = View.INVISIBLE
                moveTicket2Image?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2Text?.visibility = View.INVISIBLE
                expUnit2Text?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.VISIBLE
                moveTicketImage?.visibility = View.VISIBLE
                redPocketImage?.visibility = View.VISIBLE
                balanceNumText?.visibility = View.VISIBLE
                balanceUnitText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
            }
            // Both panels' texts are filled no matter which one is visible, and numbers get a
            // leading plus, so awardExp 20 shows as +20.
            expNum2Text?.text = "+${data.awardExp}"
            expNumText?.text = "+${data.nickname}"
            expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            balanceNumText?.text = "+${data.awardExp}"
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    override fun onHidden() {
        super.onHidden()
        // Same capture as in onDismiss, so the positions exist while the dialog is hidden and
        // before any dismissal.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }

        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketRect = getViewRect(it)
            }
        }

        // The animation runs only when listener data exists and its session token equals a decoded
        // constant. The balance view then animates inside aniContainer from the captured rects,
        // either of which may be null.
        listener?.takeIf { it.sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { data ->
            aniContainer?.let {
                balanceView?.show(it, ticketRect, redPocketRect, data)
            }
        }
    }

    /**
     * Returns [x, y, width, height], with x and y taken from getLocationInWindow. For example, a
     * 120 by 80 view at window position (40, 300) gives [40, 300, 120, 80]. A view that is not
     * laid out, or has zero width or height, yields null.
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    private fun dismissWithCallback() {
        // Routes dismissal to permissionCallback; the close button and the countdown both take
        // this path.
        onDismissCallback = permissionCallback
        dismiss()
    }
}
