/*
 * Wraps a drama player page: its Fragment, teardown, refreshes, back handling, scroll-to-top, and
 * reading or setting the current episode index.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 短剧详情控件（穿山甲短剧播放页）
 */
public interface DPWidget {

    Fragment getFragment();

    void destroy();

    void refresh();

    boolean canBackPress();

    void scrollToTop();

    void backRefresh();

    /**
     * 跳到第 index 集的 position 毫秒处
     */
    void seekTo(int index, long position);

    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();
}
