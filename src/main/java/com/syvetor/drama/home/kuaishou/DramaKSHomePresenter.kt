/*
 * Fetches the balance from the repository and hands it to the attached view, and drops the view on
 * destroy so later callbacks are skipped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaKSHomeView

class DramaKSHomePresenter : BasePresenter{

    var view: DramaKSHomeView? = null

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Any balance callback that arrives after this finds a null view and does nothing.
     */
    override fun destroy() {
        view = null
    }

    fun requestBalanceInfo() {
        DataCenter.repository().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

}
