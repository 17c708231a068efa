/*
 * Hosts a ViewPager under a bar of up to three tabs, keeping the bar's selected state in step with
 * the pager both on tab clicks and on swipes. onViewCreated builds the pages. The first and last
 * pages come from ARouter routes with the same kind of arguments. The middle page is added only
 * when ChannelChecker.isFifthCode returns false; otherwise its tab is hidden. Hiding it leaves two
 * pages, so tab indices 0 to 2 and page positions differ, and onPageSelected maps page 1 back to
 * tab 2 in that case. refreshUI is the one place that sets which tab looks selected.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.DebugConfig;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import com.syvetor.drama.review.ReviewFragment2.TabItem;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * Holds the tab list in page order, which depends on whether the middle tab is shown.
     */
    private CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter;

    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;

    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;

    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;


    private ViewPager viewPager;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    /**
     * Must run before onViewCreated reads shouzixun's visibility or wires the click listeners,
     * since it fills every bar field; each label's text comes from StringDecoder.decode.
     */
    private void initView(View view) {
        shoutianxia = (LinearLayout) view.findViewById(R.id.shoutianxia);
        ivShoutianxia = (ImageView) view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = (TextView) view.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{},
            new byte[]{}));

        shouzixun = (LinearLayout) view.findViewById(R.id.shouzixun);
        ivShouzixun = (ImageView) view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = (TextView) view.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{},
            new byte[]{}));

        mine = (LinearLayout) view.findViewById(R.id.mine);
        ivMine = (ImageView) view.findViewById(R.id.iv_mine);
        tvMine = (TextView) view.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }


    /**
     * Marks the icon and label of exactly one tab as selected and clears the other two; an index
     * outside 0 to 2 leaves all six views unchanged.
     */
    private void refreshUI(int index) {
        switch (index) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }


    /**
     * The bar is updated here directly as well as through onPageSelected, which fires only when
     * the page actually changes. With the middle tab hidden, index 2 exceeds the two pages and
     * ViewPager clamps it to the last page.
     */
    private void setCurrentItem(int index) {
        refreshUI(index);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        StatusBarUtil.setLightStatusBar(getActivity());
        StatusBarUtil.setMarginTopWithStatusBar(getActivity(), view);

        viewPager = view.findViewById(R.id.viewPager);

        List<TabItem<LayoutBaseFragment>> mFragments = new ArrayList<>();
        // For a fragment route, navigation returns the fragment instance. The string argument is
        // the stored device id, chosen by the debug flag, with a decoded suffix appended, and both
        // booleans are fixed values.
        LayoutBaseFragment layoutBaseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
            new byte[]{})).
            withString(StringDecoder.decode(new byte[]{},
            new byte[]{}),
                DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                    new byte[]{})).
            withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true).
            withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false).navigation();

        // Built the same way as the first page but through its own navigation call, so the last
        // tab gets a separate fragment object.
        LayoutBaseFragment layoutBaseFragment2 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
            new byte[]{})).
            withString(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{},
                    new byte[]{})).
            withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true).
            withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false).navigation();

        mFragments.add(new TabItem(StringDecoder.decode(new byte[]{},
            new byte[]{}), layoutBaseFragment));
        // When this check is true, the middle tab is hidden and its page is never created, so the
        // pager holds two pages instead of three.
        if (ChannelChecker.isFifthCode(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            mFragments.add(new TabItem(StringDecoder.decode(new byte[]{},
                new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }
        mFragments.add(new TabItem(StringDecoder.decode(new byte[]{},
            new byte[]{}), layoutBaseFragment2));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(commonFragmentAdapter);
        // A limit of one less than the page count keeps every page alive off screen, so switching
        // tabs does not recreate them; with three pages the limit is 2, with two pages it is 1.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 中间的 tab 隐藏时，第二页是最后一个 tab
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Each click selects its tab index first and then records the click with the Sensors
        // analytics helper.
        shoutianxia.setOnClickListener(v -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // With the middle tab hidden, index 2 still reaches the last page through setCurrentItem's
        // clamping.
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // ViewPager does not call onPageSelected for its initial page, so the first tab's selected
        // state is set here.
        refreshUI(0);
    }
}
