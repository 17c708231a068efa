/*
 * Handles the reward popup action for the first drama: if withdrawal is possible it opens the
 * common web view with that drama's id, otherwise it starts the play activity, then hands a popup
 * tracking callback to the withdraw guide group check. Both arrays are ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.DramaItem2
import unnamed.StringDecoder

internal class StrongNetRewardCallback(private val isCanWithdraw:Boolean, private val firstDrama:DramaItem2,private val fragment:DramaMainFragment,private val typeName:String)  : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isCanWithdraw) {
            DramaCommonWebView.getInstance().open(1, 1, firstDrama.dramaInfo.id.toString())
        } else {
            // Without an attached context the play screen is skipped.
            fragment.context?.let {
                DramaPlayActivity.start(firstDrama.dramaInfo.id.toString(), typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", it)
            }
        }

        UserUtil.isWithdrawGuideTestGroup(StrongNetPopupTrackCallbackB(firstDrama))
    }
}
