/*
 * Marks episode current as finished in the drama's episode list. It also tracks view duration
 * using the viewTime captured when the submission was scheduled, and ignores its Int argument.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

class CSJDramaPlayFragmentDpVideoPlay4Track(dramaItem: DramaItem2,current: Int,fragment: CSJDramaPlayFragment,viewTime: Long) : Lambda<Unit>(1), Callback2<Int, Unit> {

    val dramaItem: DramaItem2 = dramaItem



    val current: Int = current
    val fragment: CSJDramaPlayFragment = fragment
    val viewTime: Long = viewTime
    override fun invoke(p1: Int) {

        val currentItem = dramaItem
        val currentFragment = fragment


        // Episode numbers are 1-based here, so current 3 updates episodes[2], while current 0 or a
        // value past the list size throws an index exception.
        currentItem.episodes[current - 1].finished = true

        SensorsDramaTracker.trackViewDuration(
            currentItem,
            currentFragment.moduleName,
            currentFragment.moduleOrder,
            currentFragment.searchKeywords,
            viewTime
        )
    }
}
