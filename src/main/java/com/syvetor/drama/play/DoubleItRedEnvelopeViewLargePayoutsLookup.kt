/*
 * Returns the activity's double-it red envelope view, failing with a NullPointerException when the
 * current layout has no such id.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DoubleItRedEnvelopeViewLargePayoutsLookup(private val activity: DramaPlayActivity) :
  () -> DoubleItRedEnvelopeView {
  override fun invoke(): DoubleItRedEnvelopeView {
    return activity.findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view)!!
  }
}
