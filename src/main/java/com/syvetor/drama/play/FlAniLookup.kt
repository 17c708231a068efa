/*
 * Returns the activity's animation FrameLayout, failing with a NullPointerException when the id is
 * absent.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R

internal class FlAniLookup(private val activity: DramaPlayActivity) : () -> FrameLayout {
  override fun invoke(): FrameLayout {
    return activity.findViewById<FrameLayout>(R.id.fl_drama_play_ani)!!
  }
}
