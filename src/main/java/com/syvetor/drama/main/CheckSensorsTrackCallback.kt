/*
 * Records a launch event with SensorsTracker3 only when the given path equals
 * DramaRouterPath.trackPagePath().
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.SensorsTracker3

internal object CheckSensorsTrackCallback :(String) -> Unit {
    override fun invoke(p1: String) {
        if (p1 == DramaRouterPath.trackPagePath()) {
            SensorsTracker3.trackLaunch()
        }
    }
}
