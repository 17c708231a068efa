/*
 * Requests the storage and phone-state permissions as soon as it is created and hands the outcome
 * back to the caller through setResult, so the caller has to start it for a result. The public
 * methods each end the screen: the two check methods with RESULT_OK, the Denied and NeverAskAgain
 * ones with RESULT_CANCELED, while the ShowRationale ones first ask the user in a dialog. Grant
 * results go to StoragePermissionHelper through onRequestPermissionsResult.
 */
package com.syvetor.basis.permission;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.R;
import com.syvetor.basis.base.activity.BaseLoadingActivity;

import unnamed.Cancellable;
import unnamed.StoragePermissionHelper;

/**
 * Asks for the storage and phone-state permissions the app needs; answers its caller with
 * RESULT_OK when they are granted and RESULT_CANCELED otherwise.
 */
public class MustCheckPermissionActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts at creation, and its answers arrive in onRequestPermissionsResult
        // below.
        StoragePermissionHelper.requestStoragePhoneState(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to the helper together with this activity and the request code.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * setResult must come before finish so the caller's onActivityResult receives this code.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /**
     * The dialog can't be cancelled, so back or an outside tap can't close it; the user must pick
     * OK, which calls onFinished on the request, or Cancel, which calls cancel on it.
     */
    private void showRationale(Cancellable request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.basis_permission_rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.onFinished())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.cancel())
                .show();
    }

    /** Storage and phone state granted. */
    public void checkStorageNotPhoneStateNeedPermission() {
        finishWith(RESULT_OK);
    }

    public void onStorageNotPhoneStateShowRationale(Cancellable request) {
        showRationale(request);
    }

    public void onStorageNotPhoneStateDenied() {
        finishWith(RESULT_CANCELED);
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
        // Opens the app's system settings page so the user can grant the permission by hand, and
        // still ends with RESULT_CANCELED because nothing has been granted yet.
        AppUtils.launchAppDetailsSettings();
        finishWith(RESULT_CANCELED);
    }

    /** Storage granted. */
    public void checkStorageNeedPermission() {
        finishWith(RESULT_OK);
    }

    public void onStorageShowRationale(Cancellable request) {
        showRationale(request);
    }

    public void onStorageDenied() {
        finishWith(RESULT_CANCELED);
    }

    public void onStorageNeverAskAgain() {
        AppUtils.launchAppDetailsSettings();
        finishWith(RESULT_CANCELED);
    }
}
