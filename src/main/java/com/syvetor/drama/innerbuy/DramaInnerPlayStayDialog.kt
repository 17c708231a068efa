/*
 * Shows a cancelable dialog with a price, an expiry line and three actions, and reports what the
 * user picks through optional Runnable hooks. Text can be assigned before or after the layout is
 * bound. Once init has looked up the views, the setters write straight into them, and init copies
 * in any values that were assigned earlier. The confirm label is set twice: first by init, then
 * replaced with buttonDesc in onStart.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.StringDecoder

class DramaInnerPlayStayDialog(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity
    /**
     * These stay null until init binds them, so setters called earlier only store the value.
     */
    private var openNowPriceTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var sureTv: TextView? = null
    /**
     * Runs when confirm is tapped; the dialog is not dismissed there, so the owner decides whether
     * to close it.
     */
    var onPayCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    var onCloseCallback: Runnable? = null

    init {
        this.activity = activity
    }

    var openNowPrice: String = ""
        set(value) {
            field = value
            openNowPriceTv?.text = value
        }

    var expireTime: String = ""
        set(value) {
            field = value
            // A match with the decoded constant clears the title description, and any other value
            // shows a second decoded text; the expiry view always gets the raw value.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == value) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            expireTimeTv?.text = value
        }

    /**
     * Read only in onStart, so a change made after the dialog has started does not reach the
     * button.
     */
    var buttonDesc: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById<TextView>(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById<TextView>(R.id.title_desc_tv)
        openNowPriceTv = findViewById<TextView>(R.id.open_now_price_tv)
        // The local is stored into the field below so that onStart can later replace this label
        // with buttonDesc.
        val sureTv = findViewById<TextView>(R.id.sure_tv)
        // Skipped unless expireTime was given text before init, which leaves the decoded
        // placeholder above; the branch repeats the expireTime setter's logic.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice
        findViewById<TextView>(R.id.title_tv)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_tv)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_tv_desc)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_text_tv)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        sureTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.sureTv = sureTv
        findViewById<TextView>(R.id.cancel_tv)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Dismisses first, then runs the hook.
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }

        // Cancel also dismisses before handing control to onLookGGUseCallback.
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener {
            dismiss()
            onLookGGUseCallback?.run()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            BarUtils.setNavBarColor(
                it, ContextCompat.getColor(
                    it.context, R.color.color_000000
                )
            )
        }
        // Overwrites the label that init set, each time the dialog starts.
        sureTv?.text = buttonDesc
    }

    override fun show() {
        super.show()
        // The hook runs only after super.show() has returned.
        onShowCallback?.run()
    }
}
