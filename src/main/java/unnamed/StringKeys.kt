/*
 * Keeps four key strings as Java-visible static fields, each produced by StringDecoder when the
 * object first loads.
 */
package unnamed

object StringKeys {

    @JvmField
    val tvSpName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val rrAccessKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val appPrivateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val appPublicKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

}
