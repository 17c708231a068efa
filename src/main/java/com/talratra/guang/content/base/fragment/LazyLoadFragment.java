/*
 * Base fragment that lets a LazyLoadProxy decide when to call its three abstract hooks.
 * onViewCreated and onActivityCreated each set a flag, and the later of the two calls
 * markPrepared, so the proxy is prepared only after both have run, in either order.
 * setUserVisibleHint and onResume pass visibility changes to the proxy, which calls back into
 * onVisible, onInvisible and lazyFetchData as subclasses implement them. Most lifecycle and
 * visibility callbacks are also reported to FragmentTrackHelper.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyLoadProxy;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Flags for view creation and activity creation. Both must be true before the proxy is marked
     * prepared. Neither is ever reset here, so a recreated view calls markPrepared again.
     */
    private boolean mViewCreate = false, mActivityCreate = false;

    /**
     * Proxy that receives preparation and visibility events and forwards its callbacks to this
     * fragment's abstract hooks; onLazyLoad maps to lazyFetchData.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {
        @Override
        public void onVisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461567L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461567L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLazyLoad() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long timeInterval = System.currentTimeMillis() - startTime;
            if (timeInterval > 1711959461567L) {
                System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // If the view already exists, this is the second of the two steps, so the proxy is
        // prepared now.
        mActivityCreate = true;
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // Asks the proxy to resync with the current user-visible hint each time the fragment
        // resumes.
        this.lazyLoadProxyFragment.syncVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Mirror of onActivityCreated: whichever of the two runs last triggers markPrepared.
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当前Fragment可见性改变时被调用
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // This runs after super.setUserVisibleHint, so any read of getUserVisibleHint by the proxy
        // sees the new value.
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from the proxy's onVisible callback.
     */
    @Keep
    public abstract void onVisible();

    /**
     * Called from the proxy's onLazyLoad callback; subclasses put their deferred data fetch here.
     */
    @Keep
    public abstract void lazyFetchData();

    /**
     * Called from the proxy's onInvisible callback.
     */
    @Keep
    public abstract void onInvisible();


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // The hidden change is only reported to the tracker and is not forwarded to the proxy, so
        // show and hide transactions do not trigger onVisible or onInvisible from here.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        // Pause is reported to the tracker only; the proxy is not notified.
        FragmentTrackHelper.trackFragmentPause(this);
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461567L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
    }
}
