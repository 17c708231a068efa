/*
 * Zero-argument callback that records a popup click event. The event carries the activity's drama
 * item, module name, module order, search keywords and one string from StringDecoder.
 */
package com.syvetor.drama.play

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.ZeroArgFunction

/**
 * 进度红包弹窗点击埋点
 */
class ProgressRedpackPopupClickTracker(
    private val dramaActivity: DramaPlayActivity
) : ZeroArgFunction<Unit> {

    override fun invoke() {
        // 弹窗点击埋点
        SensorsDramaTracker.trackPopupClick(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
