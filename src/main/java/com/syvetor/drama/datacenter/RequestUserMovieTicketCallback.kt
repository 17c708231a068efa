package com.syvetor.drama.datacenter

import kotlin.jvm.internal.Lambda
import unnamed.Callback2
import unnamed.Function2Callback
import unnamed.ThreadUtils2

class RequestUserMovieTicketCallback(
    private val callback: Function2Callback<Int, Int, Unit>,
    private val center: DataCenter
) : Lambda(1), Callback2<Boolean, Unit> {
    public override operator fun invoke(p1: Boolean) {
        val callback = callback;
        val center = center
        ThreadUtils2.runInUiThread {
            callback.invoke(center.getCurrentPage(), center.getTotalPages())
        }
    }

}
