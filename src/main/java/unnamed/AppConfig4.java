/*
 * Declares a read-only contract: every member is an abstract getter with no setter or default
 * body, so an implementation must supply each value and callers can only read. Most values are
 * Strings, which leaves room for null when a fact is unknown, while the int and long getters must
 * always return some number.
 */
package unnamed;

import android.app.Application;

/**
 * The app's facts and keys as {@link AppInfoProvider} hands them out (launch mode, channel, app key, device and
 * build facts, server and report addresses).
 */
public interface AppConfig4 {

    int getLaunchMode();

    int getChannelId();

    String getAppKey();

    String getMetaDataValue();

    /**
     * Typed as Application rather than Context, so callers get the process-wide object and never
     * an Activity.
     */
    Application getApplicationContext();

    String getAppId();

    String getAppName();

    String getUserAgent();

    String getDeviceId();

    String getBaseUrl();

    int getVersionCode();

    String getDefaultChannel();

    String getSecretKey();

    String getPrivacyUrl();

    String getServerHost();

    String getSplashUrl();

    String getAdUnitId();

    String getOaid();

    String getLocale();

    String getDeviceBrand();

    String getDeviceModel();

    String getOsVersion();

    String getImei();

    String getMacAddress();

    String getSimOperator();

    String getNetworkType();

    /**
     * Boxed Float, unlike the other numeric getters, so it may be null; callers that unbox it must
     * check first.
     */
    Float getBatteryLevel();

    String getCarrier();

    String getScreenResolution();

    String getLanguage();

    String getCountry();

    String getTimeZone();

    String getProcessId();

    String getBuildTag();

    String getRomVersion();

    String getSerialNumber();

    String getBootId();

    String getKernelVersion();

    String getFirmwareVersion();

    String getHardwareId();

    String getCpuAbi();

    long getCacheExpireMillis();

    String getSessionId();

    String getRefererUrl();

    String getCampaignId();

    String getSourceId();

    String getAttributionTag();

    String getPushToken();

    String getUpdateChannel();

    String getPartnerId();

    String getSubChannel();

    String getRegionCode();

    String getCarrierName();

    String getAdvertiserId();

    String getPackageSuffix();

    String getAbTestGroup();

    String getExperimentId();

    int getMaxRetryCount();

    String getWebViewUa();

    String getCrashReportUrl();

    String getStatisticsKey();

    String getPlanId();

    String getRouteTag();

    String getThemeName();

    String getCustomParam();

    String getDebugInfo();

    String getExtraPayload();
}
