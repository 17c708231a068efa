/*
 * FrameLayout that derives its height from the width it is given and a width/height ratio.
 * Measuring is unchanged while no positive ratio is set.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 按宽高比(宽/高)决定自身高度的 FrameLayout
 */
public class RatioLayout extends FrameLayout {

    private float ratio;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // An equal ratio skips requestLayout, so repeated calls with the same value cause no extra
        // layout pass.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratio > 0 && width > 0) {
            // Height is width / ratio, truncated: width 1080 with ratio 16/9 (about 1.778) gives
            // 607. The width is taken from the spec size whatever the spec mode is.
            int height = (int) (width / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
