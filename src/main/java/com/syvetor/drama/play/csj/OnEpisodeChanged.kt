package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * 选集弹窗点了观影券入口：上报弹窗点击
 */
class OnEpisodeChanged(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem2
) : () -> Unit {
    override fun invoke() {
        SensorsDramaTracker.trackPopupClick(
            dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
