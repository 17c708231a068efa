/*
 * Passes the presenter's getUnlockProgress() result straight to the given callback, within the
 * same invoke call.
 */
package com.syvetor.drama.play

import unnamed.Callback2

/**
 * 雷达红包进度解锁动作
 */
class RadarRedpackUnlockProgressAction(
    private val dramaActivity: DramaPlayActivity
) : Callback2<Callback2<String?, Unit>, Unit> {

    override fun invoke(callback: Callback2<String?, Unit>) {
        // 将Presenter返回的值传给回调
        callback(dramaActivity.presenter.getUnlockProgress())
    }

}
