/*
 * Handles the result of the progress red packet ad. A null status shows a loading dialog that a
 * handler hides one second later. A non-null status hides loading, passes the status to
 * startWatchVideo and records a floating red packet event. Either way, an AwardResultEvent with
 * value 0 is posted to the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

/**
 * 进度红包广告结果回调
 */
class ProgressRedpackAdResultCallback(
    private val dramaActivity: DramaPlayActivity,
    private val startWatchVideo: Callback2<String?, Unit>
) : Callback2<String?, Unit> {
    override fun invoke(adStatus: String?) {
        if (adStatus == null) {
            // 结果为空时显示loading，1秒后自动关闭
            dramaActivity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing the handler's pending callbacks first drops any earlier delayed hide, so
            // only the newest one-second timer runs.
            dramaActivity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            dramaActivity.loadingV2DialogNoADHandler.postDelayed({
                hideLoadingAfterDelay(dramaActivity)
            }, 1000)
        } else {
            // 隐藏加载中的动画
            dramaActivity.hideLoading()
            // 开始观看视频
            startWatchVideo(adStatus)
            // 埋点
            SensorsDramaTracker.trackFloatingRedpacket(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                adStatus
            )
        }
        // 发送结果事件
        EventBus.getDefault().post(AwardResultEvent(0))
    }

    companion object {
        private fun hideLoadingAfterDelay(activity: DramaPlayActivity) {
            activity.hideLoading()
        }
    }

}
