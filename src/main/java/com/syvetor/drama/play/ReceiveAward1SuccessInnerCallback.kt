/*
 * Handles the Int it receives once ReceiveAward1SuccessOuterCallback passes it to OperateModeUtil.
 * Every call first tracks a popup button click, then takes exactly one branch. Code 5 is checked
 * before any flag, and the flags are then checked in the order 2, 4, 123. Only the last branch,
 * reached when the code is not 5 and flags 2 and 4 are both false, runs the success dialog
 * runnable. The Ref.BooleanRef fields are shared holders, so a flag changed elsewhere before
 * invoke runs is seen here.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.Function2Callback
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder

/**
 * The two locations are fixed when the object is built and may be null.
 */
class ReceiveAward1SuccessInnerCallback(
    private val playActivity : DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val successMovieTicketDramaDialogRunnable: Function2Callback<IntArray?, IntArray?, Unit>,
    private val ivMoveTickectLocation: IntArray?,
    private val ivRedPocketLocation: IntArray?
): Callback2<Int, Unit> {
    override fun invoke(it: Int) {
        val dramaItem: DramaItem2? = playActivity.dramaItem
        SensorsDramaTracker.trackPopupButtonClick(
            dramaItem,
            playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
            StringDecoder.encodeWith(byteArrayOf(), byteArrayOf())
        )
        // For code 5, the click is reported and the app opens the drama route when the play
        // context resolves to an Activity. AwardResultEvent(1) is posted whether or not that
        // navigation happens.
        if (it == 5) {
            SensorsTracker2.reportPopupClick(
                StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
                StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
                playActivity.dramaItem
            )
            val activity = ActivityUtils.getActivityByContext(playActivity)
            if (activity != null) {
                DramaRouterPath.navigateToDrama(activity)
            }
            EventBus.getDefault().post(AwardResultEvent(1))
        } else if (isWithdrawGuideTest2.element) {
            SensorsTracker2.reportPopupClick(StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
                StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
                playActivity.dramaItem)
            EventBus.getDefault().post(AwardResultEvent(1))
        } else if (isWithdrawGuideTest4.element) {
            SensorsTracker2.reportPopupClick(StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()),
                StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()), playActivity.dramaItem)
            // The value from getEpisodeIndex selects the outcome: 12, 13 or 14 open
            // DramaCommonWebView, and any other value posts AwardResultEvent(1). For example, 13
            // shows the web view, while 11 posts the event.
            val recommendTestModel: Int = DataCenter.getInstance().getEpisodeIndex()
            val userUtil = UserUtil
            if (userUtil.isCode12(recommendTestModel) || userUtil.isCode13(
                    recommendTestModel
                ) || userUtil.isCode14(recommendTestModel)
            ) {
                DramaCommonWebView.getInstance().show(playActivity)
            } else {
                EventBus.getDefault().post(AwardResultEvent(1))
            }
        } else {
            // Flag 123 only adds a popup report; the dialog runnable below runs whether or not the
            // flag is set.
            if (isWithdrawGuideTest123.element) {
                SensorsTracker2.reportPopupClick(StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()), StringDecoder.encodeWith(byteArrayOf(), byteArrayOf()), playActivity.dramaItem)
            }
            // Both locations are passed on unchanged, including when they are null.
            this.successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
