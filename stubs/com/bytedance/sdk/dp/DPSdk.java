// Stand-in for com.bytedance.sdk.dp.DPSdk (Pangle content SDK): init keeps the settings; start reports success
// once init has run with a settings name, failure otherwise.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DPSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactoryImpl();
    private static volatile Context appContext;
    private static volatile DPSdkConfig config;
    private static volatile boolean started;

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    /**
     * Ignores settingFile and does no start-up work of its own, unlike the real SDK; start
     * succeeds only if a config was passed here.
     */
    public static void init(Context context, String settingFile, DPSdkConfig sdkConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        boolean ok = config != null;
        started = ok;
        if (listener != null) {
            MAIN.post(() -> listener.onStartComplete(ok, ok ? "" : "init not called"));
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
