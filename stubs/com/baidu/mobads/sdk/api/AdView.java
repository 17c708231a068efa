// Stand-in for com.baidu.mobads.sdk.api.AdView (Baidu ad SDK): the old banner view, a placeholder here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }
}
