// Stand-in for com.umeng.umcrash.UMCrashCallback (Umeng apm; the served one needs its native library).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
