/*
 * Answers the SDK's questions about the host from three sources: the ad SDK config AppManager
 * holds, the package's PackageInfo, and device ids from DeviceInfo2 and AppManager.Storage.
 * Getters backed by the config check for a missing one and then return null, 0 or AppManager's own
 * values, so the module can be queried before AppManager.init. Event calls are not filtered here;
 * they go straight to AppManager.reportEvent.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * The AppConfig5 module: the values come from the ad SDK config (AppManager.getConfig()), the package and
 * the device; events go to the analytics SDK.
 */
public class AppParamsModule extends BaseApplicationHolder implements AppConfig5 {

    /**
     * Null until AppManager.init has run, which is why each config-backed getter checks it before
     * use.
     */
    private AppConfig2 config() {
        return AppManager.getConfig();
    }

    /**
     * Any exception from the package manager yields null, and the version getters then return null
     * and 0.
     */
    private PackageInfo packageInfo() {
        Application app = getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getAppId() {
        AppConfig2 c = config();
        return c != null ? c.getAppId() : null;
    }

    @Override
    public String getAppSecret() {
        AppConfig2 c = config();
        return c != null ? c.getSecretKey() : null;
    }

    @Override
    public String getSecret() {
        AppConfig2 c = config();
        return c != null ? c.getSecret() : null;
    }

    @Override
    public String getToken() {
        AppConfig2 c = config();
        return c != null ? c.getToken() : null;
    }

    @Override
    public String getProductId() {
        return AppManager.getAppKey();
    }

    @Override
    public int getMode() {
        // AppManager.getLoginState returns the config's server mode, or 0 while no config is set,
        // so before init this reports the test server.
        return AppManager.getLoginState();
    }

    @Override
    public int getEnvironment() {
        return getMode();
    }

    @Override
    public String getChannel() {
        AppConfig2 c = config();
        String channel = c != null ? c.getChannelId() : null;
        // Config channel first: with config channel "a" and AppManager channel "b" this returns
        // "a"; a null or empty config channel yields "b".
        return !TextUtils.isEmpty(channel) ? channel : AppManager.getChannel();
    }

    /** The channel the server handed over (see IntentBridge), else the app's channel. */
    @Override
    public String getSubChannel() {
        String channel = AppManager.getChannel();
        AppConfig2 c = config();
        // Reverse order to getChannel: the same "a" and "b" give "b" here, and "a" only when
        // AppManager's channel is null or empty.
        return !TextUtils.isEmpty(channel) ? channel : (c != null ? c.getChannelId() : null);
    }

    @Override
    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : null;
    }

    @Override
    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    @Override
    public int getSDKVersionCode() {
        return AppConfig.VERSION_CODE;
    }

    @Override
    public String getSdkVersionName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo2.getUniqueId(getApplication());
    }

    /** The OAID when the device has one, else the unique id. */
    @Override
    public String getPreferredId() {
        String oaid = AppManager.getStorage().getOaid();
        // TextUtils.isEmpty treats an empty OAID like a missing one, so both fall back to the
        // unique id.
        return !TextUtils.isEmpty(oaid) ? oaid : getDeviceId();
    }

    @Override
    public String getAltId() {
        return DeviceInfo2.getAndroidId(getApplication());
    }

    /** The advertising id: the OAID on Android. */
    @Override
    public String getIdfa() {
        return AppManager.getStorage().getOaid();
    }

    /** The device id is fixed when the device gives none of its own. */
    @Override
    public boolean useFixedDeviceId() {
        return TextUtils.isEmpty(DeviceInfo2.getAndroidId(getApplication()));
    }

    @Override
    public String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null, and then this returns null rather than failing.
        return tm != null ? tm.getSimOperator() : null;
    }

    @Override
    public String getInstallSource() {
        Application app = getApplication();
        try {
            return app.getPackageManager().getInstallerPackageName(app.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getExtParam() {
        AppConfig2 c = config();
        return c != null ? c.getExtraData() : null;
    }

    @Override
    public boolean isDisabled() {
        AppConfig2 c = config();
        // A missing config counts as disabled, so this reports true before AppManager.init.
        return c == null || !c.isAnalyticsEnabled();
    }

    @Override
    public boolean isEventDeferred() {
        // Deferred until consent: AppManager.isAgreed reads false when the preference was never
        // written or the storage has no preferences.
        return !AppManager.isAgreed();
    }

    @Override
    public Class<? extends Component> getImplClass() {
        AppConfig2 c = config();
        return c != null ? c.getHandlerClass() : null;
    }

    @Override
    public List<String> getFilterList() {
        AppConfig2 c = config();
        return c != null ? c.getBlacklist() : null;
    }

    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        AppManager.reportEvent(eventName, properties);
    }

    @Override
    public void sendEvent(String eventName, JSONObject properties) {
        // sendEvent and report both end in trackEvent, so all three reach the same analytics call.
        trackEvent(eventName, properties);
    }

    @Override
    public void report(JSONObject error) {
        trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
    }
}
