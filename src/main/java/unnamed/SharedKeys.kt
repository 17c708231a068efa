/*
 * Holds two shared key strings, each decoded once when the companion initializes.
 */
package unnamed

class SharedKeys {

    companion object {
        @JvmField
        val userIdDataKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val spKeyValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
