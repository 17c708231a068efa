/*
 * Returns the activity's second red envelope view as a RadarRedPacketsView, failing with a
 * NullPointerException when the id is absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DoubleItRedEnvelopeViewLargeRebateLookup(private val activity: DramaPlayActivity) :
  () -> RadarRedPacketsView {
  override fun invoke(): RadarRedPacketsView {
    return activity.findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view2)!!
  }
}
