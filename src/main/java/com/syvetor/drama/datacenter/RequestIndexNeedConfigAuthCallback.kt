/*
 * Handles a successful auth response before the index config is refreshed, so that the caller's
 * Boolean callback is answered or queued. If DataCenter already holds fresh data for requestTime,
 * the callback gets true on the UI thread. Otherwise, the caller that flips loadingFlag2 from
 * false to true queues its callback and starts the refresh. Callers that lose that race re-check
 * on a worker thread and then either answer or join the shared queue.
 */
package com.syvetor.drama.datacenter

import unnamed.AuthResult
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.ThreadUtils2

/**
 * requestTime is the freshness point passed to checkFresh in success.
 */
class RequestIndexNeedConfigAuthCallback(private val requestTime: Long,
                                     private val center: DataCenter,
                                     private val callback: (Boolean) -> Unit
) {
    fun fail(message: String?) {
    }

    /**
     * 通知callback
     * @param callback Callback
     */
    private fun notifyTrueCallback(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Always answers true; it is used when fresh data is found on success.
        callback.invoke(true)
    }

    /**
     * 通知callback
     * @param callback Callback
     */
    private fun notifyTrueCallbackDeferred(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Also answers true; it is used by retryOrQueueCallback after it hops back to the UI
        // thread.
        callback.invoke(true)
    }

    /**
     * 重试或者队列回调
     * @param center DataCenter
     * @param callback Callback
     */

    private fun retryOrQueueCallback(center: DataCenter, callback: (Boolean) -> Unit) {
        if (!center.loadingFlag2.get()) {
            // 1. loadingFlag2等于false，说明，老刷新逻辑执行完毕 刷新结束
            // 2. 判断数据是否新鲜
            if (center.checkFresh(Long.MAX_VALUE)) {
                ThreadUtils2.runInUiThread {
                    notifyTrueCallbackDeferred(callback)
                }
                return
            }
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 把这个callback 丢到队列
        center.callbacks.add(callback)
    }

    fun success(result: AuthResult?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val linKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestTime
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Fresh data short-circuits the flow: no refresh is started and the callback gets true on
        // the UI thread.
        if (center.checkFresh(requestTime)) {
            ThreadUtils2.runInUiThread {
                notifyTrueCallback(callback)
            };
            return
        }
        // 请求不允许被合并，每次请求都要保留回调
        // 是否正在刷新
        if (center.loadingFlag2.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.callbacks.add(callback)// 添加到 callbacks 中
            // requestIndexNeedConfigSuccess(center) is evaluated first, and its result is passed
            // to dispatchFlag with true.
            center.dispatchFlag(true, center.requestIndexNeedConfigSuccess(center))
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 新开异步任务执行retryOrQueueCallback
            ThreadUtils2.runInWorkThread({
                retryOrQueueCallback(center,callback)
            },true)
            return
        }
    }
}
