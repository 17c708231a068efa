/*
 * Takes no argument and always reports one popup click with the activity's drama item, module
 * name, module order, search keywords and a decoded label.
 */
package com.syvetor.drama.play

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.ZeroArgFunction

class ApplyRadarRedpackPopupCloseTrack(
    private val activity: DramaPlayActivity
) : ZeroArgFunction<Unit> {

    override fun invoke() {
        SensorsDramaTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
