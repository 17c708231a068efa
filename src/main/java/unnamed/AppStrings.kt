/*
 * Holds strings that StringDecoder builds at run time instead of literals; each accessor decodes
 * again on every call, while tagList is decoded once, when the object is first loaded.
 */
package unnamed

/**
 * 广告位标识等隐藏的字符串
 */
object AppStrings {

    /** 直接起播的广告 id 白名单 */
    @JvmField
    val tagList: List<String> = listOf(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    @JvmStatic
    fun resolveHint(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmStatic
    fun resolveTipText(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmStatic
    fun resolveTestLabel(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmStatic
    fun resolveButtonText(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
