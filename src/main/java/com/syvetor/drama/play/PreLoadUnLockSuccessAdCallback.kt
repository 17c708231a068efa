/*
 * Reacts to the result of an unlock. On success it shows a hint in the layout and, unless the
 * current episode index matches any of six UserUtil checks, preloads an ad through
 * ACompareLoadCenter. On failure it does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.StringDecoder

class PreLoadUnLockSuccessAdCallback(
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveHint()
            // The hint is shown before the checks, so it appears even when the preload below is
            // skipped.
            CPOnSPage.showInLayout(activity, AppStrings.resolveHint())
            val videoEndIndex =DataCenter.instance.getEpisodeIndex()
            // Each matching check ends the callback early; only an index that matches none of them
            // reaches the preload.
            when {
                UserUtil.isCode9(videoEndIndex) -> return
                UserUtil.isCode13(videoEndIndex) -> return
                UserUtil.isCode11(videoEndIndex) -> return
                UserUtil.isCode12(videoEndIndex) -> return
                UserUtil.isCode10(videoEndIndex) -> return
                UserUtil.isCode14(videoEndIndex) -> return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
