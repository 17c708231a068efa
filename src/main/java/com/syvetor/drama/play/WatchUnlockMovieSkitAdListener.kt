package com.syvetor.drama.play

import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdController
import unnamed.AdListenerAdapter
import unnamed.DramaItem
import unnamed.HandlerUtil
import unnamed.StringDecoder
import unnamed.ToastUtil

class WatchUnlockMovieSkitAdListener : AdListenerAdapter {

    private val callback: (Boolean) -> Unit
    private val presenter: DramaPlayPresenter
    private val ticketType: Int
    private val episode: DramaItem.Episode
    private val adController: AdController
    private val sourceId: String
    private val drama: DramaItem

    constructor(callback: (Boolean) -> Unit, presenter: DramaPlayPresenter, ticketType: Int, episode: DramaItem.Episode, adController: AdController, sourceId: String, drama: DramaItem) {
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
        callback.invoke(true)
        OperateModeUtil.instance.fetchOperateMode(WatchUnlockAdLoaded(adController, presenter))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if (TextUtils.isEmpty(sourceId)) {
            presenter.addMovieTicketSimple(drama, ticketType, episode.index.toInt())
        } else {
            presenter.addMovieTicketType1102(drama, ticketType, episode.index.toInt(), sourceId, adController.adInfo.normal_adSourceId.toString(), AInfoAdSourceType.REWARD_VIDEO.type, WatchUnlockAdClosed)
        }
    }

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)
        callback.invoke(false)
        presenter.host?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticketType, episode)
    }

    override fun onAdShowed() {
        super.onAdShowed()
        presenter.preloadAwardAd()
        OperateModeUtil.instance.fetchOperateMode { mode ->
            when (mode) {
                5 -> if (UserUtil.isCode2001(DataCenter.instance.episodeIndex) && presenter.host != null) {
                    val cancelCallback = presenter.cancelToastCallback
                    HandlerUtil.post(cancelCallback)
                    ToastUtil.show(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val cancelToastCallback = presenter.cancelToastCallback
                    HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                }
                4 -> if (presenter.hasAnyUserRight(DataCenter.instance.episodeIndex) && presenter.host != null) {
                    val cancelCallback = presenter.cancelToastCallback
                    HandlerUtil.post(cancelCallback)
                    ToastUtil.show(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val cancelToastCallback = presenter.cancelToastCallback
                    HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                }
                1 -> {
                    val episodeIndex = DataCenter.instance.episodeIndex
                    if ((UserUtil.isCode1102(episodeIndex) || UserUtil.isCode1103(episodeIndex) || UserUtil.isCode1104(episodeIndex)) && presenter.host != null) {
                        val cancelCallback = presenter.cancelToastCallback
                        HandlerUtil.post(cancelCallback)
                        ToastUtil.show(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val cancelToastCallback = presenter.cancelToastCallback
                        HandlerUtil.postDelayed(cancelToastCallback, 3000L)
                    }
                }
            }
        }
    }
}
