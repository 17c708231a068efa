/*
 * Holds two decoded strings, exposed to Java as static fields through @JvmField.
 */
package unnamed

class StringConstants6 {

    companion object {
        @JvmField
        val firstLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val secondLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
