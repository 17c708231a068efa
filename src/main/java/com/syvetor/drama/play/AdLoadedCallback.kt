/*
 * Takes an integer control code and asks AdController2 to show an ad with a tip on the presenter
 * host's activity, which may be null. Codes 5 and 4 first read the current episode index from
 * DataCenter to choose the call, and any other code goes straight to showWithTip.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdController2
import unnamed.Callback2
import unnamed.StringDecoder

class AdLoadedCallback(
    private val adController: AdController2,
    private val presenter: DramaPlayPresenter
) : Callback2<Int, Unit> {


    override fun invoke(ctrCode: Int) {
        // For code 5, UserUtil's check on the episode index picks showWithTip or showAdWithTip,
        // then the method returns.
        if (ctrCode == 5) {
            val currentIndex = DataCenter.getInstance().getEpisodeIndex()
            if (UserUtil.isCode2001(currentIndex)) {
                adController.showWithTip(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                adController.showAdWithTip(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            return
        } else if (ctrCode == 4) {
            val currentIndex = DataCenter.getInstance().getEpisodeIndex()
            // For code 4, the presenter's user-group check runs on the episode index, and either
            // outcome ends after one showWithTip call.
            if (presenter.hasAnyUserGroup(currentIndex)) {
                adController.showWithTip(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }

            adController.showWithTip(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return

        }
        // Reached only for codes other than 5 and 4.
        adController.showWithTip(presenter.getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
