/*
 * Acts as a (Boolean) -> Unit callback. When given true, it opens CPOnSPage in plain mode with the
 * label from AppStrings.resolveTestLabel() and asks the shared ACompareLoadCenter to preload one
 * decoded key for the activity. Separately, whatever the flag, if any of UserUtil's isCode1102,
 * isCode1103 or isCode1104 checks accepts withdrawGuideTest, it schedules a tab-switch ad preload
 * 30 seconds later.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AppStrings
import unnamed.HandlerUtil

/**
 * Step 1 of the drama A preload.
 *
 */
class PreLoadDramaAStep1(private val activity: Activity, private val withdrawGuideTest: Int) : (Boolean) -> Unit {
    override fun invoke(isForeground: Boolean) {
        if (isForeground) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefixedLabel = prefix + AppStrings.resolveTestLabel()
            CPOnSPage.startPlain(activity, AppStrings.resolveTestLabel(), null)

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val preloadKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preload(preloadKey, activity)
        }

        // Runs whether or not the branch above was taken
        if (UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1103(withdrawGuideTest) || UserUtil.isCode1104(withdrawGuideTest)) {
            // The delay is 30000 ms, so the preload runs 30 seconds after invoke returns, and the
            // lambda keeps the activity referenced until then.
            HandlerUtil.postDelayed({ delayedTabAdLoad(activity) }, 30000)
        }
    }

    /**
     * Target of the delayed post; it passes the same activity to the TabSwitchUtil singleton.
     */
    private fun delayedTabAdLoad(activity: Activity) {
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }

}
