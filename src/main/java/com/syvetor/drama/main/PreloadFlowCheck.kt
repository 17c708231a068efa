/*
 * Chooses what to preload from a type code and a show flag. Restricted users only start the
 * progress tracker, and only when the flag is true. The listed code group, when shown, preloads
 * through ACompareLoadCenter, opens CPOnSPage and queues the tab-switch preload after 30 seconds.
 * Code 7, and the listed group when not shown, queue it after 3 seconds, and every other code does
 * nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.HandlerUtil
import unnamed.ProgressTracker
import unnamed.StringDecoder

class PreloadFlowCheck(private val activity: Activity) : (Boolean, Int) -> Unit {
    override fun invoke(show: Boolean, typeValue: Int) {
        // Checked first, so a restricted user never reaches the code groups below, whatever its
        // code.
        if (ProgressTracker.instance.isRestrictedUser(typeValue)) {
            if (show) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ProgressTracker.instance.start(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else {
            if (UserUtil.isCode5(typeValue) || UserUtil.isCode9(typeValue) ||
                UserUtil.isRestrictedCode(typeValue) || UserUtil.isCode12(typeValue) ||
                UserUtil.isCode13(typeValue) || UserUtil.isCode14(typeValue) ||
                UserUtil.isCode6(typeValue) || UserUtil.isCode8(typeValue)
            ) {
                if (show) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val title = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppStrings.resolveTestLabel()
                    ACompareLoadCenter.getInstance().preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                    CPOnSPage.startPlain(activity, AppStrings.resolveTestLabel(), null)
                    HandlerUtil.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 30 * 1000L)
                    // Returning here stops the 3-second preload below from also being queued after
                    // the 30-second one.
                    return@invoke
                }
            } else if (UserUtil.isCode7(typeValue)) {
            } else {
                return@invoke
            }
            // Reached by code 7, or by a listed code whose show flag is false.
            HandlerUtil.postDelayed({
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 3 * 1000L)
        }
    }
}
