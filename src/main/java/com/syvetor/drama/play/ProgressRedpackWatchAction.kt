/*
 * Starts the progress red packet ad by first showing an animated loading view, then asking the
 * presenter to play the ad for this red packet's code. ProgressRedpackCancelAction handles cancel,
 * and ProgressRedpackAdResultCallback forwards the result to startWatchVideo.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.ProgressRedpack

/**
 * 进度红包观看动作
 */
class ProgressRedpackWatchAction(
    private val dramaActivity: DramaPlayActivity,
    private val progressRedpack: ProgressRedpack
) : Callback2<Callback2<String?, Unit>, Unit> {

    override fun invoke(startWatchVideo: Callback2<String?, Unit>) {
        // 显示加载中效果
        dramaActivity.showLoadingWithAni()
        
        val progressAdScene = -2
        
        // 调用Presenter的方法观看红包广告
        dramaActivity.presenter.watchRedEnvelopeAd(
            progressRedpack.code,
            progressAdScene,
            ProgressRedpackCancelAction(dramaActivity),
            ProgressRedpackAdResultCallback(dramaActivity, startWatchVideo)
        )
    }

}
