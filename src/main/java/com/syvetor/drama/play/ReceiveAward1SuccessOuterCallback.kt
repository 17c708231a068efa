/*
 * Connects an award success to an operate-mode lookup. Each call wraps the two received screen
 * locations, together with the shared flags and the dialog runnable, in a new
 * ReceiveAward1SuccessInnerCallback and hands it to OperateModeUtil. The branching happens in that
 * inner callback once OperateModeUtil calls it back.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import kotlin.jvm.internal.Ref
import unnamed.Function2Callback

class ReceiveAward1SuccessOuterCallback(
    private val playActivity : DramaPlayActivity,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef,
    private val  successMovieTicketDramaDialogRunnable: Function2Callback<IntArray?, IntArray?, Unit>
): Function2Callback<IntArray?, IntArray?, Unit> {

    override fun invoke(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?
    ) {
        val operateMode = OperateModeUtil.getInstance()
        operateMode.getOperateMode(ReceiveAward1SuccessInnerCallback(
            playActivity,
            isWithdrawGuideTest2,
            isWithdrawGuideTest4,
            isWithdrawGuideTest123,
            successMovieTicketDramaDialogRunnable,
            ivMoveTickectLocation,
            ivRedPocketLocation
        ))
    }

}
