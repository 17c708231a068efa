/*
 * Runs a runtime-permission flow for a DramaCheckPermissionActivity over two permission groups,
 * each with its own request code. A request method first checks whether the group is already held
 * and, if so, calls the activity's granted callback. Otherwise it either hands the activity a
 * rationale object or asks the system directly. The system's answer must come back through
 * onRequestPermissionsResult with the same request code, which then picks the granted, denied or
 * never-ask-again callback. The two nested request classes let the activity resume or abandon a
 * request after showing its rationale, and they hold the activity only weakly.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper2 {
    /** 权限请求码 */
    private static final int REQUEST_CODE_STORAGE = 0;

    /** 权限请求码 */
    private static final int REQUEST_CODE_STORAGE_PHONE_STATE = 1;

    /** 权限 */
    private static final String[] STORAGE_PERMISSIONS = {};

    /** 权限 */
    private static final String[] STORAGE_PHONE_STATE_PERMISSIONS = {};

    /**
     * Private so the helper is used only through its static methods.
     */
    private StoragePermissionHelper2() {

    }

    /**
     * 存储（不含手机状态）权限列表
     */
    public static String[] getStoragePhoneStatePermissions() {
        return STORAGE_PHONE_STATE_PERMISSIONS;
    }

    /**
     * Must be called from the activity's own permission-result handler. Request codes other than
     * the two declared ones match no case and are ignored.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // After a denial, a false rationale check is read as "never ask again", so that case
            // is tested before the plain denial.
            case REQUEST_CODE_STORAGE:
                // 如果申请的请求码是存储权限请求码
                if (PermissionChecker.verifyGranted(grantResults)) {// 如果用户同意了授权
                    // 调用已授权的方法
                    activity.checkStorageNeedPermission();
                } else {// 如果用户拒绝了授权
                    // 如果用户不再询问的话，说明已经禁用了权限
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                        // 调用禁用的方法
                        activity.onStorageNeverAskAgain();
                    } else {
                        // 调用拒绝的方法
                        activity.onStorageDenied();
                    }
                }
                break;
            // The same three-way branch, against the second group and its callbacks. The two codes
            // must stay distinct so that one activity handler can tell the flows apart.
            case REQUEST_CODE_STORAGE_PHONE_STATE:
                // 如果申请的请求码是存储（不含手机状态）权限请求码
                if (PermissionChecker.verifyGranted(grantResults)) {// 如果用户同意了授权
                    // 调用已授权的方法
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {// 如果用户拒绝了授权
                    // 如果用户不再询问的话，说明已经禁用了权限
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PHONE_STATE_PERMISSIONS)) {
                        // 调用禁用的方法
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        // 调用拒绝的方法
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * 存储权限列表
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * 发起权限请求
     *
     */
    public static void requestStoragePhoneStatePermission(@NonNull DramaCheckPermissionActivity activity) {
        // 判断权限是否申请
        if (PermissionChecker.hasPermissions(activity, STORAGE_PHONE_STATE_PERMISSIONS)) {
            // 调用当前已经授权的方法
            activity.checkStorageNotPhoneStateNeedPermission();
        } else {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (PermissionChecker.shouldShowRationale(activity, STORAGE_PHONE_STATE_PERMISSIONS)) {
                // 调用显示对话框, 当用户同意后再执行请求
                activity.onStorageNotPhoneStateShowRationale(new StoragePermissionHelper2.StoragePhoneStateRequest(activity));
            } else {
                // 直接执行请求
                ActivityCompat.requestPermissions(activity, STORAGE_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_PHONE_STATE);
            }
        }
    }

    /**
     * 发起权限请求
     *
     */
    public static void requestStoragePermission(@NonNull DramaCheckPermissionActivity activity) {
        // 判断权限是否申请
        if (PermissionChecker.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            // 调用当前已经授权的方法
            activity.checkStorageNeedPermission();
        } else {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                // 调用显示对话框, 当用户同意后再执行请求
                activity.onStorageShowRationale(new StoragePermissionHelper2.StoragePermissionRequest(activity));
            } else {
                // 直接执行请求
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
            }
        }
    }

    /**
     * 请求权限（存储）
     */
    public static final class StoragePermissionRequest implements Cancellable {

        /** Activity 弱引用 */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        /**
         * Private, so only requestStoragePermission creates it, just before passing it to
         * onStorageShowRationale.
         */
        private StoragePermissionRequest(@NonNull DramaCheckPermissionActivity activity) {
            // A weak reference, so that UI holding this object while the rationale is shown does
            // not keep a finished activity alive.
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Called once the user accepts the rationale. It re-issues the system request with
         * REQUEST_CODE_STORAGE, so the answer lands in that branch of onRequestPermissionsResult.
         */
        @Override
        public void onFinished() {
            DramaCheckPermissionActivity activity = activityRef.get();
            // If the activity is gone, nothing is requested and no callback fires.
            if (activity == null) {
                return;
            }
            // 请求授权
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_CODE_STORAGE);
        }

        /**
         * Declining the rationale is reported as an ordinary denial, never as never-ask-again.
         */
        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 调用拒绝的方法
            activity.onStorageDenied();
        }
    }

    /**
     * 请求权限（存储，不含手机状态）
     */
    public static final class StoragePhoneStateRequest implements Cancellable {

        /** Activity 弱引用 */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePhoneStateRequest(@NonNull DramaCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Resumes the second group's request with its own code, so the result reaches the
         * REQUEST_CODE_STORAGE_PHONE_STATE branch.
         */
        @Override
        public void onFinished() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 请求授权
            ActivityCompat.requestPermissions(activity, getStoragePhoneStatePermissions(), REQUEST_CODE_STORAGE_PHONE_STATE);
        }

        /**
         * Like StoragePermissionRequest.cancel, but reports the denial through the second group's
         * callback. It also does nothing once the activity has been collected.
         */
        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 调用拒绝的方法
            activity.onStorageNotPhoneStateDenied();
        }
    }

}
