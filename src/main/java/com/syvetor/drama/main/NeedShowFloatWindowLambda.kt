/*
 * Tells the callback true when the given state value is 4 and false for every other value.
 */
package com.syvetor.drama.main

internal class NeedShowFloatWindowLambda(
    private val callback: (Boolean) -> Unit,
) : (Int) -> Unit {

    override fun invoke(stateView: Int) {
        if (stateView == 4) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
