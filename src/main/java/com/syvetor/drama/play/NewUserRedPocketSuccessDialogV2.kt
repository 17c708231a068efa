/*
 * Shows an awarded amount and the user's balance in a dialog, and how far that balance is from the
 * withdrawal minimum. init sets fixed labels and wires the close and go buttons. Each button reads
 * the red pocket image's window bounds, dismisses, then passes those bounds to its own callback.
 * onStart writes awardNumber into the view, then fills the total balance and the shortfall once
 * DataCenter returns balance info. Callers should set awardNumber and the callbacks before the
 * dialog starts.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewLocator
import unnamed.ZeroArgFunction

class NewUserRedPocketSuccessDialogV2(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    var backPressedRunnable: ZeroArgFunction<Unit>? = null
    var closeRunnable: Callback2<IntArray?, Unit>? = null
    var goRunnable: Callback2<IntArray?, Unit>? = null
    var awardNumber: String? = null
    /**
     * Each lookup waits until first access, and the !! throws there if the id is missing from the
     * layout.
     */
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket)!! }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num)!! }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc)!! }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc)!! }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go)!! }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right)!! }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left)!! }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    override fun init() {
        super.init()

        // The back key cancels the dialog, but a tap outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)


        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss(), while the image is still on screen.
            val bounds = ivRedPocket?.let { ViewLocator.getWindowBounds(it) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { ViewLocator.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // the decoded values are not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This runs after the default back handling in super.
        backPressedRunnable?.invoke()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // If awardNumber is null, the view keeps whatever text it already has.
        awardNumber?.let {
            tvBalanceNum?.text = it
        }

        // This runs on every onStart, so showing the dialog again fetches the balance again.
        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + ""
            // The shortfall is withdrawMinMoney minus showBalance. With a minimum of 30 and a
            // balance of 12.5, it is 17.5, which is shown formatted; at 30 or more it is at most 0
            // and the description is cleared.
            val less = (DecimalUtils.subtractBig(java.lang.String.valueOf(it.withdrawMinMoney), it.showBalance))
            if (less.toDouble() > 0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (DecimalUtils.formatDouble(less.toDouble())) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
