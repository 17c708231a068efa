/*
 * Checks that PermissionChecker.verifyGranted is true only for a non-empty array whose entries are
 * all granted, and false for one denial, an empty array or null. It uses plain JUnit, because the
 * PackageManager result codes are compile-time constants that javac inlines, so no Android runtime
 * is needed.
 */
package com.syvetor.basis.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.junit.Test;

import unnamed.PermissionChecker;

public class PermissionCheckerTest {

    @Test
    public void onlyAllGrantsCountAsGranted() {
        assertTrue(PermissionChecker.verifyGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionChecker.verifyGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // An empty result counts as not granted.
        assertFalse(PermissionChecker.verifyGranted(new int[0]));
        assertFalse(PermissionChecker.verifyGranted(null));
    }
}
