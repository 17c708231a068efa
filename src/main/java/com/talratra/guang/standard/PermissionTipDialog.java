/*
 * Shows a system AlertDialog with a title, a message, and OK/Cancel buttons that run the caller's
 * confirm or cancel action.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells the user why a permission is needed; confirming runs the given action (e.g. opening the settings page), cancelling the other. */
public class PermissionTipDialog {

    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        // Nothing is shown when there is no activity or it is finishing, which avoids adding a
        // window to an activity that is going away. Neither callback runs in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The dialog is dismissed before the action runs, so the action can open
                    // another screen with this dialog already gone. Null actions are allowed.
                    // Closing with Back or an outside touch calls neither action.
                    dialog.dismiss();
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
