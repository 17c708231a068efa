package com.syvetor.drama.play.csj

import android.widget.FrameLayout

/**
 * 抽奖/闯关提现用户：顶部有余额条，返回箭头和集数下移（同运营模式 5）
 */
class LevelWithdrawCallback(
    private val fragment: CSJDramaPlayFragment
) : (Boolean, Int) -> Unit {
    override fun invoke(isLotteryAndLevelWithdraw: Boolean, version: Int) {
        if (!isLotteryAndLevelWithdraw) {
            return
        }
        val marginTop = fragment.dp62
        fragment.ivArrow?.let { arrow ->
            arrow.post {
                val layoutParams = arrow.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = marginTop
                arrow.requestLayout()
            }
        }
        fragment.topDramaEpisode?.let { episodeView ->
            episodeView.post {
                val layoutParams = episodeView.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = marginTop
                episodeView.requestLayout()
            }
        }
    }
}
