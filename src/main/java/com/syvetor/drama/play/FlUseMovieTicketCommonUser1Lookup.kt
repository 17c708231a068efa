/*
 * Returns the activity's common-user movie ticket TextView, failing with a NullPointerException
 * when the id is absent.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

internal class FlUseMovieTicketCommonUser1Lookup(private val activity: DramaPlayActivity) :
  () -> TextView {
  override fun invoke(): TextView {
    return activity.findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1)!!
  }
}
