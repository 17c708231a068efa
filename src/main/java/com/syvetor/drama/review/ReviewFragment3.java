/*
 * Builds a tabbed screen in which a RecyclerView row of icon-and-text tabs drives a ViewPager of
 * child fragments. initData fills one list of Tab objects, most of whose fragments come from
 * ARouter routes with decoded paths and arguments. It gives that list to both the tab adapter and
 * a CommonFragmentAdapter, so tab index and page index match. Selection is stored in each Tab's
 * selected flag: setCurrentItem moves the pager, then refreshTabUI flips flags and rebinds only
 * the rows that changed. The views must be looked up before initData runs, because it uses both of
 * them.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.ConfigKeys;
import unnamed.StringDecoder;
import unnamed.StatusBarUtil;
import unnamed.ChannelChecker;
import unnamed.TabInfo;

/**
 * Registered under this ARouter path so other modules can get an instance by route.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    private AsyncListDiffer<Tab<LayoutBaseFragment>> diffUtil;

    private ViewPager viewPager;
    private RecyclerView rlTab;

    private TabAdapter tabAdapter;

    /**
     * Shared by the tab row and the pager; the order of adds in initData fixes each tab's position
     * in both.
     */
    private List<Tab<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        // This layout must contain the viewPager and rl_tab views that initView looks up.
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setLightStatusBar(getActivity());
        // Must come before initData, which dereferences rlTab and viewPager.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        rlTab = (RecyclerView) view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // The list is a field, so clearing it stops a second call from appending duplicate tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // ARouter's navigation() on a fragment route returns a new fragment instance with these
        // extras as its arguments. The string extra is the stored device id, fetched with the
        // debug flag, followed by a decoded suffix. This first tab passes its two boolean extras
        // as false, true; the tabs built the same way below pass true, false.
        LayoutBaseFragment tqFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        Tab<LayoutBaseFragment> tabTq = new Tab<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), tqFragment);
        tabTq.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tabTq.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tabTq);

        LayoutBaseFragment ysFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        Tab<LayoutBaseFragment> tabYs = new Tab<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), ysFragment);
        tabYs.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        tabYs.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabYs);

        // This tab is added only when the config string is non-empty and neither channel check
        // matches. When it is present it sits at index 2 and shifts the later tabs to 3 and 4. It
        // is built directly rather than through the router.
        if (!TextUtils.isEmpty(ConfigKeys.CONFIG_STR_03)
                && !ChannelChecker.isFifthCode(getContext())
                && !ChannelChecker.isTertiaryCode(getContext())) {
            Tab<LayoutBaseFragment> tabSk = new Tab<>(StringDecoder.decode(new byte[]{},
                    new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tabSk.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabSk.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabSk);
        }

        LayoutBaseFragment mwFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        Tab<LayoutBaseFragment> tabMw = new Tab<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), mwFragment);
        tabMw.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        tabMw.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabMw);

        LayoutBaseFragment wdFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        Tab<LayoutBaseFragment> tabWd = new Tab<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), wdFragment);
        tabWd.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tabWd.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabWd);

        // One grid column per tab keeps all tabs in a single row, so the row has 5 columns when
        // the conditional tab is present and 4 otherwise.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<Tab<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull Tab<LayoutBaseFragment> oldItem,
                    @NonNull Tab<LayoutBaseFragment> newItem) {
                // equals compares every field, including selected, so two tabs count as the same
                // item only when their selection state also matches.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Tab<LayoutBaseFragment> oldItem,
                    @NonNull Tab<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Receives the same tabs list, so page i shows tabs.get(i)'s fragment.
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of tabs.size() - 1 keeps every page alive once created; with 5 tabs the limit is
        // 4.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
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
                // A tap on a tab row routes through setCurrentItem, which updates both the pager
                // and the highlight.
                setCurrentItem(position);
            }
        });
        // Every Tab's selected flag starts false, so this call marks tab 0 selected and shows its
        // page.
        setCurrentItem(0);
    }

    /**
     * Sets selected true only at position and false everywhere else. It notifies only the rows
     * whose flag actually changed: moving from 0 to 2 rebinds rows 0 and 2 and leaves the rest
     * untouched.
     */
    private void refreshTabUI(int position) {
        int i;
        for (i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload means RecyclerView rebinds the row with an empty payload
                    // list.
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
     * Moves the pager first and then refreshes the tab highlight.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Holds one page: its title, its two icon resources, its mutable selection flag and its
     * fragment. It exposes the title and fragment through TabInfo.
     */
    public static final class Tab<T extends BaseFragment> implements TabInfo {

        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;
        private final T fragment;

        public Tab(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (null == o || getClass() != o.getClass()) {
                return false;
            }
            Tab<?> tab = (Tab<?>) o;
            // Two tabs are equal only when both icons, the selection flag, the title and the
            // fragment all match.
            return selectedIconRes == tab.selectedIconRes && unselectedIconRes == tab.unselectedIconRes
                    && selected == tab.selected && Objects
                    .equals(tabTitle, tab.tabTitle) && Objects.equals(fragment, tab.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal tabs share a hash.
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    public static final class TabAdapter extends BaseQuickAdapter<Tab<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; the rows arrive later through setNewDiffData.
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Tab item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // The text colour comes from one of two decoded strings chosen by selected.
            // Color.parseColor throws IllegalArgumentException if the string is not a colour it
            // recognises.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            // The icon follows the same selected flag as the text colour.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, Tab<LayoutBaseFragment> item,
                @NonNull List<Object> payloads) {
            // After the base handling, this repeats convert's full redraw, so a payload-only bind
            // also shows the current title, colour and icon.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

    }
}
