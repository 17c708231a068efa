/*
 * Backs a ViewPager with one page per TabInfo, taking each page's fragment and title from the tab
 * at the same position.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabInfo;

/**
 * Pages of a view pager, one per tab, each showing the tab's fragment.
 */
public class CommonFragmentAdapter<T extends TabInfo> extends FragmentPagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> tabs) {
        // With this behaviour only the visible page's fragment reaches RESUMED and the others stop
        // at STARTED, so work tied to visibility belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null tab list shows zero pages, so getItem and getPageTitle, which index the list
        // without a check, are not reached.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
