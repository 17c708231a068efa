/*
 * Reacts to an integer unlock code. When UserUtil reports it as code 1102, 1103 or 1104, it opens
 * CPOnSPage in plain mode with the resolved hint, provided an activity was given.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.Callback2
import unnamed.StringDecoder

class PreloadUnlockCodeCallback(private val activity: Activity?) :
    Callback2<Any?, Any?> {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        // A non-Number argument throws ClassCastException, and fractions are truncated, so 2.7 is
        // checked as 2.
        invoke((p1 as Number).toInt())
        return Unit
    }

    fun invoke(p1: Int) {
        if (UserUtil.isCode1102(p1) || UserUtil.isCode1103(p1) || UserUtil.isCode1104(p1)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = prefix + AppStrings.resolveHint()
            // With a null activity no page is started.
            activity?.let { CPOnSPage.startPlain(it, AppStrings.resolveHint(), null) }
        }
    }

}
