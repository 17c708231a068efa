/*
 * Looks up the fl_use_movie_ticket_lotteryAndLevelWithdraw_user container on every call, and
 * throws NullPointerException if it is absent.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R
import unnamed.ZeroArgFunction

class FlUseMovieTicketLotteryAndLevelWithdrawUserFinder(private val playActivity : DramaPlayActivity):
    ZeroArgFunction<ViewGroup> {
    override fun invoke(): ViewGroup = playActivity.findViewById(R.id.fl_use_movie_ticket_lotteryAndLevelWithdraw_user)!!
}
