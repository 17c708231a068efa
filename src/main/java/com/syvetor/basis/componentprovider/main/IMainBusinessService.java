/*
 * Contract through which a business module takes part in the main and splash screens' lifecycle,
 * configuration and routing. The hosts forward activity lifecycle and result events, foreground
 * and background changes, and server config sections (compliance, user group, global) as JSON. The
 * module answers mode checks such as audit, teen and channel state, supplies the main fragment and
 * takes ad close and click reports. As an ARouter provider, an implementation is obtained through
 * the router rather than constructed by its callers.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.AdLoader2;
import unnamed.ItemInfo;
import unnamed.MainPageConfig;
import unnamed.PageCloseCallback;
import unnamed.PermissionCheckCallback;
import unnamed.ResultCallback2;
import unnamed.TabRouteInfo;

/**
 * The business module that fills the main screen (ARouter provider; the drama module implements it).
 */
public interface IMainBusinessService extends IProvider {

    /**
     * Callback through which loadMainFragment hands back the fragment it created.
     */
    interface FragmentCallback {
        void onFragmentCreated(LayoutBaseFragment fragment);
    }

    void onMainActivityCreated(Activity activity, Bundle savedInstanceState);

    void onMainActivityInit(Activity activity, Intent intent);

    void onMainActivityResumed(Activity activity);

    void onMainActivityPaused(Activity activity);

    void onMainActivityDestroyed(Activity activity);

    void onMainActivityResult(int requestCode, int resultCode, Intent intent);

    void onSplashActivityResult(int requestCode, int resultCode, Intent intent);

    void onAppStateChanged(boolean started);

    void onAppForeground();

    void onAppBackground();

    /** Whether the hot-start route may not be opened now. */
    boolean isRouteBlocked();

    /** Loads the ads the app shows soon after coming to the foreground. */
    void prefetchAd();

    /** Sends what was collected while the app was in the foreground. */
    void syncListeners();

    PageCloseCallback getPageCloseCallback();

    boolean jumpArtificialPage();

    void checkPermission(PermissionCheckCallback callback);

    boolean isLockScreenEnabled();

    void setupFullscreen(Activity activity);

    void restoreStatusBar(Activity activity);

    boolean isTargetChannel();

    boolean isRestricted(String channelNumber);

    /**
     * Boxed Boolean return. A caller that unboxes a null from an implementation gets a
     * NullPointerException, and the same holds for checkTabStatus.
     */
    Boolean checkChannelStatus();

    Boolean checkTabStatus();

    void handleComplianceConfig(JSONObject json);

    void handleUserGroupConfig(JSONObject json);

    void handleGlobalConfig(JSONObject json);

    void reportAdClose(AdLoader2 adLoader);

    void reportAdClick(AdLoader2 adLoader);

    void initTrackSdk();

    void resetTracker();

    String getEntryName();

    boolean isChannelEntryEnabled();

    boolean isAuditMode();

    boolean isTeenMode();

    ResultCallback2<Boolean> getLaunchResult();

    boolean needShowGuide();

    boolean interceptExit();

    DebugModel getDebugModel();

    /**
     * Delegates to getDebugModel, so implementations override only that method.
     */
    default DebugModel getModel() {
        return getDebugModel();
    }

    MainPageConfig getMainPageConfig();

    void onMainPageReady();

    void runWithCheck(Activity activity, Runnable runnable);

    LayoutBaseFragment createMainFragment(TabRouteInfo resolver);

    void loadMainFragment(Activity context, TabRouteInfo afterEvent, FragmentCallback routeResolver);

    boolean isSplashEnabled();

    void updateItemInfo(ItemInfo info);

    void showRetainDialog(Activity activity, Runnable postRunnable, Runnable revert);
}
