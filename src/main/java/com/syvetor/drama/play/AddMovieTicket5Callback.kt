/*
 * Turns a failed movie-ticket add into a false result for the outer callback and an error report
 * to the host.
 */
package com.syvetor.drama.play

import unnamed.DramaItem2

/**
 * 添加观影券失败时的回调：先通知外层回调失败，再把错误交给 host 处理。
 *
 * @param dramaItem 当前剧集
 * @param unlockCurrent 解锁的集数
 * @param addMovieTicketCallBack 外层回调
 */
class AddMovieTicket5Callback(
    private val dramaItem: DramaItem2,
    private val unlockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {

    override fun invoke(code: String) {
        val episode = dramaItem.getEpisode(unlockCurrent)

        addMovieTicketCallBack.invoke(false)


        // The episode is looked up by unlockCurrent but current is the index sent. With no host,
        // only the outer callback learns of the failure.
        presenter.getHost()?.addMovieTicketError(code, current, episode)
    }
}
