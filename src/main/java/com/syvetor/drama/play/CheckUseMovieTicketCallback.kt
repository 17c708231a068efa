/*
 * Routes an ad-award check result for one episode: at the maximum the reward is delivered at once;
 * otherwise red-packet scanning pauses and a movie-ticket check starts.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

internal class CheckUseMovieTicketCallback(
  private val activity: DramaPlayActivity,
  private val episode: DramaItem2.Episode
) :
  (Boolean) -> Unit {
  override fun invoke(isMax: Boolean) {
    if (isMax) {
      activity.dramaRewardArrived(episode, null)
    } else {
      activity.pauseScanRedPacked()
      activity.checkUseMovieTicket(episode)
    }
  }
}
