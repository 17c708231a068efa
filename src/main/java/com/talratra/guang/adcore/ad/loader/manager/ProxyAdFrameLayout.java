package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 包住广告 SDK 页面内容的容器：ActivityAdTracker 把匹配规则的 Activity 的 DecorView 子视图移到它里面。
 */
public class ProxyAdFrameLayout extends FrameLayout {

    public ProxyAdFrameLayout(Context context) {
        super(context);
    }
}
