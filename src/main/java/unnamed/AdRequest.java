package unnamed;

/**
 * 监听缓存池的加载事件（{@link AdPreloadManager#addListener} 登记）。
 */
public interface AdRequest<T> {

    void onEvent(T event);
}
