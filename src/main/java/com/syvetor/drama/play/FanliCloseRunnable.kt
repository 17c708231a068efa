/*
 * The red packet's location is read when invoked, not at construction. It is passed with
 * addBalance to doubleItSuccessRedEnvelopeViewDone.
 */
package com.syvetor.drama.play

import unnamed.ViewLocationUtils

/** 翻倍红包弹窗关闭：余额增加动画，红包次数减一 */
internal class FanliCloseRunnable(
    private val radarRedPacketsView: RadarRedPacketsView,
    private val addBalance: String,
) : Function0<Unit> {
    override fun invoke() {
        radarRedPacketsView.doubleItSuccessRedEnvelopeViewDone(
            ViewLocationUtils.getLocation(radarRedPacketsView.ivRedPocket),
            addBalance
        )
    }
}
