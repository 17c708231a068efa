/*
 * Runs one ad's lifecycle for a NewUserTipView. Once the ad loads, it is shown in the view's
 * activity. A close, a load failure or a show failure before display resets the view's ad state
 * and moves on with goToWatch. The close is reported only while the shared shownRef is still
 * false, and the flag is then set, so onAdClosed and the toast callback together report at most
 * once through this code.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.ResultBean
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import kotlin.jvm.internal.Ref

class DramaAdListener(
    private val view: NewUserTipView,
    private val controller: AdController2,
    private val shownRef: Ref.BooleanRef,
    private val withdrawGuideTest: Int,
) : AdListenerAdapter() {

    /**
     * Set in onAdShowed so that onAdShowFailed skips its fallback once display has begun.
     */
    var shown: Boolean = false

    override fun onAdLoaded() {
        super.onAdLoaded()
        NewUserTipView.resetAdStateOf(view)
        controller.showAd(NewUserTipView.getActivityOf(view))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        dismissAndReport(view, shownRef)
    }

    override fun onAdFailed(msg: String?) {
        super.onAdFailed(msg)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        buildString {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            append(msg)
        }.also { }
        NewUserTipView.resetAdStateOf(view)
        view.goToWatch()
    }

    override fun onVideoFinish() {
        super.onVideoFinish()
        NewUserTipView.getCloseDialog(view)?.dismiss()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        shown = true
        // For these four withdrawGuideTest codes, the toast callback also ends the flow and
        // reports the close, besides onAdClosed.
        if (UserUtil.isCode1101(withdrawGuideTest) || UserUtil.isCode1102(withdrawGuideTest) || UserUtil.isCode1103(
                withdrawGuideTest
            ) || UserUtil.isCode1104(withdrawGuideTest)
        ) {
            NewUserTipView.showToast(view) {
                dismissAndReport(view, shownRef)
            }
        }

    }

    override fun onAdShowFailed(result: ResultBean?) {
        super.onAdShowFailed(result)
        if (!shown) {
            NewUserTipView.resetAdStateOf(view)
            view.goToWatch()
        }
    }

    companion object {
        private fun dismissAndReport(view: NewUserTipView, shownRef: Ref.BooleanRef) {
            NewUserTipView.resetAdStateOf(view)
            view.goToWatch()
            // Report the ad close only once.
            if (!shownRef.element) {
                // The positionId is null when the view has no loader or request; the report is
                // still sent, with null.
                NewUserTipView.getAdLoader(view)?.adRequest?.positionId.also {
                    SensorsTracker2.reportAdClose(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                shownRef.element = true
            }
        }
    }
}
