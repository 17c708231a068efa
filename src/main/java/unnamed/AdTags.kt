package unnamed

/**
 * 短剧页广告位标识
 */
object AdTags {

    /** 解锁/比价广告位 */
    @JvmStatic
    fun getTagList(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** 暂停广告位 */
    @JvmStatic
    fun getPauseTag(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
