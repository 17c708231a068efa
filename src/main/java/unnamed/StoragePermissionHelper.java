/*
 * Runs two runtime-permission flows for a MustCheckPermissionActivity: storage, and storage
 * together with phone state. Each request method first proceeds if the permissions are already
 * held. Otherwise it either hands the activity a rationale callback or asks the system directly
 * under its own request code. The activity forwards the system result to
 * onRequestPermissionsResult, which maps the code to a granted, denied or never-ask-again callback
 * on the activity. The rationale callbacks hold the activity weakly and either repeat the system
 * request or report a denial. All members are static and the class cannot be instantiated.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {

    private static final String[] STORAGE_PERMISSIONS = {};

    private static final String[] STORAGE_PHONE_STATE_PERMISSIONS = {};

    /**
     * The two request codes must differ, because onRequestPermissionsResult uses them to tell
     * which flow a result belongs to.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_STORAGE_PHONE_STATE = 1;

    private StoragePermissionHelper() {}

    /**
     * Handles the result of a permission request made by this helper.
     */
    public static void onRequestPermissionsResult(@NonNull MustCheckPermissionActivity activity,
                                                  int requestCode, int[] grantResults) {
        // Any other request code matches no case and is ignored, so the activity may use other
        // codes for its own requests.
        switch (requestCode) {
            case REQUEST_STORAGE:
                // Check whether all permissions are granted.
                if (PermissionChecker.verifyGranted(grantResults)) {
                    // Reached only when verifyGranted accepts the results, after which the
                    // activity continues its storage check.
                    activity.checkStorageNeedPermission();

                } else {
                    // Some permissions have been denied
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                        // If user deny and check never ask again.
                        activity.onStorageNeverAskAgain();

                    } else {
                        // If user deny but not select never ask again.
                        activity.onStorageDenied();
                    }
                }
                // The rationale check uses the same array that was requested under this code, so
                // the decision concerns exactly those permissions.
                break;

            case REQUEST_STORAGE_PHONE_STATE:
                // Check whether all permissions are granted.
                if (PermissionChecker.verifyGranted(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();

                } else {
                    // Some permissions have been denied
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PHONE_STATE_PERMISSIONS)) {
                        // If user deny and check never ask again.
                        activity.onStorageNotPhoneStateNeverAskAgain();

                    } else {
                        // If user deny but not select never ask again.
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * Returns the array itself, so a caller that changes it also changes what later requests ask
     * for.
     */
    public static String[] getStoragePhoneStatePermissions() {
        return STORAGE_PHONE_STATE_PERMISSIONS;
    }

    public static void requestStoragePhoneState(@NonNull MustCheckPermissionActivity activity) {
        final String[] permissions = STORAGE_PHONE_STATE_PERMISSIONS;

        // Checks run in order: already granted, then rationale, then a direct request, so no
        // dialog appears when the permissions are held. The direct request's result arrives in
        // onRequestPermissionsResult under REQUEST_STORAGE_PHONE_STATE.
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            activity.checkStorageNotPhoneStateNeedPermission();

        } else if (PermissionChecker.shouldShowRationale(activity, permissions)) {
            // The activity shows its own explanation, then calls onFinished to make the system
            // request or cancel to treat the request as denied.
            activity.onStorageNotPhoneStateShowRationale(new PhoneStateRationaleCallback(activity));

        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE_PHONE_STATE);
        }
    }

    /**
     * This is called when the storage permissions need to be requested.
     */
    public static void requestStorage(@NonNull MustCheckPermissionActivity activity) {
        final String[] permissions = STORAGE_PERMISSIONS;

        if (PermissionChecker.hasPermissions(activity, permissions)) {
            activity.checkStorageNeedPermission();

        } else if (PermissionChecker.shouldShowRationale(activity, permissions)) {
            // Same pattern as the phone-state flow, with the storage callbacks and the
            // REQUEST_STORAGE code.
            activity.onStorageShowRationale(new StorageRationaleCallback(activity));

        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE);
        }
    }

    /**
     * Returns the array itself, not a copy; the rationale callback reads it again when it
     * re-requests.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * The constructor is private, so instances are created only by requestStorage.
     */
    public static final class StorageRationaleCallback implements Cancellable {

        /**
         * Holding the activity weakly means a pending rationale does not keep a destroyed activity
         * alive; once it is collected, both methods do nothing.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        @Override
        public void cancel() {
            final MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Cancelling the rationale goes to the same callback as a system denial where a
            // rationale may still be shown.
            activity.onStorageDenied();
        }

        @Override
        public void onFinished() {
            final MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Requests under REQUEST_STORAGE, so the result returns through the storage branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStoragePermissions(), REQUEST_STORAGE);
        }

        private StorageRationaleCallback(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Counterpart of StorageRationaleCallback for the storage-and-phone-state flow; only
     * requestStoragePhoneState creates it.
     */
    public static final class PhoneStateRationaleCallback implements Cancellable {

        private final WeakReference<MustCheckPermissionActivity> activityRef;

        @Override
        public void cancel() {
            final MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Cancelling leads to the same denied callback that onRequestPermissionsResult uses.
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void onFinished() {
            final MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Re-requesting under REQUEST_STORAGE_PHONE_STATE sends the result to the phone-state
            // branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.getStoragePhoneStatePermissions(), REQUEST_STORAGE_PHONE_STATE);
        }

        private PhoneStateRationaleCallback(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
