/*
 * A no-argument function object whose invocation has no effect.
 */
package com.syvetor.drama.play

object TestCallback : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
        // do nothing
    }
}
