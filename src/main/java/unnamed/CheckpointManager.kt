/*
 * Uploads integer checkpoints to a statistics service only when they exceed the highest one
 * stored, saving each in MMKV after a successful upload. The cached field mirrors that stored
 * value and is loaded on first read.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object CheckpointManager {
    @JvmField
    val LOG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // MMKV key under which the last uploaded checkpoint is stored
    @JvmField
    val KEY_CHECKPOINT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    const val STATE_NONE = -1
    const val STATE_PENDING = -2
    const val STATE_FAILED = -3
    const val STATE_UNKNOWN = -4

    // -5 means the value has not been loaded from MMKV yet
    private var cachedValue: Int = -5

    /**
     * MMKV is read only while the cache holds -5, so a missing key or null MMKV causes another
     * read on the next call.
     */
    private fun getCachedValue(): Int {
        if (cachedValue == -5) {
            cachedValue = MMKV.defaultMMKV()?.getInt(KEY_CHECKPOINT, -5) ?: -5
        }
        return cachedValue
    }

    private fun setCachedValue(value: Int) {
        cachedValue = value
        MMKV.defaultMMKV()?.putInt(KEY_CHECKPOINT, value)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
    }

    fun reportCheckpoint(checkpoint: Int) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + checkpoint +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedValue()

        val current = getCachedValue()

        // Example: with 3 stored, checkpoint 3 returns and 4 uploads; with nothing stored (-5),
        // every larger value uploads, including -4 to -1.
        if (checkpoint <= current) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        try {
            StatisticNetModel.Companion.getInstance().uploadCheckpoint(
                checkpoint,
                { response ->
                    onUploadSuccess(checkpoint, response)
                },
                { error ->
                    onUploadError(checkpoint, error)
                }
            )
        } catch (e: Exception) {
            e.stackTrace
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }

    private fun onUploadSuccess(checkpoint: Int, response: JSONObject) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + checkpoint
        // Only success advances the stored value, so after an error or exception the same
        // checkpoint uploads again.
        setCachedValue(checkpoint)
    }


    private fun onUploadError(checkpoint: Int, error: VolleyError) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + checkpoint
    }
}
