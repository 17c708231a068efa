// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (Pangle/CSJ ad SDK): init keeps the settings, start reports
// success once init has run (failure otherwise), and the ad manager hands out the stand-in ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * start only checks that init has stored a config, then posts success or fail(4000); the SDK also
 * sets itself up and can fail for other reasons.
 */
public final class TTAdSdk {
    private static volatile Context appContext;
    private static volatile TTAdConfig config;
    private static volatile boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null) {
            started = false;
            if (callback != null) {
                Placeholders.post(() -> callback.fail(4000, "init not called"));
            }
            return;
        }
        started = true;
        if (callback != null) {
            Placeholders.post(callback::success);
        }
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.data = adConfig.data;
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static Context context() {
        return appContext;
    }
}
