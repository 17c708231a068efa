package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.TextEffects

/**
 * Unlock dialog that shows a balance reward and a second "double" reward, then runs one of three
 * caller-supplied actions depending on which button was tapped.
 */
class UnlockDramaDialog3(activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    var activity: Activity = activity
    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Set to true by show and false by show2; in onStart it chooses whether the double text shows
     * the exchanged amount as is or divided and formatted to four decimals.
     */
    private var needIvNoWatchA = true
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val ivNoWatchA by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }

    /**
     * Callers assign these three actions; a button tap copies one of them into runnable, and
     * callDismiss runs it once the dialog has been dismissed.
     */
    var closeRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    private var runnable: Runnable? = null
    /**
     * When addBalance is empty, onStart derives both amounts from the fetched amount and the ecpm
     * fields; otherwise addBalance and addBalanceHalf are exchanged directly.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * When positive, divided by 1000 before exchange, so 2500.0 becomes "2.5"; zero or negative
     * makes onStart use the fetched amount instead.
     */
    var jlEcpm = 0.0
    /**
     * Source of the double amount in the ecpm branch; zero or negative leaves tvDouble with fixed
     * text rather than an exchanged value.
     */
    var kpEcpm=0.0

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    /**
     * The base dismissal runs first, then whichever action the last button tap selected; if no
     * button was tapped, runnable is null and nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()
        // Back key and outside taps cannot close the dialog, so closing goes through the three
        // buttons, each of which picks an action first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // runnable is assigned before dismiss() so the chosen action is already in place when
        // callDismiss runs it.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        //设置渐变色
        TextEffects.applyGradientText(
            tvBalanceNum, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The unit label gets its own gradient, and its text is then set on the following line.
        TextEffects.applyGradientText(
            tvBalanceNumUnitRight, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (TextUtils.isEmpty(addBalance)) {
            // The amount arrives in an asynchronous callback, so both labels are filled in only
            // after the request answers, not when onStart returns.
            DataCenter.instance.exchangeHelper().requestAmount {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val per = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                if (jlEcpm <= 0) {
                    DataCenter.instance.exchangeHelper()
                        .exchange(DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) { afterExchange ->
                            tvBalanceNum?.text = "" + afterExchange
                        }
                } else {

                    // Example: jlEcpm 1500.0 passes "1.5" to exchange, and the exchanged result is
                    // written to the balance label.
                    DataCenter.instance.exchangeHelper().exchange(
                        DecimalUtils.divideDouble(jlEcpm, 1000.0).toString()
                    ) { afterExchange -> tvBalanceNum?.text = "" + afterExchange }
                }

                if (!needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val doublePer = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                // Without a positive kpEcpm there is no amount to exchange, so a fixed string is
                // shown.
                if (kpEcpm <= 0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    DataCenter.instance.exchangeHelper()
                        .exchange(DecimalUtils.divideDouble(kpEcpm, 1000.0).toString()) { afterExchange ->
                            if (needIvNoWatchA) {
                                tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + afterExchange + ""
                            } else {
                                // show2 path: the exchanged amount is divided by a constant to
                                // four decimal places and passed through formatSafe before
                                // display.
                                val d = DecimalUtils.divideString(afterExchange, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)
                                tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatSafe(d) + ""
                            }
                        }
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val per = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // Exchanges the preset balance string directly, without any request or ecpm
            // arithmetic.
            addBalance?.let { balance ->
                DataCenter.instance.exchangeHelper().exchange(balance) { afterExchange -> tvBalanceNum?.text = afterExchange }
            }
            if (!needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val halfPer = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
            // If addBalanceHalf is null, tvDouble keeps whatever text the layout gave it.
            addBalanceHalf?.let { balanceHalf ->
                DataCenter.instance.exchangeHelper().exchange(balanceHalf) { afterExchange ->
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + afterExchange + ""
                }
            }
        }
        // Hidden on every start, whichever of show or show2 opened the dialog.
        ivNoWatchA?.visibility = View.INVISIBLE
    }

    /**
     * needIvNoWatchA is reset on every call because the dialog instance and its fields persist
     * between showings.
     */
    fun show(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }


    /**
     * Same as show except that it selects the divided, formatted double amount in onStart.
     */
    fun show2(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }
}
