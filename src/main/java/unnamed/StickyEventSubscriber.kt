package unnamed

/**
 * 主页启动参数（粘性事件）：主页据 [target] 切到对应的 tab。
 */
class StickyEventSubscriber(launchParam: String?) {
    val target: String = launchParam ?: ""
}
