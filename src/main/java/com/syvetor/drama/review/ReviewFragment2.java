/*
 * Shows a screen with a row of tabs in a RecyclerView above a ViewPager, with one routed child
 * fragment per tab. initData builds the TabItem list once and hands the same list to both the tab
 * adapter and the pager adapter. A tab click goes to setCurrentItem, which resumes or pauses a
 * video fragment, switches the pager page and then calls refreshTabUI. refreshTabUI flips each
 * item's selected flag and redraws only the rows whose flag changed. The adapter picks text colour
 * and icon from that flag.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DebugConfig;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;
    /**
     * The single list behind both adapters; refreshTabUI changes the selected flags on these items
     * in place rather than building a new list.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.setLightStatusBar(getActivity());

        // initView must run first, because initData reads viewPager and rlTab.
        initView(view);
        initData();
    }


    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // Clearing first means a repeated call rebuilds the two tabs instead of adding more.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);


        // navigation() returns the routed object, which is cast straight to LayoutBaseFragment, so
        // a route resolving to another type throws ClassCastException here.
        LayoutBaseFragment fragment1 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        TabItem<LayoutBaseFragment> tab1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment1);
        tab1.selectedIcon = R.drawable.review2_tab_look_sj_select;
        tab1.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(tab1);


        // This fragment is given two route arguments: a string made of the stored device id plus a
        // decoded suffix, and a boolean set to false.
        LayoutBaseFragment fragment2 = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();

        TabItem<LayoutBaseFragment> tab2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment2);
        tab2.selectedIcon = R.drawable.review2_tab_look_wd_select;
        tab2.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tab2);


        // The span count equals the tab count, so every tab takes one column of a single row; with
        // two tabs there are two equal columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // Both checks use TabItem.equals, which also compares the icons and the selected flag, so
        // items differing only in selection count as different items.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {

            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });


        // TabItem implements TabInfo, which supplies each page's title and fragment to the pager
        // adapter.
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(
                getChildFragmentManager(),
                tabs
        );

        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs the limit is 1, so both pages stay attached and are not destroyed when
        // switching.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // Every callback is empty, so a swipe changes the page without updating the tab highlight
        // or video state; only setCurrentItem does that.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Starts on tab 0, which marks it selected and resumes or pauses the video fragment for
        // that position.
        setCurrentItem(0);

    }


    /**
     * Notifies only the rows whose flag actually changes. Moving from 0 to 1 notifies both rows,
     * while tapping the current tab notifies none. A null payload reaches the adapter as an empty
     * payload list, so those rows rebind through convert.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }

        }
    }


    /**
     * Runs in three steps: set the video play state, then switch the pager page, then redraw the
     * tabs. If the video fragment sits at index 0 and position is 0, it resumes; any other
     * position pauses it.
     */
    private void setCurrentItem(int position) {
        LayoutBaseFragment fragment;
        for (int i = 0; i < tabs.size(); i++) {
            fragment = (LayoutBaseFragment) TabItem.fragmentOf(tabs.get(i));
            // only the first video tab is resumed or paused
            if (fragment instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) fragment).onVideoPause();
                }
                break;
            }
        }

        viewPager.setCurrentItem(position);

        refreshTabUI(position);

    }

    /**
     * selectedIcon, unselectedIcon and selected are mutable yet included in equals and hashCode,
     * so changing selection changes an item's equality and hash.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        private final T fragment;
        public final String title;
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unselectedIcon;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Static accessor for the private fragment; it takes a raw TabItem, so the caller must
         * cast the result.
         */
        public static BaseFragment fragmentOf(TabItem item) {
            return item.fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Compares all five fields; title and fragment are compared through Objects.equals, so
            // null values are handled.
            return selectedIcon == tabItem.selectedIcon &&
                    unselectedIcon == tabItem.unselectedIcon &&
                    selected == tabItem.selected &&
                    Objects.equals(title, tabItem.title) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }


    /**
     * Starts with an empty list; rows arrive through setNewDiffData in initData.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // colour format it recognises.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // Reached when payloads are non-empty; after the superclass call it redraws title,
            // colour and icon exactly as convert does, so both bind paths give the same result.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }


}
