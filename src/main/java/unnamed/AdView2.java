package unnamed;

/**
 * 内容页视图：加载状态交给 {@link ErrorLoadingListener} 展示
 */
public interface AdView2 {
    void setLoading(ErrorLoadingListener errorLoadingListener);
}
