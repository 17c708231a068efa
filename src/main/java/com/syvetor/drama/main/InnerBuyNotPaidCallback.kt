/*
 * Acts only when the Boolean is false. In the test group, only a new user is sent to the inner-buy
 * page, with true. Otherwise, every user is sent there with the new-user result.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil

class InnerBuyNotPaidCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            UserUtil.isNewUser {
                if (UserGroupTestManager.getInstance().matchTestGroup()) {
                    if (it) {
                        presenter.view?.goToInnerBuyPage(true)
                    }
                } else {
                    presenter.view?.goToInnerBuyPage(it)
                }
            }
        }
    }
}
