/*
 * Handles an ad id result: on null it shows a loading message that hides itself, otherwise it
 * hides loading and starts the watch-video callback; both paths then post an AwardResultEvent.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import org.greenrobot.eventbus.EventBus

import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.StringDecoder

class DramaPlayActivityApplyRadarRedpackBean1_4_2(private val activity: DramaPlayActivity, private val startWatchVideoFunctionIt: Callback2<String?, Unit>) : Lambda<Unit>(1), unnamed.Callback2<String?, Unit> {
    override fun invoke(adId: String?){
        if (adId == null) {
            activity.showLoading(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            // 1 秒后自动隐藏 loading
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            // Clearing every pending callback on the handler first means repeated null ids leave
            // only one hide.
            activity.loadingV2DialogNoADHandler.postDelayed(Runnable{
                activity.hideLoading()

            },1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunctionIt.invoke(adId)
        }

        EventBus.getDefault().post(
            AwardResultEvent(
                0
            )
        )
    }

}
