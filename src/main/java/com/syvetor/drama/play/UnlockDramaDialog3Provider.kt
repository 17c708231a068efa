/*
 * Builds a new UnlockDramaDialog3 for the given DramaPlayActivity on each invoke call.
 */
package com.syvetor.drama.play

import unnamed.ZeroArgFunction

class UnlockDramaDialog3Provider(private val activity: DramaPlayActivity) : ZeroArgFunction<UnlockDramaDialog3> {
    override fun invoke(): UnlockDramaDialog3 {
        return UnlockDramaDialog3(activity)
    }
}
