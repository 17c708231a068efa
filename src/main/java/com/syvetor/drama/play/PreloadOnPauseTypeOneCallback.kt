/*
 * Shows the tip text in the layout only when the pause status passes one of four UserUtil checks.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.StringDecoder

class PreloadOnPauseTypeOneCallback(
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(endPauseIndexStatus: Int) {
        // The Unit arms do not return, so a match falls through to the tip below; only the else
        // arm exits.
        when {
            UserUtil.isCode1005(endPauseIndexStatus) -> Unit
            UserUtil.isCode1102(endPauseIndexStatus) -> Unit
            UserUtil.isCode1103(endPauseIndexStatus) -> Unit
            UserUtil.isCode1104(endPauseIndexStatus) -> Unit
            else -> return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveTipText()
        CPOnSPage.showInLayout(activity, AppStrings.resolveTipText())
    }
}
