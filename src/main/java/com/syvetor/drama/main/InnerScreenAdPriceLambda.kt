package com.syvetor.drama.main

import unnamed.AdController
import unnamed.UserManager

internal class InnerScreenAdPriceLambda(
    private val adController: AdController,
) : (UserManager.AdConfig?) -> Unit {

    override fun invoke(i: UserManager.AdConfig?) {
        val timeout = i?.firstAdTimeoutSec ?: 0.0
        if (timeout > 0) {
            adController.loadWithTimeout(((timeout + 1) * 1000).toLong())
        } else {
            adController.loadWithDefaultTimeout()
        }
    }
}
