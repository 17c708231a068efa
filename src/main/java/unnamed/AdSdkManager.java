/*
 * Builds the ad SDK configuration once and caches it in a single shared instance. The values come
 * from the caller's AdLoadParams, the device-ID state, ConfigKeys constants, app resources,
 * channel lookups and debug settings. Callers reach the object through either getInstance, which
 * both return the holder's instance. getAdConfig fills an AppConfig2.Builder, applies an optional
 * app id, builds and stores the result. toLogConfigs turns the caller's FeatureFlags into the log
 * categories passed to setAppenders.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/** 广告SDK 配置管理 */
public class AdSdkManager {

  /**
   * Copied from the holder at class load, so this getInstance and SingletonHolder.getInstance
   * return the same object.
   */
  private static final AdSdkManager instance = SingletonHolder.getInstance();
  private AppConfig2 adConfig;

  public static class SingletonHolder {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private SingletonHolder() {
    }

    public static AdSdkManager getInstance() {
      return SingletonHolder.INSTANCE;
    }
  }

  public static AdSdkManager getInstance() {
    return instance;
  }

  private AdSdkManager() {
  }

  /**
   * 初始化广告配置
   */
  public AppConfig2 getAdConfig(@NonNull AdLoadParams loadParams) {
    // Once a config is stored, every later call returns it unchanged and ignores the new
    // loadParams.
    if (adConfig != null) {
      return adConfig;
    }

    // Mode is 0 when the device ID is absent, otherwise 2 when it is missing and 1 when it is not.
    // For example, absent false and missing true gives 2. setConfigKey and setUserId both receive
    // CONFIG_STR_05. setMaxRetries gets 1 only when retry is enabled and 0 otherwise.
    AppConfig2.Builder adConfigBuilder = AppConfig2.createConfig().setConfigPath(loadParams.configPath)
        .setMode(DeviceInfoCollector.isDeviceIdAbsent() ? 0 : (DeviceInfoCollector.isDeviceIdMissing() ? 2 : 1))
        .setLogTag(ConfigKeys.CONFIG_STR_03)
        .setEnvironment(ConfigKeys.CONFIG_STR_04)
        .setConfigKey(ConfigKeys.CONFIG_STR_05)
        .setUserId(ConfigKeys.CONFIG_STR_05)
        .setTargetUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setAppKey(ConfigKeys.CONFIG_STR_06)
        .setChannelId(ChannelManager.getChannel(SystemUtils.getAppContext()))
        .setBrand(ConfigKeys.CONFIG_STR_07)
        .setMaxFileCount(ConfigKeys.CONFIG_INT_03)
        .setRetryCount(ConfigKeys.CONFIG_INT_01)
        .setTagPrefix(SystemUtils.getAppContext().getResources().getString(R.string.app_name))
        .setRegionCode(ConfigKeys.CONFIG_STR_01)
        .setVendor(ConfigKeys.CONFIG_STR_13)
        .setRemoteUrl(ConfigKeys.CONFIG_STR_14)
        .setToken(ConfigKeys.CONFIG_STR_15)
        .setFileName(ConfigKeys.CONFIG_STR_08)
        .setPackageAlias(ConfigKeys.CONFIG_STR_12)
        .setServerUrl(ConfigKeys.CONFIG_STR_11)
        .setDeviceId(ConfigKeys.CONFIG_STR_10)
        .setChannel2(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
        .setChannel(ConfigKeys.CONFIG_STR_09)
        .setUserToken(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .setActivityClass(loadParams.activityClass)
        .setVerbose(DebugConfig.isVerbose())
        .setDebugMode(true)
        .setPageClass(WhitelistedEventReporter.class)
        .setServiceEnabled(DebugSettings.isServiceEnabled())
        .setMaxRetries(DebugSettings.isRetryEnabled() ? 1 : 0)
        .setMaxFileSize(0)
        .setKeywords(DebugSettings.getKeywords())
        .setLoader(new ConfigFetcher())
        .setUseHttps(loadParams.useHttps)
        .setSubtitle(ChannelChecker.getChannelName(SystemUtils.getAppContext()))
        .setTag(ChannelChecker.getPlatformName())
        .setAppenders(toLogConfigs(loadParams.flags));
    // Any Throwable from meteorAppId is swallowed, so the config is still built and cached, just
    // without that app id.
    try {
      adConfigBuilder.meteorAppId(ConfigKeys.CONFIG_STR_16);
    } catch (Throwable e) {
    }
    // Stored before returning so the next call takes the cached branch above.
    adConfig = adConfigBuilder.build();
    return adConfig;
  }

  /**
   * A null flags object gives the default pair AD_LOAD and AD_SOURCE. Otherwise each true flag,
   * checked from 1 to 13, appends one category in that order. If every flag is false, the result
   * is an empty array rather than the defaults.
   */
  private LogConfigE[] toLogConfigs(FeatureFlags flags) {
    if (flags == null) {
      return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
    }
    List<LogConfigE> configList = new ArrayList<>();
    if (flags.getFlag1()) {
      configList.add(LogConfigE.USER_TAG);
    }
    if (flags.getFlag2()) {
      configList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
    }
    if (flags.getFlag3()) {
      configList.add(LogConfigE.AD_STATIST_LOG);
    }
    if (flags.getFlag4()) {
      configList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
    }
    if (flags.getFlag5()) {
      configList.add(LogConfigE.AD_LOAD);
    }
    if (flags.getFlag6()) {
      configList.add(LogConfigE.HIGH_ECPM);
    }
    if (flags.getFlag7()) {
      configList.add(LogConfigE.NET_REQUEST);
    }
    if (flags.getFlag8()) {
      configList.add(LogConfigE.INNER_SENSORS_DATA);
    }
    if (flags.getFlag9()) {
      configList.add(LogConfigE.WIND_CONTROL);
    }
    if (flags.getFlag10()) {
      configList.add(LogConfigE.BEHAVIOR);
    }
    if (flags.getFlag11()) {
      configList.add(LogConfigE.AD_SOURCE);
    }
    if (flags.getFlag12()) {
      configList.add(LogConfigE.PUSH);
    }
    if (flags.getFlag13()) {
      configList.add(LogConfigE.AD_LOADER_INTERCEPT);
    }
    return configList.toArray(new LogConfigE[0]);
  }
}
