// Stand-in for com.qq.e.ads.nativ.widget.NativeAdContainer (Tencent GDT ad SDK): the frame a native ad's views
// must sit in for the SDK to count exposure and clicks.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
