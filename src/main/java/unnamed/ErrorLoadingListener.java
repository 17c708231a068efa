/*
 * Callbacks that tell a content page its error and loading view states as int codes.
 */
package unnamed;

/**
 * 内容页加载状态：出错、加载中/加载完成
 */
public interface ErrorLoadingListener {
    void changeError(int viewState);

    void changeLoading(int viewState);
}
