/*
 * Sets the top margin of ivArrow and topDramaEpisode to dp62 or dp16 depending on its two
 * arguments. The change is posted to each view and followed by a layout request.
 */
package com.syvetor.drama.play.csj

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda
import unnamed.Function2Callback

class CSJDramaPlayFragmentOnViewCreatedLambda23(fragment: CSJDramaPlayFragment) : Lambda<Unit>(2), Function2Callback<Boolean, Int, Unit> {

    val fragment: CSJDramaPlayFragment = fragment
    override fun invoke(p1: Boolean, p2: Int) {
        val currentFragment = fragment
        // dp62 is used only when p1 is true and p2 equals 2; for example, (true, 1) or (false, 2)
        // give dp16.
        val topMargin = if (p1 && p2 == 2) currentFragment.dp62 else currentFragment.dp16

        // The posted block casts layoutParams to FrameLayout.LayoutParams and throws if the view
        // sits in another kind of parent layout.
        currentFragment.ivArrow?.let { view ->
            view.post {
                (view.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                view.requestLayout()
            }
        }

        currentFragment.topDramaEpisode?.let { view ->
            view.post {
                (view.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                view.requestLayout()
            }
        }
    }
}
