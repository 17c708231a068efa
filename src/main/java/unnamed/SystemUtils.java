/*
 * Static Android helpers built on the Application object returned by AppManager. They open
 * settings, view or share content through intents, show permission and alert dialogs, read device
 * identifiers and installed apps, and check permissions. The four permission checks all go through
 * isPermissionAllowedByRom, which in debug mode lets PropertyStore values override the real state
 * before falling back to AppUtils2. The positive button of showAlertDialog leads to
 * openAppSettings. getOrCreateDeviceId caches a generated ID in Prefs, so later calls return the
 * same value.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @Description: 系统参数
 */
public class SystemUtils {

    /**
     * The private constructor keeps this class from being instantiated, since it holds only static
     * methods.
     */
    private SystemUtils() {

    }

    public static void openAppSettings() {
        Context context = getAppContext();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed by this app's package name, so the settings
        // screen targets this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // NEW_TASK is needed because the launch comes from the Application context, not from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isSpecialPermissionGranted() {
        return isPermissionAllowedByRom(getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检测指定ROM下特殊权限是否打开
     */
    public static boolean isSpecialPermissionGrantedFor(Context context) {
        // The context argument is ignored; the check always runs against getAppContext().
        return isPermissionAllowedByRom(getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Slot 0 holds the DeviceConfig device ID and slot 1 the MAC. Slots stay null when context is
     * null, and the exception is swallowed, so a failure in the second call leaves slot 0 set and
     * slot 1 null.
     */
    public static String[] getDeviceIds(Context context) {
        String[] ids = new String[2];
        if (context != null) {
            try {
                ids[0] = DeviceConfig.getDeviceId(context);
                ids[1] = DeviceConfig.getMac(context);
            }catch (Exception e){

            }

        }
        return ids;
    }

    public static void showSimpleAlertDialog(Context context, String content) {
        // needFinish is false here, so neither button closes the hosting activity.
        showAlertDialog(context, content, false);
    }

    public static Application getAppContext() {
        return AppManager.getApplication();
    }

    public static void openFile(String url, Context activity) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(url);
        // FileUriUtils attaches the file's URI and a decoded MIME type to the intent, and
        // AppUtils2 then starts it.
        FileUriUtils.setFileDataAndType(activity, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(activity, intent);
    }

    public static void showRationaleDialog(Activity context,
                                           String message,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {

        // The positive button tells PermissionUtils to request again (true) and the negative
        // button gives up (false). Each click is also reported to SensorsData after the decision.
        new AlertDialog.Builder(context)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static String getOrCreateDeviceId() {
        // The ID lives in the cache Prefs. When it is missing or empty, a new one is generated,
        // written under the same decoded key and applied, so later calls reuse it.
        Prefs prefs = Prefs.getCachePrefs(SystemUtils.getAppContext());
        String deviceId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateRandomId();
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            prefs.applyChanges();
        }

        return deviceId;
    }

    /**
     * 分享文字
     */
    public static void shareText(String content, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        shareIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chooser is created with no title; the title argument only travels as an extra inside
        // the share intent.
        Intent chooser = Intent.createChooser(shareIntent, null);
        // 从非Activity的Context启动需要新任务栈
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser also starts from the Application context, which is why NEW_TASK is added
        // above.
        getAppContext().startActivity(chooser);
    }

    public static boolean isSpecialAccessGranted() {
        return isPermissionAllowedByRom(getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showAlertDialog(Context context, String content, boolean needFinish) {

        // Both buttons dismiss the dialog and, when needFinish is set, finish the Activity
        // resolved from the context, skipping this if none resolves. Only the positive button goes
        // on to open this app's settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(content);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (needFinish) {
                    Activity e = ActivityUtils.getActivityByContext(context);
                    if (e != null)
                        e.finish();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (needFinish) {
                    Activity e = ActivityUtils.getActivityByContext(context);
                    if (e != null)
                        e.finish();
                }

                SystemUtils.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 获取用户安装的App记录
     */
    public static Map<String, String> getUserInstalledApps(Context context) {
        Map<String, String> apps = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            //应用信息的封装类
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo info = packageInfos.get(i);

                // Apps with the FLAG_SYSTEM bit set are skipped, so only user-installed packages
                // are collected.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    //系统app
                } else {
                    //非系统app
                    String packName = info.packageName;
                    CharSequence label = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // A package is left out when its label equals its package name string. Keys
                    // are package names, so each package appears at most once.
                    if (!label.equals(packName))
                        apps.put(packName,
                                String.valueOf(label));
                }
            }

        }


        return apps;
    }

    /**
     * In debug mode the permission is mapped to one of four indices, and a PropertyStore value
     * with a decoded default is read for it. If that value matches one of two decoded tokens, it
     * forces the result. Any other value, or a non-debug build, falls through to
     * AppUtils2.isPermissionGranted.
     */
    public static boolean isPermissionAllowedByRom(Context context, String permission) {
        // 调试模式下可通过配置项强制指定权限状态
        if (DebugConfig.isDebugMode()) {
            int index = -1;
            // The hash code only narrows the choice; the equals check confirms the exact string,
            // because different strings can share a hash. An unmatched permission leaves index at
            // -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String status;
            switch (index) {
                case 0:
                    status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    // A permission outside the four known cases gets this status, which then goes
                    // through the same token checks below.
                    status = "";
                    break;
            }
            // The first token forces a granted result and the second a denied one; any other
            // status defers to the real check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                return false;
            }
        }
        return AppUtils2.isPermissionGranted(context, permission);
    }

    /**
     * The ID is the current epoch milliseconds in decimal followed by five random digits from 0 to
     * 9.
     */
    private static String generateRandomId() {

        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++)
            sb.append(random.nextInt(10));

        return sb.toString();
    }


    public static boolean isSpecialOpAllowed() {
        return SystemUtils.isPermissionAllowedByRom(SystemUtils.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
