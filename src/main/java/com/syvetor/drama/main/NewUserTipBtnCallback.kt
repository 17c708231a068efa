/*
 * Confirms the new-user tip to the presenter with true, but only when UserUtil.isCode1004 accepts
 * the result code; other codes do nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

internal class NewUserTipBtnCallback(val fragment:DramaMainFragment) : (Int) -> Unit {
    override fun invoke(code:Int) {
        if (UserUtil.isCode1004(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fragment.presenter.onNewUserTipConfirmed(true)
        }
    }
}
