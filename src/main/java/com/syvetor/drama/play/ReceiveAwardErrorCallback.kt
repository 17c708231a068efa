package com.syvetor.drama.play

import unnamed.Callback2

object ReceiveAwardErrorCallback : Callback2<Any?, Any?> {

    // Untyped entry point; forwards to the typed handler.
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as String)
        return Unit
    }

    fun invoke(p1: String) {
    }
}
