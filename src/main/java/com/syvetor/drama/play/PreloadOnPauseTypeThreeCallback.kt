/*
 * Shows the tip text in the layout when the pause status passes UserUtil.isCode2001; any other
 * status leaves the screen unchanged.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.StringDecoder

class PreloadOnPauseTypeThreeCallback(
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(endPauseIndexStatus: Int) {
        if (!UserUtil.isCode2001(endPauseIndexStatus)){
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveTipText()
        // The tip comes from AppStrings.resolveTipText(), the same source the other pause
        // callbacks use.
        CPOnSPage.showInLayout(activity, AppStrings.resolveTipText())
    }
}
