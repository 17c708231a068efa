/*
 * Checks both ways MustCheckPermissionActivity can finish with a result. Going through the full
 * lifecycle must end with RESULT_OK and the activity finishing. When only onCreate has run and the
 * permission callback reports READ_PHONE_STATE as denied, it must finish with RESULT_CANCELED.
 */
package com.syvetor.basis.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Test
    public void answersOkWhenThePermissionsAreHeld() {
        // setup() runs create, start and resume, and the result is read from the shadow after the
        // activity has finished itself.
        MustCheckPermissionActivity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void answersCanceledWhenTheUserDeniesForGood() {
        // Only create() runs, so the denial below is fed straight into onRequestPermissionsResult
        // with request code 1, without the system dialog.
        ActivityController<MustCheckPermissionActivity> controller = Robolectric.buildActivity(MustCheckPermissionActivity.class).create();
        MustCheckPermissionActivity activity = controller.get();
        activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
