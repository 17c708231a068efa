// Stand-in for com.tencent.bugly.crashreport.CrashReport: the served Bugly (com.tencent.bugly:crashreport) needs
// its native library, which can't load here. Plain stand-in: init keeps the strategy and hands uncaught Java
// crashes and posted exceptions to the app's CrashHandleCallback; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public final class CrashReport {
    /** Bugly's crash types. */
    public static final int CRASHTYPE_JAVA_CRASH = 0;
    public static final int CRASHTYPE_JAVA_CATCH = 2;
    private static final String TAG = "CrashReport";
    private static volatile UserStrategy strategy;
    private static volatile String appId;

    private CrashReport() {
    }

    public abstract static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                      String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess = true;
        private String deviceID;
        private String deviceModel;
        private String appChannel;
        private String appVersion;
        private String appPackageName;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setUploadProcess(boolean upload) {
            uploadProcess = upload;
        }

        public void setDeviceID(String id) {
            deviceID = id;
        }

        public void setDeviceModel(String model) {
            deviceModel = model;
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }

        public void setAppPackageName(String packageName) {
            appPackageName = packageName;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            crashHandleCallback = callback;
        }
    }

    public static void initCrashReport(Context context, String id, boolean isDebug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            report(CRASHTYPE_JAVA_CRASH, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    private static void report(int type, Throwable error) {
        UserStrategy s = strategy;
        CrashHandleCallback callback = s != null ? s.crashHandleCallback : null;
        if (callback == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        try {
            callback.onCrashHandleStart(type, error.getClass().getName(), error.getMessage(), stack.toString());
        } catch (RuntimeException e) {
            Log.w(TAG, "crash callback failed", e);
        }
    }

    public static void postCatchedException(Throwable error) {
        if (error != null) {
            report(CRASHTYPE_JAVA_CATCH, error);
        }
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }

    /** No native part here: there is no native crash to make. */
    public static void testNativeCrash() {
    }

    /** An ANR test would block the main thread; the stand-in does not. */
    public static void testANRCrash() {
    }
}
