/*
 * Finds the iv_drama_play_lock_episode view in the play activity on every call, and throws
 * NullPointerException if it is absent.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R
import unnamed.ZeroArgFunction

/**
 * 查找 iv_drama_play_lock_episode
 */
class IvDramaPlayLockEpisodeFinder(private val playActivity: DramaPlayActivity): ZeroArgFunction<View> {
    override fun invoke(): View = playActivity.findViewById(R.id.iv_drama_play_lock_episode)!!
}
