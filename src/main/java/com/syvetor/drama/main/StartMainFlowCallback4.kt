/*
 * When invoked with true, waits for mainService.onUserReady and then shows the new-user red pocket
 * dialog; false does nothing, and the Int argument is ignored.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

class StartMainFlowCallback4(val presenter: DramaMainPresenter) : Function2<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            ComponentManager.getInstance().mainService.onUserReady {
                presenter.view?.showNewUserRedPocketDialog(true)
            }
        }
    }

    }
