/*
 * A mutable set of unlock-request fields; every field starts empty or zero except reward, which
 * starts null.
 */
package unnamed

/**
 * 领取观影券（解锁剧集）的请求参数
 */
class TicketRequest {
    var dramaId: String = ""
    /** 解锁的集数 */
    var episode: Int = 0
    var totalEpisodes: Int = 0
    /** 解锁来源（激励视频、余额等） */
    var videoSource: String = ""
    var tagId: Int = 0
    /** 是否发放奖励 */
    var reward: String? = null
}
