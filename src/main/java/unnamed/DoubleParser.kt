/*
 * Parses a double from one piece of a split string and falls back to 1.0 on any failure.
 */
package unnamed

object DoubleParser {

    /**
     * When the split gives one piece and commaPosition is 0, the whole text is parsed. An
     * out-of-range index or unparsable piece is caught, and the method returns 1.0.
     */
    fun parseDoubleAt(text: String?, commaPosition: Int): Double {
        val result: Double
        if (!text.isNullOrEmpty() && commaPosition >= 0) {
            try {
                val arrayList = text.split(*arrayOf<String>())
                result = if (arrayList.size == 1 && commaPosition == 0) {
                    text.toDouble()
                } else {
                    arrayList[commaPosition].toDouble()
                }
                return if (result <= 0) {
                    result
                } else {
                    result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 1.0
    }

}
