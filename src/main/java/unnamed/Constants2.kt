/*
 * Holds three strings produced by StringDecoder.decode once, when the companion object
 * initializes, and exposed to Java as static fields through @JvmField.
 */
package unnamed

class Constants2 {
    companion object {
        @JvmField
        val firstString: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val secondString: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val thirdString: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
