package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

/**
 *  Passes the expire time on to the fragment's stay dialog, if one exists.
 */
class DramaInnerBuyExpireTimeCallback(val fragment: DramaInnerBuyFragment) :
    Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
