// Stand-in for com.qq.e.comm.managers.GDTAdManager (Tencent GDT ad SDK).
package com.qq.e.comm.managers;

import android.util.Base64;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class GDTAdManager {
    /** Answer of showOpenOrInstallAppDialog when there is no downloaded app to open or install. */
    public static final int NO_APP_TO_OPEN_OR_INSTALL = 0;

    GDTAdManager() {
    }

    /** The buyer id for server-side bidding, naming this device's request. */
    public String getBuyerId(Map<String, String> params) {
        String raw = UUID.randomUUID() + (params != null ? params.toString() : "");
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Placeholder ads download no apps, so there is never a dialog to show. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return NO_APP_TO_OPEN_OR_INSTALL;
    }
}
