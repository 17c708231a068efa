/*
 * Shows a feed of content items with an ad entry inserted after every three items, inside a
 * refreshable list. initData reads a ContentConfig from the arguments for the position id and
 * sends a Banner request that carries this fragment. onLoaded stores the ContentFactory and
 * channel list, then loads content for the first channel with this fragment as listener.
 * onLoadedContent wraps each item in a ForwardingContentInfo, inserts ValueHolder2 ad entries into
 * the shared mInfoData list and pushes that list into the adapter. initSetup dereferences
 * mLoadView and mRecyclerView, so initView must already have run.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdView2;
import unnamed.Banner;
import unnamed.ContentFactory;
import unnamed.ContentInfo;
import unnamed.ContentItem;
import unnamed.ContentListener3;
import unnamed.ContentLoadListener;
import unnamed.ErrorLoadingListener;
import unnamed.ForwardingContentInfo;
import unnamed.SdkBootstrap;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;
import unnamed.ValueHolder2;
import unnamed.ViewUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements AdView2, ContentLoadListener, ContentListener3 {

    /**
     * Backing list shared with the adapter, mixing content and ad entries, so a list position
     * indexes it directly.
     */
    private List<ContentItem> mInfoData;

    private String mContentId;
    private ContentBaiduInfoLoadView mLoadView;
    private ListView mRecyclerView;
    private ContentBaiduInfoAdapter mAdapter;
    private ErrorLoadingListener mPluginViewState;
    private List<String> mChannels;
    private ContentFactory mLoader;

    /**
     * 每加入多少条内容后插入一条广告
     */
    private static final int BAIDU_COUNT = 3;

    /**
     * Ad ids are taken from this array in turn by mAdIdIndex.
     */
    private static final String[] XM_AD_POSITION = {
    };
    /**
     * Index of the next ad id to use; it is reset to 0 whenever a config is read.
     */
    private int mAdIdIndex;

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only a ContentConfig value is used; any other value, or no arguments, leaves
            // mContentId null and loadData does nothing.
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (serializable instanceof ContentConfig) {
                ContentConfig config = (ContentConfig) serializable;
                mContentId = config.contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
    }

    /**
     * Counts content items added since the last ad entry and keeps its value across loads, so
     * batches of 2 and then 1 still put an ad after the third item; only refresh resets it.
     */
    private int mCount = 0;
    private void initSetup() {
        loadData();
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onRefresh() {
                mCount = 0;
                // Refresh and load-more both replay the loader and channels kept by the last
                // onLoaded; before that call mChannels is null and nothing loads.
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the data, such as a footer row, are only tracked.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                ContentItem contentItem = mInfoData.get(position);
                // Only wrapped content entries forward the click; ad entries ignore it.
                if (contentItem instanceof ForwardingContentInfo) {
                    ((ForwardingContentInfo) contentItem).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void loadData() {
        // With no position id no request is sent, and the list stays hidden from initView.
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        Banner request = Banner.builder(mContentId)
                .decoration(this)
                .build();
        SdkBootstrap.getInstance().onAdClick(requireActivity(), request);
    }

    @Override
    public void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until the first content batch arrives in onLoadedContent.
        ViewUtils.hide(mLoadView);
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Only child rows currently attached are released; each ad row frees the ad managers
            // it cached.
            int size = mRecyclerView.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull ContentFactory model, List<String> data) {
        // The arguments are kept for later refresh and load-more calls; only the first channel is
        // ever requested.
        if (data != mChannels) {
            mChannels = data;
        }
        if (model != mLoader) {
            mLoader = model;
        }
        if (mChannels == null || mChannels.isEmpty()) {
            return;
        }
        mLoader.loadContent(mChannels.get(0), this);
    }

    @Override
    public void onLoadedContent(String requestId, List<ContentInfo> list) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // A refresh replaces the list; otherwise the new items are appended.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ContentInfo item = list.get(i);
                    ForwardingContentInfo forwardingContentInfo = new ForwardingContentInfo(item);
                    mInfoData.add(forwardingContentInfo);
                    mCount++;
                    // Example: starting from a count of 0, seven items give ad entries after the
                    // 3rd and 6th, and the count ends at 1.
                    if (mCount == BAIDU_COUNT) {
                        // 需要添加广告
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            // 防止数组越界
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        String adId = XM_AD_POSITION[mAdIdIndex++];
                        ValueHolder2 ValueHolder2 = new ValueHolder2(adId);
                        mInfoData.add(ValueHolder2);
                        mCount = 0;
                    }
                }

                // 设置关闭监听，移除被关闭的广告
                mAdapter.setListener(new ContentBaiduInfoItemXmView.OnCloseListener() {
                    @Override
                    public void onClose(ContentItem data) {
                        synchronized (this) {
                            if (data instanceof ValueHolder2 && mInfoData.remove(data)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the batch is empty or the adapter is null, so the loading indicator
        // always ends.
        mLoadView.finishLoading();
    }

    @Override
    public void onLoadedError(String requestId) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        // Both error paths reset the footer; a content error also shows a toast, but only during a
        // refresh.
        mLoadView.updateFooter();
    }

    @Override
    public void onLoadedContentError(String requestId) {
        if (mLoadView.isRefreshing()) {
            ToastUtils2.showToast(requireContext(), requestId);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void setLoading(ErrorLoadingListener viewModel) {
        // Stored listener that onLoadedContent and onLoadedError notify, if it is set.
        this.mPluginViewState = viewModel;
    }
}
