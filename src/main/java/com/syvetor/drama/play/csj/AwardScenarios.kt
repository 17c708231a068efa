package com.syvetor.drama.play.csj

import unnamed.StringDecoder

/**
 * 看剧金币奖励的场景
 */
object AwardScenarios {
    /** 穿山甲短剧：重看已看过的剧集 */
    @JvmField
    val DRAMA_GZDPAD_CSJ: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** 穿山甲短剧：看剧时长任务的金币 */
    @JvmField
    val DRAMA_GZDPAD_COIN: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
