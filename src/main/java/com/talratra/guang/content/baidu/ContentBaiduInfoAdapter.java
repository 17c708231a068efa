/*
 * ListView adapter over its own copy of the content items. Items that are ValueHolder2 render as
 * ad views and all other items as info views. getItemViewType applies the same test, so a recycled
 * convertView is only handed back for its own kind. The close listener is set on every ad view
 * each time one is bound.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;
import unnamed.ForwardingContentInfo;
import unnamed.ValueHolder2;

/**
 * 百度资讯列表适配器：资讯条目用 {@link ContentBaiduInfoItemBaiduView}，穿插的广告位用 {@link ContentBaiduInfoItemXmView}
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    /**
     * setData replaces this list, so later changes to the caller's list do not show here.
     */
    private final List<ContentItem> mData = new ArrayList<>();
    private ContentBaiduInfoItemXmView.OnCloseListener mListener;

    /**
     * A null list empties the adapter. No notifyDataSetChanged is called, so the caller must
     * trigger the refresh.
     */
    public void setData(List<ContentItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.OnCloseListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ContentItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when the items before it shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, TYPE_INFO and TYPE_AD; getItemViewType must return only 0 or 1 to match this
        // count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ValueHolder2 ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentItem item = getItem(position);
        if (item instanceof ValueHolder2) {
            // Reuses convertView only when it is already an ad view; any other view is replaced by
            // a new one.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setListener(mListener);
            view.showAd((ValueHolder2) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Other non-ad items get the info view without any binding.
        if (item instanceof ForwardingContentInfo) {
            view.bindInfo((ForwardingContentInfo) item);
        }
        return view;
    }
}
