/*
 * Builds and shows a non-cancelable two-button privacy dialog on the given activity. Each button
 * dismisses the dialog before running its optional callback. isShowing reports only on the most
 * recently built dialog.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 首次启动的隐私政策弹窗: 同意/不同意, 不可取消
 */
public class PrivacyPolicyDialog {

    private final Activity activity;
    /**
     * Replaced on each show call, so only the latest dialog is tracked.
     */
    private AlertDialog dialog;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        // A null or finishing activity gets no dialog, so neither callback runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.yg_sdk_privacy_title)
                .setMessage(R.string.yg_sdk_privacy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.yg_sdk_privacy_agree, (d, which) -> {
                    d.dismiss();
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(R.string.yg_sdk_privacy_disagree, (d, which) -> {
                    d.dismiss();
                    if (onDisagree != null) {
                        onDisagree.run();
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        // Returns false before any show call, and also when show returned early.
        return dialog != null && dialog.isShowing();
    }
}
