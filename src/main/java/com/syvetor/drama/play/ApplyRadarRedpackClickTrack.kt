/*
 * Reports a module click and then a popup click for a radar red packet, tagging both with the
 * activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackClickTrack(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {

    override fun invoke(p1: String?) {
        // A null argument sends nothing, and the argument's value is never passed on.
        p1?.let {
            SensorsDramaTracker.trackModuleClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )

            SensorsDramaTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
