package com.syvetor.drama.main

/**
 * Forwards the new-user check result to [callback], if one is set.
 */
class NewUserTipResultCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) { callback?.invoke(true) } else { callback?.invoke(false) }
    }
}
