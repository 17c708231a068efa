package com.syvetor.drama.play.csj

import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

/**
 * 选集弹窗切换了分组页：上报页面浏览
 */
class OnSelectDismiss(
    private val dramaItem: DramaItem2,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        SensorsDramaTracker.trackPageView(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
