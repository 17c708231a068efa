/*
 * Measures the time between successive log calls and numbers every call after the first.
 */
package unnamed

object TimingLogger {

    @JvmField
    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var lastLogTime = 0L

    private var logCount = 1

    /**
     * The first call only records the time. Each later call increments logCount and builds a
     * message with the milliseconds since the previous call. Every call then stores the new time.
     */
    fun log(text: String) {
        val currentTime = System.currentTimeMillis()
        if (lastLogTime == 0L) {
            lastLogTime = currentTime
            val msg = "$text${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            logCount += 1
            val msg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$logCount,$text${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${currentTime - lastLogTime}"
        }
        lastLogTime = currentTime
    }

}
