package unnamed

/** 内购页关闭事件 */
class InnerBuyCloseEvent
