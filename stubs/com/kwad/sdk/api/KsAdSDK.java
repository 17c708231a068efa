// Stand-in for com.kwad.sdk.api.KsAdSDK (Kuaishou SDK): init keeps the settings and reports success; the load
// manager (null before init, as in the SDK) hands out stand-in ads and drama pages.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile Context appContext;
    private static volatile SdkConfig config;
    private static volatile KsLoadManager loadManager;
    private static volatile boolean personalRecommend = true;
    /** The drama page now on screen, whose player resume/pause act on. */
    static volatile KsContentPageImpl currentPage;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null) {
            return false;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = sdkConfig;
        loadManager = new KsLoadManagerImpl(appContext);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public static void resumeCurrentPlayer() {
        KsContentPageImpl page = currentPage;
        if (page != null) {
            page.resumePlayer();
        }
    }

    public static void pauseCurrentPlayer() {
        KsContentPageImpl page = currentPage;
        if (page != null) {
            page.pausePlayer();
        }
    }
}
