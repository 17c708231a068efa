/*
 * Loads the ad controller with a timeout taken from the ad config, or with the default timeout
 * when the config or its value is missing or not positive.
 */
package com.syvetor.drama.main

import unnamed.AdController2
import unnamed.UserInfo3

internal class InnerScreenAdPriceLambda(
    private val adController: AdController2,
) : (UserInfo3.AdConfig?) -> Unit {

    override fun invoke(i: UserInfo3.AdConfig?) {
        val timeout = i?.firstAdTimeoutSec ?: 0.0
        if (timeout > 0) {
            // Adds one second and converts seconds to milliseconds: 2.5 s becomes (2.5 + 1) * 1000
            // = 3500 ms.
            adController.loadWithTimeout(((timeout + 1) * 1000).toLong())
        } else {
            adController.loadWithDefaultTimeout()
        }
    }
}
