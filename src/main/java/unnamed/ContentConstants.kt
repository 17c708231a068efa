/*
 * Holds one shared KEY string, decoded once when the class is initialised.
 */
package unnamed

class ContentConstants {

    companion object {
        val KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
