/*
 * Builds a screen with a bottom tab bar over a ViewPager of three or four child fragments.
 * onViewCreated finds the two views, then initData fills the tabs list and hands that same list to
 * the grid-based TabAdapter and to the fragment pager adapter. Each tab tap and the initial
 * selection go through setCurrentItem. That method moves the pager and flips the selected flags in
 * the shared list, so the tab row redraws only the entries that changed. initView must run before
 * initData, because initData uses viewPager and rlTab.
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

import unnamed.ChannelChecker;
import unnamed.ConfigKeys;
import unnamed.DebugConfig;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.TabInfo;

/**
 * 审核第4版Fragment
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * Both adapters read this list, and refreshTabUI changes it. The index of an entry is both its
     * page index and its tab column.
     */
    private final List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setLightStatusBar(getActivity());
        // The views are looked up first, because initData reads both of them.
        initView(view);
        initData();
    }

    private void initView(View contentView) {
        viewPager = contentView.findViewById(R.id.viewPager);
        rlTab = contentView.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // The fragment instance can outlive its view, so onViewCreated may run again on the same
        // fragment; clearing the list keeps the tabs from piling up.
        tabs.clear();
        //初始化Tab列表
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // ARouter's navigation returns the routed fragment instance. The cast fails with
        // ClassCastException if the route resolves to anything that is not a LayoutBaseFragment.
        LayoutBaseFragment fragment = (LayoutBaseFragment)
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .navigation();
        TabItem<LayoutBaseFragment> item = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
        item.selectedIcon = R.drawable.review4_topic_sel;
        item.normalIcon = R.drawable.review4_topic_nor;
        // The first tab is added on every path; only the second one is conditional.
        tabs.add(item);
        // 部分渠道不显示资讯Tab
        if (!ChannelChecker.isFifthCode(getContext()) && !isKsdjZiXunHideChannel()) {
            item = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            item.selectedIcon = R.drawable.review4_new_sel;
            item.normalIcon = R.drawable.review4_new_nor;
            tabs.add(item);
        }
        fragment = (LayoutBaseFragment)
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .navigation();
        item = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
        item.selectedIcon = R.drawable.review4_text_sel;
        item.normalIcon = R.drawable.review4_text_nor;
        tabs.add(item);
        // This fourth route sets its two boolean extras the other way round from the first and
        // third routes.
        fragment = (LayoutBaseFragment)
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                        .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                        .navigation();
        item = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
        item.selectedIcon = R.drawable.review4_mine_sel;
        item.normalIcon = R.drawable.review4_mine_nor;
        tabs.add(item);
        // The span count equals the tab count, so all tabs share a single row; for example, 4 tabs
        // give 4 equal columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The adapter starts empty, so this first diff inserts every item. Both callbacks use
        // TabItem.equals, which also compares the mutable selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs){
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> tabItem, @NonNull TabItem<LayoutBaseFragment> t1) {
                return tabItem.equals(t1);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> t, @NonNull TabItem<LayoutBaseFragment> t1) {
                return t.equals(t1);
            }
        });
        //初始化Viewpager
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size - 1 keeps every page attached. For example, 4 tabs give a limit of 3, so
        // switching tabs never destroys a page fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //Tab点击切换
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap goes through the same path as the initial selection, so the pager and the
                // highlight stay in step.
                setCurrentItem(position);
            }
        });
        // Every selected flag is false at this point, so this call marks only tab 0 and notifies
        // only that row.
        setCurrentItem(0);
    }

    /**
     * Returns true only when the product constant matches the decoded value and at least one of
     * the four channel checks passes. isFifthCode is also tested on its own in initData.
     */
    private boolean isKsdjZiXunHideChannel() {
        return ConfigKeys.PRODUCT.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (
                ChannelChecker.isSecondaryCode(getContext()) ||
                        ChannelChecker.isFifthCode(getContext()) ||
                        ChannelChecker.isTertiaryCode(getContext()) ||
                        ChannelChecker.isSixthCode(getContext()));
    }

    /**
     * 刷新Tab部分的UI
     *
     * @param position 要选中的Tab位置
     */
    private void refreshTabUI(int position) {
        // Only entries whose flag actually changes are notified. For example, moving from 0 to 2
        // updates rows 0 and 2 and leaves rows 1 and 3 alone. With a null payload, RecyclerView
        // hands the bind an empty payload list.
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

    private void setCurrentItem(int position) {
        // ViewPager clamps an out-of-range position. refreshTabUI does not clamp, so such a
        // position would clear every highlight.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Holds one tab's title, its page fragment, its two icon resources and a mutable selected
     * flag. equals and hashCode include selected, so an item's hash changes when it is selected or
     * deselected.
     */
    @SuppressWarnings("rawtypes")
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        /*标题*/
        public final String title;
        /*Fragment*/
        private final T fragment;
        /*选中时图标*/
        @DrawableRes
        public int selectedIcon;
        /*未选中时图标*/
        @DrawableRes
        public int normalIcon;
        /*是否选中*/
        public boolean selected;

        /**
         * Both icon fields stay 0 until the caller assigns them after construction.
         */
        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TabItem<?> other = (TabItem<?>) obj;
            // Two items are equal only if all five fields match. Fragments are compared with their
            // own equals.
            return selectedIcon == other.selectedIcon &&
                    normalIcon == other.normalIcon &&
                    selected == other.selected &&
                    Objects.equals(title, other.title) &&
                    Objects.equals(fragment, other.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIcon, normalIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            // This is the fragment a TabInfo consumer gets for this item's page.
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }

    /**
     * Created with an empty list; setNewDiffData in initData fills it.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item,
                                       @NonNull List<Object> payloads) {
            // After the super call, the row is rebound in full from the item, so the result does
            // not depend on the payload contents.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // valid color string.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(
                    item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The selected flag picks both the text color and the icon, so the two always change
            // together.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            // This does the same full bind as convertPayloads, so rows look the same whichever
            // path the adapter takes.
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(
                    item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.normalIcon);
        }
    }
}
