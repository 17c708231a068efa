/*
 * Wraps the Bugly CrashReport API: it sets up reporting from caller-supplied device and app
 * details, posts caught exceptions and triggers test crashes. initCrashReport first reads the
 * current process name with readProcessName and turns uploading on only when that name is null or
 * equals the package name. Each crash-handling start is forwarded to the caller's CrashCallback,
 * and the map it returns becomes the handler's result. Any exception during setup is printed and
 * swallowed, so a failed init leaves reporting unconfigured without throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportHelper {
    public static void testAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * Reads the first line of a file whose path is a decoded prefix, the pid and a decoded suffix,
     * and trims it when it is non-empty. An empty file gives null from readLine, any error is
     * printed and also gives null, and the reader is closed in every case.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid +
                StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }

        return null;
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void reportException(Throwable ex) {
        // Hands an exception the caller has already caught to Bugly, so it is reported without
        // ending the process.
        CrashReport.postCatchedException(ex);
    }

    public static void initCrashReport(Context applicationContext, String appChannel, String deviceId, String deviceModel,
                                       String debugId, String appVersion, boolean isDebug, final CrashCallback callback) {
        try {
            String packageName = applicationContext.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(applicationContext);
            // Uploading is on only in the process whose name matches the package, or when the name
            // could not be read; every other process of the app gets uploading turned off.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(appChannel);
            // The reported version is a decoded format pattern filled with debugId and then
            // appVersion, in that order.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), debugId, appVersion));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                // Being synchronized on this one handler instance serializes concurrent crash
                // callbacks. The caller's map is returned unchanged, and callback is not checked
                // for null here.
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                                           String errorStack) {
                    return callback.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
                }
            });
            // The app id passed to Bugly is the manifest meta-data string under a decoded key. If
            // the application has no meta-data bundle, the NullPointerException from getString is
            // caught below and initialization is skipped.
            CrashReport.initCrashReport(applicationContext,
                    applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                            .getString(StringDecoder.decode(new byte[]{}, new byte[]{})), isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName(Context applicationContext) {
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            // Gives null when getPackageInfo yields null but the empty string when the package is
            // not found, so callers must handle both results.
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void testNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * Implemented by callers of initCrashReport. Its returned map is passed back to Bugly from
     * onCrashHandleStart for each crash.
     */
    public interface CrashCallback {
        Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage,
                                                String errorStack);
    }
}
