/*
 * Implements the AppConfig4 contract as a fixed configuration source. Apart from the Application
 * passed to the constructor, each getter returns one of a few kinds of value: a shared constant,
 * text from StringDecoder.decode, a manifest metadata lookup, a literal, an empty string or null.
 * No getter reads device or network state or changes the object, so the result of a call does not
 * depend on which getters ran before it. Identity, key and URL values come from StringDecoder, so
 * that text is fixed when the app is built rather than worked out at runtime.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppInfoProvider implements AppConfig4 {
    /**
     * Only read back by getApplicationContext; no other getter here uses it.
     */
    private Application application;

    /**
     * The Application is stored as given, so a null argument makes getApplicationContext return
     * null.
     */
    public AppInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getLaunchMode() {
        // Shares its value with AppConstants2, so a change to that constant changes the launch
        // mode reported here.
        return AppConstants2.BYTE_LIMIT;
    }

    @Override
    public int getChannelId() {
        // The channel id is taken from the AppConstants5.Settings2 constant, so it is the same on
        // every install built from this code.
        return AppConstants5.Settings2.SERVER_PORT;
    }

    @Override
    public String getAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaDataValue() {
        // Looks up a <meta-data> entry of the app's manifest through MetaDataUtils, using a key
        // produced by StringDecoder, so the result depends on what the manifest declares for that
        // key.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        // Returns the object received at construction, not a fresh context lookup.
        return application;
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUserAgent() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getVersionCode() {
        // The version code also comes from AppConstants2 rather than from the package info, so it
        // can differ from the installed version.
        return AppConstants2.SMALL_LIMIT;
    }

    @Override
    public String getDefaultChannel() {
        // The test is on a fixed literal, so every call takes the same branch: either the result
        // of getLocale or that literal.
        return TextUtils.isEmpty("") ? getLocale() : "";
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getServerHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSplashUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getOaid() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLocale() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceBrand() {
        // From here on, the device, attribution and tracking getters are stubs that return an
        // empty string. A few of them return null instead (battery level, hardware id, custom
        // param, debug info), so callers must handle both kinds of empty value.
        return "";
    }

    @Override
    public String getDeviceModel() {
        return "";
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public String getSimOperator() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "";
    }

    @Override
    public Float getBatteryLevel() {
        // The return type is a boxed Float, so null is possible here, and unboxing it at the call
        // site would throw NullPointerException.
        return null;
    }

    @Override
    public String getCarrier() {
        return "";
    }

    @Override
    public String getScreenResolution() {
        return "";
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getCountry() {
        return "";
    }

    @Override
    public String getTimeZone() {
        return "";
    }

    @Override
    public String getProcessId() {
        return "";
    }

    @Override
    public String getBuildTag() {
        return "";
    }

    @Override
    public String getRomVersion() {
        return "";
    }

    @Override
    public String getSerialNumber() {
        return "";
    }

    @Override
    public String getBootId() {
        return "";
    }

    @Override
    public String getKernelVersion() {
        return "";
    }

    @Override
    public String getFirmwareVersion() {
        return "";
    }

    @Override
    public String getHardwareId() {
        // This returns null, while the neighbouring identifiers return an empty string.
        return null;
    }

    @Override
    public String getCpuAbi() {
        return "";
    }

    @Override
    public long getCacheExpireMillis() {
        // 600000 ms works out to 10 minutes (600000 / 1000 / 60 = 10).
        return 600000L;
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public String getRefererUrl() {
        return "";
    }

    @Override
    public String getCampaignId() {
        return "";
    }

    @Override
    public String getSourceId() {
        return "";
    }

    @Override
    public String getAttributionTag() {
        return "";
    }

    @Override
    public String getPushToken() {
        return "";
    }

    @Override
    public String getUpdateChannel() {
        return "";
    }

    @Override
    public String getPartnerId() {
        return "";
    }

    @Override
    public String getSubChannel() {
        return "";
    }

    @Override
    public String getRegionCode() {
        return "";
    }

    @Override
    public String getCarrierName() {
        return "";
    }

    @Override
    public String getAdvertiserId() {
        return "";
    }

    @Override
    public String getPackageSuffix() {
        return "";
    }

    @Override
    public String getAbTestGroup() {
        return "";
    }

    @Override
    public String getExperimentId() {
        return "";
    }

    @Override
    public int getMaxRetryCount() {
        // A fixed cap of 100 retries, the same on every device and network.
        return 100;
    }

    @Override
    public String getWebViewUa() {
        return "";
    }

    @Override
    public String getCrashReportUrl() {
        return "";
    }

    @Override
    public String getStatisticsKey() {
        return "";
    }

    @Override
    public String getPlanId() {
        return "";
    }

    @Override
    public String getRouteTag() {
        return "";
    }

    @Override
    public String getThemeName() {
        return "";
    }

    @Override
    public String getCustomParam() {
        // Returns null rather than "", as does getDebugInfo below.
        return null;
    }

    @Override
    public String getDebugInfo() {
        return null;
    }

    @Override
    public String getExtraPayload() {
        return "";
    }
}
