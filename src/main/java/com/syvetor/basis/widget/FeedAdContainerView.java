package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layer over a web page that holds native feed ads at the places the page reports
 * (window coordinates), following the page while it scrolls.
 */
public class FeedAdContainerView extends FrameLayout {

    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        this(context, null);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the ad's view; {@code width} <= 0 fills the width. */
    public void addAdView(int width, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        LayoutParams params = new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(adView, params);
    }

    /** Moves the ad's view to window position ({@code x}, {@code y}). */
    public void updateAdPosition(View adView, int x, int y, boolean visible, boolean scrolling) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        setAdVisibility(adView, visible);
    }

    public void setAdVisibility(View adView, boolean visible) {
        if (adView != null) {
            adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
