/*
 * Reports a popup button click carrying the activity's drama item, module name, module order,
 * search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackPopupTrackSecond(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {

    /**
     * p1 is ignored, so every call sends exactly one report.
     */
    override fun invoke(p1: String?) {
        SensorsDramaTracker.trackPopupButtonClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
