/*
 * Holds one TAG string, decoded once when the object is first initialized.
 */
package unnamed

object Constants7 {

    @JvmField
    public val TAG: String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

}
