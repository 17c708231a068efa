/*
 * FrameLayout that creates one full-size inner FrameLayout in its constructor and hands it out
 * through getMediaContainer. This lets callers place and size media in that inner container
 * separately from the outer layout.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着视频 MediaView 的布局, 按视频宽高比适配时量的是其中的 MediaView 容器
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMediaContainer() {
        return mediaContainer;
    }
}
