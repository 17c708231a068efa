/*
 * Checks a runtime permission for the app's own package through the application context. Any
 * result other than granted counts as not allowed.
 */
package com.syvetor.basis.componentprovider.app;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class PermissionGuard implements IPermissionGuard {

    @Override
    public boolean isAllowed(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
