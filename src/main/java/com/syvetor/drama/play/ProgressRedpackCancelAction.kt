/*
 * Records a popup click for the current drama, module and search keywords.
 * ProgressRedpackWatchAction hands this object to the presenter as the ad's cancel action.
 */
package com.syvetor.drama.play

import unnamed.SensorsDramaTracker
import unnamed.StringDecoder
import unnamed.ZeroArgFunction

/**
 * 进度红包取消动作
 */
class ProgressRedpackCancelAction(
    private val dramaActivity: DramaPlayActivity
) : ZeroArgFunction<Unit> {
    override fun invoke() {
        // 埋点
        SensorsDramaTracker.trackPopupClick(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
