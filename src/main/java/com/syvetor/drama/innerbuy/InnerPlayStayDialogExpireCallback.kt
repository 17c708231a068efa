package com.syvetor.drama.innerbuy

/**
 * Passes the expire time on to the fragment's play stay dialog, if it is shown.
 */
class InnerPlayStayDialogExpireCallback(private val fragment: DramaInnerBuyFragmentB) :
    (String) -> Unit {

    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.expireTime = expireTime
    }
}
