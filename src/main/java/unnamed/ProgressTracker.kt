/*
 * Loads one ad through AdController2 and publishes its eCPM as a single Double result, shared
 * through the instance singleton. start builds the controller and its listener; a load success or
 * failure ends in setProgress, which stores the value under lock and notifies any saved listener.
 * setProgressListener either fires at once with a stored value or saves the listener, so
 * registration and result may arrive in either order.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class ProgressTracker private constructor() {

    private var downloader: AdController2? = null

    object InstanceHolder {
        val shared: ProgressTracker = ProgressTracker()
    }

    private val lock: Any = Any()
    private var progressListener: ((Double) -> Unit)? = null
    private var progress: Double = 0.0
    /**
     * Once set, this stays true, so every later listener immediately receives the last stored
     * value.
     */
    private var hasProgress: AtomicBoolean = AtomicBoolean(false)


    companion object {
        val instance: ProgressTracker = InstanceHolder.shared
    }

    /**
     * True when any of the seven UserUtil checks matches the code.
     */
    fun isRestrictedUser(userCode: Int): Boolean {
        return UserUtil.isCode4(userCode) || UserUtil.isCode9(userCode) || UserUtil.isCode13(
            userCode
        ) || UserUtil.isCode8(
            userCode
        ) || UserUtil.isCode12(userCode) || UserUtil.isCode10(userCode) || UserUtil.isCode14(
            userCode
        )
    }

    /**
     * Each call replaces downloader, and the callbacks read the field when they run, so they see
     * whichever controller is current.
     */
    fun start(context: Context, adCode: String) {
        downloader = AdController2(AdRequestBuilder().apply {
            setContext(context)
            setPositionId(adCode)
        })
        downloader!!.setAdListener(object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (DebugConfig.isEnabled()) {
                    val ecpm = DramaDebug.getEcpm()
                    if (ecpm.length > 0) {
                        setProgress(ecpm.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm.toDouble()
                        return
                    }
                }
                // Missing ad info or eCPM falls back to 0.0, the same value a failed load reports.
                val eCPM = downloader?.adInfo?.ecpm ?: 0.0
                setProgress(eCPM)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                setProgress(0.0)
            }
        })
        downloader!!.loadWithTimeout(20 * 1000)
    }

    // 已有结果时立即回调，否则保存监听等待结果
    fun setProgressListener(listener: (Double) -> Unit) {
        synchronized(lock) {
            if (hasProgress.get()) {
                listener.invoke(progress)
            } else {
                // Only one listener is held, so a second registration before any result replaces
                // the first.
                progressListener = listener
            }
        }
    }

    fun setProgress(progress: Double) {
        synchronized(lock) {
            this.progress = progress
            this.hasProgress.set(true)
            if (progressListener != null) {
                // The listener runs on the setProgress caller's thread while the lock is held, and
                // it is never cleared, so every later setProgress calls it again.
                progressListener!!.invoke(this.progress)
            }
        }
    }


}
