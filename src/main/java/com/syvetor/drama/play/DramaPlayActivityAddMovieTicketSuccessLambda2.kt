/*
 * Second success-dialog callback for the same ticket flow. It shares the BooleanRef flag with its
 * caller and reads it only when invoked. Both branches log a popup button click with the same
 * context, using an event name chosen by the boolean group flag. When the flag is set, it also
 * reports the click, stores the episode and balance bean on the activity, and notifies the common
 * web view with the drama id. Otherwise it passes the two arrays to the supplied runnable. Unlike
 * the other variant, the flag-set branch neither posts an AwardResultEvent nor calls the
 * presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder
import unnamed.UserProfileData

internal class DramaPlayActivityAddMovieTicketSuccessLambda2(private val `$isWithdrawGuideTest3`: Ref.BooleanRef,
                                                             private val `this$0`: DramaPlayActivity,
                                                             private val `$unLockDramaDialogOptimizeGroup`: Boolean, private val `$episode`: DramaItem2.Episode?,
                                                             private val `$movieTicketBalanceBean`: UserProfileData,
                                                             private val `$successMovieTicketDramaDialogRunnable`: Function2<IntArray?, IntArray?,
                                                                   Unit>) :
    unnamed.Function2Callback<IntArray?, IntArray?, Unit> {
  override fun invoke(iA: IntArray?, iB: IntArray?) {
    if (`$isWithdrawGuideTest3`.element) {
      val item = `this$0`.dramaItem
      val eventName = if (`$unLockDramaDialogOptimizeGroup`)StringDecoder.decode(byteArrayOf(),
          byteArrayOf())else StringDecoder.decode(byteArrayOf(), byteArrayOf())
      SensorsDramaTracker.trackPopupButtonClick(item, `this$0`.moduleName,
          `this$0`.moduleOrder, `this$0`.searchKeywords,
          eventName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      SensorsTracker2.reportPopupClick(StringDecoder.decode(byteArrayOf(),
          byteArrayOf()),
          StringDecoder.decode(byteArrayOf(), byteArrayOf()), `this$0`.dramaItem)
      // These two assignments keep the pending episode and bean on the activity, replacing any
      // earlier pair. The episode may be null and is stored as it is.
      `this$0`.isWithdrawGuideTest3CurrentEpisode = `$episode`
      `this$0`.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = `$movieTicketBalanceBean`
      // The web view is notified only after both values are stored on the activity.
      DramaCommonWebView.getInstance().notifyWebEvent(3,
          0, `this$0`.dramaId)
    } else {
      val item = `this$0`.dramaItem
      val eventName = if (`$unLockDramaDialogOptimizeGroup`)StringDecoder.decode(byteArrayOf(),
          byteArrayOf())else StringDecoder.decode(byteArrayOf(), byteArrayOf())
      SensorsDramaTracker.trackPopupButtonClick(item, `this$0`.moduleName,
          `this$0`.moduleOrder, `this$0`.searchKeywords,
          eventName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
      // The arrays are forwarded unchanged, so the runnable receives exactly what the dialog
      // passed.
      `$successMovieTicketDramaDialogRunnable`.invoke(iA, iB)
    }
  }
}
