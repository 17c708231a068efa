/*
 * Static helpers built on Android's PackageManager and Intent APIs: they look up installed
 * packages, icons, labels and versions, build and start activity intents, find the current process
 * name and check a runtime permission. The only shared state is a cached first-install time.
 * Several launchers go through startActivitySafely, so a failed start becomes false or is silently
 * dropped instead of being thrown. Most lookups catch exceptions and return a fallback (null, 0,
 * false or an empty string). Action, URI, permission and class-name strings come from
 * StringDecoder.decode. Each method times itself and prints the elapsed milliseconds only above a
 * fixed threshold, which never changes a result.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils3 {
    /**
     * Holds the first-install timestamp once getFirstInstallTime has read it. Zero means not
     * cached yet, so a lookup that fails (or returns 0) is retried on the next call.
     */
    private static long firstInstallTimeCache = 0;




    /**
     * 获取扩展存储路径（外部存储路径）
     */
    public static String getExternalStoragePath() {
        // Start time for the elapsed-time check made before each return. The same pattern repeats
        // in every method below and has no effect on the returned values.
        long mLunchTime =System.currentTimeMillis();
        // The storage state is compared case-insensitively with a decoded string. Only on a match
        // is the external directory path returned; any other state gives null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String path = Environment.getExternalStorageDirectory().toString();
            long times = System.currentTimeMillis() -mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long times = System.currentTimeMillis() -mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 安全地获取 Activity 图标
     *
     * @param context       Context
     * @param componentName Activity 的 ComponentName
     * @return Drawable 或 null
     */
    public static Drawable getActivityIcon2(Context context, android.content.ComponentName componentName) {

        long mLunchTime = System.currentTimeMillis();
        // Null arguments short-circuit to null before the PackageManager is touched.
        if (context == null || componentName == null) {
            long times = System.currentTimeMillis() - mLunchTime;
            if (times > 1711959456679L) {
                System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            // Throws if the component is not found. The catches below turn that, and also an
            // OutOfMemoryError while loading the drawable, into a null result.
            Drawable icon = pm.getActivityIcon(componentName);
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // 内存不足时按获取失败处理
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 安全启动一个 Activity（隐式或显式 Intent）
     *
     * @param context 上下文（Activity 或 Application）
     * @param intent  要启动的 Intent
     * @return true 表示启动成功，false 表示启动失败（异常）
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Returns true only when startActivity returns without throwing. Any Exception is printed
        // and reported as false, so callers can ignore or branch on the result.
        long mLunchTime =System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long times = System.currentTimeMillis() - mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long times = System.currentTimeMillis() - mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 以新任务启动指定 action 的页面（不捕获异常）
     *
     * @param activity
     */
    public static void openActionScreen(Context activity) {
        // Unlike openActionScreenSafely, this lets any exception from startActivity reach the
        // caller.
        long mLunchTime =System.currentTimeMillis();
        final Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is added as a raw int rather than a named Intent constant.
        i.addFlags(268435456);
        activity.startActivity(i);
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether any installed activity can handle a fixed action and URI, both decoded,
     * without starting it. resolveActivity returns null when nothing matches.
     */
    public static boolean canHandleUriIntent(Context context) {
        long mLunchTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);

        boolean res =intent.resolveActivity(context.getPackageManager()) != null;
        long times = System.currentTimeMillis() -mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * If the decoded permission is already granted, this starts a decoded action as a new task. If
     * not, and the context is an Activity, it asks for the permission with request code 1001; the
     * outcome arrives in that Activity's permission-result callback. With any other kind of
     * context and no grant, nothing happens.
     */
    public static void checkOrRequestPermission(Context context) {
        long mLunchTime = System.currentTimeMillis();
        // 已授权则打开页面，否则在 Activity 中申请权限
        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            final Intent i=new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            i.addFlags(268435456);
            context.startActivity(i);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity)context,new String[]{permission}, 1001);
        }
        long times = System.currentTimeMillis() -mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }





    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        // Tries up to four sources in turn and returns the first usable one. A later source runs
        // only when an earlier one yields nothing or throws.
        long mLunchTime = System.currentTimeMillis();
        // 方法1：API 28+ 使用 Application.getProcessName()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // API 28+
            // Only on API 28 and above. An empty or null name falls through to the file read
            // instead of being returned.
            String processName = android.app.Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long times = System.currentTimeMillis()-mLunchTime;
                if(times>1711959456679L){
                    System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        // 方法2：按进程号读取进程信息文件
        try {
            // The path is built as decoded prefix + own pid + decoded suffix, so it always names
            // this process's own entry.
            String processFilePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(processFilePath)));
            // If the file is empty, readLine returns null and trim throws. The catch below absorbs
            // that and moves on to the ActivityManager lookup.
            String line = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(line)) {
                long times = System.currentTimeMillis()-mLunchTime;
                if(times>1711959456679L){
                    System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 方法3：使用 ActivityManager（需要 Context）
        int myPid = android.os.Process.myPid();
        // The service name is decoded and the result is cast to ActivityManager.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When the process list is non-null but holds no entry with this pid, the method returns
        // null here. The reflection fallback runs only when the list itself is null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == myPid) {
                    long times = System.currentTimeMillis()-mLunchTime;
                    if(times>1711959456679L){
                        System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return info.processName;
                }
            }
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 方法4：进程列表不可用时通过反射获取
        String processName = getCurrentProcessNameReflect();
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * 获取应用图标资源ID
     */
    public static int getAppIconResId(Context context, String packageName) {
        long mLunchTime = System.currentTimeMillis();
        // Returns 0 for null input. Zero is also what callers get when the package is missing, so
        // 0 means no icon in both cases.
        if (context == null || packageName == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // This is the icon resource id inside the target package, not a drawable; it must be
            // resolved against that package's resources.
            return appInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // 内存不足时按获取失败处理
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    /**
     * 启动目标应用
     *
     * @param context     上下文（Activity 或 Service）
     * @param packageName 目标应用包名
     */
    public static boolean launchApp(Context context, String packageName) {
        long mLunchTime =System.currentTimeMillis();
        // Set to true only after startActivity returns. If the package has no launch intent, or
        // the start throws, the caught exception leaves it false.
        boolean res = false;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);

            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * A package counts as installed exactly when getPackageInfo returns a non-null value without
     * throwing. Null inputs and lookup failures both give false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long mLunchTime = System.currentTimeMillis();
        if (context == null || pkgName == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            // 未安装时抛出异常，视为不存在
        }
        boolean res = info != null;
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }



    /**
     * Builds an explicit intent for the given component and asks PackageManager which activities
     * match. A non-empty list means the component exists and can be resolved. Null input, an empty
     * or null list, or an exception all give false.
     */
    public static boolean isActivityResolvable(Context context, android.content.ComponentName componentName) {
        long mLunchTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            android.content.Intent intent = new android.content.Intent();
            intent.setComponent(componentName);
            List<android.content.pm.ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                long times = System.currentTimeMillis()-mLunchTime;
                if(times>1711959456679L){
                    System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }






    /**
     * 获取应用首次安装时间（毫秒）
     * @param context 上下文
     * @return 安装时间戳，失败返回0
     */
    public static long getFirstInstallTime(Context context) {
        long mLunchTime = System.currentTimeMillis();
        // Reads the static cache once. A non-zero value is returned at once, without querying
        // PackageManager.
        long installTime = firstInstallTimeCache;
        // 已缓存则直接返回
        if(installTime!=0){
            long times = System.currentTimeMillis()-mLunchTime;
            if(times> 1711959456679L){
                System.out.println(times+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // Only this app's own package is queried. The value is cached before logging finishes,
            // and also the last-update time is logged for reference.
            installTime = info.firstInstallTime;
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.lastUpdateTime);
            firstInstallTimeCache = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the cache rather than the local variable. After a failed lookup this is still 0,
        // which matches the documented failure value.
        return firstInstallTimeCache;
    }


    /**
     * 获取所有非系统应用的包名
     * @param context 上下文（建议传 ApplicationContext）
     * @return 非系统应用包名列表（可能为null）
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long mLunchTime = System.currentTimeMillis();
        // A null context returns null. Otherwise the result is always a list, possibly empty.
        if (context == null) {
            long times = System.currentTimeMillis() - mLunchTime;
            if (times > 1711959456679L) {
                System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager pm = context.getPackageManager();
        // Flag 0 requests basic PackageInfo only, which is enough to read packageName and
        // applicationInfo.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> res = new ArrayList<>();

        for (PackageInfo pkg : packages) {
            // 跳过系统应用
            if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                res.add(pkg.packageName);
            }
        }
        long times = System.currentTimeMillis() - mLunchTime;
        if (times > 1711959456679L) {
            System.out.println(times + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 安全获取应用名称
     *
     * @param info ApplicationInfo
     * @return 应用名称，失败返回空字符串
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        long mLunchTime = System.currentTimeMillis();
        // Null input gives an empty string rather than null, so callers can display the result
        // directly.
        if (context == null || info == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // loadLabel falls back to the package name when no label is defined. The null check below
        // still guards the toString call.
        CharSequence label = info.loadLabel(context.getPackageManager());
        String appLabel = "";
        if (label != null) {
            appLabel = label.toString();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appLabel;
    }


    /**
     * 获取指定包名的启动 Intent（可用于启动 Activity）
     *
     * @param pkg  包名
     * @param context 上下文
     * @return 启动 Intent，若无法启动则返回 null
     */
    public static Intent getLaunchIntent(String pkg, Context context) {
        long mLunchTime = System.currentTimeMillis();
        // Null input and a package without a launcher entry both produce null, so callers must
        // null-check before starting the intent.
        if (pkg == null || context == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(pkg);
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 获取应用图标
     * @param packageName 应用包名
     * @return Drawable 或 null
     */
    public static Drawable getPackageIcon(Context context, String packageName) {
        long mLunchTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Looking up ApplicationInfo first makes a missing package fail here, caught below as
            // null, before any drawable is loaded.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            Drawable icon = appInfo.loadIcon(pm);
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // 内存不足时按获取失败处理
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * 以新任务安全启动指定 action 的页面
     * @param context 上下文
     */
    public static void openActionScreenSafely(Context context) {
        long mLunchTime = System.currentTimeMillis();
        // Uses setFlags, so NEW_TASK replaces any flags. The boolean from startActivitySafely is
        // discarded, so a failed start is silent.
        Intent settingsIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, settingsIntent);
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 反射方式获取当前进程名（无需 Context）
     */
    public static String getCurrentProcessNameReflect() {
        // Any Throwable (missing class, missing method, access or invocation error) is swallowed,
        // leaving processName null.
        long mLunchTime =System.currentTimeMillis();
        String processName = null;
        try {
            // The false argument loads the class without running its static initializers.
            // Application's class loader is used to find it.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, android.app.Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // Passing null as the receiver means the looked-up method must be static and take no
            // arguments. A non-String result is ignored.
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable ignored) {
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }


    /**
     * 打开本应用的页面，首选地址无法处理时换用备用地址
     *
     * @param context 上下文
     */

    public static void openOwnPackagePage(Context context) {
        long mLunchTime =System.currentTimeMillis();
        // The first candidate URI is a decoded prefix plus this app's own package name.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The intent is started only after resolveActivity confirms a handler exists. If neither
        // URI resolves, the method does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {


            // 无法处理时换用备用地址
            intent.setData(android.net.Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定包名的版本名称
     * @param context 上下文
     * @param packageName 包名
     * @return 版本名称，获取失败时返回空字符串
     */
    public static String getVersionName(Context context, String packageName) {
        long mLunchTime = System.currentTimeMillis();
        String appVersionName = "";
        try {
            // On any failure the result stays an empty string. versionName can also be null when
            // the package declares none, so callers may get null.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersionName;
    }

    /**
     * 以指定 URI 启动 Activity
     *
     * @param context 上下文
     * @param uriStr   URI 字符串
     */
    public static boolean openUri(Context context, String uriStr) {
        long mLunchTime =System.currentTimeMillis();
        // Only a null string is rejected here. Any other string is parsed and the launch attempt
        // decides the result.
        if(uriStr==null){
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(uriStr);
        boolean res = false;
        if (uri != null) {
            // The action is decoded. The intent uses NEW_TASK so it can be started from a
            // non-Activity context, and the result is true only if startActivity does not throw.
            final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                res = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 获取应用图标
     * @param context 上下文
     * @param appInfo 应用信息
     * @return 应用图标 Drawable
     */
    public static Drawable loadAppIcon(Context context, ApplicationInfo appInfo) {
        long mLunchTime =System.currentTimeMillis();
        if (context == null || appInfo == null) {
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Unlike getPackageIcon, this does not catch exceptions or OutOfMemoryError thrown while
        // loading the icon.
        Drawable infoData = appInfo.loadIcon(context.getPackageManager());
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoData;
    }

    /**
     * 获取应用版本号
     *
     * @param packageName 应用包名
     * @return 版本号，异常时为0
     */
    public static int getVersionCode(Context context, String packageName) {
        long mLunchTime = System.currentTimeMillis();
        // Stays 0 when the package is missing or the context is null, because the
        // NullPointerException is caught too. Uses the int versionCode field, not the long version
        // code.
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersionCode;
    }

    /**
     * 创建指向文件的 Intent
     *
     * @param context 上下文
     * @param file    文件
     * @return Intent，若文件无效或上下文为空则返回未设置数据的 Intent
     */
    public static Intent getFileIntent(Context context, File file) {
        long mLunchTime = System.currentTimeMillis();
        // The intent always carries NEW_TASK and read-URI-grant flags. It gets data only when the
        // file check below passes, so callers must handle an intent with no data.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The file is dereferenced without a null check. Directories and missing paths skip the
        // data step.
        if (context != null && file.exists() && file.isFile()) {
            Uri uri = null;

            // A content URI is used only when both the app's target SDK and the device are at
            // least N. For example, target 23 on an API 26 device falls to Uri.fromFile. The
            // authority is the package name plus a decoded suffix and must match a FileProvider
            // declared for this app.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                uri = FileProvider.getUriForFile(context, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }
            // Type and data are set together because setting either one alone clears the other on
            // an Intent.
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long times = System.currentTimeMillis()-mLunchTime;
            if(times>1711959456679L){
                System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Same two-step lookup as openOwnPackagePage, but for any package name: it tries the first
     * decoded URI prefix, then the fallback prefix, and starts whichever resolves first. Nothing
     * happens if neither resolves.
     */
    public static void openPackagePage(Context context, String packageName) {
        long mLunchTime =System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {


            // 无法处理时换用备用地址
            intent.setData(android.net.Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取应用名
     *
     * @param packageName 应用包名
     * @return 应用名，异常时为空字符串
     */
    public static String getAppName(Context context, String packageName) {
        long mLunchTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package throws here and leaves the empty string. getApplicationLabel falls
            // back to the package name when no label is set.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long times = System.currentTimeMillis()-mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * 用指向文件的 Intent 启动 Activity
     * @param file 文件对象
     * @return 是否启动成功
     */
    public static boolean startFileIntent(Context context, File file) {
        long mLunchTime =System.currentTimeMillis();
        // startFileIntent depends on getFileIntent for its flags. NEW_TASK is what allows starting
        // from the application context on the next line.
        Intent intent = getFileIntent(context, file);
        // Starts the intent even when it has no data, because the file was invalid. Whether that
        // succeeds is reported by the boolean from startActivitySafely.
        boolean res = startActivitySafely(context.getApplicationContext(), intent);
        long times = System.currentTimeMillis() - mLunchTime;
        if(times>1711959456679L){
            System.out.println(times+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


}
