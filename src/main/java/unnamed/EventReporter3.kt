/*
 * Builds JSON payloads from a scene string and a numeric status and sends them through
 * SensorsAnalytics.trackEvent under decoded event names. Start, resume and pause reports are each
 * gated by an AtomicBoolean that nothing here resets, so each of them is sent at most once.
 * Progress, state and detail reports are sent on every call. Each payload also carries
 * StageEventReporter.cachedFlag, read when the payload is built.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 事件上报
 */
object EventReporter3 {
    // 用于标记事件是否已经发送
    private val startSent = AtomicBoolean(false)
    private val foregroundSent = AtomicBoolean(false)
    private val backgroundSent = AtomicBoolean(false)
    private val errorSent = AtomicBoolean(false)

    /**
     * Always returns an object despite the nullable type; on a JSONException the trace is printed
     * and the payload keeps whichever keys were already put. Status codes used by callers: 1
     * start, 2 resume, 3 pause, 4 state, 5 progress, 6 detail.
     */
    private fun buildEvent(scene: String, currentStatus: Int): JSONObject? {
        val data = JSONObject()
        try {
            data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), scene)
            data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentStatus)
            data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StageEventReporter.cachedFlag)
        } catch (ignore: JSONException) {
            ignore.printStackTrace()
        }
        return data
    }

    // 仅上报一次
    fun reportResumed(scene: String) {
        // compareAndSet flips the flag atomically, so of several concurrent callers only one
        // sends, and only the first scene passed is ever reported.
        if (foregroundSent.compareAndSet(false, true)) {
            val data = buildEvent(scene, 2)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    // 仅上报一次
    fun reportPaused(scene: String) {
        if (backgroundSent.compareAndSet(false, true)) {
            val data = buildEvent(scene, 3)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    // 启动上报
    fun reportStart() {
        if (startSent.compareAndSet(false, true)) {
            val data = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        }
    }

    fun reportProgress(second: Int) {
        // The scene is a decoded prefix followed by the second count as text, so second = 15 ends
        // the scene in "15".
        val data = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + second, 5)
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }

    fun reportState(second: Int, success: Boolean) {
        // The scene is the seconds, a decoded separator, then one of two decoded strings chosen by
        // success.
        val data = buildEvent(
            second.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (success) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            4
        )
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }

    // 上报信息
    fun reportDetail(
        order: Int,
        hasTryCache: Boolean,
        hasRequestLoadCache: Boolean,
        hasRequestCacheResult: Boolean
    ) {
        // Boolean flags concatenate as "true" or "false", so order 2 with flags true, false, true
        // gives a scene that ends in "true_false_true".
        val data = buildEvent(
            order.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hasTryCache + "_" + hasRequestLoadCache + "_" + hasRequestCacheResult,
            6
        )
        SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
    }
}
