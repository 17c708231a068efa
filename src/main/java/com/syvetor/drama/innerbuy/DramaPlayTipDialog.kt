/*
 * Shows a dialog that cannot be cancelled, with a title, a body whose two link ranges open the
 * user agreement and the privacy policy, and cancel and agree buttons. init fills the views and
 * wires the clicks. Each button dismisses the dialog and stores either cancelRunnable or
 * agreeRunnable in the private runnable field, which callDismiss runs after the base class
 * dismissal. Callers set cancelRunnable and agreeRunnable before a button is tapped, because the
 * handlers read them at click time.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil

import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    /**
     * Holds the callback chosen by the last button press; it stays null until a button is pressed,
     * and then callDismiss runs nothing.
     */
    private var runnable: Runnable? = null
    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openUserAgreement()
        }
    }
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openPrivacyPolicy()
        }
    }
    /**
     * Builds the body text and turns two character ranges into links: the first opens the user
     * agreement and the second the privacy policy. Each range's bounds come from the lengths of
     * decoded strings, and each range also gets NoUnderlineSpan and a parsed foreground color.
     * setSpan throws if an end is before its start or past the text length.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val sp = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        sp.setSpan(
            UserAgreementSpan(),
            start,
            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(DramaStringUtil.NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException for a color string it does not
        // recognise.
        sp.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val start2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val end2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length

        sp.setSpan(
            PrivacyPolicySpan(),
            start2,
            end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(DramaStringUtil.NoUnderlineSpan(), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * Runs the stored callback after the base dismissal logic, so the caller's action follows the
     * dialog closing.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

   override fun init() {
        // The back key and outside touches do not close the dialog, so leaving it goes through the
        // buttons.
        setCancelable(false)
       // The views are read with safe calls, so if the layout lacks one of these ids, that view's
       // setup is skipped instead of crashing.
       val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvContent?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCancel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAgree?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Replaces the plain text set above with the spanned text. LinkMovementMethod lets taps
        // reach ClickableSpan.onClick, and a highlightColor of 0 hides the tap highlight.
        tvContent?.text = getVipAndSubscribeProtocolSpanB()
        tvContent?.movementMethod=LinkMovementMethod.getInstance()
        tvContent?.highlightColor=0
        // Each handler records which caller callback callDismiss should run.
        tvCancel?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
        }
       tvAgree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
       }
    }
}
