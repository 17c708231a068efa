/*
 * Callback for the success dialog's button in the ticket flow. It logs a popup button click with
 * the activity's module and search context, then branches on a shared flag. With the flag set, it
 * reports a second click, posts AwardResultEvent(1) and asks the presenter to request the user's
 * movie tickets for the episode. Otherwise it forwards both arrays to the supplied runnable.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserProfileData

internal class DramaPlayActivityAddMovieTicketSuccessLambda1(
  private val `this$0`: DramaPlayActivity, private val `$unLockDramaDialogOptimizeGroup`: Boolean,
  private val `$isWithdrawGuideTest3`: Ref.BooleanRef,
  private val `$episode`: DramaItem2.Episode, private val `$movieTicketBalanceBean`: UserProfileData,
  private val `$successMovieTicketDramaDialogRunnable`: Function2<IntArray?, IntArray?,
       Unit>) :
    unnamed.Function2Callback<IntArray?, IntArray?, Unit> {
  override fun invoke(intArray: IntArray?, intArray2: IntArray?) {
    val item = `this$0`.dramaItem
    // The boolean only chooses between two decoded event names for the same tracking call.
    val eventName = if (`$unLockDramaDialogOptimizeGroup`)StringDecoder.decode(byteArrayOf(),
        byteArrayOf())else StringDecoder.decode(byteArrayOf(),
        byteArrayOf())
    SensorsDramaTracker.trackPopupButtonClick(item, `this$0`.moduleName,
        `this$0`.moduleOrder, `this$0`.searchKeywords,
        eventName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    // The flag is a Ref.BooleanRef shared with the code that built this callback, so its value is
    // read at click time, not at construction.
    if (`$isWithdrawGuideTest3`.element) {
      SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf()), `this$0`.dramaItem)
      EventBus.getDefault().post(AwardResultEvent(1))
      val iPresenter = `this$0`.presenter
      // The cast throws if the activity's presenter is not a DramaPlayPresenter.
      val dramaPlayPresenter = iPresenter as DramaPlayPresenter
      dramaPlayPresenter.requestUserMovieTicket(`$episode`,`$movieTicketBalanceBean` )
    } else {
      `$successMovieTicketDramaDialogRunnable`.invoke(intArray, intArray2)
    }
  }
}
