/*
 * Completion handler for a config request that notifies every queued, non-null callback with the
 * outcome on the main thread. A success also stamps the update time. The handler then empties the
 * queue and clears the loading flag.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.Callback2
import unnamed.HandlerUtil
import unnamed.StringDecoder

class RequestIndexNeedConfigCallback(
    val center: DataCenter
) : Callback2<Boolean, Unit> {
    override operator fun invoke(success: Boolean) {
        if (success){
            // elapsedRealtime counts from boot and ignores wall-clock changes. A failed request
            // leaves the previous time unchanged.
            DataCenter.setLastUpdateTime(center, SystemClock.elapsedRealtime())
        }
        HandlerUtil.runTask({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (callback in DataCenter.getCallbacks(center)) {
                // Null entries in the queue are skipped rather than notified.
                if(callback != null) {
                    HandlerUtil.runOnMainThread {
                        callback.invoke(java.lang.Boolean.valueOf(success))
                    }
                }
            }
            // The queue is emptied and the flag reset only after every notification has been
            // posted.
            DataCenter.getCallbacks(center).clear()
                DataCenter.getLoadingFlag2(center).set(false)
            }, true)

    }

}
