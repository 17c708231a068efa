/*
 * Sets up one ad network's SDK for the loader framework that BaseAdLoader2 defines. doLoad finds
 * an app id in the AppConfig2, first from getBaseUrl and otherwise from the first extras value
 * under a fixed key. It then applies global settings, initializes GDTAdSdk and calls markLoaded,
 * but if there is no id it logs an error and stops. onActivity asks for missing runtime
 * permissions on Android 6.0 and later, and logStatus passes the user's privacy choice to
 * GlobalSetting. The remaining overrides return fixed answers for the ad type, slot id, priority
 * and which numeric types are allowed or can be shown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtInitializer extends BaseAdLoader2 {

    /**
     * Written only by doLoad and read by getAppId, so it stays null until doLoad runs. After a
     * failed lookup it keeps whatever getBaseUrl returned, which is null or empty.
     */
    private String appId;

    /**
     * Runs the base class's activity handling first and only then checks permissions.
     */
    @Override
    public void onActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivity(activity);
        // Activity.checkSelfPermission and requestPermissions exist only from API level 23, so
        // older devices skip the check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions(activity);
        }
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Collects each of the three permissions that is not yet granted. If the list stays empty,
        // nothing is requested.
        List<String> lackedPermission = new ArrayList<String>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (lackedPermission.size() > 0) { // 说明缺少了权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The system asks the user asynchronously and delivers the outcome to the activity's
            // onRequestPermissionsResult with request code 1024, and this method does not wait for
            // it.
            activity.requestPermissions(requestPermissions, 1024);
        }
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike KsInitializer's override, this one does not call super.logStatus. It only stores the
     * flag in GlobalSetting and logs it with the slot id.
     */
    @Override
    public void logStatus(boolean isPrivacyUser) {
        long currentTimeMillis = System.currentTimeMillis();
        GlobalSetting.setAgreePrivacyStrategy(isPrivacyUser);
        LogUtil.warn(null, getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPrivacyUser);
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the value on every call and returns null if doLoad has not run yet.
     */
    public String getAppId() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(null, getSlotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appId);
        String appId = this.appId;
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        String adType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    /**
     * Example: if getBaseUrl returns an empty string and the extras list under the key is ["123",
     * "456"], appId becomes "123". If both sources are empty, the SDK is never initialized.
     */
    @Override
    public void doLoad(Context context, AppConfig2 config) {
        long currentTimeMillis = System.currentTimeMillis();
        String configName = StringDecoder.decode(new byte[]{}, new byte[]{});
        appId = config.getBaseUrl();
        // Fall back to the first value configured under this network's key
        if (TextUtils.isEmpty(appId)) {
            List<String> values = config.getExtras(configName);
            if (values != null && values.size() > 0) {
                appId = values.get(0);
            }
        }
        // If the id is still empty after the fallback, the method returns before GDTAdSdk.init and
        // markLoaded, so this loader is never marked loaded.
        if (TextUtils.isEmpty(appId)) {
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedRealtime > 1711959456316L) {
                System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // Install-status collection is switched off before init and the multi-process flag is set
        // after it. markLoaded is reached only on this path.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        markLoaded();
        long elapsedRealtime2 = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime2 > 1711959456316L) {
            System.out.println(elapsedRealtime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only type 6 passes here, while canShow also accepts 12, so a type-12 request can be shown
     * but is not allowed by this loader.
     */
    @Override
    public boolean isAllowed(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = type == 6;
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean canShow(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = type == 6 || type == 12;
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        String decrypt = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypt;
    }

    /**
     * A fixed priority of 30002, returned without reading any config.
     */
    @Override
    public int getPriorityValue() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedRealtime > 1711959456316L) {
            System.out.println(elapsedRealtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30002;
    }
}
