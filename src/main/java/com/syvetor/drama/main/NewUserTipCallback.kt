/*
 * Shows the new-user tip only when the check reports a new user; a false result leaves the view as
 * it is.
 */
package com.syvetor.drama.main

/**
 * 处理新人提示展示回调
 */
class NewUserTipCallback(
    private val mPresenter: DramaMainPresenter
) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        if (isNewUser) {
            mPresenter.view?.showNewUserTip(true)
        }
    }
}
