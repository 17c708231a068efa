package unnamed

/**
 * 主页底部 tab 遮罩事件（网页经 JS 通知）：显示或隐藏，遮罩颜色、动画时长与所属页面的路由。
 */
class MainFragmentEventSubscriber(
    @JvmField val show: Boolean,
    @JvmField val bgColor: String?,
    @JvmField val duration: Long,
    @JvmField val routePath: String?
)
