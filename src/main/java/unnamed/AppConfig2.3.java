package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

/**
 * Configuration holder; copies of it are made through {@link Builder}.
 * Each accessor times itself and prints the elapsed time only past a threshold
 * that is never reached in practice.
 */
public class AppConfig2 {

    public static final int MODE_BASIC = 0;
    public static final int MODE_DEFAULT = 2;
    public static final int LEVEL_HIGH = 1;
    public static final int MODE_DEFAULT2 = 1;

    private int retryCount;
    private boolean cacheEnabled3;
    private String appId3;
    private String appVersion2;
    private String apiKey4;
    private String token;
    private String buildType;
    private String apiKey3;
    private String appVersion;
    private String appName;
    private String clientVersion;
    private String appId2;
    private String defaultUserAgent;
    private String channel3;
    private String region;
    private int port;
    private int limit;
    private String cacheDir;
    private String channel;
    private AppManager.Callback2 adPolicy;
    private String token2;
    private String apiKey;
    private String brandName;
    private String fileName;
    private String adUnitId;
    private String deviceId;
    private String channel2;
    private String extraInfo;
    private String configPath;
    private String appName2;
    private boolean debugEnabled2;
    private String downloadDir;
    private String callbackUrl;
    private List<String> blockedPackages;
    private boolean debugEnabled;
    private boolean cacheEnabled2;
    private String appId;
    private String apiKey2;
    private String countryCode;
    private String category;
    private String authToken;
    private String author;
    private String alias;
    private boolean analyticsEnabled;
    private boolean hasConsole;
    @Deprecated
    private boolean legacyMode;
    private String bannerId;
    private String buttonText;
    private String actionText;
    private String baseUrl;
    private String hardwareId;
    private boolean strictMode;
    private boolean interstitial;
    private int batchSize2;
    private boolean forceUpdate;
    private boolean fullScreen;
    private String logoUrl;
    private boolean batchSize;
    private Class<? extends Component> handlerClass2;
    private Class<? extends Handler> handlerClass;
    private ResultListener adConfig;
    private ConfigLoader loader;
    private Class<? extends Activity> activityClass;
    private DataStore dataStore;
    private String campaignId;
    private String bannerText;
    private boolean cacheEnabled;
    private LogConfigE[] logConfigs;
    private boolean crashReporting;
    private int timeoutSeconds;
    private List<String> blacklist;
    private int priority;
    private ListenerWrapper adListener;
    private boolean analyticsEnabled2;
    private boolean immediateFlush;
    private boolean hasAppenders;
    private Map<String, List<String>> extras;

    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = this.logoUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    public boolean isCacheEnabled3() {
        long startTime = System.currentTimeMillis();
        boolean cacheEnabled3 = this.cacheEnabled3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheEnabled3;
    }

