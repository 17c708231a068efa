/*
 * Callback that casts the activity's presenter to DramaPlayPresenter and has it query the
 * earn-progress red envelope.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.ZeroArgFunction

class DramaPlayActivityApplyRadarRedpackBean1_2(private val activity: DramaPlayActivity) : Lambda<Unit>(0), unnamed.ZeroArgFunction<Unit> {
    override fun invoke(){
        (activity.presenter as DramaPlayPresenter).queryEarnProgressRedEnvelope()
    }

}
