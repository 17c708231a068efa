package unnamed

/** 红包转圈动画状态：1 播放，0 暂停 */
class CirquePlayEvent(val state: Int)
