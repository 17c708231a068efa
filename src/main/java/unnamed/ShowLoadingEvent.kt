package unnamed

/** 播放页显示加载框；type 为 -1 时自动隐藏 */
class ShowLoadingEvent(val type: Int, val hint: String)
