/*
 * Records two analytics events for a progress red packet: a module click first, then a popup click
 * with a string from StringDecoder. Both events carry the activity's drama item, module name,
 * module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.ProgressRedpack
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * 进度红包点击埋点
 */
class ProgressRedpackClickTracker(
    private val dramaActivity: DramaPlayActivity
) : Callback2<ProgressRedpack?, Unit> {
    override fun invoke(progressRedpack: ProgressRedpack?) {
        // A null red packet records nothing, so neither event fires.
        if (progressRedpack != null) {
            // 埋点：模块点击
            SensorsDramaTracker.trackModuleClick(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords
            )
            
            // 埋点：弹窗点击
            SensorsDramaTracker.trackPopupClick(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

}
