/*
 * When invoked, reports a finished drama with the fragment's module name, order and search
 * keywords as they are at that moment, not when the action was built.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

class TrackDramaFinishAction(private val dramaItem: DramaItem2, private val fragment: CSJDramaPlayFragment) :
    () -> Unit {
    override fun invoke() {
        SensorsDramaTracker.trackDramaFinish(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }
}
