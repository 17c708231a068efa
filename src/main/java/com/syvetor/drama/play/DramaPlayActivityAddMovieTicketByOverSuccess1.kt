/*
 * Handles the result of adding a movie ticket when a drama is over, as a Boolean-to-Unit callback
 * bound to the activity and a balance bean. When isPop is true, it sets the over-drama dialog's
 * close action to post AwardResultEvent(1) and its open action to navigate to a decoded route and
 * finish the activity. Otherwise, if the bean holds any tickets, it marks the bean as over and
 * shows the success dialog. That dialog's callbacks animate the balance view over flAni, and its
 * result callback navigates and finishes the activity afterwards.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.AwardResultEvent
import unnamed.Function2Callback
import unnamed.HandlerUtil
import unnamed.StringDecoder
import unnamed.UserProfileData

internal class DramaPlayActivityAddMovieTicketByOverSuccess1(
  private val `this$0`: DramaPlayActivity, private val `$movieTicketBalanceBean`: UserProfileData) :
    Function1<Boolean, Unit> {
  override fun invoke(isPop: Boolean) {
    if (isPop) {
      `this$0`.dramaOverDramaDialog.closeRunnable = Runnable {
        EventBus.getDefault().post(AwardResultEvent(1))
      }
      `this$0`.dramaOverDramaDialog.openRunnable = Runnable {
        val task = ARouter.getInstance().
        		build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        		.withString(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()),StringDecoder.decode(
            byteArrayOf(), byteArrayOf()))
        task.navigation()
        `this$0`.finish()
      }
      `this$0`.dramaOverDramaDialog.show()
    } else {
      // With a zero ticket balance no dialog is shown and the bean is left unchanged.
      if (`$movieTicketBalanceBean`.currMovieTicket == 0) {
        return
      }
      `$movieTicketBalanceBean`.isOver = true
      // The dialog's first argument keeps its default value
      `this$0`.successMovieTicketDramaDialog { callbackDialog ->
        callbackDialog.listener = `$movieTicketBalanceBean`
        // permissionCallback posts the award event before showing the balance view. resultCallback
        // below shows the view and then leaves the screen.
        callbackDialog.permissionCallback = Function2Callback<IntArray?, IntArray?, Unit> { dialog, array ->
          EventBus.getDefault().post(AwardResultEvent(1))
          `this$0`.dramaBalanceView.show(`this$0`.flAni,
              dialog, array, `$movieTicketBalanceBean`)
        }
        callbackDialog.resultCallback = Function2Callback<IntArray?, IntArray?, Unit> { intArray, intArray2 ->
          `this$0`.dramaBalanceView.show(`this$0`.flAni,
              intArray, intArray2, `$movieTicketBalanceBean`)
          // Navigation and finish are postponed by 1000 ms, after the balance view has already
          // been shown.
          HandlerUtil.postDelayed({
            val task = ARouter.getInstance().
            build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            		.withString(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()),StringDecoder.decode(
                byteArrayOf(), byteArrayOf()))
            task.navigation()
            `this$0`.finish()
          }, 1000L)
        }
        callbackDialog.show()
      }
    }
  }
}
