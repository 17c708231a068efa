/*
 * Loads the heat-type drama list from DataCenter and passes it to the attached view; after destroy
 * clears the view, late results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeDetailView

/**
 * Describe: 主页明细短剧
 */
class DramaHomeDetailPresenter : BasePresenter {

    var view: DramaHomeDetailView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().loadDefaultTimeout { dramaList ->
            view?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

}
