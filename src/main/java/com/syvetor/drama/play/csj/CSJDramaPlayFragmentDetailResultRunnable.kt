/*
 * Tells dramaPlayCallBack that playback resumed. It then records a collect event for the captured
 * drama with the fragment's module name, module order and search keywords.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.ZeroArgFunction

class CSJDramaPlayFragmentDetailResultRunnable(fragment: CSJDramaPlayFragment,dramaItem: DramaItem2) : Lambda<Unit>(0), ZeroArgFunction<Unit> {

    val fragment: CSJDramaPlayFragment = fragment
    val dramaItem: DramaItem2 = dramaItem
    override fun invoke() {

        val currentFragment = fragment
        val currentItem = dramaItem

        // Skipped when dramaPlayCallBack is null, but the tracking call below still runs.
        currentFragment.dramaPlayCallBack?.onPlaybackResumed()

        SensorsDramaTracker.trackDramaCollect(
            currentItem,
            currentFragment.moduleName,
            currentFragment.moduleOrder,
            currentFragment.searchKeywords
        )
    }
}
