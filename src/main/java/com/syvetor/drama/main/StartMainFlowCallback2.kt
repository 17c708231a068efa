/*
 * Refreshes the presenter's new-user status right away when invoked with true; false does nothing,
 * and the Int argument is ignored.
 */
package com.syvetor.drama.main

class StartMainFlowCallback2(val presenter: DramaMainPresenter) : Function2<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            presenter.refreshNewUserStatus()
        }
    }

    }