    public void setPackageName(String appId2) {
        long startTime = System.currentTimeMillis();
        this.appId2 = appId2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSecret() {
        long startTime = System.currentTimeMillis();
        String s = resolveCredential(hardwareId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        int i = limit;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public int getTimeoutSeconds() {
        long startTime = System.currentTimeMillis();
        int port = this.port;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return port;
    }

    public String getAuthToken() {
        long startTime = System.currentTimeMillis();
        String authToken = this.authToken;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return authToken;
    }

    public boolean isInterstitialEnabled() {
        long startTime = System.currentTimeMillis();
        boolean interstitial = this.interstitial;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interstitial;
    }

    public String getHostSlotId() {
        long startTime = System.currentTimeMillis();
        String s = AppManager.getAppKey();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public ConfigLoader getLoader() {
        long startTime = System.currentTimeMillis();
        ConfigLoader loader = this.loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AppManager.Callback2 getPolicy() {
        long startTime = System.currentTimeMillis();
        AppManager.Callback2 adPolicy = this.adPolicy;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPolicy;
    }

    public String getCountryCode() {
        long startTime = System.currentTimeMillis();
        String region = this.region;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    public List<String> getWhitelist() {
        long startTime = System.currentTimeMillis();
        List<String> blockedPackages = this.blockedPackages;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blockedPackages;
    }

    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String s = resolveCredential(buildType,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getOsVersion() {
        long startTime = System.currentTimeMillis();
        String channel3 = this.channel3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel3;
    }

    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String appVersion = this.appVersion;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    public boolean isTracking() {
        long startTime = System.currentTimeMillis();
        boolean hasConsole = this.hasConsole;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasConsole;
    }

    public boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean debugEnabled2 = this.debugEnabled2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugEnabled2;
    }

    public LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] es = logConfigs;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return es;
    }

    public AppConfig2.Builder buildRequest() {
        long startTime = System.currentTimeMillis();
        AppConfig2.Builder builder = new AppConfig2.Builder()
                .setMode(retryCount)
                .setStrictMode(cacheEnabled3)
                .setLogTag(appId3)
                .setPackageName(appVersion2)
                .setConfigKey(apiKey4)
                .setUserId(token)
                .setDeviceId(buildType)
                .setAppKey(apiKey3)
                .setAppId(appVersion)
                .setBuildType(appName)
                .setClientVersion(clientVersion)
                .setSessionId(appId2)
                .setTagPrefix(defaultUserAgent)
                .setUserToken(channel3)
                .setBrand(region)
                .setMaxFileCount(port)
                .setRetryCount(limit)
                .setRegionCode(cacheDir)
                .setServerHost(channel)
                .setStrategy(adPolicy)
                .setVendor(token2)
                .setRemoteUrl(apiKey)
                .setServerUrl(brandName)
                .setToken(fileName)
                .setChannelCode(adUnitId)
                .setBrandName(deviceId)
                .setFolderName(channel2)
                .setPackageAlias(extraInfo)
                .setChannel2(configPath)
                .setChannel(appName2)
                .setDebugMode(debugEnabled2)
                .setTag(downloadDir)
                .setSubtitle(callbackUrl)
                .setAllowedDomains(blockedPackages)
                .setAutoStart(debugEnabled)
                .setCacheEnabled(cacheEnabled2)
                .setOrderKey(appId)
                .setAuthToken(apiKey2)
                .setCountryCode(countryCode)
                .setTagLine(category)
                .setFilePath(authToken)
                .setSubKey(author)
                .setEndpointUrl(alias)
                .setShowSplash(analyticsEnabled)
                .setHideStatusBar(hasConsole)
                .setAutoRefresh(legacyMode)
                .setTargetUrl(bannerId)
                .setCrashDir(buttonText)
                .setModel(actionText)
                .setBaseUrl(baseUrl)
                .setLandingPage(hardwareId)
                .setVerbose(strictMode)
                .setSkipSplash(interstitial)
                .setTimeout(batchSize2)
                .setServiceEnabled(forceUpdate)
                .setAdsEnabled(fullScreen)
                .setPageTitle(logoUrl)
                .setOffline(batchSize)
                .setPageClass(handlerClass2)
                .setAdapterClass(handlerClass)
                .setListener(adConfig)
                .setCallback(loader)
                .setActivityClass(activityClass)
                .setLoader(dataStore)
                .setAppVersion(campaignId)
                .setCacheDirectory(bannerText)
                .setTrackingEnabled(cacheEnabled)
                .setAppenders(logConfigs)
                .setEnabled(crashReporting)
                .setMaxRetries(timeoutSeconds)
                .setKeywords(blacklist)
                .setMaxFileSize(priority)
                .setWrapper(adListener)
                .setUseHttps(analyticsEnabled2)
                .setPreloadEnabled(immediateFlush)
                .setFileLogging(hasAppenders)
                .setHeaders(extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String appId3 = this.appId3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId3;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String s = resolveCredential(fileName,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getCategory() {
        long startTime = System.currentTimeMillis();
        String apiKey2 = this.apiKey2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiKey2;
    }

    public boolean isFullscreen() {
        long startTime = System.currentTimeMillis();
        boolean fullScreen = this.fullScreen;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreen;
    }

    public ListenerWrapper getAdListener() {
        long startTime = System.currentTimeMillis();
        ListenerWrapper adListener = this.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public String getExtraData() {
        long startTime = System.currentTimeMillis();
        String bannerText = this.bannerText;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerText;
    }

    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String s = resolveCredential(appVersion2,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void setInitialized(boolean immediateFlush) {
        long startTime = System.currentTimeMillis();
        this.immediateFlush = immediateFlush;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Class<? extends Handler> getFallbackClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends Handler> c = handlerClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c;
    }

    public Map<String, List<String>> getHeaders() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> extras = this.extras;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extras;
    }

    public String getLocale() {
        long startTime = System.currentTimeMillis();
        String apiKey3 = this.apiKey3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiKey3;
    }

    public String getChannelId() {
        long startTime = System.currentTimeMillis();
        String s = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public boolean isVerbose() {
        long startTime = System.currentTimeMillis();
        boolean cacheEnabled2 = this.cacheEnabled2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheEnabled2;
    }

    public boolean isMuted2() {
        long startTime = System.currentTimeMillis();
        boolean forceUpdate = this.forceUpdate;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return forceUpdate;
    }

    public List<String> getBlacklist() {
        long startTime = System.currentTimeMillis();
        List<String> blacklist = this.blacklist;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blacklist;
    }
}
