/*
 * Ignores the red packet it receives and records a popup button click event. The event carries the
 * activity's drama item, module name, module order, search keywords and two strings from
 * StringDecoder.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.ProgressRedpack
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * 进度红包曝光埋点
 */
class ProgressRedpackExposureTracker(
    private val dramaActivity: DramaPlayActivity
) : Callback2<ProgressRedpack?, Unit> {
    override fun invoke(progressRedpack: ProgressRedpack?) {
        // 埋点
        SensorsDramaTracker.trackPopupButtonClick(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
