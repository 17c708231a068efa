/*
 * Shows a non-cancellable dialog for a movie-ticket reward that fills its title, button text and
 * reward labels from listener and DataCenter data when it starts. It dismisses through the go
 * button, the close button or a three-second countdown. The chosen exit decides which callback
 * receives the ticket image's window rectangle in onDismiss. ticketRect is measured again on hide
 * and on dismiss so that balanceView's animation and the callback get the current position.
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
import unnamed.DimenResolver
import unnamed.Function2Callback
import unnamed.StringDecoder

/**
 * 看剧观影券弹框
 */
class SuccessMovieTicketDramaDialog3(context: Activity) : CallbackDialog(context) {
    /**
     * Root of the inflated layout, looked up in initViews.
     */
    private var containerView: ViewGroup? = null

    private var successOverTitle: ImageView? = null
    private var titleImage: ImageView? = null
    private var ticketImage: ImageView? = null  //展示的观影券
    private var goButton: TextView? = null
    private var balanceView: DramaBalanceView? = null

    //配合动画使用的控件
    private var expUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var autoCloseText: TextView? = null
    private var animContainer: ViewGroup? = null
    private var balanceDescText: TextView? = null

    /**
     * Holds the running countdown subscription so that a restart, the final tick and onDismiss can
     * each dispose it.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Rectangles are stored as [x, y, width, height] in window coordinates, in the form
     * getViewRect returns.
     */
    private var originRect: IntArray? = null
    private var ticketRect: IntArray? = null
    /**
     * Stays null unless a button or the countdown sets it, so a dismissal that takes no exit path
     * invokes no callback.
     */
    private var onDismissCallback: Function2Callback<in IntArray?, in IntArray?, Unit>? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun initViews() {
        super.initViews()
        // Back presses and outside touches are blocked, so the dialog closes only through the
        // buttons or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerView = findViewById(R.id.container)

        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)

        expUnitText = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumText = findViewById(R.id.tv_exp_num2)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseText = findViewById<TextView>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)?.apply {
            setRefreshing(false)
        }
        animContainer = findViewById(R.id.fl_ani)

        goButton = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            setOnClickListener { onGoClick(it) }
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener(::onCloseClick)

        //默认展示逻辑
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onHidden() {
        super.onHidden()

        //获取观影券的位置信息
        ticketImage?.apply {
            // The rectangle is measured at hide time while the ticket is still laid out, so
            // balanceView can animate toward it.
            ticketRect = getViewRect(this)
        }

        listener?.apply {
            // Each of the two checks below calls show on its own.
            if (this.signedIn) {
                animContainer?.let { container ->
                    balanceView?.show(container, null, ticketRect, this)
                }
            }
            if (sessionToken == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                animContainer?.let { container ->
                    balanceView?.show(container, null, ticketRect, this)
                }
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        listener?.apply {
            DataCenter.getInstance().getEpisodeBalanceAward {
                balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (userProfile.dramaInfo.total * it).toInt()
            }

            // The title image gets its size in dp for each branch: 175x40 when over and 205x40
            // otherwise.
            if (isOver) {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    // The layout params are changed in place, so a new layout pass is needed
                    // before the new size takes effect.
                    requestLayout()
                }

                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }

                if (signedIn){
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }else{
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitle?.visibility = View.INVISIBLE
            }
            // Ticket and reward labels become visible only once the balance data arrives.
            DataCenter.getInstance().getBalanceInfo {
                ticketImage?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.text = "+"+ this.nickname
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // The interval emits 0 at once and then one value per second; ticks are handled on the
        // main thread because they update views.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onCountdownTick)
    }

    private fun onCountdownTick(t: Long) {
        autoCloseText?.apply {
            // The label counts down as t goes 0, 1, 2, 3 and shows 3, 2, 1, 0.
            text = (3 - t).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // At t = 3, about three seconds in, the stream is disposed and the dialog closes through
        // the same path as the close button.
        if (t >= 3) {
            countdownDisposable?.dispose()
            dismissWithResult()
        }
    }

    private fun dismissWithResult() {
        // The callback is set before dismiss because onDismiss reads it.
        onDismissCallback = permissionCallback
        dismiss()
    }


    private fun onGoClick(v: View) {
        // The go button picks resultCallback, while close and the countdown pick
        // permissionCallback.
        onDismissCallback = resultCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
    }

    private fun onCloseClick(v: View) {
        balanceView?.visibility = View.INVISIBLE
        dismissWithResult()
    }

    override fun onDismiss() {
        countdownDisposable?.dispose()
        ticketImage?.apply {
            // The rectangle is measured again so the callback gets the ticket's position at
            // dismissal time.
            ticketRect = getViewRect(this)
        }
        onDismissCallback?.invoke(originRect, ticketRect)
        super.onDismiss()
    }



    /**
     * This returns null for a view that has not been laid out. For example, a view at (40, 300)
     * that is 200x120 returns [40, 300, 200, 120].
     */
    private fun getViewRect(v: View): IntArray? {
        val position = IntArray(2)
        if (v.width > 0 && v.height > 0) {
            v.getLocationInWindow(position)
            return intArrayOf(position[0], position[1], v.width, v.height)
        }
        return null
    }
}
