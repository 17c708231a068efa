/*
 * Plain data holder for the radar red packet: status, scene and an optional progress, all
 * defaulting to zero or null.
 */
package unnamed

/**
 * 裂变（雷达）红包配置：status 为 0 时展示，progress 为当前进度
 */
class RadarRedPacketConfig {
    var status: Int = 0
    var scene: Int = 0
    var progress: Progress? = null

    class Progress {
        var total: Int = 0
        var current: Int = 0
        /** 转一圈的时长（秒） */
        var cirqueData: Int = 0
    }
}
