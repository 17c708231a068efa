/*
 * Returns the common-user movie ticket container as a ViewGroup, failing with a
 * NullPointerException when the id is absent.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

internal class FlUseMovieTicketCommonUserLookup(private val activity: DramaPlayActivity) :
  () -> ViewGroup {
  override fun invoke(): ViewGroup {
    return activity.findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)!!
  }
}
