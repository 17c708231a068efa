/*
 * Looks up the fl_use_movie_ticket_common_user2 TextView in the play activity on every call, and
 * throws NullPointerException if the view is absent.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R
import unnamed.ZeroArgFunction

/**
 * 查找 fl_use_movie_ticket_common_user2
 */
class FlUseMovieTicketCommonUser2Finder(private val playActivity : DramaPlayActivity) :
    ZeroArgFunction<TextView> {
    override fun invoke(): TextView = playActivity.findViewById(R.id.fl_use_movie_ticket_common_user2)!!
}
