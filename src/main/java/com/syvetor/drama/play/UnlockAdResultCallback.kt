package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdController
import unnamed.Callback
import unnamed.DecimalUtils
import unnamed.DramaItem
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class UnlockAdResultCallback(val activity: DramaPlayActivity, val unLockEpisode: DramaItem.Episode):
    Callback<AdController?> {
    override fun invoke(adController: AdController?) {
        activity.hideLoading()

        if (null == adController || adController.adInfo.rawEcpm == null) {
            val trackData = SensorsDramaTracker.Track50Data().apply {
                dramaItem = activity.dramaItem
                moduleName = activity.moduleName
                moduleOrder = activity.moduleOrder
                searchKeywords = activity.searchKeywords
                popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ecpm = ""
                isSuccess = false
                dramaLevel = (DataCenter.instance.getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes
                    ?: 1) + 1
            }
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            SensorsDramaTracker.trackPopupEventBase(trackData)

            val dialog = activity.getUnlockDramaDialog()
            dialog.setAddBalance("")
            if(activity.ksDramaPlayFragment == null && !UserGroupTestManager.instance.isRegionMatched){
                dialog.show(activity.dramaItem, unLockEpisode,1)
            }else{
                dialog.show(activity.dramaItem, unLockEpisode,2)
            }
        } else {
            val ecpm = adController.adInfo.ecpm

            DataCenter.instance.requestAddBalance(
                (DecimalUtils.calculate(ecpm, 1000.0)).toString(),
                UnlockBalanceCallback(activity, unLockEpisode, ecpm)
            )
        }

    }
}
