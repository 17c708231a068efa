/*
 * Dispatches on a type. Type 1 fetches the withdraw count into PreloadTypeCheck, type 4 runs the
 * lottery and level-withdraw check into PreloadFlow, and type 5 may queue the tab-switch preload.
 * Other types do nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.HandlerUtil

class PreloadMain(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        when (type) {
            1 -> DataCenter.getInstance().fetchWithdrawCount(PreloadTypeCheck(activity))
            4 -> DataCenter.getInstance().checkLotteryAndLevelWithdraw(PreloadFlow(activity))
            5 -> {
                val episodeIdx = DataCenter.getInstance().getEpisodeIndex()
                // The episode index is read once, at dispatch time, and the 3-second preload is
                // queued only when it passes this check.
                if (UserUtil.isCode2001(episodeIdx)) {
                    HandlerUtil.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 3 * 1000L)
                }
            }
        }
    }
}
