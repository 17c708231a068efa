/*
 * Wires a rewarded-video ad's lifecycle to unlocking an episode through DramaPlayPresenter.
 * Loading reports true to the callback and looks up the operate mode with an AdLoadedCallback.
 * Closing adds a movie ticket, by one of two presenter calls. Failure reports false and passes an
 * error to the host. Showing preloads the next award ad and may show a toast, depending on the
 * operate mode and the user's code for the current episode.
 */
package com.syvetor.drama.play

import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.AdListenerAdapter
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.StringDecoder
import unnamed.ToastUtil

class WatchUnlockMovieSkitAdListener : AdListenerAdapter {

    /**
     * Receives true on load and false on failure; it is also handed to addMovieTicket1102 when
     * sourceId is not empty.
     */
    private val callback: (Boolean) -> Unit
    private val presenter: DramaPlayPresenter
    private val ticketType: Int
    private val episode: DramaItem2.Episode
    private val adController: AdController2
    /**
     * When empty (isEmpty is true for ""), onAdClosed uses the plain addMovieTicket path.
     */
    private val sourceId: String
    private val drama: DramaItem2

    constructor(callback: (Boolean) -> Unit, presenter: DramaPlayPresenter, ticketType: Int, episode: DramaItem2.Episode, adController: AdController2, sourceId: String, drama: DramaItem2) {
        this.callback = callback
        this.presenter = presenter
        this.ticketType = ticketType
        this.episode = episode
        this.adController = adController
        this.sourceId = sourceId
        this.drama = drama
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The callback fires before the operate-mode lookup starts.
        callback.invoke(true)
        OperateModeUtil.getInstance().getOperateMode(AdLoadedCallback(adController, presenter))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if (TextUtils.isEmpty(sourceId)) {
            presenter.addMovieTicket(drama, ticketType, episode.index.toInt())
        } else {
            // Sends both this listener's sourceId and the ad controller's own ad source id, tagged
            // with the reward-video type.
            presenter.addMovieTicket1102(drama, ticketType, episode.index.toInt(), sourceId, adController.adInfo.sourceId.toString(), AInfoAdSourceType.REWARD_VIDEO.type, callback)
        }
    }

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)
        callback.invoke(false)
        // If getHost() returns null, no error is passed on.
        presenter.getHost()?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticketType, episode)
    }

    override fun onAdShowed() {
        super.onAdShowed()
        presenter.preloadAwardAd()
        // Only modes 5, 4 and 1 can show a toast, and only when the host is present; any other
        // mode does nothing here.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                5 -> if (UserUtil.isCode2001(DataCenter.instance.getEpisodeIndex()) && presenter.getHost() != null) {
                    val cancelCallback = presenter.cancelToastRunnable
                    // The presenter's cancelToastRunnable is posted before the toast is shown and
                    // posted again 3000 ms after it.
                    HandlerUtil.post(cancelCallback)
                    ToastUtil.show(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val cancelToastCallback = presenter.cancelToastRunnable
                    HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                }
                // Mode 4 asks the presenter whether the episode index matches any user group.
                4 -> if (presenter.hasAnyUserGroup(DataCenter.instance.getEpisodeIndex()) && presenter.getHost() != null) {
                    val cancelCallback = presenter.cancelToastRunnable
                    HandlerUtil.post(cancelCallback)
                    ToastUtil.show(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val cancelToastCallback = presenter.cancelToastRunnable
                    HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                }
                1 -> {
                    val episodeIndex = DataCenter.instance.getEpisodeIndex()
                    // Mode 1 passes if any of the three code checks matches the current episode
                    // index.
                    if ((UserUtil.isCode1102(episodeIndex) || UserUtil.isCode1103(episodeIndex) || UserUtil.isCode1104(episodeIndex)) && presenter.getHost() != null) {
                        val cancelCallback = presenter.cancelToastRunnable
                        HandlerUtil.post(cancelCallback)
                        ToastUtil.show(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val cancelToastCallback = presenter.cancelToastRunnable
                        HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                    }
                }
            }
        }
    }
}
