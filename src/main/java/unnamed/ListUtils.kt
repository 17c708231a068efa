/*
 * Splits a list into consecutive chunks, the last holding any remainder.
 */
package unnamed

class ListUtils {
    companion object {
        fun <T> chunked(list: List<T>, chunkSize: Int): List<List<T>> {
            val size = list.size
            // Rounds up: size 10 with chunkSize 3 gives 4 chunks; chunkSize 0 throws
            // ArithmeticException.
            val chunks = (size + chunkSize - 1) / chunkSize // 计算分块数量
            val result = ArrayList<List<T>>(chunks) // 预先指定容量

            for (i in 0 until chunks) {
                val start = i * chunkSize
                val end = minOf((i + 1) * chunkSize, size)
                // Chunks are views backed by list, not copies.
                result.add(list.subList(start, end)) // 直接使用 subList
            }

            return result
        }
    }
}
