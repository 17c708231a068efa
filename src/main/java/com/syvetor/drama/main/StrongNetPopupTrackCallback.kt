/*
 * Reports a popup click for firstDrama through SensorsTracker2, only when invoked with true; false
 * does nothing.
 */
package com.syvetor.drama.main

import unnamed.DramaItem2
import unnamed.SensorsTracker2
import unnamed.StringDecoder

internal class StrongNetPopupTrackCallback(private val firstDrama:DramaItem2) : Function1<Boolean, Unit> {
    override fun invoke(withdraw: Boolean) {
        if (withdraw) {
            SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama)
        }
    }
}
