/*
 * Ends the restricted-user path. Once a reward amount arrives, it clears the cached new-user flag
 * and asks the presenter to receive the award for the drama and episode with that amount.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2

internal class ViewDramaFinishReceiveCallback(
  private val activity: DramaPlayActivity,
  private val drama: DramaItem2,
  private val index: Int
) :
  (Double) -> Unit {
  override fun invoke(rewardAmount: Double) {
    UserUtil.setCachedNewUserFlag(false)
    val presenter = activity.getPresenter() as DramaPlayPresenter
    presenter.receiveAward(
      drama,
      index,
      rewardAmount
    )
  }

}
