package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/**
 * Reports false for state 2, otherwise asks [UserUtil] and forwards its result to [callback].
 */
class NewUserTipHandler(private val callback: ((Boolean) -> Unit)?) : (Boolean, Int) -> Unit {
    override fun invoke(first: Boolean, second: Int) {
        if (second == 2) { callback?.invoke(false) } else {
            UserUtil.isNewUser(NewUserTipResultCallback(callback))
        }
    }
}
