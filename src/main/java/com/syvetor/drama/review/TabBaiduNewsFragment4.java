/*
 * Variant of the channel tab screen that uses its own layout and sets a header title from a
 * decoded string. It binds the views and sizes the status bar when the argument flag is set. It
 * then requests channels through the component provider, with a ChannelsCallback4 wrapping this
 * fragment. addTabs turns the returned entries into Tab4Info pages backed by
 * TabBaiduNewsItemFragment and hands them to a Tab4PagerAdapter. The pager and tab layout fields
 * are assigned only in onViewCreated, so addTabs depends on that having run.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ChannelsCallback4;
import unnamed.ContentRequest;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import kotlin.Unit;

/**
 * 百度新闻 数据
 */
public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    /**
     * The list is reused across addTabs calls and shared with the current adapter, so clearing it
     * also empties what that adapter sees.
     */
    private final List<Tab4Info> SHOW_TABS = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout newTopTab;


    /**
     * Creates the fragment without the status-bar spacing.
     */
    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View vDivider = view.findViewById(R.id.v_divider);
        // This layout has a title view that the other tab screen's layout lacks, and its text is a
        // fixed decoded string.
        TextView tvTitle = view.findViewById(R.id.tv_title);

        tvTitle.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        Bundle bundle = getArguments();
        // The default is false, so a fragment created without arguments skips the height change.
        if (bundle != null && bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View tvStatusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
            // The height comes from StatusBarUtil for the hosting activity, and the params object
            // is changed before the view is first laid out.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());

        }

        vDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        ContentRequest contentRequest = new ContentRequest();

        contentRequest.posName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The channel id is read from global config at view creation, not passed in through
        // arguments.
        contentRequest.posId = AppManager.getConfig().getChannelId();

        // The callback wraps this fragment, which is the route by which a result can reach
        // addTabs.
        ComponentManager.ComponentManagerHolder.getInstance().getProvider().loadChannels(getContext(), contentRequest,
                new ChannelsCallback4(this));

    }

    /**
     * The flag goes into the arguments bundle, so it survives the fragment being recreated from
     * saved state.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean needMarginTop) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needMarginTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entries lacking the decoded separator give no tab. A null list changes nothing, so an
     * earlier adapter and its tabs stay in place.
     */
    public Unit addTabs(List channels) {
        if (channels != null) {
            SHOW_TABS.clear();
            // Raw List is cast to List<String>; a non-String element fails with ClassCastException
            // on iteration.
            for (String channel : (List<String>) channels) {
                if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The separator is used as a regex pattern. The first piece becomes the title
                    // and the second the channel; an entry that yields fewer than two pieces would
                    // fail at split[1].
                    String[] split = channel.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Tab4Info tab = new Tab4Info(split[0], split[1]);
                    // Each page is given the full original entry string as its channel, with
                    // refreshing enabled.
                    tab.fragment = TabBaiduNewsItemFragment.newInstance(channel, true,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            , StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    SHOW_TABS.add(tab);
                }
            }
            // A fresh adapter replaces any previous one on each call.
            Tab4PagerAdapter tabPagerAdapter = new Tab4PagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(tabPagerAdapter);
            // Example: 3 entries give a limit of 2. The count includes entries that were skipped,
            // and ViewPager raises values below 1 to 1.
            viewPager.setOffscreenPageLimit(channels.size() - 1);
            // The tabs are rebuilt from the new adapter's page titles.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }


    /**
     * Maps pager positions to fragments that already exist in the Tab4Info list.
     */
    public static class Tab4PagerAdapter extends FragmentStatePagerAdapter {
        private final List<Tab4Info> tabs;

        public Tab4PagerAdapter(@NonNull Fragment host, List<Tab4Info> tabs) {
            // Using the host's child manager keeps the page fragments nested under it.
            super(host.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Returns the stored fragment instead of creating a new one, so every request for a
            // position yields the same object.
            return tabs.get(i).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<Tab4Info> getTabs() {
            return tabs;
        }
    }

    /**
     * Pairs a page fragment with its title and channel; the adapter uses only the first two.
     */
    public static class Tab4Info {
        public Fragment fragment;
        public String title;
        public String channel;

        public Tab4Info(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }


}
