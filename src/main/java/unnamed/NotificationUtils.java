/*
 * Checks whether the app may post notifications, for the app as a whole and per channel, opens the
 * system notification settings for this app, and collapses the status bar panel. isChannelEnabled
 * builds on areNotificationsEnabled2, which picks a check by SDK level and uses reflection on
 * AppOpsManager between KitKat and N. The settings and panel methods build an intent or a
 * reflective call from decoded names and recover from failures instead of throwing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Method;

/**
 * Notification幫助类，用來检测是否存在通知和跳转到通知设置页。
 */
public class NotificationUtils {

    /**
     * Name of the AppOpsManager method that areNotificationsEnabled2 invokes reflectively with
     * (int, int, String).
     */
    private static final String OP_CHECK_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static int field on AppOpsManager whose value is passed as the operation code to
     * that method.
     */
    private static final String OP_MODE_FIELD = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 跳转到Notification设置页。
     *
     * @param context Context
     */
    public static void openNotificationSettings(Context context) {

        Intent intent = new Intent();

        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The matched model gets an intent built from an action and a package URI, like the
        // pre-Lollipop branch, instead of package-and-uid extras.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // 设置Notification需要传递App的包名和App的UID。
        else {
            // O and later, and the versions above Lollipop below O, use different action and extra
            // names, each carrying this app's package name and uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        try {
            context.startActivity(intent);

        } catch (Exception e) {  // 抛出异常就直接打开设置页
            // If the built intent cannot be started, the app details settings screen is opened
            // instead; an exception from this second start is not caught.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * Whether {@link Build#MODEL} matches the special-cased device model.
     */
    public static boolean isTargetModel() {
        return (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL));
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KitKat there is no per-app check, so notifications are assumed allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                final Method checkOpNoThrowMethod = appOpsClass.getMethod(OP_CHECK_METHOD,
                        Integer.TYPE, Integer.TYPE, String.class);
                // The field is static, so the object passed to get is ignored and the value read
                // is the operation code.
                final int opPostNotificationValue = (Integer) appOpsClass.getDeclaredField(OP_MODE_FIELD).get(Integer.class);
                final int post = (int) checkOpNoThrowMethod.invoke(appOps, opPostNotificationValue, uid, pkg);
                // Only MODE_ALLOWED counts; any other mode, or any reflection failure below,
                // yields false.
                return post == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Android 8.0 及其以后的版本，需要判断通知渠道
     *
     * @param context   context
     * @param channelId 渠道id
     * @return channelId不为null时，只有开启了channelId为true，其余为开启了通知就返回true; 未开启返回false
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // App-level notifications must be on before any channel is looked at.
        if (!NotificationUtils.areNotificationsEnabled2(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.
                    getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel channel = nm.getNotificationChannel(channelId);
            // A channel that does not exist is treated as enabled and only IMPORTANCE_NONE reports
            // it off; before O there are no channels, so the app-level result stands.
            if (channel == null) {
                return true;
            } else if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 通过反射调用状态栏服务的方法
     *
     * @param context 上下文
     */
    public static void collapsePanels(Context context) {
        @SuppressLint("WrongConstant")
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no such service there is nothing to call, so the method returns quietly.
        if (service == null) {
            return;
        }
        try {
            Class<?> statusbarManager = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // API 16 and below and later versions expose the collapse call under different method
            // names, both taking no arguments.
            if (Build.VERSION.SDK_INT <= 16) {
                method = statusbarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = statusbarManager.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            // Failures such as a missing class or method are printed and ignored, so the panel
            // simply stays as it is.
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
