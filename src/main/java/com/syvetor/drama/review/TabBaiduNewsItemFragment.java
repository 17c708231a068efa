/*
 * Shows the content for one channel inside the R.id.id_dp_content container. newInstance stores
 * the channel, refresh flag, position name and position id in arguments; onViewCreated copies them
 * into fields and calls refreshData. refreshData reruns a stored refresh runnable when a content
 * fragment is already attached. Otherwise it asks the component provider to loadContent with a
 * ContentCallback around this fragment. onDpFragmentReady receives the content fragment and
 * runnable, places the fragment and keeps the runnable for later refreshes.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.ContentCallback;
import unnamed.StringDecoder;
import kotlin.Unit;

/**
 * 百度新闻 数据
 */
public class TabBaiduNewsItemFragment extends LayoutBaseFragment {


    /**
     * The argument keys are written in newInstance and read in onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;

    /**
     * Set by onDpFragmentReady; refreshData uses these two fields together to choose between
     * rerunning the refresh and loading again.
     */
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    /**
     * The fragment is stored and shown before the runnable is saved.
     */
    private Unit applyDpFragment(Fragment mDpFragment, Runnable mRefreshFragmentRunnable) {
        showDpFragment(mDpFragment);
        refreshFragmentRunnable = mRefreshFragmentRunnable;
        return null;
    }

    /**
     * The parameter name is used as it stands; its value is stored under the CHANNEL key.
     */
    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName
            , String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示DP fragment
     */
    private void showDpFragment(Fragment mDpFragment) {
        // The reference is kept even when this fragment is not added. refreshData still loads
        // again until the stored fragment itself reports isAdded.
        this.dpFragment = mDpFragment;
        // The transaction runs only while this fragment is attached; otherwise the content
        // fragment is stored but not placed.
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String errMsg = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                // replace swaps out any earlier child in the container. commitNowAllowingStateLoss
                // applies the change at once and is allowed even after state has been saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, mDpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else if (getView() != null) {
        }

    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay null or false and no load is requested.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    /**
     * FragmentStatePagerAdapter passes saved state to pages it recreates. Because super is not
     * called, those pages start with no restored state.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState savedState) {
        // Saved state handed in from outside is ignored.
    }

    /**
     * Prefers the cheap refresh through the stored runnable. It falls back to a provider load only
     * when no attached content fragment exists.
     */
    public void refreshData() {
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // A null or empty channel skips loading, leaving the container empty.
        if (!TextUtils.isEmpty(channel)) {
            // The position id, channel and refresh flag come from the arguments; the number 2 is
            // passed through unchanged.
            ComponentManager.ComponentManagerHolder.getInstance().getProvider().loadContent(getContext(), contentPosId, channel,
                    needRefresh, 2, new ContentCallback(this));
        }
    }

    /**
     * Public entry for the loaded content; it returns null in place of a Kotlin Unit value.
     */
    public Unit onDpFragmentReady(Fragment mDpFragment, Runnable mRefreshFragmentRunnable) {
        applyDpFragment(mDpFragment, mRefreshFragmentRunnable);
        return null;
    }
}
