/*
 * Row view that hosts ads for ValueHolder2 list entries. It caches one AdViewManager per entry, so
 * a reused row does not create a new ad for an entry it has already shown. showAd makes every
 * other child invisible and then asks the entry's manager to retry or show. release frees each
 * cached manager and drops both the map and the listener; the fragment calls it from onDestroy.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AdViewManager;
import unnamed.ContentItem;
import unnamed.ValueHolder2;

/**
 * 封装一个广告view，用来显示一个广告
 */
public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Given to each manager only when that manager is created, so a later setListener does not
     * reach managers already cached.
     */
    private OnCloseListener listener;

    /**
     * 缓存每个坑位的广告实例，防止重复创建
     */
    private Map<ContentItem, AdViewManager> itemViews = new HashMap<>();

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 请求广告，并展示
     */
    public void showAd(ValueHolder2 model) {
        if (model == null) {
            return;
        }
        // Lookup uses the entry's equals and hashCode, so the same ValueHolder2 gets the same
        // manager back.
        AdViewManager adViewManager = itemViews.get(model);
        if (adViewManager == null) {
            adViewManager = new AdViewManager(this, model);
            adViewManager.setListener(listener);
            itemViews.put(model, adViewManager);
        }
        View adView = adViewManager.getAdView();
        // 隐藏掉旧的广告view
        // 显示新广告
        int childCount = getChildCount();
        // Other ads' views are hidden rather than removed, so they stay attached while only the
        // current ad is visible.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (adView != view && view != null && view.getVisibility() != INVISIBLE) {
                view.setVisibility(INVISIBLE);
            }
        }
        adViewManager.retryOrShow();
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * 释放广告资源
     */
    public void release() {
        // The null check makes a second release call do nothing.
        if (itemViews != null) {
            Set<ContentItem> keys = itemViews.keySet();
            for (ContentItem key : keys) {
                AdViewManager adView = itemViews.get(key);
                if (adView != null) {
                    adView.release();
                }
            }

            itemViews.clear();
            itemViews = null;
        }
        listener = null;
    }

    public interface OnCloseListener {
        void onClose(ContentItem data);
    }
}
