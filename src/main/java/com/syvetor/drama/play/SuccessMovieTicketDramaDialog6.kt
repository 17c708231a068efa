/*
 * Shows a modal reward dialog, fills its title, button text and reward figures from the listener's
 * info, and reports the ticket image's window rectangle to a callback when it closes. initViews
 * binds views and wires the two buttons, onStart fills in content and requests balance data,
 * onHidden captures the ticket rectangle and may pass it to the balance view's show, and onDismiss
 * hands the rectangles to whichever callback the closing button chose. That choice lives in
 * resultCallback3, which must be set before dismiss so that onDismiss can read it.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.CallbackDialog
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog6(activity: Activity) : CallbackDialog(activity) {

    private var container: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null

    private var ticketImage: ImageView? = null
    private var aniContainer: ViewGroup? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var balanceDescView: TextView? = null

    private var originRect: IntArray? = null
    /**
     * Holds [x, y, width, height] in window coordinates from getViewRect, or null if the ticket
     * image had no size when it was measured.
     */
    private var ticketRect: IntArray? = null
    private var titleImage: ImageView? = null
    private var overTitleImage: ImageView? = null

    private var countdownDisposable: Disposable? = null
    private var autoCloseTimeView: TextView? = null
    private var goTextView: TextView? = null

    /**
     * Set by whichever button closes the dialog: resultCallback for the go button and
     * permissionCallback for the close button. If the dialog closes some other way it stays null
     * and onDismiss invokes nothing.
     */
    private var resultCallback3: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog6

    override fun initViews() {
        super.initViews()

        // Back presses and outside touches cannot close the dialog, so it closes through the two
        // buttons below or through code that calls dismiss or completeDialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)

        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)

        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)

        autoCloseTimeView = findViewById<TextView>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)?.apply {
            setRefreshing(false)
        }

        aniContainer = findViewById(R.id.fl_ani)

        goTextView = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Picks resultCallback before dismiss, because onDismiss invokes whatever resultCallback3
        // holds at that point. Hiding the balance view first keeps it from staying on screen.
        goTextView?.setOnClickListener {
            resultCallback3 = resultCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }

        // Closes through completeDialog, so permissionCallback receives the rectangles instead of
        // resultCallback.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            completeDialog()
        }

        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        listener?.let { info ->
            if (info.isOver) {
                titleImage?.apply {
                    // The existing layoutParams object is changed in place, so requestLayout is
                    // what makes the new 175 by 40 dp size take effect.
                    layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }

                goTextView?.apply { text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
                overTitleImage?.visibility = View.VISIBLE

            } else {
                // Uses a wider 205 by 40 dp title image than the over state, with the over title
                // hidden but still taking its space.
                titleImage?.apply {

                    layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()

                }

                // Only the go button's text depends on signedIn. The title is the same in both
                // cases.
                if (info.signedIn) {
                    goTextView?.apply { text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
                } else {
                    goTextView?.apply { text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
                }

                overTitleImage?.visibility = View.INVISIBLE
            }

            // The views below change only inside this callback, so the ticket, number and unit
            // stay in their earlier state until balance data arrives.
            DataCenter.getInstance().getBalanceInfo { data ->
                ticketImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE

                expNumView?.text = "+${info.nickname}"
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val divResultBigDecimal =
                    DecimalUtils.subtractDouble(data.withdrawMinMoney, info.balance)
                // The note is shown only when the value returned is positive. Zero or a negative
                // value clears the text and hides it with INVISIBLE, so the view keeps its layout
                // space.
                if (divResultBigDecimal > 0.0) {
                    balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDouble(divResultBigDecimal) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceDescView?.visibility = View.VISIBLE

                } else {
                    balanceDescView?.text = ""
                    balanceDescView?.visibility = View.INVISIBLE
                }
            }
        }
    }


    override fun onHidden() {
        super.onHidden()

        ticketImage?.let {
            // Measures the ticket before the balance view is shown, so show receives the ticket's
            // current position as its target rectangle.
            ticketRect = getViewRect(it)
        }

        listener?.let {
            // Each of the two checks can independently pass ticketRect to the balance view, inside
            // aniContainer.
            if (it.signedIn) {
                aniContainer?.let { parent ->
                    balanceView?.show(parent, null, ticketRect, it)
                }
            }

            if (it.sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let { parent ->
                    balanceView?.show(parent, null, ticketRect, it)
                }
            }
        }
    }

    // Ticks every second and closes the dialog after three seconds.
    @SuppressLint("")
    private fun startCountdown() {

        countdownDisposable?.dispose()

        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                autoCloseTimeView?.text = ("${3 - it}" + StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                if (it >= 3) {
                    countdownDisposable?.dispose()
                    completeDialog()
                }
            }
    }

    /**
     * Stores permissionCallback before dismiss for the same reason as the go button: onDismiss
     * reads resultCallback3 when it runs.
     */
    private fun completeDialog() {
            resultCallback3 = permissionCallback
            dismiss()
    }

    override fun onDismiss() {
        // Stops any running countdown so that it cannot call completeDialog after the dialog has
        // closed. The ticket is measured again so the callback gets its latest rectangle.
        countdownDisposable?.dispose()
        ticketImage?.let {
            ticketRect = getViewRect(it)
        }

        // originRect is passed as it stands, with nothing in this class assigning it.
        resultCallback3?.invoke(originRect, ticketRect)
        super.onDismiss()
    }

    /**
     * Returns the view's window position followed by its size. For example, a 200 by 120 view at
     * (40, 300) gives [40, 300, 200, 120]. It returns null when either dimension is zero, as
     * happens before layout.
     */
    private fun getViewRect(v: View): IntArray? {

        val lcoationArray = IntArray(2)

        if (v.width > 0 && v.height > 0) {
            v.getLocationInWindow(lcoationArray)
            return intArrayOf(
                lcoationArray[0],
                lcoationArray[1],
                v.width,
                v.height
            )
        }

        return null
    }

}
