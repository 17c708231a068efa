// Stand-in for com.qq.e.comm.managers.GDTAdSdk (Tencent GDT ad SDK): init keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.GdtStandIn;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        GdtStandIn.setAppId(appId);
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
