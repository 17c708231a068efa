/*
 * Supplies a Runnable that, for a live activity, records a popup click with its drama item, module
 * and search details, posts AwardResultEvent(0) on the default EventBus, then shows its up-level
 * dialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.StringDecoder
import unnamed.SensorsDramaTracker
import unnamed.ZeroArgFunction

class UpLevelDramaRunnableProvider(private val activity: DramaPlayActivity) : ZeroArgFunction<Runnable> {

    override fun invoke(): Runnable {
        return Runnable {
            showUpLevelDialog(activity)

        }
    }

    private fun showUpLevelDialog(activity: DramaPlayActivity) {
        // The check runs when the Runnable runs, not when it is created, so the event is neither
        // tracked nor posted for a destroyed activity.
        if (activity.isDestroyed) return //如果activity已经被销毁了，就不显示
        SensorsDramaTracker.trackPopupClick(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(AwardResultEvent(0))
        activity.upLevelDramaDialog.show()
    }
}
