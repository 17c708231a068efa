/*
 * A non-cancelable reward dialog that shows what the user was awarded and, when it closes, reports
 * where the reward images sat on screen. initViews looks up the views and, once OperateModeUtil
 * delivers the operate mode, picks the reward images and their top margins. onStart reads the
 * base-class listener info, sets the title, then waits for DataCenter balance info and the mode
 * again before choosing which of four view groups to show and filling in the amounts. The go and
 * close buttons each store one of two base-class callbacks in resultCallback2 and then call
 * dismiss(). onDismiss measures the visible images and passes their rects to that stored callback,
 * so the callback must be chosen before dismiss() runs.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.CallbackDialog
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.Function2Callback
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog1(activity: Activity) : CallbackDialog(activity) {

    /**
     * Holds the callback chosen by the pressed button. If the dialog is dismissed without either
     * button, it stays null and onDismiss invokes nothing.
     */
    private var resultCallback2: Function2Callback<IntArray?, IntArray?, Unit>? = null

    private var container: ViewGroup? = null

    private var titleImage: ImageView? = null
    private var overTitleImage: ImageView? = null

    private var moveTicketImage: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    private var redPocketImage: ImageView? = null

    /**
     * Each Group is looked up lazily on first access, which is normally in onStart after initViews
     * has set the content. onStart also sets the visibility of each member view directly, next to
     * its Group.
     */
    private val ticketBalanceGroup: Group? by lazy { findViewById<Group>(R.id.g_tickect_balance) }
    private var ticketNumView: TextView? = null
    private var ticketNum2View: TextView? = null
    private var ticketTitleView: TextView? = null
    private var ticketTitle2View: TextView? = null
    private var ticketDescView: TextView? = null
    private var ticketDesc2View: TextView? = null
    private val expBalanceGroup: Group? by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private var expNumView: TextView? = null
    private var expNum2View: TextView? = null
    private var expUnitView: TextView? = null
    private var expUnit2View: TextView? = null
    private val ticketGroup: Group? by lazy { findViewById<Group>(R.id.g_tickect) }
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private val expGroup: Group? by lazy { findViewById<Group>(R.id.g_exp) }
    /**
     * Filled in onDismiss as [x, y, width, height] in window coordinates, or null when the image
     * had no size. They are not reset between shows, so a reused dialog keeps an earlier rect for
     * an image whose group is hidden this time.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    private var goButton: TextView? = null

    override fun getLayoutId(): Int =
        R.layout.gz_drama_success_movie_ticket_drama_dialog

    override fun initViews() {
        super.initViews()

        // Back presses and outside touches do not close the dialog, so the go and close handlers,
        // which set resultCallback2, are the normal ways to end it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)

        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)

        ticketNumView = findViewById(R.id.tv_tickect_num)
        ticketNum2View = findViewById(R.id.tv_tickect_num2)
        // These labels get their initial text here. goButton, expUnitView and balanceUnitView are
        // given text again in onStart.
        ticketTitle2View = findViewById<TextView>(R.id.tv_tickect_title2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        ticketDesc2View = findViewById<TextView>(R.id.tv_tickect_desc2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById<TextView>(R.id.tv_exp_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expUnit2View = findViewById<TextView>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expNum2View = findViewById(R.id.tv_exp_num2)

        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById<TextView>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        balanceDescView = findViewById(R.id.tv_balance_desc)
        ticketDescView = findViewById<TextView>(R.id.tv_tickect_desc)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        ticketTitleView = findViewById<TextView>(R.id.tv_tickect_title)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // apply sets the label and also attaches the click handler. Both are skipped without error
        // if the layout lacks the view.
        goButton = findViewById<TextView>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }.also { goBtn ->
            goBtn?.setOnClickListener(this::onGoClicked)
        }
        findViewById<View?>(R.id.iv_close)?.also { closeView ->
            closeView.setOnClickListener(this::onCloseClicked)
        }

        // The mode arrives through a callback, so images and margins are applied only when it
        // fires. In modes 4 and 5, moveTicketImage2 and redPocketImage show the exp drawable and
        // moveTicketImage shows the red pocket, with a gz_dp_100 top margin. Any other mode uses
        // the movie-ticket and red-pocket drawables with gz_dp_88.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 4 || mode == 5) {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)

                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                    it.topMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_100)
                }
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                    it.topMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_100)
                }
            } else {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                    it.topMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_88)
                }
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                    it.topMargin = DimenResolver.getDimenPx(R.dimen.gz_dp_88)
                }
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // With no listener info, nothing below runs and the views keep their layout and initViews
        // state.
        listener?.also { info ->
            if (info.isOver) {
                // The "over" title uses a fixed gz_dp_175 by gz_dp_40 size. requestLayout is
                // needed because only the params object is changed.
                titleImage?.also { iv ->
                    iv.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    iv.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    iv.requestLayout()
                }

                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitleImage?.setVisibility(View.VISIBLE)
            } else {
                // The height is always gz_dp_40. The width is gz_dp_205 with the second title
                // drawable in modes 4 and 5, otherwise gz_dp_142 with the first.
                OperateModeUtil.getInstance().getOperateMode { mode ->
                    titleImage?.also { iv ->
                        iv.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                        if (mode != 4 && mode != 5) {
                            iv.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_142)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        } else {
                            iv.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        }
                        iv.requestLayout()
                    }
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                overTitleImage?.setVisibility(View.INVISIBLE)
            }

            // Two nested async callbacks: balance info first, then the mode. All visibility and
            // text updates happen only after both have answered.
            DataCenter.getInstance().getBalanceInfo { balance ->
                OperateModeUtil.getInstance().getOperateMode { mode ->
                    if (mode == 4 ||
                        mode == 5
                    ) {
                        // This chooses one of four layouts. In modes 4 and 5, awardBalance <= 0
                        // shows only expGroup with moveTicketImage2, while a positive value shows
                        // expBalanceGroup with moveTicketImage and redPocketImage. In other modes,
                        // <= 0 shows ticketGroup with moveTicketImage2, and a positive value shows
                        // ticketBalanceGroup with both images. Example: awardBalance 0 in mode 4
                        // leaves only moveTicketImage2 visible, so onDismiss measures just that
                        // image.
                        if (info.awardBalance <= 0) {
                            ticketBalanceGroup?.setVisibility(View.INVISIBLE)
                            moveTicketImage?.setVisibility(View.INVISIBLE)
                            redPocketImage?.setVisibility(View.INVISIBLE)
                            balanceNumView?.setVisibility(View.INVISIBLE)
                            balanceUnitView?.setVisibility(View.INVISIBLE)
                            ticketTitleView?.setVisibility(View.INVISIBLE)
                            ticketNumView?.setVisibility(View.INVISIBLE)
                            balanceDescView?.setVisibility(View.INVISIBLE)
                            ticketDescView?.setVisibility(View.INVISIBLE)

                            expBalanceGroup?.setVisibility(View.INVISIBLE)
                            expUnitView?.setVisibility(View.INVISIBLE)
                            expNumView?.setVisibility(View.INVISIBLE)

                            ticketGroup?.setVisibility(View.INVISIBLE)
                            ticketNum2View?.setVisibility(View.INVISIBLE)
                            ticketTitle2View?.setVisibility(View.INVISIBLE)
                            ticketDesc2View?.setVisibility(View.INVISIBLE)

                            expGroup?.setVisibility(View.VISIBLE)
                            moveTicketImage2?.setVisibility(View.VISIBLE)
                            expNum2View?.setVisibility(View.VISIBLE)
                            expUnit2View?.setVisibility(View.VISIBLE)
                        } else {
                            // ticketBalanceGroup is hidden in both branches for modes 4 and 5, so
                            // in those modes onDismiss decides by expBalanceGroup and expGroup.
                            ticketBalanceGroup?.setVisibility(View.INVISIBLE)
                            ticketTitleView?.setVisibility(View.INVISIBLE)
                            ticketNumView?.setVisibility(View.INVISIBLE)
                            balanceDescView?.setVisibility(View.INVISIBLE)
                            ticketDescView?.setVisibility(View.INVISIBLE)

                            ticketGroup?.setVisibility(View.INVISIBLE)
                            moveTicketImage2?.setVisibility(View.INVISIBLE)
                            ticketNum2View?.setVisibility(View.INVISIBLE)
                            ticketTitle2View?.setVisibility(View.INVISIBLE)
                            ticketDesc2View?.setVisibility(View.INVISIBLE)

                            expGroup?.setVisibility(View.INVISIBLE)
                            expNum2View?.setVisibility(View.INVISIBLE)
                            expUnit2View?.setVisibility(View.INVISIBLE)

                            expBalanceGroup?.setVisibility(View.VISIBLE)
                            moveTicketImage?.setVisibility(View.VISIBLE)
                            redPocketImage?.setVisibility(View.VISIBLE)
                            balanceNumView?.setVisibility(View.VISIBLE)
                            balanceUnitView?.setVisibility(View.VISIBLE)
                            expUnitView?.setVisibility(View.VISIBLE)
                            expNumView?.setVisibility(View.VISIBLE)
                        }

                        // These texts are set whichever branch ran, including views that were just
                        // hidden.
                        expNum2View?.text = "+${info.awardExp}"
                        expNumView?.text = "+${info.nickname}"

                        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        balanceNumView?.text = "+${info.awardExp}"

                        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        //无现金
                        if (info.awardBalance <= 0) {
                            ticketBalanceGroup?.setVisibility(View.INVISIBLE)
                            moveTicketImage?.setVisibility(View.INVISIBLE)
                            redPocketImage?.setVisibility(View.INVISIBLE)
                            balanceNumView?.setVisibility(View.INVISIBLE)
                            balanceUnitView?.setVisibility(View.INVISIBLE)
                            ticketTitleView?.setVisibility(View.INVISIBLE)
                            ticketNumView?.setVisibility(View.INVISIBLE)
                            balanceDescView?.setVisibility(View.INVISIBLE)
                            ticketDescView?.setVisibility(View.INVISIBLE)
                            expBalanceGroup?.setVisibility(View.INVISIBLE)
                            expUnitView?.setVisibility(View.INVISIBLE)
                            expNumView?.setVisibility(View.INVISIBLE)
                            expGroup?.setVisibility(View.INVISIBLE)
                            expNum2View?.setVisibility(View.INVISIBLE)
                            expUnit2View?.setVisibility(View.INVISIBLE)

                            ticketGroup?.setVisibility(View.VISIBLE)
                            moveTicketImage2?.setVisibility(View.VISIBLE)
                            ticketNum2View?.setVisibility(View.VISIBLE)
                            ticketTitle2View?.setVisibility(View.VISIBLE)
                            ticketDesc2View?.setVisibility(View.VISIBLE)
                        } else {//有现金
                            ticketGroup?.setVisibility(View.INVISIBLE)
                            moveTicketImage2?.setVisibility(View.INVISIBLE)
                            ticketNum2View?.setVisibility(View.INVISIBLE)
                            ticketTitle2View?.setVisibility(View.INVISIBLE)
                            ticketDesc2View?.setVisibility(View.INVISIBLE)

                            expGroup?.setVisibility(View.INVISIBLE)
                            expNum2View?.setVisibility(View.INVISIBLE)
                            expUnit2View?.setVisibility(View.INVISIBLE)

                            expBalanceGroup?.setVisibility(View.INVISIBLE)
                            expUnitView?.setVisibility(View.INVISIBLE)
                            expNumView?.setVisibility(View.INVISIBLE)

                            ticketBalanceGroup?.setVisibility(View.VISIBLE)
                            moveTicketImage?.setVisibility(View.VISIBLE)
                            redPocketImage?.setVisibility(View.VISIBLE)
                            balanceNumView?.setVisibility(View.VISIBLE)
                            balanceUnitView?.setVisibility(View.VISIBLE)
                            ticketTitleView?.setVisibility(View.VISIBLE)
                            ticketNumView?.setVisibility(View.VISIBLE)
                            balanceDescView?.setVisibility(View.VISIBLE)
                            ticketDescView?.setVisibility(View.VISIBLE)
                        }

                        // Both ticket counts are set, so whichever ticket group is visible shows
                        // the same awardMovieTicket value.
                        ticketNumView?.text = "${info.awardMovieTicket}"
                        ticketNum2View?.text = "${info.awardMovieTicket}"

                        balanceNumView?.text = "+${info.nickname}"
                        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // The shortfall is withdrawMinMoney minus info.balance. For example, 10.0
                        // − 3.5 gives 6.5, which is formatted and placed between two decoded
                        // strings. If the balance already meets the minimum, diff is <= 0 and the
                        // description is cleared.
                        val diff = DecimalUtils.subtractDouble(balance.withdrawMinMoney, info.balance)
                        if (diff > 0) {
                            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                .plus(DecimalUtils.formatDouble(diff))
                                .plus(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else {
                            balanceDescView?.text = ""
                        }
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onGoClicked(view: View?) {
        // The go button selects the base-class resultCallback. It is assigned before dismiss()
        // because onDismiss reads resultCallback2.
        resultCallback2 = this.resultCallback
        dismiss()
        // The click is reported to the analytics helper after the dialog has begun dismissing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Position in window plus size (x, y, width, height), or null while the view has no size yet.
    private fun getViewRect(view: View): IntArray? {
        // getLocationInWindow fills only two slots, x then y. The width and height are appended
        // from the view itself.
        val rect = IntArray(2)
        // A view that has not been measured, or has zero size, yields null instead of a zero-sized
        // rect.
        if (view.width <= 0 || view.height <= 0) return null
        view.getLocationInWindow(rect)
        return intArrayOf(rect[0], rect[1], view.width, view.height)
    }

    @SensorsDataInstrumented
    private fun onCloseClicked(view: View?) {
        // The close control selects the base-class permissionCallback instead, and then follows
        // the same dismiss path as the go button.
        resultCallback2 = this.permissionCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The rects must be read here, before super.onDismiss, while the views are still attached and
     * laid out. Otherwise getViewRect would return null.
     */
    override fun onDismiss() {
        // Remember where the reward images sit so the callback can animate from them.
        if ((ticketBalanceGroup?.visibility == View.VISIBLE || expBalanceGroup?.visibility == View.VISIBLE)) {
            moveTicketImage?.also { moveTicketRect = getViewRect(it) }
            redPocketImage?.also { redPocketRect = getViewRect(it) }
        }

        // This check runs after the one above, so if both group families were visible,
        // moveTicketImage2's rect would replace moveTicketImage's. redPocketRect is left unchanged
        // in this case.
        if ((ticketGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE)) {
            moveTicketImage2?.also { moveTicketRect = getViewRect(it) }
        }

        // The argument order depends on the mode. In modes 4 and 5 the red pocket rect comes
        // first, otherwise the movie ticket rect does. For example, in the mode-4 exp-only layout
        // the callback gets (redPocketRect, rect of moveTicketImage2), where redPocketRect is null
        // on a first show.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 4 ||
                it == 5
            ) {
                resultCallback2?.invoke(redPocketRect, moveTicketRect)
            } else {
                resultCallback2?.invoke(moveTicketRect, redPocketRect)
            }

            // The base dismissal runs inside the mode callback, so it happens only after the mode
            // arrives and after the result callback has been invoked.
            super.onDismiss()
        }
    }
}
