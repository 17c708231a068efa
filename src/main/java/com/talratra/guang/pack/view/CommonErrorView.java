/*
 * Vertical layout that centres a single refresh button labelled from a string resource. Callers
 * attach the reload action through setRefrshBtClickListner, and getRefreshButton exposes the
 * button for styling.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 通用加载失败页: 一个刷新按钮, 点击重新加载
 */
public class CommonErrorView extends LinearLayout {

    private final Button refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        refreshButton = new Button(context);
        refreshButton.setText(com.talratra.guang.R.string.yg_sdk_common_error_refresh);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any earlier listener, because a View keeps only one click listener.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    public View getRefreshButton() {
        return refreshButton;
    }
}
