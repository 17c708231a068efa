/*
 * Reports the data center's current page and total page count to a two-integer listener on the UI
 * thread once the boolean result arrives.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2
import unnamed.ThreadUtils2

class RequestUserMovieTicketCallback(
    private val callback: (Int, Int) -> Unit,
    private val center: DataCenter
) : Callback2<Boolean, Unit> {
    public override operator fun invoke(p1: Boolean) {
        val callback = callback;
        val center = center
        ThreadUtils2.runInUiThread {
            // Both values are read when the UI task runs, not when invoke is called.
            callback.invoke(center.currentPage, center.totalPages)
        }
    }

}
