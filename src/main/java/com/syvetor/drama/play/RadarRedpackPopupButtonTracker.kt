/*
 * Zero-argument callback that records a popup button click event. The event carries the activity's
 * drama item, module name, module order, search keywords and two strings from StringDecoder.
 */
package com.syvetor.drama.play

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.ZeroArgFunction

/**
 * 雷达红包弹窗按钮点击埋点
 */
class RadarRedpackPopupButtonTracker(
    private val dramaActivity: DramaPlayActivity
) : ZeroArgFunction<Unit> {

    override fun invoke() {
        // 弹窗按钮埋点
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
