/*
 * Handles the checkAdAward result for one episode. When it is on, the reward is delivered
 * immediately; otherwise a loading view shows while the presenter requests a movie ticket for that
 * episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

internal class ShowAdIfNeededCallback(
  private val activity: DramaPlayActivity,
  private val episode: DramaItem2.Episode
) :
  (Boolean) -> Unit {
  override fun invoke(isOn: Boolean) {
    if (isOn) {
      activity.dramaRewardArrived(episode, null)
    } else {
      activity.showLoading("")
      (activity.getPresenter() as DramaPlayPresenter).requestUserMovieTicket(episode, null)
    }
  }
}
