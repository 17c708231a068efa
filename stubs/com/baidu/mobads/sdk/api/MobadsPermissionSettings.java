// Stand-in for com.baidu.mobads.sdk.api.MobadsPermissionSettings (Baidu ad SDK): what the SDK may read.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    /**
     * These flags are stored but never read in this stub, while the Baidu SDK consults them.
     */
    private static volatile boolean readDeviceID;
    private static volatile boolean storage;
    private static volatile boolean location;
    private static volatile boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}
