package unnamed

/**
 * 页面标题栏配置；页面返回 null 时不显示标题栏
 */
class TitleBarOptions
