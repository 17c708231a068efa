/*
 * A bare View used as a detach sentinel: the holder registers a listener, and the callback runs
 * when the view leaves the window.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.view.View;

/**
 * 大小为 0 的监听 View: 被从父布局移除(离开窗口)时回调
 */
public class ObservableRemoveView extends View {

    public interface OnRemoveListener {
        void onRemove();
    }

    private OnRemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is cleared before it runs, so it fires at most once even if the view is
        // attached and detached again; call setRemoveListener again to re-arm it.
        OnRemoveListener listener = removeListener;
        removeListener = null;
        if (listener != null) {
            listener.onRemove();
        }
    }
}
