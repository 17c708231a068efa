/*
 * Hosts a content feed inside a FrameLayout and forwards lifecycle, key and visibility events to a
 * CpuAdPresenter. A caller passes a Banner to loadInfo: if the view already exists loading starts
 * at once, otherwise onCreateView replays it from the stored params. nativeLoadInfo takes a
 * ContentConfig from the fragment arguments or, when none is there, fetches one over the network.
 * loadInfoView then builds the presenter once and attaches its view. Loading and error changes
 * from the presenter come back through this fragment and are relayed to whichever listener
 * setLoading installed.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdView2;
import unnamed.Analytics;
import unnamed.Banner;
import unnamed.ContentRequestBuilder;
import unnamed.ContentViewProvider;
import unnamed.CpuAdPresenter;
import unnamed.ErrorLoadingListener;
import unnamed.ContentLoadListener;
import unnamed.Callbacks2;
import unnamed.StringDecoder;

public final class BaiduInfoFragment extends Fragment implements AdView2, ErrorLoadingListener, ContentViewProvider {
    /**
     * Channel passed to the request builder; read from the arguments, or derived from the config's
     * channel id while still empty.
     */
    private String mChannel;
    /**
     * Created on the first loadInfoView call and reused afterwards; it stays null until then,
     * which is why every forwarding method checks it.
     */
    private CpuAdPresenter mAdLayout;
    /**
     * Kept so that onCreateView can start loading when params arrived before the view existed.
     */
    private Banner mParams;
    /**
     * Config last handed to loadInfoView; it is attached to the analytics event that requestData
     * reports.
     */
    private ContentConfig mConfig;
    /**
     * Outer listener installed through setLoading; state changes are dropped while it is null.
     */
    private ErrorLoadingListener mPluginViewState;
    /**
     * Root container created in onCreateView; while it is null, loadInfo only stores params and
     * defers.
     */
    private ViewGroup mContentView;

    @Override
    public void changeError(int viewState) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(viewState);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int viewState) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(viewState);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        // Returns null before the first load because the presenter does not exist yet.
        CpuAdView result = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadInfo(Banner params) {
        long startTime = System.currentTimeMillis();
        // Params are stored before the guard so that a load requested before onCreateView is not
        // lost.
        mParams = params;
        if (mContentView == null || params == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1711959461599L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        nativeLoadInfo(params);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A config found in the arguments takes priority over a network fetch; the channel is also
     * read from the arguments, and only when arguments exist.
     */
    private void nativeLoadInfo(@NonNull Banner params) {
        long startTime = System.currentTimeMillis();
        ContentConfig config = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            config = (ContentConfig) bundle.getSerializable(key);
            mChannel = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (config == null) {
            // No config in the arguments: fetch it from the server first
            new ContentNetworkController(mContentView.getContext())
                    .getContentConfig(params.getIdentifier())
                    .setSuccessListener(new Callbacks2.SuccessCallback() {
                        public void onConfigLoaded(ContentConfig config) {
                            long innerStart = System.currentTimeMillis();
                            loadInfoView(params, config);
                            long innerEnd = System.currentTimeMillis() - innerStart;
                            if (innerEnd > 1711959461598L) {
                                System.out.println(innerEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSuccess(Object result) {
                            long innerStart = System.currentTimeMillis();
                            // The success result is cast to ContentConfig, so a result of another
                            // type throws ClassCastException here.
                            onConfigLoaded((ContentConfig) result);
                            long innerEnd = System.currentTimeMillis() - innerStart;
                            if (innerEnd > 1711959461598L) {
                                System.out.println(innerEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .setErrorListener(new Callbacks2.ErrorCallback() {
                        @Override
                        public void onError(VolleyError error) {
                            long innerStart = System.currentTimeMillis();
                            // On failure no view is attached: the outer listener gets error state
                            // 0, and the Banner's load listener, if set, gets the Volley error
                            // message.
                            changeError(0);
                            ContentLoadListener decoration = params.getDecoration();
                            if (decoration != null) {
                                decoration.onLoadedError(error.getMessage());
                            }
                            long innerEnd = System.currentTimeMillis() - innerStart;
                            if (innerEnd > 1711959461598L) {
                                System.out.println(innerEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    })
                    .execute();
        } else {
            // The arguments supplied a config, so the view is built synchronously without any
            // network request.
            loadInfoView(params, config);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mConfig is updated on every call, but the presenter and its request builder are created only
     * once, so later calls keep the params, config and channel of the first call. If the arguments
     * gave no channel and config.getChannelId() returns 5, mChannel becomes "5"; with a null
     * config it stays null.
     */
    private void loadInfoView(@NonNull Banner params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        mConfig = config;
        if (mAdLayout == null) {
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            mAdLayout = new CpuAdPresenter(new ContentRequestBuilder(params, config, mChannel));
        }
        // Each call asks the presenter for a new view.
        View cpuAdView = mAdLayout.createView(mContentView.getContext());
        AdView2 adView = mAdLayout;
        if (adView == null) {
            changeLoading(0x00000004);
        } else {
            // Registers this fragment as the presenter's state listener, so the presenter's
            // loading and error changes reach changeLoading and changeError and are relayed
            // outward.
            adView.setLoading(this);
        }
        // The two -1 values are MATCH_PARENT for width and height, so the view fills the
        // container.
        mContentView.addView(cpuAdView, -1, -1);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        // A fresh container is made on each view creation, and any params stored earlier by
        // loadInfo are replayed into it.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        View result = mContentView;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            // The presenter is released before the fragment's own teardown runs.
            mAdLayout.onDestroy();
        }
        super.onDestroy();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        // Fragments do not receive key events themselves, so the host must call this method. It
        // returns true only when a presenter exists and consumes the key.
        boolean result = mAdLayout != null && mAdLayout.onKeyBackDown(keyCode, event);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            // Forwards the pause to the presenter, then lets the analytics helper record the
            // pause.
            mAdLayout.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            // Forwards the resume to the presenter, then lets the analytics helper record the
            // resume.
            mAdLayout.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            // Does nothing until loadInfoView has built the presenter. Otherwise it requests
            // content and reports an analytics event carrying the current config.
            mAdLayout.requestAd();
            Analytics.createEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(mConfig)
                    .report();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(ErrorLoadingListener listener) {
        long startTime = System.currentTimeMillis();
        // The listener is stored even before the presenter exists; loadInfoView wires the
        // presenter to this fragment later.
        mPluginViewState = listener;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Visibility and view-creation overrides only pass the event to the analytics tracking
        // helper after the framework call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959461599L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
