/*
 * Shortens text longer than totalLength by cutting it and appending a decoded suffix.
 */
package unnamed

object TextTruncator {
    fun truncate(text: String, totalLength: Int): String {
        if (text.length <= totalLength) {
            return text
        } else {
            // totalLength 10 keeps 7 characters; a totalLength under 3 with longer text makes
            // substring throw.
            val substring = text.substring(0, totalLength - 3)
            return substring + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
