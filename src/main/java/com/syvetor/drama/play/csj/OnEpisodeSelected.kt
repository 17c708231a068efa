package com.syvetor.drama.play.csj

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker

/**
 * 选集弹窗点选一集（取消时为 null）：恢复播放并跳到所选剧集，锁定剧集由播放器回调走解锁流程
 */
class OnEpisodeSelected(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem2
) : (DramaItem2.Episode?) -> Unit {
    override fun invoke(episode: DramaItem2.Episode?) {
        EventBus.getDefault().post(AwardResultEvent(1))
        if (episode == null) {
            return
        }
        SensorsDramaTracker.trackModuleClick(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        fragment.gzDPWidget?.currentDramaIndex = episode.index
    }
}
