/*
 * Runs the callback from onAnimationEnd, which Android also calls after a cancel.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** tab 遮罩显示动画结束后执行回调 */
internal class ShowTabMaskAnimationListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
