/*
 * Shows remotely configured content in one activity. It reads a title, content id and session id
 * from the launching intent, fetches a ContentConfig through ContentNetworkController, and places
 * a fragment chosen by the config's type and platform into the content container. A loading layout
 * and an error layout are switched by the request callbacks, and afterwards by fragments that were
 * handed this activity as their ErrorLoadingListener. onCreate must run initData, setContentView,
 * initView and initSetup in that order, because the setup and the first load use the views found
 * in initView; onNewIntent repeats the parse and the load.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.Banner;
import unnamed.ContentLoaderFactory;
import unnamed.ErrorLoadingListener;
import unnamed.AdView2;
import unnamed.Logger;
import unnamed.ModuleRegistry;
import unnamed.RequestCallbacks;
import unnamed.StringDecoder;
import unnamed.ViewUtils;

/**
 * Implements ErrorLoadingListener so that fragments given this activity through setLoading can
 * drive the same loading and error layouts that the network callbacks use.
 */
public class ContentActivity extends BaseActivity implements ErrorLoadingListener {

    private CommonActionBar mActionBar;

    private View mLayoutLoading;

    private CommonErrorView mLayoutError;

    /**
     * Set on the action bar only when non-empty, so an empty value keeps whatever title the bar
     * already shows.
     */
    private String mTitle;

    /**
     * reset starts a load only when this is non-empty, but the refresh button loads with whatever
     * value it holds, including null.
     */
    private String mContentId;

    /**
     * Passed to the network controller and also copied onto the fetched config, so the fragment
     * receives it inside the serialized config.
     */
    private String mSessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData only reads the intent, so it can run before setContentView; initView must come
        // before initSetup, which attaches listeners and may start a load.
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void initData() {
        long startTime = System.currentTimeMillis();
        parseData(getIntent());
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each lookup is used without a null check, so the layout must contain all three ids or
     * initSetup fails on the first listener call.
     */
    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Wires the back button to finish and the error view's refresh button to a new load, then
     * calls reset to apply the title and start the first request.
     */
    private void initSetup() {
        long startTime = System.currentTimeMillis();
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                // Reports the click to the Sensors Data auto-track helper after finish has been
                // requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1711959456379L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                long startTime = System.currentTimeMillis();
                // Retries with the current mContentId without the emptiness check that reset
                // applies.
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed>1711959456379L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        reset();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A new intent replaces the stored fields and reloads, so one activity instance can show
     * different content ids one after another.
     */
    @Override
    public void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null intent leaves all three fields as they were. Otherwise each field is overwritten, and
     * an extra that is absent becomes null, so a partial intent clears the earlier values.
     */
    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();
        if (intent == null) {
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1711959456380L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * If mContentId is empty, no request is made and neither the loading layout nor the error
     * layout is shown by this call.
     */
    private void reset() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Every call builds a new controller and request. Earlier requests are not cancelled here, so
     * repeated refresh taps can each deliver a result and each call showContent.
     */
    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);

        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId)
                .setSuccessListener(new RequestCallbacks.SuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast happens before the null check; a null response casts without
                        // error, but a response of any other type would throw ClassCastException.
                        ContentConfig config = (ContentConfig) response;
                        long startTime = System.currentTimeMillis();
                        // A null config is treated like a failed request: the spinner is swapped
                        // for the error view, and its refresh button can retry.
                        if (config == null) {
                            ViewUtils.hide(mLayoutLoading);
                            ViewUtils.show(mLayoutError);
                            long elapsed = System.currentTimeMillis()-startTime;
                            if(elapsed>1711959456380L){
                                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        config.setSessionId(mSessionId);
                        showContent(config);
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1711959456380L){
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                })
                .setErrorListener(new RequestCallbacks.ErrorListener() {

                    @Override
                    public void onError(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        ViewUtils.hide(mLayoutLoading);
                        ViewUtils.show(mLayoutError);
                        // The error is logged only after the views are switched, so the user sees
                        // the error layout even if logging fails.
                        Logger.logThrowable(error);
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed>1711959456380L){
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                })
                .execute();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Exactly two combinations produce a fragment: INFO with BAIDU and HOT_SEARCH with BAIDU.
     * Every other type or platform only logs, and the loading layout shown by loadDataFromNetwork
     * stays visible.
     */
    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed>1711959456381L){
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        // Calling equals on the constant side means a null type or platform from the config falls
        // through to the logging branches instead of throwing.
        if (ContentConfigType.INFO.getType().equals(type)) {
            ContentConfigPlatform configPlatform = ContentConfigPlatform
                    .BAIDU;
            if (configPlatform.getPlatform().equals(platform)) {
                // The config travels as a Serializable argument, and the activity registers as the
                // listener. Loading is not hidden here, so the spinner stays until the fragment
                // calls changeLoading or changeError.
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                fragment.setLoading(this);
                FragmentManager fragmentManager = getSupportFragmentManager
                        ();
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction
                                ();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go ahead even when the response arrives
                // after the activity state was saved; in that case the transaction may be lost if
                // the activity is later restored.
                transaction.commitAllowingStateLoss();
            } else {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{})+ type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            ContentConfigPlatform configPlatform = ContentConfigPlatform
                    .BAIDU;
            if (configPlatform.getPlatform().equals(platform)) {
                // The banner is keyed by the config's contentPosId, and the loader comes from
                // whatever ContentLoaderFactory module the registry returns.
                Banner banner = Banner.builder(contentPosId).build();
                Fragment fragment = ModuleRegistry.getModule(ContentLoaderFactory
                        .class)
                        .createLoader(this, banner, config)
                        .createFragment(String.valueOf(1090));

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                transaction.replace(R.id
                        .content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();

                // Loaders that report their own loading state take over the indicator
                if (fragment instanceof AdView2) {
                    ((AdView2) fragment).setLoading(this);
                } else {
                    // A fragment that is not an AdView2 gets no listener and has no way to report
                    // its own state, so the indicator is hidden at once.
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            // An unknown type leaves the loading layout showing, and no error layout appears for
            // the user to retry from.
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456381L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The error layout is always hidden first, so this path never shows both layouts together. Any
     * value other than VISIBLE, such as GONE or INVISIBLE, hides the loading layout.
     */
    @Override
    public void changeLoading(int visibility) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456381L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * This mirrors changeLoading: the loading layout is always hidden, and only VISIBLE shows the
     * error layout, whose refresh button runs a new load.
     */
    @Override
    public void changeError(int visibility) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456381L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Only delegates to the superclass; the back button's listener ends up here.
     */
    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1711959456380L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
