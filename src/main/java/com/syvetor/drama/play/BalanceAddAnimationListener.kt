/*
 * Once the animation finishes, adds the starting balance and the added amount through DecimalUtils
 * and shows the formatted total.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.DecimalUtils

/**
 * 余额增加动画结束后更新余额文本
 */
class BalanceAddAnimationListener(
    private val balance: String,
    private val addBalance: String,
    private val view: DoubleItRedEnvelopeView
) : AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after cancel(), so the total is written even when the
     * animation is interrupted.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val newBalance = DecimalUtils.addAndFormat(
            balance, addBalance
        )

        view.tvBalanceNum.text = newBalance
    }
}
