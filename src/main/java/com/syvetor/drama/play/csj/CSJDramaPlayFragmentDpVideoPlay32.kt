/*
 * Reports episode current as unlocked to dramaPlayCallBack and ignores the String argument;
 * nothing happens when the callback is null.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.Callback2

class CSJDramaPlayFragmentDpVideoPlay32(fragment: CSJDramaPlayFragment, current: Int) : Lambda<Unit>(1), Callback2<String, Unit> {

    val fragment: CSJDramaPlayFragment = fragment
    val current: Int = current
    override fun invoke(p1: String) {

        val currentFragment = fragment

        currentFragment.dramaPlayCallBack?.onEpisodeUnlocked(current)
    }
}
