/*
 * Shows a dismissable dialog with a price and an expiry value, and routes each button tap to an
 * optional Runnable callback set by the caller. The setters store the price and expiry in fields
 * and also update the views if they are already bound. init binds the views and then applies the
 * stored values, so the setters work before or after the views exist. The close and cancel buttons
 * dismiss the dialog before running their callback; the confirm button does not dismiss it. Each
 * click is reported to the Sensors Data tracker.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaInnerBuyStayDialog(activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity
    /**
     * These keep values given before init runs, because the views are still null until then.
     */
    private var openNowPrice = ""
    private var expireTime = ""

    init {
        this.activity = activity
    }


    /**
     * These stay null until init binds them, and the setters use safe calls, so a call made
     * earlier only stores the value.
     */
    private var openNowPriceTv: TextView? = null
    private var freeDramaNumTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var expireTimeTv: TextView? = null

    var onPayCallback: Runnable? = null
    var onShowCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.title_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.sure_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<TextView>(R.id.open_now_text_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_desc)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expireTimeTv = findViewById<TextView>(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        freeDramaNumTv = findViewById<TextView>(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById<TextView>(R.id.title_desc_tv)
        openNowPriceTv = findViewById<TextView>(R.id.open_now_price_tv)

        // The expiry view keeps its decoded default text unless a non-empty expiry was stored, and
        // only then is the description set here.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            // When the expiry equals this decoded constant the description is cleared; otherwise
            // it gets decoded text, the same rule as in setExpireTime.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice

        // The dialog is dismissed before onCloseCallback runs.
        findViewById<View>(R.id.close_iv)?.setOnClickListener { v ->
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Confirming leaves the dialog open; the callback decides whether to close it.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener { v ->
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // apply returns the same TextView, so the listener goes on the view whose text was just
        // set.
        findViewById<TextView>(R.id.cancel_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }?.setOnClickListener { v ->
            dismiss()
            onLeaveCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun show() {
        super.show()
        // This runs after super.show, so every show call fires it.
        onShowCallback?.run()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        openNowPriceTv?.text = price
    }

    /**
     * Unlike init, this applies the description rule even for an empty string.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }
}
