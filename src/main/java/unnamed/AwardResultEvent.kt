package unnamed

/**
 * 奖励广告结果事件：state == 0 暂停播放，其他恢复播放
 */
class AwardResultEvent(val state: Int)
