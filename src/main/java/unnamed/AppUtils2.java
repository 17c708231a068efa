/*
 * Static helpers for Android apps that rely on system services. ActivityManager's task and process
 * lists tell whether this app is on top or in the foreground, find its process name and move its
 * task forward. PackageManager lookups give another package's label, icon, version, install state
 * and launch intent. Each method fetches its service from the passed Context on every call and
 * keeps no state, so calls need no order. Most lookups catch exceptions and return false, null, an
 * empty string or zero instead of throwing, and getProcessName tries several sources in turn,
 * ending with getProcessNameByReflection.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {

    /**
     * 显示通知栏消息，2 秒后自动取消
     */
    public static void showNotification(@DrawableRes int iconRes, final Context context, String title, String content) {
        // The whole body is wrapped so that any failure, such as a missing service or a bad icon,
        // is dropped and nothing is shown.
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            /* 获取状态通知栏管理*/
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconRes)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();

            // The app name string is the tag and 65670 the id; together they identify this
            // notification, so a second call replaces the first rather than adding another.
            String tag = context.getString(R.string.app_name);
            notificationManager.notify(tag, 65670, notification);
            // The tracking helper receives the same manager, tag, id and notification that were
            // just posted.
            PushAutoTrackHelper.onNotify(notificationManager, tag, 65670, notification);
            // Each call starts its own thread that sleeps 2000 ms and then cancels by the same tag
            // and id, so if a newer notification reused that pair meanwhile, the older thread's
            // cancel removes it early.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the cancel
                        // still runs at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * Scans up to 50 running tasks and returns true when any task's top activity belongs to this
     * package, not only the first task; false when none match or the list is empty.
     */
    public static boolean isTopActivity(Context context) {
        boolean isTopActivity = false;
        ActivityManager.RunningTaskInfo info = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            String topActivityName = runningTaskInfo.topActivity.getPackageName();
            String packageName = context.getPackageName();
            if (topActivityName.equals(packageName)) {
                isTopActivity = true;
                break;
            }
        }

        return isTopActivity;
    }

    /**
     * App是否在前台运行
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The application's process name, not the package name, is matched, so this checks the
        // main process even when called from another process.
        final String packageName = context.getApplicationInfo().processName;
        // Returns true on the first process with that name whose importance is exactly foreground;
        // visible or service importance counts as false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //进程名相同&&在前台运行
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries in order: Application.getProcessName on API 28 and later, the first line of a file
     * whose path is a prefix, this pid and a suffix, the running process list matched by pid, and
     * reflection only when that list is null. A non-null list with no matching pid yields null
     * without reaching reflection.
     */
    public static String getProcessName(final Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            // An empty name falls through to the next source instead of being returned.
            if (!TextUtils.isEmpty(processName)) return processName;
        }
        // 通过读文件的方式来获取
        try {
            String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new FileReader(new File(pathPrefix + pid + StringDecoder.decode(new byte[]{}, new byte[]{})
            )));
            // Only the first line is read and trimmed; an empty line, or any read error caught
            // below, moves on to the process list.
            String line = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(line)) {
                processName = line;
                return processName;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            }
            return null;
        } else {
            // 通过 ActivityManager 获取进程名方式失败的处理方式
            processName = getProcessNameByReflection();
        }
        return processName;
    }

    /**
     * 安全地启动 Activity，非 Activity 的 Context 会添加 NEW_TASK 标志
     *
     * @param context Context
     * @param intent  Intent
     * @return boolean
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Callers get false instead of an exception when the start fails, for instance when no
        // activity resolves the intent.
        try {
            // Starting from a non-Activity context such as an Application or Service needs a new
            // task; the flag is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Whether the app holds the given permission.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so any other result gives false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取设备上已安装的app名字(根据包名)
     */
    public static String getAppName(Context context, String packageName) {
        // Returns the package's display label, or null when the package is not found or any step
        // throws.
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0)
                    .loadLabel(packageManager)
                    .toString();
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Loads a class by a decoded name through the framework class loader without initialising it,
     * then calls a decoded no-argument method on it with a null target, as a static call. The
     * result is returned only if it is a String; any Throwable gives null.
     */
    public static String getProcessNameByReflection() {
        try {
            Class<?> clazz =
                    Class.forName(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
            );
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }


    /**
     * 将当前应用程序的 Task 切换到前台。
     *
     * @param context the context
     */
    public static void bringAppToFront(Context context) {
        // Same 50-task scan as isTopActivity; the first task whose top activity is in this package
        // is moved to the front, and nothing happens when none match.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        List<ActivityManager.RunningTaskInfo> mRecentTasks = mActivityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo mRunningTaskInfo : mRecentTasks) {
            String topActivityName = mRunningTaskInfo.topActivity.getPackageName();
            String packageName = context.getPackageName();
            if (topActivityName.equals(packageName)) {
                mActivityManager.moveTaskToFront(mRunningTaskInfo.id, 0);
                break;
            }
        }
    }


    public static String getVersionName(Context context, String pkgName) {
        PackageInfo pi;
        // Stays an empty string when the package is missing or the lookup throws.
        String versionName = "";
        try {
            pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context, String pkgName) {

        // Zero marks a missing package, so callers cannot tell it from a real version code of 0.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or empty name short-circuits to false without a lookup; otherwise
        // installed means getPackageInfo returned non-null without throwing.
        if (context == null || TextUtils.isEmpty(packageName))
            return false;
        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        return info != null ? true : false;
    }

    public static boolean launchApp(Context context, String pkgName) {
        // ret becomes true only after startActivity returns; any exception along the way leaves it
        // false.
        boolean ret = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 检测安装包能否解析出包名
     *
     * @param context      上下文
     * @param apkFilePath  文件路径
     * @return Boolean
     */
    public static Boolean isApkFileValid(Context context, String apkFilePath) {
        // The empty start value means a null parse result or any exception leaves the check false.
        String originPkgName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive file on disk without installing it; GET_ACTIVITIES also loads
            // activity info, though only the package name is used.
            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                originPkgName = info.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(originPkgName);
    }


    /**
     * 获取已安装应用的图标
     *
     * @param context     Context
     * @param packageName 包名
     * @return 图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or empty package name returns null before the PackageManager is touched.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            return info.loadIcon(manager);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 获取当前的Activity的类名
     *
     * @param context    Context
     * @return 类名
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first 10 tasks are examined here, unlike the 50 used elsewhere in this class.
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);
        String pkgName = context.getPackageName();

        if (taskList == null || taskList.isEmpty()) {
            return null;
        }

        ActivityManager.RunningTaskInfo taskInfo;
        String topAcitivityName;
        String baseActivityName;
        // index stays 0 when no task matches, so the first task's top activity is returned even
        // when it belongs to another app.
        int index = 0;

        for (int i = 0, count = taskList.size(); i < count; i++) {
            taskInfo = taskList.get(i);
            topAcitivityName = taskInfo.topActivity.getPackageName();
            baseActivityName = taskInfo.baseActivity.getPackageName();

            // A task matches if either its top or base activity is in this package, so a task
            // started by this app but now showing another app's activity still counts, and that
            // other class name is returned.
            if (topAcitivityName.equals(pkgName) || baseActivityName.equals(pkgName)) {
                index = i;
                break;
            }
        }

        return taskList.get(index).topActivity.getClassName();
    }

}
