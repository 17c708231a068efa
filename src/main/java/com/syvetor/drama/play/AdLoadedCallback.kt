package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.Callback2
import unnamed.StringDecoder

class AdLoadedCallback(
    private val adController: AdController2,
    private val presenter: DramaPlayPresenter
) : Callback2 {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        invoke((p1 as Number).toInt())
        return Unit
    }

    fun invoke(ctrCode: Int) {
        if (ctrCode == 5) {
            val currentIndex = DataCenter.getInstance().episodeIndex
            if (UserUtil.isCode2001(currentIndex)) {
                adController.show(presenter.mHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                adController.showSecondary(presenter.mHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            return
        } else if (ctrCode == 4) {
            val currentIndex = DataCenter.getInstance().episodeIndex
            if (presenter.hasAnyUserRight(currentIndex)) {
                adController.show(presenter.mHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }

            adController.show(presenter.mHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return

        }
        adController.show(presenter.mHost?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
