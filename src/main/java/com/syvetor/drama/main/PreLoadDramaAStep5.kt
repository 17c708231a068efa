/*
 * Acts as a (Boolean, Int) -> Unit callback whose Boolean argument picks one of two paths. On
 * true, it preloads one decoded key through ACompareLoadCenter, opens CPOnSPage in plain mode with
 * the resolved test label, and schedules a tab-switch ad preload 30 seconds later. On false, it
 * only schedules that same preload after 3 seconds.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import unnamed.AppStrings
import unnamed.HandlerUtil

/**
 * Step 5 of the drama A preload.
 *
 */
class PreLoadDramaAStep5(private val activity: Activity) : (Boolean, Int) -> Unit {

    override fun invoke(it: Boolean, activeTime: Int) {
        if (it) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefixedLabel = prefix + AppStrings.resolveTestLabel()

            val preloadKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Unlike Step 1, the preload is requested before the page is started.
            ACompareLoadCenter.getInstance().preload(preloadKey, activity)
            CPOnSPage.startPlain(activity, AppStrings.resolveTestLabel(), null)
            HandlerUtil.postDelayed({ delayedTabAdLoad(activity) }, 30000)
        } else {
            // On the false path the wait is 3000 ms, a tenth of the 30000 ms used on the true
            // path.
            HandlerUtil.postDelayed({ delayedTabAdLoadAgain(activity) }, 3000)
        }
    }

    private fun delayedTabAdLoad(activity: Activity) {
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }

    /**
     * Same body as delayedTabAdLoad, reached only from the 3-second post on the false path.
     */
    private fun delayedTabAdLoadAgain(activity: Activity) {
        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
    }
}
