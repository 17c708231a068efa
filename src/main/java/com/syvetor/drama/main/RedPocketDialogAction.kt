/*
 * Shows the red pocket dialog, then after 200 ms asks the presenter to check the red pocket and
 * show it.
 */
package com.syvetor.drama.main

/**
 * 新人红包：展示红包弹窗，稍后继续主流程
 */
class RedPocketDialogAction(
    private val mPresenter: DramaMainPresenter
) : () -> Unit {
    override fun invoke() {
        mPresenter.view?.showNewUserRedPocketDialog(true)
        unnamed.HandlerUtil.postDelayed({
            mPresenter.checkRedPocketAndShow()
        }, 200L)
    }
}
