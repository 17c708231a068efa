/*
 * Shared error handler that takes a message string and ignores it.
 */
package com.syvetor.drama.play

import unnamed.Callback2

object ReceiveAwardErrorCallback : Callback2<String, Unit> {


    override fun invoke(p1: String) {
    }
}
