/*
 * Shows the tip text in the layout only when presenter.hasAnyUserGroup returns true for the pause
 * status; unlike the other pause callbacks, this check is left to the presenter rather than to
 * UserUtil.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.AppStrings
import unnamed.StringDecoder

class PreloadOnPauseTypeTwoCallback(
    private val presenter:DramaPlayPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(endPauseIndexStatus: Int) {
        if (!presenter.hasAnyUserGroup(endPauseIndexStatus)){
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveTipText()
        CPOnSPage.showInLayout(activity, AppStrings.resolveTipText())
    }
}
