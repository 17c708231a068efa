/*
 * Only onAnimationEnd is overridden. Android also calls it after a cancel, so the callback runs in
 * both cases.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** tab 遮罩隐藏动画结束（或被取消）后执行回调 */
internal class HideTabMaskAnimationListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
