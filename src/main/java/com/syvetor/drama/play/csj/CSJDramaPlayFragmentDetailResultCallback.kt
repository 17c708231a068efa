/*
 * Runs when an episode result arrives. It tells dramaPlayCallBack the drama changed, records a
 * module entry through SensorsDramaTracker and posts AwardResultEvent(1) on the default EventBus.
 * It then reports the episode as locked or ready. The two branches differ only in whether
 * gzDPWidget's index moves for a locked episode.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

class CSJDramaPlayFragmentDetailResultCallback(fragment: CSJDramaPlayFragment,dramaItem: DramaItem2) : Lambda<Unit>(1), Callback2<DramaItem2.Episode?, Unit> {

    val fragment: CSJDramaPlayFragment = fragment
    val dramaItem: DramaItem2 = dramaItem
    override fun invoke(p1: DramaItem2.Episode?) {

        val currentFragment = fragment
        val currentItem = dramaItem

        currentFragment.dramaPlayCallBack?.onDramaChanged(currentItem)

        SensorsDramaTracker.trackModuleEnter(
            currentItem,
            currentFragment.moduleName,
            currentFragment.moduleOrder
        )

        // Posted before the episode checks, so the event is sent even when p1 is null.
        EventBus.getDefault().post(AwardResultEvent(1))

        // isRegionMatched 时无论是否锁定都先同步当前剧集索引
        if(UserGroupTestManager.getInstance().isRegionMatched()) {
            // A null p1 skips the index sync and both lock callbacks, but the steps above have
            // already run.
            p1?.let {
                currentFragment.gzDPWidget?.setCurrentDramaIndex(it.index)
                if (it.locked) {
                    currentFragment.dramaPlayCallBack?.onEpisodeLocked(it.index)
                } else {
                    currentFragment.dramaPlayCallBack?.onEpisodeReady(it.index)
                }
            }
        } else {
            // Outside the matched region, a locked episode leaves gzDPWidget at its previous
            // index, and only a ready episode moves it.
            p1?.let {
                if (it.locked) {
                    currentFragment.dramaPlayCallBack?.onEpisodeLocked(it.index)
                } else {
                    currentFragment.gzDPWidget?.setCurrentDramaIndex(it.index)
                    currentFragment.dramaPlayCallBack?.onEpisodeReady(it.index)
                }
            }
        }
    }
}
