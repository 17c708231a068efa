/*
 * Shows one news channel's content inside this page. onViewCreated reads the channel and the
 * refresh flag from the arguments. It asks the component provider, treated as a NewsService, to
 * build a fragment for that channel. The built fragment comes back through a callback to
 * showDpFragment. That method registers the fragment with the provider and swaps it into the
 * id_dp_content container.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.drama.R;

import unnamed.Callback2;
import unnamed.ContentParams;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * The same constants are used to write the arguments in newInstance and to read them in
     * onViewCreated, so both ends stay matched.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int retryCount;
    /**
     * Set from the arguments in onViewCreated and passed on to attachFragment.
     */
    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;

    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);

        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * With an empty body, any saved state handed in before the fragment is added is discarded.
     */
    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState state) {

    }

    /**
     * The callback can arrive after this fragment was detached. Without the isAdded check,
     * getChildFragmentManager would throw IllegalStateException.
     */
    private void showDpFragment(Fragment dpFragment) {
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});

                ComponentManager.ComponentManagerHolder.getInstance()
                        .getProvider().attachFragment(dpFragment, needRefresh, 1);
                // replace removes any fragment already in the container.
                // commitNowAllowingStateLoss runs at once and does not throw if state was already
                // saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String doneMessage = this + StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else if (getView() == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no channel is known, so no content is requested and only the base
        // layout shows.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The provider is cast to NewsService, which throws ClassCastException if it does not
        // implement that interface.
        new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getView() == null).toString();
        ((IThirdGGSdkService.NewsService) ComponentManager.ComponentManagerHolder
                .getInstance().getProvider()).buildNewsOneTab(getContext(), channel, new ContentParams(), new Callback2<Fragment, Unit>() {
                    @Override
                    public Unit invoke(Fragment fragment) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        showDpFragment(fragment);
                        return null;
                    }
                });
    }
}
