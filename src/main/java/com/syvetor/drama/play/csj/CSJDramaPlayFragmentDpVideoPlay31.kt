/*
 * Runs after episode current is unlocked, and ignores its Int argument. It adds that episode to
 * hasUnLockList, clears the locked flag on the episode found by localId, tracks a module exposure
 * and notifies dramaPlayCallBack.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

class CSJDramaPlayFragmentDpVideoPlay31(fragment: CSJDramaPlayFragment, dramaItem: DramaItem2, current: Int) : Lambda<Unit>(1), Callback2<Int, Unit> {

    val fragment: CSJDramaPlayFragment = fragment
    val dramaItem: DramaItem2 = dramaItem

    val current: Int = current
    override fun invoke(p1: Int) {

        val currentFragment = fragment
        val currentItem = dramaItem


        // Adds whatever getEpisode returns for current before any lock flag is changed.
        currentFragment.hasUnLockList.add(currentItem.getEpisode(current))

        // 清除 localId 对应剧集的锁定状态
        currentItem.localId?.let {
            // The episode unlocked here is looked up by localId rather than by current, so the two
            // can differ.
            currentItem.getEpisode(it.toInt())?.locked = false
        }

        SensorsDramaTracker.trackModuleExposure(
            currentItem,
            currentFragment.moduleName,
            currentFragment.moduleOrder,
            currentFragment.searchKeywords
        )

        currentFragment.dramaPlayCallBack?.onEpisodeUnlocked(current)
    }
}
