/*
 * Reports ad eCPM to SensorsDramaTracker when given a ValidCache, pairing its ecpm value with the
 * owning DramaPlayActivity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

import kotlin.jvm.internal.Lambda

import unnamed.Callback2
import unnamed.SensorsDramaTracker

class DramaPlayActivityApplyRadarRedpackBean1_18(private val activity: DramaPlayActivity) : Lambda<Unit>(1), unnamed.Callback2<ValidCache, Unit> {
    override fun invoke(validCache: ValidCache) {
        SensorsDramaTracker.trackAdEcpm(activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            validCache.ecpm)
    }

}
