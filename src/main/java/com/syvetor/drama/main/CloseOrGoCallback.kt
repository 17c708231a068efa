/*
 * The dialog is dismissed before either branch runs. isCode1004 decides between
 * pageChangeForFloatWindow and showNewUserTip(true).
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/** 强网红包成功弹窗关闭或点“去看看”后：关掉弹窗，按用户编码给出新用户提示 */
internal class CloseOrGoCallback(private val fragment: DramaMainFragment) : (Int) -> Unit {
    override fun invoke(code: Int) {
        fragment.newUserRedPocketSuccessDialog.dismiss()
        if (UserUtil.isCode1004(code)) {
            fragment.pageChangeForFloatWindow()
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
