/*
 * Handles the result of an unlock ad request, first hiding the loading indicator. A missing
 * controller or a null ecpm counts as failure: it builds an unsuccessful popup-show tracking
 * record, stores it on the activity as lastUnlockDramaDialogShowTrack50Data, reports it, and opens
 * unlockDramaDialog with an empty balance. Otherwise it asks DataCenter to add a balance derived
 * from ecpm, and UnlockBalanceCallback does the success tracking and shows the same dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdController2
import unnamed.Callback2
import unnamed.DecimalUtils
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class UnlockAdResultCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem2.Episode):
    Callback2<AdController2?, Unit> {
    override fun invoke(adController: AdController2?) {
        activity.hideLoading()

        if (null == adController || adController.adInfo.ecpm == null) {
            val trackData = SensorsDramaTracker.Track50Data().apply {
                dramaItem = activity.dramaItem
                moduleName = activity.moduleName
                moduleOrder = activity.moduleOrder
                searchKeywords = activity.searchKeywords
                popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ecpm = ""
                isSuccess = false
                // The cached totalAddTicketTimes plus one; if any link in the cache chain is null
                // it falls back to 1, giving 2. Example: 3 prior times gives 4.
                resultCode = (DataCenter.instance.getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes
                    ?: 1) + 1
            }
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            SensorsDramaTracker.trackPopupShowEvent(trackData)

            val dialog = activity.unlockDramaDialog
            dialog.addBalance = ""
            // Mode 1 only when there is no ksDramaPlayFragment and the region does not match;
            // otherwise mode 2.
            if(activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isRegionMatched()){
                dialog.show(activity.dramaItem, unLockEpisode,1)
            }else{
                dialog.show(activity.dramaItem, unLockEpisode,2)
            }
        } else {
            val ecpm = adController.adInfo.ecpm

            // Sends ecpm divided by 1000 as a string; an ecpm of 2500.0 is sent as the quotient
            // 2.5 in string form.
            DataCenter.instance.requestAddBalance(
                (DecimalUtils.divideDouble(ecpm, 1000.0)).toString(),
                UnlockBalanceCallback(activity, unLockEpisode, ecpm)
            )
        }

    }
}
