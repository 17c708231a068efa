/*
 * Requests one runtime permission through PermissionUtils, and sends the user to this app's page
 * in system settings when a recent or very fast denial makes asking again unlikely to help.
 * getInstance builds one shared manager whose constructor loads two stored timestamps.
 * requestPermission checks lastDenyTime to choose between stopping early and asking. When it asks,
 * it first stores a timestamp through saveTimestamp and schedules a tip through saveRequest, and
 * both result callbacks cancel that tip through resetStore. showSettingsDialog is the shared route
 * to the settings page, while initPermissionState only reports the SDK level to AppSession.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * 权限申请管理器
 * <p>
 * 功能：
 * 1. 初始化权限状态
 * 2. 申请权限，并记录时间戳和提示内容
 * 3. 提供引导到系统设置页的弹窗
 * <p>
 */
public class PermissionManager {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 24 × 60 × 60 × 1000 ms; a denial stored within this window makes requestPermission skip the
     * system prompt entirely.
     */
    private static final int ONE_DAY_MILLIS = 86400000;
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static PermissionManager instance;
    /**
     * Holds the tip scheduled by saveRequest before each prompt; resetStore cancels it once either
     * result callback fires.
     */
    private PermissionTipScheduler store;
    private long lastGrantTime;
    /**
     * requestPermission treats zero as "no denial recorded", so a fresh install, where nothing is
     * stored yet, always reaches the system prompt.
     */
    private long lastDenyTime;


    /**
     * Loads both timestamps from SharedPrefs, so the one-day denial window still applies after the
     * process restarts.
     */
    private PermissionManager() {
        SharedPrefs prefs = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastGrantTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDenyTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        store = new PermissionTipScheduler();
    }

