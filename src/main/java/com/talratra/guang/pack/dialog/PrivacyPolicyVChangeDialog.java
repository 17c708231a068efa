/*
 * Shows a one-button, non-cancelable notice with the new version inserted into a string resource.
 * It returns the dialog, or null when the activity is null or finishing.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 隐私政策版本更新的告知弹窗
 */
public class PrivacyPolicyVChangeDialog {

    public static AlertDialog show(Activity activity, String newVersion) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_sdk_privacy_title)
                .setMessage(activity.getString(R.string.yg_sdk_privacy_changed, newVersion == null ? "" : newVersion))
                .setCancelable(false)
                .setPositiveButton(R.string.yg_sdk_known, (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }
}
