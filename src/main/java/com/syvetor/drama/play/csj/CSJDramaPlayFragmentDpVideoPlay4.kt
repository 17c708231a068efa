/*
 * Takes a playback fraction p1 and schedules one delayed watch-record submission for episode
 * current, replacing any pending one. When the delay ends and dramaInfo is present,
 * DataCenter.submitWatchRecord receives the Track callback and the Empty callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.HandlerUtil

class CSJDramaPlayFragmentDpVideoPlay4(fragment: CSJDramaPlayFragment,videoDuration: Int,dramaItem: DramaItem2,current: Int) : Lambda<Unit>(1), Callback2<Double, Unit> {

    val videoDuration: Int = videoDuration
    val fragment: CSJDramaPlayFragment = fragment


    val dramaItem: DramaItem2 = dramaItem
    val current: Int = current
    override fun invoke(p1: Double) {

        val currentFragment = fragment


        // The delay in ms is the fraction times videoDuration times 1000, minus
        // cumulativeViewsMiss. For example, p1 0.8, duration 60 and miss 5000 give 48000 - 5000 =
        // 43000.
        currentFragment.currentViewFinishEpisode =
            (p1 * videoDuration * 1000L).toLong() - currentFragment.cumulativeViewsMiss

        // Whole seconds, 43000 / 1000 = 43 in the example, computed now and captured for the
        // tracker.
        val viewTime = currentFragment.currentViewFinishEpisode!! / 1000L

        // Cancelling the earlier runnable keeps at most one pending submission per fragment.
        if (null != currentFragment.viewDramaFinishRunnable) {
            HandlerUtil.cancel(currentFragment.viewDramaFinishRunnable)
        }

        currentFragment.currentViewFinishEpisode?.let { viewFinishTime ->
            currentFragment.viewDramaFinishRunnable = Runnable {
                // Runs on the handler after the delay, and submits nothing if dramaInfo is null by
                // then.
                dramaItem.dramaInfo?.let {
                    DataCenter.getInstance().submitWatchRecord(
                        dramaItem,
                        it.id, current, 2, it.title, it.type, 1,
                        CSJDramaPlayFragmentDpVideoPlay4Track(dramaItem,current,fragment, viewTime),
                        CSJDramaPlayFragmentDpVideoPlay4Empty
                    )
                }
            }
            HandlerUtil.postDelayed(currentFragment.viewDramaFinishRunnable, viewFinishTime)
        }
    }
}
