/*
 * Shows a cancel/confirm dialog and returns it, or returns null for a null or finishing activity.
 * Each button dismisses the dialog and then runs its optional callback.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 撤回隐私政策同意的确认弹窗: 取消 / 确定撤回
 */
public class RevokePrivacyPolicyDialog {

    public static AlertDialog show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Unlike the other privacy dialogs, this one leaves cancelable at its default, so the back
        // key can dismiss it without running either callback.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_sdk_privacy_title)
                .setMessage(R.string.yg_sdk_privacy_revoke_content)
                .setNegativeButton(R.string.yg_sdk_cancel, (d, which) -> {
                    d.dismiss();
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setPositiveButton(R.string.yg_sdk_confirm, (d, which) -> {
                    d.dismiss();
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
