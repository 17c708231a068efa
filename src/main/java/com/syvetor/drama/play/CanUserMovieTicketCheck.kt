/*
 * Decides from an operate-mode code which of two movie-ticket panels on the play screen to show.
 * When the user is eligible, it also asks DataCenter for a global ad award ticket for the episode.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem2
import unnamed.UserProfileData

internal class CanUserMovieTicketCheck(
  private val activity: DramaPlayActivity,
  private val episode: DramaItem2.Episode?,
  private val movieTicketBalance: UserProfileData
) : (Int) -> Unit {
  override fun invoke(code: Int) {
    // Mode one, as OperateModeUtil judges it, or MODE_TWO makes the user eligible outright with no
    // further checks.
    val isAOrBCode = OperateModeUtil.getInstance().isOperateModeOne(code) || code == OperateModeUtil.MODE_TWO
    // The episode index is only looked up for the third operate mode
    val canUserMovieTicket = if (isAOrBCode) {
      true
    } else if (code == OperateModeUtil.MODE_THREE) {
      val index = DataCenter.getInstance().getEpisodeIndex()
      // In mode three the user is eligible only when the current episode index passes one of the
      // three UserUtil code checks; any other code is ineligible.
      UserUtil.isCode1102(index) || UserUtil.isCode1103(index) || UserUtil.isCode1104(
        index
      )
    } else {
      false
    }
    if (canUserMovieTicket) {
      activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
      activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
      // The panels are switched before the episode null check below, so a null episode leaves the
      // eligible panel visible but requests no ticket.
      DataCenter.getInstance().getGlobalAdAwardTicket(
        CanUserMovieTicket1Lambda1Lambda1(
          activity = activity,
          episode = episode ?: return,
          addMovieTicketSuccessMovieTicketBalanceBean = movieTicketBalance
        )
      )
    } else {
      activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
      activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
    }
  }

}
