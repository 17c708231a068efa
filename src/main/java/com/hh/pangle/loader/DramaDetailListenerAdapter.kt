/*
 * Adapts the drama SDK's IDPDramaListener to the business DramaDetailListener. Playback events are
 * renamed and forwarded with the SDK's map passed through untouched. A page change records the
 * episode position, which later duration ticks carry with them. The block and reward queries first
 * turn the DPDrama into a business item with DramaLoader.toDramaItem.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 穿山甲短剧详情监听转换：SDK 回调转给业务层的 [DramaDetailListener]，DPDrama 转换为 [unnamed.Drama]
 */
internal class DramaDetailListenerAdapter(private val listener: DramaDetailListener) : IDPDramaListener() {

    /** 当前剧集序号 */
    private var index = 0

    override fun onDPVideoPlay(map: Map<String, Any>?) {
        listener.onPlayStart(map)
    }

    override fun onDPVideoPause(map: Map<String, Any>?) {
        listener.onPause(map)
    }

    override fun onDPVideoContinue(map: Map<String, Any>?) {
        listener.onResume(map)
    }

    override fun onDPVideoCompletion(map: Map<String, Any>?) {
        listener.onLastEpisode(map)
    }

    override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
        // Stored so onDurationChange, which gets no position from the SDK, can report progress for
        // the current episode; it stays 0 until the first page change.
        index = position
        listener.onEpisodeUpdate(position, map)
    }

    override fun onDurationChange(current: Long) {
        listener.onProgress(index, current)
    }

    override fun isNeedBlock(drama: DPDrama?, index: Int, map: Map<String, Any>?): Boolean {
        // The SDK's block decision is whatever canUnlock returns, passed back unchanged.
        return listener.canUnlock(DramaLoader.toDramaItem(drama), index, map)
    }

    override fun showAdIfNeeded(drama: DPDrama?, callback: IDPDramaListener.Callback?, map: Map<String, Any>?) {
        // The SDK is told a reward arrived only when the business RewardCallback fires; with a
        // null SDK callback that step does nothing.
        listener.onRewardRequired(DramaLoader.toDramaItem(drama), DramaDetailListener.RewardCallback {
            callback?.onDramaRewardArrived()
        }, map)
    }
}
