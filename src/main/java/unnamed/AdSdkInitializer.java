/*
 * Integrates the Baidu ad SDK with the loader base class. doLoad checks the config, sets a WebView
 * data directory suffix where needed, and initialises the SDK in the app's own processes before
 * calling markLoaded; it then starts the MdidSdkHelper OAID lookup, whose callback is
 * onOaidResult. onActivity sets permission flags on MobadsPermissionSettings only while the
 * inherited enabled flag is set, then clears that flag. canShow, isAllowed and getSlotId answer
 * the base class's queries with fixed results.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

// Adapter for Baidu.
public class AdSdkInitializer extends BaseAdLoader2 {
    /**
     * SharedPrefs key that records whether the app list flag has already been set, so that step
     * happens only once per stored preferences.
     */
    private static final String appListFlagKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Constant returned by getSlotId.
     */
    private final static String sdkTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Needs API 23 because it calls checkSelfPermission. It passes true to a
     * MobadsPermissionSettings setter for each permission check that fails. The location setter
     * fires when either of its two checks fails.
     */
    @TargetApi(23)
    private void requestDevicePermissions(Activity activity) {
        long start = System.currentTimeMillis();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},
                new byte[]{})) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != android.content.pm.PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }

        SharedPrefs sp = new SharedPrefs(activity,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The first call finds the key missing, so the default false applies; it stores true and
        // sets the app list flag. Later calls skip this block while the stored value stays true.
        if (!sp.getBooleanOrDefault(appListFlagKey, false)) {
            sp.setBoolean(appListFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        long cost = (System.currentTimeMillis() - start);
        // The elapsed time is printed only when it is larger than this constant. Every method in
        // the class repeats the same timing pattern.
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches this process's pid against the running processes and returns that process's name. It
     * returns null for a null context or when no pid matches.
     */
    private String getCurrentProcessName(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long cost = (System.currentTimeMillis() - start);
            if (cost > 1711959455721L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        for (ActivityManager.RunningAppProcessInfo proc : ((ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getRunningAppProcesses()) {
            if (proc.pid == android.os.Process.myPid()) {
                String processName = proc.processName;
                long cost = (System.currentTimeMillis() - start);
                if (cost > 1711959455721L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                return processName;
            }
        }

        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * The SDK config takes the app name from getDefaultUserAgent and the app sid from getRegion.
     * It is built on the application context rather than the given context.
     */
    private void initBaiduAds(Context context, AppConfig2 cfg) {
        long start = System.currentTimeMillis();
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName(cfg.getDefaultUserAgent())
                .setAppsid(cfg.getRegion())
                .build(context.getApplicationContext());
        config.init();
        // This flag is set to true after config.init(), whatever the permission checks in
        // requestDevicePermissions found.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true; callerId is not read.
     */
    @Override
    public boolean isAllowed(int callerId) {
        long start = System.currentTimeMillis();
        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Logs the OAID whenever a supplier arrives. The success flag is not read, so a null supplier
     * logs nothing.
     */
    private static void onOaidResult(boolean success, IdSupplier idSupplier) {
        long start = System.currentTimeMillis();
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();

            LogUtil.warn(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oaid);
        }

        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super.onActivity runs before the enabled check, so the base class handles every activity.
     */
    @Override
    public void onActivity(Activity activity) {
        long start = System.currentTimeMillis();
        super.onActivity(activity);

        if (this.enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestDevicePermissions(activity);
            }
        }

        // Clearing enabled here means later calls skip the permission block unless something sets
        // the flag again.
        this.enabled = false;

        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(Context context, AppConfig2 config) {
        long start = System.currentTimeMillis();
        // An empty or null region stops the load early, before SDK init, markLoaded or the OAID
        // lookup.
        if (TextUtils.isEmpty(config.getRegion())) {
            LogUtil.error(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));

            long cost = (System.currentTimeMillis() - start);
            if (cost > 1711959455721L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return;
        }

        String processName = AppUtils3.getProcessName(context);
        // From Android P on, processes may not share a WebView data directory. Every process other
        // than the main one, whose name equals the package name, gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The prefix test covers the main process and its sub-processes. For example, "com.app"
        // and "com.app:push" both pass for package "com.app".
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduAds(context, config);

            markLoaded();
        }

        // This runs whether or not the process check passed. Any Throwable, including linkage
        // errors from the library, is caught so doLoad still returns normally. The returned code
        // is only logged.
        try {
            int s = MdidSdkHelper.InitSdk(AppManager.getApplication(),
                    true, (b, c) -> AdSdkInitializer.onOaidResult(b, c));
            LogUtil.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + s);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for scenarios 5 and 6.
     */
    @Override
    public boolean canShow(int scenario) {
        long start = System.currentTimeMillis();
        boolean s = (scenario == 6
                || scenario == 5);
        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }

    /**
     * Returns the same constant string on every call.
     */
    @Override
    public String getSlotId() {
        long start = System.currentTimeMillis();
        String s = sdkTag;
        long cost = (System.currentTimeMillis() - start);
        if (cost > 1711959455721L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }
}
