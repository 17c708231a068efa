package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.Callback2
import unnamed.StringDecoder

class AdLoadedCallback(
    private val adController: AdController2,
    private val presenter: DramaPlayPresenter
) : Callback2<Any?, Any?> {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        invoke((p1 as Number).toInt())
        return Unit
    }

    fun invoke(ctrCode: Int) {
        if (ctrCode == 5) {
            val currentIndex = DataCenter.getInstance().getEpisodeIndex()
            if (UserUtil.isCode2001(currentIndex)) {
                adController.show(presenter.getHost()?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                adController.showSecondary(presenter.getHost()?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            return
        } else if (ctrCode == 4) {
            val currentIndex = DataCenter.getInstance().getEpisodeIndex()
            if (presenter.hasAnyUserRight(currentIndex)) {
                adController.show(presenter.getHost()?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }

            adController.show(presenter.getHost()?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return

        }
        adController.show(presenter.getHost()?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
