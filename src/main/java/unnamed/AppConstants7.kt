/*
 * Exposes one decoded string as a static Java field.
 */
package unnamed

class AppConstants7 {

    companion object {

        @JvmField
        val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
