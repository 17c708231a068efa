/*
 * Shows a non-cancelable dialog with the award just credited and the user's total balance, and
 * passes the red pocket's window bounds to caller-supplied callbacks when either button closes it.
 * Callers set awardNumber, closeRunnable and goRunnable before the dialog starts. init sets the
 * fixed labels and click handlers. onStart then fills in the award text and asks DataCenter for
 * balance info, which fills the total and the amount still needed to reach the minimum withdrawal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewLocator

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    /**
     * Each view is looked up on first access and may be null if the layout lacks the id, which is
     * why every use below goes through a safe call.
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById(R.id.iv_go) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_left) }

    /**
     * Both callbacks receive the red pocket's window bounds, or null when that view is not found.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    var awardNumber: String? = null

    override fun init() {
        super.init()
        // Back presses and outside taps are blocked, so the user leaves only through the close or
        // go button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both buttons hand the red pocket's position to their callback after closing
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss, while the view is still on screen.
            val location = ivRedPocket?.let { ViewLocator.getWindowBounds(it) }
            dismiss()
            closeRunnable?.invoke(location)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val location = ivRedPocket?.let { ViewLocator.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(location)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // When no award was set, the layout's own text for the amount stays as it is.
        if (awardNumber != null) {
            tvBalanceNum?.text = awardNumber
        }
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceInfo.showBalance + ""
            // Amount still missing to reach the minimum withdrawal
            val subtractBig = DecimalUtils.subtractBig(balanceInfo.withdrawMinMoney.toString(), balanceInfo.showBalance).toDouble()
            // For example, a withdrawMinMoney of 10 and a showBalance of "3.5" give 6.5, so the
            // shortfall text is shown; at or above the minimum, the description is cleared.
            if (subtractBig > 0.0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDouble(subtractBig) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
