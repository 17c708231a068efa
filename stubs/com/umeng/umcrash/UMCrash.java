// Stand-in for com.umeng.umcrash.UMCrash: the served Umeng apm (com.umeng.umsdk:apm) needs its native library
// (libcrashsdk.so), which can't load here. Plain stand-in: keeps the version and the callback whose text the
// SDK adds to a crash report; nothing is uploaded.
package com.umeng.umcrash;

public final class UMCrash {
    private static volatile String version;
    private static volatile String subVersion;
    private static volatile String buildId;
    private static volatile UMCrashCallback callback;

    private UMCrash() {
    }

    public static void setAppVersion(String appVersion, String appSubVersion, String appBuildId) {
        version = appVersion;
        subVersion = appSubVersion;
        buildId = appBuildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
