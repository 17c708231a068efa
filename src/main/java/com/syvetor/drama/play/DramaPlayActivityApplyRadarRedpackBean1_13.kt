/*
 * Tracks a popup ad eCPM event through SensorsDramaTracker, acting as a three-argument callback
 * whose drama and module context comes from the owning DramaPlayActivity.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * Lambda arity 3 matches Function3, so callers can invoke an instance as an ordinary (String?,
 * String, Boolean) -> Unit function.
 */
class DramaPlayActivityApplyRadarRedpackBean1_13(private val activity: DramaPlayActivity) : Lambda<Unit>(3), Function3<String?, String, Boolean, Unit> {
    override fun invoke(cacheKey: String?, validCacheItemType: String, isFistLoad: Boolean) {
        // Either branch reads the activity's fields at invocation time and passes
        // validCacheItemType through unchanged as the last tracker argument.
        if (isFistLoad) {
            //是第一次加载
            SensorsDramaTracker.trackPopupAdEcpm(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), validCacheItemType
            )
        } else {
            //非第一次加载
            SensorsDramaTracker.trackPopupAdEcpm(
                activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), validCacheItemType
            )
        }
    }

}
