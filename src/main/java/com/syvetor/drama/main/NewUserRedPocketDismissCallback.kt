/*
 * Uses the same isCode1004 branching as CloseOrGoCallback, but dismisses no dialog.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/** 新用户红包弹窗被返回键关掉后：按用户编码接着给出新用户提示 */
internal class NewUserRedPocketDismissCallback(private val fragment: DramaMainFragment) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isCode1004(code)) {
            fragment.pageChangeForFloatWindow()
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