    /**
     * The outer null check skips locking once the manager exists; the inner check stops two
     * threads that both saw null from each building a manager.
     */
    public static PermissionManager getInstance() {
        long v0 = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PermissionManager.class) {
                    if (instance == null) {
                        instance = new PermissionManager();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 显示权限设置弹窗
     * <p>
     * 确认后引导用户到系统设置页面
     *
     * @param activity      上下文
     * @param permissionTip 权限提示文本
     */
    private void showSettingsDialog(Activity activity, String permissionTip) {
        long v0 = System.currentTimeMillis();
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        // The first callback runs when the dialog is confirmed and opens settings; the second runs
        // on cancel and does nothing beyond its timing check.
        dialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}), permissionTip, () -> {
            long v0a = System.currentTimeMillis();
            try {
                ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Building the data URI from this activity's package name makes the settings
                // screen open on this app's own entry rather than a generic list.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
                intent.addFlags(268435456);
                // Started from the activity passed to showSettingsDialog, so that activity must
                // still be valid when the user confirms.
                activity.startActivity(intent);
            } finally {
                long elapsed = System.currentTimeMillis() - v0a;
                if (elapsed > 1711959456237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, () -> {
            long v0b = System.currentTimeMillis();
            try {
            } finally {
                long elapsed = System.currentTimeMillis() - v0b;
                if (elapsed > 1711959456237L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - v0;
        if (elapsed > 1711959456238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化权限状态
     * <p>
     * 检查 SDK 版本并注册回调
     */
    public void initPermissionState(Context activity) {
        long v0 = System.currentTimeMillis();
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Below API 23 (Android 6.0) permissions are granted at install time, so 1 is posted;
            // on 23 and above, runtime requests apply and 2 is posted.
            if (sdkVersion < Build.VERSION_CODES.M) {
                // Android 6.0 以下版本
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppSession.getInstance().postNetworkChange(1);
            } else {
                // Android 6.0 及以上版本
                AppSession.getInstance().postNetworkChange(2);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 主动请求权限
     * <p>
     * 使用 PermissionUtils 请求权限，并记录相关时间戳
     *
     * @param activity      上下文
     * @param permissionTip 权限说明文本
     * @param onGranted     权限授予回调
     * @param onDenied      权限拒绝回调
     */
    public void requestPermission(Activity activity, String permissionTip, Runnable onGranted, Runnable onDenied) {
        long v0 = System.currentTimeMillis();
        try {
            Activity activityRef = activity;
            // 首先检查权限是否已经授予
            if (ContextCompat.checkSelfPermission(activityRef, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，直接执行回调
                onGranted.run();
                // Returning here skips everything below: no timestamp is saved, no tip is
                // scheduled and no dialog appears.
                return;
            }

            // 设置默认的权限提示文本
            String tipText = TextUtils.isEmpty(permissionTip) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : permissionTip;

            // 一天内已记录过拒绝时间，则不再申请，直接引导到设置页
            long currentTime = System.currentTimeMillis();
            // Example: a denial stored at t=1,000,000 with now at t=4,600,000 gives 3,600,000 <
            // 86,400,000, so the prompt is skipped; from t=87,400,000 on, the system is asked
            // again.
            if (lastDenyTime != 0 && (currentTime - lastDenyTime < ONE_DAY_MILLIS)) {
                LogUtil.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onDenied runs before the dialog opens, so callers learn of the denial while the
                // settings dialog is still on screen.
                onDenied.run();
                showSettingsDialog(activityRef, tipText);
                return;
            }

            // 记录时间戳
            saveTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The tip is scheduled before the system prompt and stays pending until onGranted or
            // onDenied calls resetStore.
            saveRequest(tipText);

            // Taken after the prefs write and tip scheduling, so the 500 ms test in onDenied
            // measures little more than the prompt itself.
            long requestTime = System.currentTimeMillis();

            // 使用 PermissionUtils 请求权限
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            long v1 = System.currentTimeMillis();
                            try {
                                // Passing true continues the request at once, so no app-level
                                // rationale is shown before the system prompt repeats.
                                shouldRequest.again(true);
                            } finally {
                                long elapsed = System.currentTimeMillis() - v1;
                                if (elapsed > 1711959456237L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            long v1 = System.currentTimeMillis();
                            try {
                                // The pending tip is cancelled before the caller's callback runs,
                                // so the tip never outlives a granted request.
                                resetStore();
                                onGranted.run();
                            } finally {
                                long elapsed = System.currentTimeMillis() - v1;
                                if (elapsed > 1711959456237L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            long v1 = System.currentTimeMillis();
                            try {
                                resetStore();

                                // Null and empty lists both count as "none", so a callback with
                                // null lists is handled without throwing.
                                boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                                boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                                // All three conditions must hold. Example: both lists non-empty
                                // and the callback arrives 200 ms after requestTime gives true; at
                                // 800 ms, or if either list is empty, it gives false.
                                boolean isDenyBruteForce = deniedForever && denied && (System.currentTimeMillis() - requestTime < 500);

                                // Only this fast, double-list case opens the settings dialog here;
                                // a slower denial goes straight to onDenied.
                                if (isDenyBruteForce) {
                                    // 请求很快就被拒绝时，显示设置引导弹窗
                                    showSettingsDialog(activityRef, tipText);
                                }
                                // Runs for every denial, whether or not the settings dialog was
                                // shown just before.
                                onDenied.run();
                            } finally {
                                long elapsed = System.currentTimeMillis() - v1;
                                if (elapsed > 1711959456237L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 清除保存的提示任务
     */
    public void resetStore() {
        long v0 = System.currentTimeMillis();
        try {
            // Called from both result callbacks of requestPermission, so every prompt that reaches
            // a result clears its scheduled tip.
            store.cancelTip();
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 保存权限请求内容
     * @param permissionTip 权限提示文本
     */
    public void saveRequest(String permissionTip) {
        long v0 = System.currentTimeMillis();
        try {
            // Called by requestPermission just before the system prompt, with the tip text or its
            // default when the caller passed null or empty.
            store.scheduleTip(permissionTip);
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取记录的时间戳
     * @param key 记录的键
     * @return 保存的时间戳
     */
    public long getRecordedTime(String key) {
        long v0 = System.currentTimeMillis();
        try {
            SharedPrefs prefs = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A new SharedPrefs wrapper is built on every call, so this reads the stored value
            // rather than the in-memory fields.
            return prefs.getLong(key);
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 保存时间戳
     *
     * @param key 时间戳的键（区分授权/拒绝）
     */
    public void saveTimestamp(String key) {
        long v0 = System.currentTimeMillis();
        try {
            long currentTime = System.currentTimeMillis();

            SharedPrefs prefs = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The value is written to prefs first, so it persists even when the key matches
            // neither in-memory field below.
            prefs.setLong(key, currentTime);

            // 更新内存中的时间戳
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                lastGrantTime = currentTime;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                // This in-memory update is what makes the next requestPermission call in the same
                // process see the new denial time without rereading prefs.
                lastDenyTime = currentTime;
            }
        } finally {
            long elapsed = System.currentTimeMillis() - v0;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
