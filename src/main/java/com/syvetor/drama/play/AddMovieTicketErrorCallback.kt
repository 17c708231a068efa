/*
 * Handles a failed ticket add by reporting false to the caller's callback, then passing the error
 * to the host.
 */
package com.syvetor.drama.play

import unnamed.Callback2
import unnamed.DramaItem2

public class AddMovieTicketErrorCallback(
    private val dramaItem: DramaItem2,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: Callback2<Boolean, Unit>,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : Callback2<String, Unit> {

    override fun invoke(error: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        // This is skipped when getHost returns null; the Boolean callback has already been invoked
        // by then.
        presenter.getHost()?.addMovieTicketError(error, current, episode)
    }
}
