/*
 * Decides, when the ad config arrives, whether the loaded ad's eCPM reaches the config's minimum
 * and then either shows the ad or reports that it will not. The result is held back until the
 * presenter's ad timeout has run out, counted from presenter.shownAtMs, so it never arrives before
 * that window ends. The optional callback gets true just before showAd is called, or false when
 * the ad is skipped.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdController2
import unnamed.HandlerUtil
import unnamed.StringDecoder
import unnamed.UserInfo3

internal class InnerScreenAdShowLambda(
    private val adController: AdController2,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: ((Boolean) -> Unit)?,
    private val activity: Activity,
) : (UserInfo3.AdConfig?) -> Unit {

    override fun invoke(i: UserInfo3.AdConfig?) {
        // A missing config gives a threshold of 0.0, so any ad with a non-negative eCPM passes.
        val firstAdMinEcpm = i?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            adController.getAdInfo().ecpm
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$firstAdMinEcpm"
        val showStartTime = System.currentTimeMillis()
        // Remaining wait: adTimeoutMs 3000 with the screen shown 1200 ms ago gives 1800 ms. Zero
        // or a negative value means the window is already over and the branches below act at once.
        val timeoutDelay = presenter.adTimeoutMs - (System.currentTimeMillis() - presenter.shownAtMs)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            TimeUtils.millis2String(
                presenter.shownAtMs
            )
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
            TimeUtils.millis2String(
                showStartTime
            )
        }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$timeoutDelay${
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }"
        // An eCPM equal to the threshold counts as passing.
        if (adController.getAdInfo().ecpm >= firstAdMinEcpm) {
            //大于阈值展示的逻辑
            if (timeoutDelay > 0) {
                //还有剩余时间，等待结束后再展示
                HandlerUtil.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adController.getAdRequest().positionId}"
                    showAdCallback?.invoke(true)
                    // Both the delayed and the immediate path tell the callback first and then
                    // show the ad on the given activity.
                    adController.showAd(activity)
                }, timeoutDelay)
            } else {
                //没有剩余时间，直接展示
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adController.getAdRequest().positionId}"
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
                    // Only the callback is told here; the ad controller is not asked to show
                    // anything when the eCPM falls short.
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
