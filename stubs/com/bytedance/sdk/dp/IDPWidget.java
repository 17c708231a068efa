// Stand-in for com.bytedance.sdk.dp.IDPWidget (Pangle content SDK): a content page (news, draw, drama player).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void scrollToTop();

    /** Seeks the current episode to {@code position} ms. */
    void seekTo(long position);

    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();
}
