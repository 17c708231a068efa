/*
 * Shows a non-cancelable unlock dialog with three buttons, each wired to a caller-supplied
 * Runnable that runs after the dialog is dismissed. Callers set addBalance, addBalanceHalf,
 * jlEcpm, kpEcpm and the runnables, then call show or show2; the two differ only in the
 * needIvNoWatchA flag. When the dialog starts, onStart fills tvBalanceNum and tvDouble from
 * DataCenter callbacks. It uses addBalance and addBalanceHalf when addBalance is non-empty, and
 * otherwise the current value from queryCurrent combined with the ecpm fields. needIvNoWatchA
 * decides which value tvBalanceNum shows and whether ivNoWatchA is visible.
 */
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

class UnlockDramaDialog2(var activity: Activity): NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * onStart reads this when the dialog starts, so it must be set before show or show2; an empty
     * or null value switches onStart to the queryCurrent path.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * A button click copies its matching runnable into runnable; if that runnable is null, the
     * button only closes the dialog.
     */
    var closeRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var openRunnable: Runnable? = null

    // Action chosen by the clicked button, run once the dialog is dismissed
    private var runnable: Runnable? = null
    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null
    /**
     * A value of 0.0 or less makes onStart use the queried current value instead; a positive value
     * is divided by 1000.0 before it is passed to queryValue.
     */
    var jlEcpm: Double = 0.0
    var kpEcpm: Double = 0.0
    /**
     * Overwritten by every show or show2 call, so any value assigned directly is lost on the next
     * call.
     */
    var needIvNoWatchA : Boolean = true
    /**
     * Each view is found on first access and throws if the id is missing from the layout, so none
     * of them may be touched before the content view exists.
     */
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num)!! }
    private val tvDouble by lazy { findViewById<TextView>(R.id.tv_double)!! }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title)!! }
    private val tvTitleDesc by lazy { findViewById<TextView>(R.id.tv_title_desc)!! }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right)!! }
    private val ivNoWatchA by lazy { findViewById<ImageView>(R.id.iv_no_watch_a)!! }
    private val ivClose by lazy { findViewById<View>(R.id.iv_close)!! }


    /**
     * The stored action runs after the base class's dismissal handling, and it is whichever action
     * was stored by the most recent click.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close the dialog, so the user must leave through
        // one of the three buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // runnable is assigned before dismiss(), so callDismiss finds this button's action when it
        // runs.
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
        TextEffects.applyGradientText(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        TextEffects.applyGradientText(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Shows the dialog with needIvNoWatchA set to true, so ivNoWatchA is visible and tvBalanceNum
     * shows the kpEcpm value or addBalanceHalf.
     */
    fun show(dramaItem: DramaItem2?,episode: DramaItem2.Episode?) {
        this.dramaItem=dramaItem
        this.episode=episode
        needIvNoWatchA = true
        show()
    }

    /**
     * Same as show, but with needIvNoWatchA set to false, so tvBalanceNum is filled from the
     * jlEcpm value or from addBalance.
     */
    fun show2(dramaItem: DramaItem2?,episode: DramaItem2.Episode?) {
        this.dramaItem=dramaItem
        this.episode=episode
        needIvNoWatchA = false
        show()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        if (TextUtils.isEmpty(addBalance)){
            DataCenter.getInstance().queryCurrent {
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    // For example, with kpEcpm 0.0 the current value is divided by a fixed
                    // divisor; with a positive kpEcpm, kpEcpm divided by 1000.0 is used instead.
                    if (kpEcpm<=0.0){
                        DataCenter.getInstance().queryValue(DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()){
                            tvBalanceNum?.text = "${it}"
                        }
                    }else{
                        DataCenter.getInstance().queryValue(DecimalUtils.divideDouble(kpEcpm, 1000.0).toString()){
                            tvBalanceNum?.text = "${it}"
                        }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // When jlEcpm is 0.0 or less, tvDouble gets fixed text, and in show2 mode
                // tvBalanceNum comes from the current value divided by a fixed divisor.
                if (jlEcpm<=0.0){
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA){
                        DataCenter.getInstance().queryValue(DecimalUtils.divideStringDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()){
                            tvBalanceNum?.text = "${it}"
                        }
                    }
                }else{
                    // A single queryValue result fills tvDouble, and in show2 mode also fills
                    // tvBalanceNum after division to 4 places.
                    DataCenter.getInstance().queryValue(DecimalUtils.divideDouble(jlEcpm, 1000.0).toString()){
                        if (!needIvNoWatchA){
                            tvBalanceNum?.text = DecimalUtils.formatSafe(DecimalUtils.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()),4))
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +"${it}"
                    }
                }
            }
        }else{
            if (needIvNoWatchA){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.addBalanceHalf
                // A null addBalanceHalf leaves tvBalanceNum unchanged in show mode.
                addBalanceHalf?.let {
                    DataCenter.getInstance().queryValue(it){
                        tvBalanceNum?.text = "${it}"
                    }
                }
            }else{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.addBalance
            // Same as the jlEcpm branch above, but queryValue receives addBalance directly instead
            // of a value derived from jlEcpm.
            addBalance?.let {
                DataCenter.getInstance().queryValue(it){
                    if (!needIvNoWatchA){
                        tvBalanceNum?.text =  DecimalUtils.formatSafe(DecimalUtils.divideString(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()),4))
                    }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${it}"
                }
            }

        }

        // ivNoWatchA is set to INVISIBLE rather than GONE, so it still takes up space in the
        // layout.
        if (needIvNoWatchA){
            ivNoWatchA?.visibility = View.VISIBLE
        }else{
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }
}
