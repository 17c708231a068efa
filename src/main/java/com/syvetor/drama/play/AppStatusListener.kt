/*
 * Reports a quit event to SensorsDramaTracker when the app goes to the background, using the play
 * activity's current drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class AppStatusListener(private val playActivity : DramaPlayActivity): Utils.OnAppStatusChangedListener {

    /**
     * Returning to the foreground is not tracked.
     */
    override fun onForeground(activity: Activity?) {
        
    }

    override fun onBackground(activity: Activity?) {
        val dramaDetail = playActivity.dramaItem
        SensorsDramaTracker.trackQuitState(
            dramaDetail,
            playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.encodeWith(byteArrayOf(), byteArrayOf())
        )
    }
}
