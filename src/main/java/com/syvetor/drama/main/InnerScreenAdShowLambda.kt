package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdController
import unnamed.HandlerUtil
import unnamed.StringDecoder
import unnamed.UserManager

internal class InnerScreenAdShowLambda(
    private val adController: AdController,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: ((Boolean) -> Unit)?,
    private val activity: Activity,
) : (UserManager.AdConfig?) -> Unit {

    override fun invoke(i: UserManager.AdConfig?) {
        val firstAdMinEcpm = i?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            adController.getAdInfo().ecpm
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$firstAdMinEcpm"
        val showStartTime = System.currentTimeMillis()
        val timeoutDelay = presenter.delayMs - (System.currentTimeMillis() - presenter.startTimeMs)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            TimeUtils.millis2String(
                presenter.startTimeMs
            )
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            TimeUtils.millis2String(
                showStartTime
            )
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$timeoutDelay${
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }"
        if (adController.getAdInfo().ecpm >= firstAdMinEcpm) {
            //大于阈值展示的逻辑
            if (timeoutDelay > 0) {
                //还有剩余时间，等待结束后再展示
                HandlerUtil.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adController.getAdRequest().adUnitId}"
                    showAdCallback?.invoke(true)
                    adController.showAd(activity)
                }, timeoutDelay)
            } else {
                //没有剩余时间，直接展示
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adController.getAdRequest().adUnitId}"
                showAdCallback?.invoke(true)
                adController.showAd(activity)
            }
        } else {
            //小于阈值不展示的逻辑，直接回调关闭
            if (timeoutDelay > 0) {
                //还有剩余时间，等待结束后回调不展示
                HandlerUtil.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, timeoutDelay)
            } else {
                //没有剩余时间，直接回调不展示
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
