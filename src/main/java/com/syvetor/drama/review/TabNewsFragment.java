/*
 * Shows a row of news-channel tabs above a swipeable pager, one page per channel. The constructor
 * fills GREEN_TABS with eleven title/channel pairs. onViewCreated copies them into SHOW_TABS and
 * gives each pair a new TabNewsItemFragment. It then hands that list to TabPagerAdapter and links
 * the TabLayout to the ViewPager. newInstance stores a status-bar flag in the arguments, and
 * onViewCreated reads it to size the status-bar placeholder.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarUtil;
import unnamed.StringDecoder;

/**
 * @Des 资讯Tab
 */
public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Fixed tab definitions, filled once by the constructor and never changed afterwards.
     */
    private final List<TabItem> GREEN_TABS = new ArrayList<>();
    /**
     * addAll copies references, so the TabItems here are the same objects as in GREEN_TABS, and
     * setting their fragment also changes the GREEN_TABS entries.
     */
    private final List<TabItem> SHOW_TABS = new ArrayList<>();
   
    private ViewPager viewPager;
    private TabLayout newTopTab;

    public static TabNewsFragment newInstance() {
        // Passes false, so the status-bar placeholder keeps its layout height.
        return newInstance(false);
    }

    /**
     * Pairs a tab title with a channel. fragment stays null until onViewCreated assigns a page to
     * it.
     */
    public static class TabItem {
        public String title;
        public Fragment fragment;
        public String channel;

        public TabItem(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.tab_news_view_pager);
        newTopTab = (TabLayout) view.findViewById(R.id.news_top_tab);
        View divider = view.findViewById(R.id.v_divider);
        // The flag defaults to false when it is absent or when there are no arguments. Only a true
        // value stretches the placeholder view to the device's real status-bar height.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            view.findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        }
        divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Clearing first means that building the view again, for example after returning from the
        // back stack, leaves eleven tabs rather than adding another eleven.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);

        // Each view creation makes fresh page fragments and replaces any left on the shared
        // TabItems. Passing true asks every page to refresh.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabItem tabItem = SHOW_TABS.get(i);
            tabItem.fragment = TabNewsItemFragment.newInstance(tabItem.channel,true);
        }
        // The adapter uses this fragment's child fragment manager, so the pages are nested inside
        // this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // Builds one tab per adapter page, titled by getPageTitle, and keeps the tab selection and
        // the pager position in step.
        newTopTab.setupWithViewPager(viewPager);

    }

    /**
     * getItem returns the fragment already stored on each TabItem instead of building one, so
     * every item needs its fragment set before the adapter is used.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabItem> tabItems;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabItem> tabItems) {
            super(fragment.getChildFragmentManager());
            // Keeps the caller's list rather than a copy, so getCount and getItem reflect later
            // changes to it.
            this.tabItems = tabItems;
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Expects position from 0 to getCount() - 1. It returns whatever is stored, including
            // null if no fragment was assigned.
            return tabItems.get(position).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }

        public List<TabItem> getTabItems() {
            return tabItems;
        }
    }

    /**
     * Runs for every new instance, including one the system recreates, so GREEN_TABS always holds
     * its eleven entries before onViewCreated.
     */
    public TabNewsFragment() {
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    public static TabNewsFragment newInstance(boolean needTopMarginStatusBarHeight) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are kept when the system recreates the fragment, so the flag still
        // applies after a configuration change.
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needTopMarginStatusBarHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

}
