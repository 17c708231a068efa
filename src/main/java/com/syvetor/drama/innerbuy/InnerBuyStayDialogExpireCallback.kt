package com.syvetor.drama.innerbuy

/**
 * Passes the expire time on to the fragment's stay dialog, if it is shown.
 */
class InnerBuyStayDialogExpireCallback(private val fragment: DramaInnerBuyFragmentB) : (String) -> Unit {

    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
