/*
 * Builds a new UpLevelDramaDialog for the given DramaPlayActivity on each invoke call.
 */
package com.syvetor.drama.play

import unnamed.ZeroArgFunction

class UpLevelDramaDialogProvider(private val activity: DramaPlayActivity) : ZeroArgFunction<UpLevelDramaDialog> {

    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
