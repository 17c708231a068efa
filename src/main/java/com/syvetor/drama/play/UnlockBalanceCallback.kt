/*
 * Runs once DataCenter answers the add-balance request for a watched unlock ad, receiving the
 * added amount as a string. It builds a successful popup-show tracking record carrying the ad's
 * ecpm, saves it on the activity as lastUnlockDramaDialogShowTrack50Data and reports it, then
 * shows unlockDramaDialog with the returned amount as addBalance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class UnlockBalanceCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem2.Episode, val ecpm:Double):Callback2<String, Unit>{
    override fun invoke(s: String) {
        val trackData = SensorsDramaTracker.Track50Data().apply {
            dramaItem = activity.dramaItem
            moduleName = activity.moduleName
            moduleOrder = activity.moduleOrder
            searchKeywords = activity.searchKeywords
            popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The qualified name is needed because inside apply a bare ecpm refers to the tracking
            // record's own field.
            this.ecpm = this@UnlockBalanceCallback.ecpm.toString()
            isSuccess = true
            // Same rule as in UnlockAdResultCallback: cached count plus one, or 2 when the cache
            // chain yields null.
            resultCode = (DataCenter.instance.getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes
                ?: 1) + 1
        }
        activity.lastUnlockDramaDialogShowTrack50Data = trackData
        SensorsDramaTracker.trackPopupShowEvent(trackData)

        val dialog = activity.unlockDramaDialog
        dialog.addBalance = s
        // Mode 1 without ksDramaPlayFragment and with an unmatched region, else mode 2.
        if(activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isRegionMatched()){
            dialog.show(activity.dramaItem, unLockEpisode,1)
        }else{
            dialog.show(activity.dramaItem, unLockEpisode,2)
        }
    }

}
