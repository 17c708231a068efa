package unnamed;

/**
 * 内容/广告展示路由的回调标记
 */
public interface AdCallback {
}
