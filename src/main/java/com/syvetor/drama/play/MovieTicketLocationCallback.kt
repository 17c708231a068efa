/*
 * Handles a click on the movie-ticket popup, given the on-screen positions of the ticket icon and
 * the red-pocket icon. It asks OperateModeUtil for the operate mode, then picks one branch by mode
 * 5 and the three withdraw-guide flags, checked in order. Every branch logs a button click. Mode 5
 * opens the first page, Test2 opens a web page for the current drama, and Test4 opens the withdraw
 * guide. All other cases hand both locations to the success runnable. The flags are Ref.BooleanRef
 * holders, read when the mode arrives rather than at construction.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder

class MovieTicketLocationCallback(
        private val dramaActivity: DramaPlayActivity,
        private val isWithdrawGuideTest2: Ref.BooleanRef,
        private val isWithdrawGuideTest4: Ref.BooleanRef,
        private val isWithdrawGuideTest123: Ref.BooleanRef,
        private val successMovieTicketDramaDialogRunnable: Function2Callback<IntArray?, IntArray?, Unit>
) : Function2Callback<IntArray?, IntArray?, Unit> {
    /**
     * Either location array may be null; only the last branch uses them, passing them on
     * unchanged.
     */
    override fun invoke(ivMoveTickectLocation: IntArray?, ivRedPocketLocation: IntArray?) {
        // The branch choice waits for the operate mode, which arrives through a callback, so
        // nothing below runs synchronously with this invoke.
        OperateModeUtil.getInstance().getOperateMode(object : Callback2<Int, Unit> {
            override fun invoke(mode: Int) {
                // Mode 5 outranks every flag, as in MovieTicketBalanceCallback.
                if (mode == 5) {
                    SensorsDramaTracker.trackPopupButtonClick(
                            dramaActivity.dramaItem,
                            dramaActivity.moduleName,
                            dramaActivity.moduleOrder,
                            dramaActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaActivity.dramaItem)
                    // getActivityByContext returns null when no activity can be resolved from the
                    // context, and then openFirstPage is skipped; the resolved activity itself is
                    // not used inside the block.
                    ActivityUtils.getActivityByContext(dramaActivity)?.run {
                        DramaRouterPath.openFirstPage()
                    }
                    // Among these branches, only mode 5 posts AwardResultEvent(1).
                    EventBus.getDefault().post(AwardResultEvent(1))
                } else if (isWithdrawGuideTest2.element) {
                    SensorsDramaTracker.trackPopupButtonClick(
                            dramaActivity.dramaItem,
                            dramaActivity.moduleName,
                            dramaActivity.moduleOrder,
                            dramaActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaActivity.dramaItem)
                    // The web page is opened for the current dramaId.
                    DramaCommonWebView.getInstance().showPage(2, 1, dramaActivity.dramaId)
                } else if (isWithdrawGuideTest4.element) {
                    SensorsDramaTracker.trackPopupButtonClick(
                            dramaActivity.dramaItem,
                            dramaActivity.moduleName,
                            dramaActivity.moduleOrder,
                            dramaActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaActivity.dramaItem)
                    DramaCommonWebView.getInstance().openWithdrawGuide(dramaActivity)
                } else {
                    SensorsDramaTracker.trackPopupButtonClick(
                            dramaActivity.dramaItem,
                            dramaActivity.moduleName,
                            dramaActivity.moduleOrder,
                            dramaActivity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // The popup click is reported only under Test123, while the button click above
                    // is logged in both cases.
                    if (isWithdrawGuideTest123.element) {
                        SensorsTracker2.reportPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaActivity.dramaItem)
                    }
                    // The success runnable receives the same two arrays, nulls included, so it
                    // must handle missing locations.
                    successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
                }
            }
        })
    }
}
