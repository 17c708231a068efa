/*
 * Handles the new-user red pocket check. When it is on and a drama is loaded, restricted users
 * wait for a progress listener, while other users clear the new-user flag and receive the award at
 * once.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.ProgressTracker

internal class ViewDramaFinishCallback(
  private val activity: DramaPlayActivity,
  private val episodeIndex: Int
) : (Boolean, Int) -> Unit {
  override fun invoke(isOn: Boolean, index: Int) {
    // Nothing happens when isOn is false or activity.dramaItem is null.
    if (isOn) {
      activity.dramaItem?.let {
        val progressTracker = ProgressTracker.instance
        // Restriction is judged by the index from the check, while the award always uses the
        // episodeIndex given at construction.
        if (progressTracker.isRestrictedUser(index)) {
          progressTracker.setProgressListener(ViewDramaFinishReceiveCallback(activity, it, episodeIndex))
        } else {
          UserUtil.setCachedNewUserFlag(false)
          val presenter = activity.getPresenter() as DramaPlayPresenter
          presenter.receiveAward(
            it,
            episodeIndex
          )
        }
      }
    }
  }
}
