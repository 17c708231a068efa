/*
 * Pauses RadarRedPacketsCenter only when the marker is non-null and DataCenter contains it;
 * otherwise the call does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2

class PauseScanRedPackedCallback : Callback2<String?, Unit> {
    override fun invoke(marker: String?) {
        if (marker != null) {
            val contains = DataCenter.getInstance().containsMarker(marker)
            if (contains) {
                RadarRedPacketsCenter.instance.pause()
            }
        }
    }
}
