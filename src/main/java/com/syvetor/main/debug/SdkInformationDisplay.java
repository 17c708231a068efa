/*
 * Shows an alert dialog listing the app version name and code, the Android release and API level,
 * and the name and version of the content provider that ComponentManager returns.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

/**
 * Debug page: versions of the app, the system and the content SDK.
 */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static void display(Activity activity) {
        StringBuilder text = new StringBuilder()
                .append("App: ").append(AppUtils.getAppVersionName())
                .append(" (").append(AppUtils.getAppVersionCode()).append(")\n")
                .append("Android: ").append(Build.VERSION.RELEASE)
                .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        // Any exception from looking up or reading the provider is caught, and its message is
        // shown in place of the version line, so the dialog still opens. A missing provider, for
        // example, yields "content SDK: null".
        try {
            IThirdGGSdkService content = ComponentManager.getInstance().getProvider();
            text.append(content.getProviderName()).append(": ").append(content.getVersionCode());
        } catch (Exception e) {
            text.append("content SDK: ").append(e.getMessage());
        }
        // Shows a dialog, so it needs a live Activity and the main thread. The OK button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("SDK信息")
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
