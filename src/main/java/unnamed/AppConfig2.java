/*
 * Holds the ad SDK's configuration, built in one pass and then read back through getters. A caller
 * gets a Builder from createConfig() or new Builder() and chains setters. Each setter stores a
 * value in a builder field, and some also raise a matching flag ending in Set. build() then hands
 * the builder to the private constructor, which copies the fields across one by one. Many getters
 * return a field whose name differs from their own, and a group of them pass the stored value
 * through resolveCredential, which prefers an id or key from AdSourceConfigCache and falls back to
 * the stored value. Static query methods return fixed results from private helpers, and nearly
 * every method brackets its work with two clock reads whose gap only decides whether a line is
 * printed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppConfig - 应用配置类 (the ad-SDK global config, built with {@link Builder}).
 */
@SuppressWarnings({"unchecked", "unused"})
public class AppConfig2 {

    // MODE_BASIC is 0, MODE_DEFAULT and MODE_SECONDARY are 2, and MODE_DEFAULT2, MODE_PRIMARY and
    // MODE_ACTIVE are 1. An int holding 1 therefore equals three of these names at once, and
    // comparing against one of them cannot tell which was meant.
    public static final int MODE_BASIC = 0;
    public static final int MODE_DEFAULT = 2;
    // LEVEL_HIGH is 1, the same value as LEVEL_LOW, so an int compared against these two constants
    // cannot tell a high level from a low one.
    public static final int LEVEL_HIGH = 1;
    public static final int MODE_DEFAULT2 = 1;
    // Filled from Builder.setRetryCount and returned by getRetryCount. setRetryCount leaves
    // retryCountSet untouched, so that flag cannot show whether a retry count was given.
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
    // Policy callback stored by Builder.setAdPolicy or Builder.setStrategy. Both write the same
    // builder field, so the later call wins, and getPolicy returns the result.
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
    // The constructor keeps the list object passed to Builder.blockedPackages without copying it.
    // Later changes to that list therefore show through getWhitelist, which returns this field.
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
    private int batchSize;
    private Class<? extends Component> handlerClass2;
    private Class<? extends Component> handlerClass;
    // Receives the Callbacks object given to Builder.setLoader, despite that method's name, and is
    // returned by getStatsHandler. It is a separate field from loader.
    private Callbacks dataStore;
    // Copied from the builder's loader field at construction. setLoader(Loader) on the built
    // config replaces it, and getLoader returns the current value.
    private Loader loader;
    private SignatureProvider formatterFactory;
    private SignatureProvider wrapper;
    private Class<? extends BaseComponent> serviceClass;
    private Class<? extends Activity> activityClass;
    private String campaignId;
    private String bannerText;
    private boolean cacheEnabled;
    // The array comes from Builder.setLogConfigs or Builder.setAppenders and is shared with the
    // builder, not copied. Only setLogConfigs also raises logConfigsSet.
    private LogConfigE[] logConfigs;
    private boolean crashReporting;
    private int timeoutSeconds;
    private List<String> blacklist;
    private int priority;
    private boolean analyticsEnabled2;
    private boolean immediateFlush;
    private boolean hasAppenders;
    // Header map behind getHeaders and getExtras. The constructor fills it with either the
    // caller's map or a new empty one.
    private Map<String, List<String>> extras;
    public static final int TYPE_DEFAULT = 1;
    private String userAgent;
    private String templateId;
    private String landingUrl;
    private boolean autoAd;
    private boolean smartRetry;
    private String userId;
    private String pkgName;
    private boolean showTimer;
    private int maxRetry;
    private List<String> adNetworks;
    private int counter;

    public static final int MODE_SECONDARY = 2;
    public static final int MODE_PRIMARY = 1;
    private String serverUrl;
    private String description;
    private int mode;
    private String deviceModel;
    private String networkType;
    private String buildNumber;
    private String branchKey;
    private boolean adsEnabled;
    private boolean adsEnabledSet;
    private String buildVersion;
    private String format;
    private String status;
    private String ext;
    private String timestamp;
    private boolean autoRefresh;
    private String referrer;
    private String buttonColor;
    private String textColor;
    private boolean deleteAfterUpload;
    private boolean useDefaultConfig;
    private boolean autoStart;
    private boolean debugMode;
    private List<String> keywords;
    private int maxLogSize;
    private boolean preloadEnabled;
    public static final int LEVEL_LOW = 1;
    public static final int MODE_ACTIVE = 1;
    private int statusCode;
    private String channelCode;
    private String configKey;
    private String localeCode;
    private String appKey;
    private String osVersion;
    private String extraTag;
    private String hostName;
    private int maxFileCount;
    private int languageId;
    private String callbackName;
    private String headerPrefix;
    private String backupHost;
    private boolean skipEnabled;
    private String deviceId2;
    private String imei;
    private boolean activeFlag;
    private String cookie;
    private String apiVersion;
    private boolean autoPlayOn;
    private String logDirectory;
    private String sdkName;
    private String autoUpload;
    private String landingPage;
    private int sourceCode;
    private boolean compatible;
    private String dataSource;
    private boolean verifyIntegrity;
    private Class<? extends Component> fallbackClass;
    private AdCallback callback;
    private String cacheDirectory;
    private boolean channelEnabled;
    private boolean enabled;
    private int preloadCount;
    private boolean adEnabled;
    private boolean ready;
    private boolean muted;
    // Copied as a reference from the builder, together with adSourceMapSet. Credential lookups do
    // not read it; they go to AdSourceConfigCache instead.
    private Map<String, List<String>> adSourceMap;
    private boolean debug;
    private String subChannel;
    private String productId;
    private String versionName;
    private String wxAppId;
    private String wxSecret;
    private String qqAppId;
    private int iconResId;
    private int themeColor;
    private String pushKey;
    private String pushSecret;
    private String oaid;
    private String androidId;
    private String testServerUrl;
    private String privacyUrl;
    private String agreementUrl;
    private String statKey;
    private boolean logEnabled;
    private String statChannel;
    private List<String> processNames;
    private boolean testMode;
    private boolean privacyAgreed;
    private String mediaId;
    private String mediaKey;
    private String mediaSecret;
    private String placementId;
    private String splashPlacementId;
    private String rewardPlacementId;
    private String bannerPlacementId;
    private boolean autoInit;
    private boolean legacyFlag;
    private String partnerAppKey;
    private String storeAppId;
    private String marketChannel;
    private String marketAppId;
    private boolean locationAllowed;
    private boolean phoneStateAllowed;
    private int requestTimeout;
    private boolean wifiStateAllowed;
    private boolean oaidAllowed;
    private Class<? extends Activity> mainActivityClass;
    private String flavor;
    private boolean uploadLogs;
    private boolean multiProcess;
    private int maxCacheSize;
    private Map<String, List<String>> extraParams;
    private int logLevel;
    // Like the other boolean fields ending in Set, this is true only when the matching Builder
    // setter ran. That lets a false or 0 value that was given be told apart from one that was
    // never set.
    private boolean forceUpdateSet;
    private boolean encrypt;
    private boolean checked;
    private boolean active;
    private boolean convert;
    private boolean maxRetrySet;
    private boolean retryEnabled;
    private boolean preloadSet;
    private boolean silentMode;
    private String dataDir;
    private boolean keepAlive;
    private boolean autoPlaySet;
    private String itemId;
    private String permission;
    private boolean autoPlay;
    private boolean preload;
    private String errorCode;
    private String domainUrl;
    private int source;
    private boolean vibrate;
    private boolean soundEnabled;
    private boolean closeable;
    private String avatarUrl;
    private boolean splashEnabled;
    private boolean rewardEnabled;
    private String adCode;
    private String mediaCode;
    private String serverHost;
    private boolean bannerEnabled;
    private String actionUrl;
    private boolean initialized;
    private boolean privacyAccepted;
    private String advertisingId;
    private boolean proxyEnabled;
    private String productName;
    private String processName;
    private String pageTitle;
    private boolean useCustomHeaders;
    private boolean tagSet;
    private String targetUrl;
    private boolean offline;
    private String packageAlias;
    private boolean trackingEnabled;
    private String testBannerId;
    // The map passed to Builder.setHeaders. When that setter ran, extras and this field point to
    // the same object, so a change through getHeaders also changes this one.
    private Map<String, List<String>> customHeaders;
    private int cacheSize;
    private String orderKey;
    private boolean serviceEnabled;
    private String subtitle;
    private String subKey;
    private String testInterId;
    private String testSplashId;
    private String bannerAdId;
    private boolean useCustomTimeout;
    private boolean subtitleSet;
    private boolean showSplash;
    private String tagLine;
    private String splashAdId;
    private String interstitialAdId;
    private boolean serviceEnabledSet;
    private boolean skipSplash;
    private boolean preloadEnabledSet;
    private String vendor;
    private String sessionName;
    private boolean cacheEnabledSet;
    private boolean autoRefreshSet;
    private boolean debugModeSet;
    private boolean offlineSet;
    private String regionCode;
    private String userToken;
    private boolean hideStatusBar;
    private boolean modeSet;
    private boolean trackingEnabledSet;
    private String tag;
    private String countryRegion;
    private boolean adSourceMapSet;
    private boolean deviceId2Set;
    private boolean adEnabledSet;
    private boolean mutedSet;
    private boolean preloadCountSet;
    private boolean retryCountSet;
    private boolean sourceCodeSet;
    private boolean logConfigsSet;
    private boolean imeiSet;
    private boolean compatibleSet;
    private boolean interstitialSet;
    private boolean debugEnabled2Set;
    private boolean autoPlayOnSet;
    private boolean channelEnabledSet;
    private boolean skipEnabledSet;
    private boolean statusCodeSet;
    private String downloadUrl;
    private boolean vibrateEnabled;
    private boolean shakeEnabled;
    private String versionCode;
    private boolean installListAllowed;
    private String updateUrl;
    private String statSecret;
    private String partnerAppId;
    private String channelId;
    private String environment;
    private String folderName;
    private String logTag;
    private int maxFileSize;
    private int maxRetries;
    private Class<? extends Component> pageClass;
    private String remoteUrl;
    private String tagPrefix;
    private boolean useHttps;
    private boolean verbose;
    private String meteorAppId;

    private String primaryHost;
    private String secondaryHost;
    private String mediaUrl;
    private boolean supportGroupPackages;
    private String longSetting;
    private boolean disabled;
    private boolean switchOn;
    private boolean expired;
    private boolean locationEnabled;
    private boolean permissionCheck;


    // Returns the backupHost copied by the constructor. This getter and the others down to
    // checkPermissions skip the clock reads that wrap most methods further down.
    public String getBackupHost() {
        return backupHost;
    }

    public String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    // Reads cacheEnabled2, the same field isVerbose returns. Builder.setCacheEnabled writes
    // cacheEnabled instead, so calling it does not change this result.
    public boolean isCacheEnabled2() {
        return cacheEnabled2;
    }

    public String getPrimaryHost() {
        return primaryHost;
    }

    public String getSecondaryHost() {
        return secondaryHost;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean getSupportGroupPackages() {
        return supportGroupPackages;
    }

    // Returns the appKey from Builder.setAppKey as stored. It does no AdSourceConfigCache lookup,
    // unlike the credential getters that go through resolveCredential.
    public String getAppKey() {
        return appKey;
    }

    public String getLongSetting() {
        return longSetting;
    }

    // Returns the value from Builder.setEnabled. No flag records whether that setter ran, so a
    // default false looks the same as an explicit false.
    public boolean isEnabled() {
        return enabled;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    // Returns only the value given to Builder.setDebugMode. Whether that setter ran is held
    // separately in debugModeSet, which no getter here exposes.
    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    // Returns the permissionCheck flag as stored and performs no permission check of its own.
    public boolean checkPermissions() {
        return permissionCheck;
    }


    // Replaces the loader after build, so a built config is not fixed. getLoader returns whatever
    // was set last, and the builder's value is lost after the first call here.
    public void setLoader(Loader loader) {
        // Takes the wall clock before the assignment so the gap can be measured afterwards; the
        // gap has no other use.
        long currentTimeMillis = System.currentTimeMillis();
        this.loader = loader;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // Prints the gap plus a decoded suffix only when it exceeds this fixed constant. The
        // assignment above has already happened on both paths, so the stored loader is the same
        // either way.
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // Always returns false and checks nothing. It is the only source of the static isMuted result.
    private static boolean isLegacyModeDefault() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // ResultCallback handed to Builder.setAdConfig and returned unchanged by getAdConfig.
    private ResultCallback adConfig;

    // Private, so Builder.build() is the only path to an instance. Each builder field is copied by
    // a separate line, and lists, maps, arrays and classes are copied as references. A builder
    // field with no matching line here never reaches the built config.
    private AppConfig2(Builder builder) {
        this.adConfig = builder.adConfig;
        this.activityClass = builder.activityClass;
        this.appName = builder.appName;
        this.brandName = builder.brandName;
        this.hardwareId = builder.hardwareId;
        this.logLevel = builder.logLevel;
        this.showTimer = builder.showTimer;
        this.maxRetry = builder.maxRetry;
        this.userAgent = builder.userAgent;
        this.token = builder.token;
        this.apiKey = builder.apiKey;
        this.fullScreen = builder.fullScreen;
        this.callbackUrl = builder.callbackUrl;
        this.interstitial = builder.interstitial;
        this.actionText = builder.actionText;
        this.legacyMode = builder.legacyMode;
        this.adUnitId = builder.adUnitId;
        this.strictMode = builder.strictMode;
        this.autoAd = builder.autoAd;
        this.channel = builder.channel;
        // Takes the Builder.setHeaders map whenever that setter ran, even if it was given null.
        // Otherwise getHeaderMap supplies a new empty HashMap, so two configs built without
        // headers never share a map.
        this.extras = builder.useCustomHeaders ? builder.customHeaders : getHeaderMap();
        this.forceUpdateSet = builder.forceUpdateSet;
        this.priority = builder.priority;
        this.encrypt = builder.encrypt;
        this.checked = builder.checked;
        this.debugEnabled = builder.debugEnabled;
        this.countryCode = builder.countryCode;
        this.active = builder.active;
        this.convert = builder.convert;
        this.alias = builder.alias;
        this.forceUpdate = builder.forceUpdate;
        this.campaignId = builder.campaignId;
        this.pkgName = builder.pkgName;
        this.deviceId = builder.deviceId;
        this.bannerId = builder.bannerId;
        this.maxRetrySet = builder.maxRetrySet;
        this.retryEnabled = builder.retryEnabled;
        this.templateId = builder.templateId;
        this.analyticsEnabled = builder.analyticsEnabled;
        this.cacheEnabled = builder.cacheEnabled;
        this.smartRetry = builder.smartRetry;
        this.appId = builder.appId;
        this.landingUrl = builder.landingUrl;
        this.preloadSet = builder.preloadSet;
        this.silentMode = builder.silentMode;
        this.dataDir = builder.dataDir;
        this.cacheDir = builder.cacheDir;
        this.keepAlive = builder.keepAlive;
        this.dataStore = builder.dataStore;
        this.configPath = builder.configPath;
        // The builder's loader value is carried over here. setLoader(Loader) on the built object
        // can overwrite it later.
        this.loader = builder.loader;
        this.wrapper = builder.wrapper;
        this.formatterFactory = builder.formatterFactory;
        this.serviceClass = builder.serviceClass;
        this.appVersion = builder.appVersion;
        this.localeCode = builder.localeCode;
        this.sdkName = builder.sdkName;
        this.autoPlaySet = builder.autoPlaySet;
        this.itemId = builder.itemId;
        this.permission = builder.permission;
        this.muted = builder.muted;
        this.autoPlay = builder.autoPlay;
        this.testMode = builder.testMode;
        this.logEnabled = builder.logEnabled;
        this.preload = builder.preload;
        this.buttonText = builder.buttonText;
        this.errorCode = builder.errorCode;
        this.domainUrl = builder.domainUrl;
        this.source = builder.source;
        this.vibrate = builder.vibrate;
        // The array reference is copied, so an element changed in the caller's array afterwards is
        // also seen by getLogConfigs.
        this.logConfigs = builder.logConfigs;
        this.soundEnabled = builder.soundEnabled;
        this.closeable = builder.closeable;
        this.apiVersion = builder.apiVersion;
        this.avatarUrl = builder.avatarUrl;
        this.baseUrl = builder.baseUrl;
        this.callbackName = builder.callbackName;
        this.handlerClass = builder.handlerClass;
        this.userId = builder.userId;
        this.splashEnabled = builder.splashEnabled;
        this.rewardEnabled = builder.rewardEnabled;
        this.adCode = builder.adCode;
        this.mediaCode = builder.mediaCode;
        this.hostName = builder.hostName;
        this.serverHost = builder.serverHost;
        this.fileName = builder.fileName;
        this.bannerEnabled = builder.bannerEnabled;
        this.blockedPackages = builder.blockedPackages;
        this.actionUrl = builder.actionUrl;
        this.headerPrefix = builder.headerPrefix;
        this.initialized = builder.initialized;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.privacyAccepted = builder.privacyAccepted;
        this.advertisingId = builder.advertisingId;
        this.proxyEnabled = builder.proxyEnabled;
        this.batchSize = builder.batchSize;
        this.productName = builder.productName;
        this.versionName = builder.versionName;
        this.adNetworks = builder.adNetworks;
        this.processName = builder.processName;
        this.pageTitle = builder.pageTitle;
        // Copies the flag as well as the map, so the config still records whether the headers were
        // supplied or defaulted.
        this.useCustomHeaders = builder.useCustomHeaders;
        this.tagSet = builder.tagSet;
        this.targetUrl = builder.targetUrl;
        this.offline = builder.offline;
        this.adPolicy = builder.adPolicy;
        this.packageAlias = builder.packageAlias;
        this.preloadEnabled = builder.preloadEnabled;
        this.trackingEnabled = builder.trackingEnabled;
        this.testBannerId = builder.testBannerId;
        this.customHeaders = builder.customHeaders;
        this.cacheSize = builder.cacheSize;
        this.autoRefresh = builder.autoRefresh;
        this.autoStart = builder.autoStart;
        this.orderKey = builder.orderKey;
        this.serviceEnabled = builder.serviceEnabled;
        this.subtitle = builder.subtitle;
        this.subKey = builder.subKey;
        this.testInterId = builder.testInterId;
        this.testSplashId = builder.testSplashId;
        this.bannerAdId = builder.bannerAdId;
        this.useCustomTimeout = builder.useCustomTimeout;
        this.authToken = builder.authToken;
        this.subtitleSet = builder.subtitleSet;
        this.showSplash = builder.showSplash;
        this.tagLine = builder.tagLine;
        this.splashAdId = builder.splashAdId;
        this.interstitialAdId = builder.interstitialAdId;
        this.serviceEnabledSet = builder.serviceEnabledSet;
        this.skipSplash = builder.skipSplash;
        this.buildType = builder.buildType;
        this.debugMode = builder.debugMode;
        this.preloadEnabledSet = builder.preloadEnabledSet;
        this.hasConsole = builder.hasConsole;
        this.vendor = builder.vendor;
        this.sessionName = builder.sessionName;
        this.mode = builder.mode;
        this.cacheEnabledSet = builder.cacheEnabledSet;
        this.autoRefreshSet = builder.autoRefreshSet;
        this.configKey = builder.configKey;
        this.landingPage = builder.landingPage;
        this.debugModeSet = builder.debugModeSet;
        this.offlineSet = builder.offlineSet;
        this.regionCode = builder.regionCode;
        this.userToken = builder.userToken;
        this.hideStatusBar = builder.hideStatusBar;
        this.modeSet = builder.modeSet;
        this.trackingEnabledSet = builder.trackingEnabledSet;
        this.tag = builder.tag;
        this.keywords = builder.keywords;
        this.countryRegion = builder.countryRegion;
        this.dataSource = builder.dataSource;
        this.autoUpload = builder.autoUpload;
        this.preloadCount = builder.preloadCount;
        this.retryCount = builder.retryCount;
        this.adSourceMapSet = builder.adSourceMapSet;
        this.deviceId2Set = builder.deviceId2Set;
        this.logDirectory = builder.logDirectory;
        this.verifyIntegrity = builder.verifyIntegrity;
        this.backupHost = builder.backupHost;
        this.autoPlayOn = builder.autoPlayOn;
        this.ready = builder.ready;
        this.adSourceMap = builder.adSourceMap;
        this.adEnabledSet = builder.adEnabledSet;
        this.maxFileCount = builder.maxFileCount;
        this.mutedSet = builder.mutedSet;
        // appId2 is the field getAppId returns. setPackageName can overwrite it after build.
        this.appId2 = builder.appId2;
        this.preloadCountSet = builder.preloadCountSet;
        this.imei = builder.imei;
        this.adEnabled = builder.adEnabled;
        this.retryCountSet = builder.retryCountSet;
        this.sourceCodeSet = builder.sourceCodeSet;
        this.logConfigsSet = builder.logConfigsSet;
        this.imeiSet = builder.imeiSet;
        this.cookie = builder.cookie;
        this.buildNumber = builder.buildNumber;
        this.compatibleSet = builder.compatibleSet;
        this.activeFlag = builder.activeFlag;
        this.apiKey2 = builder.apiKey2;
        this.interstitialSet = builder.interstitialSet;
        this.callback = builder.callback;
        this.debugEnabled2Set = builder.debugEnabled2Set;
        this.channel2 = builder.channel2;
        this.channelEnabled = builder.channelEnabled;
        this.debugEnabled2 = builder.debugEnabled2;
        this.skipEnabled = builder.skipEnabled;
        this.autoPlayOnSet = builder.autoPlayOnSet;
        this.compatible = builder.compatible;
        this.cacheDirectory = builder.cacheDirectory;
        // apiKey3 is the field getLocale returns. The builder's localeCode is copied separately
        // and that getter does not read it.
        this.apiKey3 = builder.apiKey3;
        this.extraTag = builder.extraTag;
        this.statusCode = builder.statusCode;
        this.channelEnabledSet = builder.channelEnabledSet;
        this.enabled = builder.enabled;
        this.osVersion = builder.osVersion;
        this.channelCode = builder.channelCode;
        this.fallbackClass = builder.fallbackClass;
        this.channel3 = builder.channel3;
        this.skipEnabledSet = builder.skipEnabledSet;
        this.appKey = builder.appKey;
        this.statusCodeSet = builder.statusCodeSet;
        this.languageId = builder.languageId;
        this.mainActivityClass = builder.mainActivityClass;
        this.flavor = builder.flavor;
        this.oaid = builder.oaid;
        this.downloadUrl = builder.downloadUrl;
        this.maxCacheSize = builder.maxCacheSize;
        this.agreementUrl = builder.agreementUrl;
        this.privacyUrl = builder.privacyUrl;
        this.marketChannel = builder.marketChannel;
        this.storeAppId = builder.storeAppId;
        this.uploadLogs = builder.uploadLogs;
        this.statKey = builder.statKey;
        this.legacyFlag = builder.legacyFlag;
        this.vibrateEnabled = builder.vibrateEnabled;
        this.serverUrl = builder.serverUrl;
        this.extraParams = builder.extraParams;
        this.iconResId = builder.iconResId;
        this.locationAllowed = builder.locationAllowed;
        this.mediaId = builder.mediaId;
        this.oaidAllowed = builder.oaidAllowed;
        this.partnerAppKey = builder.partnerAppKey;
        this.shakeEnabled = builder.shakeEnabled;
        this.versionCode = builder.versionCode;
        this.splashPlacementId = builder.splashPlacementId;
        this.bannerPlacementId = builder.bannerPlacementId;
        this.rewardPlacementId = builder.rewardPlacementId;
        this.autoInit = builder.autoInit;
        this.placementId = builder.placementId;
        this.privacyAgreed = builder.privacyAgreed;
        this.statChannel = builder.statChannel;
        this.testServerUrl = builder.testServerUrl;
        this.pushSecret = builder.pushSecret;
        this.pushKey = builder.pushKey;
        this.multiProcess = builder.multiProcess;
        this.wifiStateAllowed = builder.wifiStateAllowed;
        this.installListAllowed = builder.installListAllowed;
        this.buildVersion = builder.buildVersion;
        this.mediaKey = builder.mediaKey;
        this.androidId = builder.androidId;
        this.updateUrl = builder.updateUrl;
        this.statSecret = builder.statSecret;
        this.qqAppId = builder.qqAppId;
        this.wxSecret = builder.wxSecret;
        this.productId = builder.productId;
        this.debug = builder.debug;
        this.processNames = builder.processNames;
        this.marketAppId = builder.marketAppId;
        this.subChannel = builder.subChannel;
        this.requestTimeout = builder.requestTimeout;
        this.phoneStateAllowed = builder.phoneStateAllowed;
        this.mediaSecret = builder.mediaSecret;
        this.themeColor = builder.themeColor;
        this.partnerAppId = builder.partnerAppId;
        this.wxAppId = builder.wxAppId;
        this.channelId = builder.channelId;
        this.environment = builder.environment;
        this.folderName = builder.folderName;
        this.logTag = builder.logTag;
        this.maxFileSize = builder.maxFileSize;
        this.maxRetries = builder.maxRetries;
        this.pageClass = builder.pageClass;
        this.remoteUrl = builder.remoteUrl;
        this.tagPrefix = builder.tagPrefix;
        this.useHttps = builder.useHttps;
        this.verbose = builder.verbose;
        this.meteorAppId = builder.meteorAppId;
    }

    // Returns logoUrl. The constructor does not fill this field from the builder, so the value
    // here depends only on direct writes to the field.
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

    // Returns cacheEnabled3, a field separate from cacheEnabled, cacheEnabled2 and the static
    // isCacheEnabled result. The constructor does not copy it from the builder.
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

    // Writes appId2, the field getAppId returns. After setPackageName("x"), getAppId() gives "x",
    // even though the method and its parameter carry other names.
    public void setPackageName(String appId2) {
        long startTime = System.currentTimeMillis();
        this.appId2 = appId2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Asks resolveCredential for index 1, the app key slot, of the ad source named by the decoded
    // string, with hardwareId as the fallback. setHardwareId therefore changes the result only
    // when the cache has no non-empty app key for that source.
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

    // Returns retryCount as given to Builder.setRetryCount. It is a separate field from maxRetry
    // and maxRetries.
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        int i = retryCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    // Returns the port field. The timeoutSeconds value stored by Builder.setTimeout sits in
    // another field and is not read here.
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

    // Returns authToken from Builder.setAuthToken as stored, with no cache lookup. userToken from
    // setUserToken is a separate field.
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

    // Reads the instance field interstitial copied from the builder. The static isInterstitial is
    // unrelated and returns the fixed isRooted result.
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

    // Delegates to the static AppManager.getAppKey and reads no field of this instance. Its result
    // therefore does not depend on how this config was built.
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

    // Returns the callback from Builder.setAdPolicy or Builder.setStrategy, whichever was called
    // last before build.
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

    // Returns the region field. The code given to Builder.setCountryCode is copied into
    // countryCode, which this getter does not read.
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

    // Returns blockedPackages, the list from Builder.blockedPackages, under the name getWhitelist.
    // getBlacklist reads the unrelated blacklist field.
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

    // Resolves index 0, the app id slot, for the decoded ad source. It falls back to buildType
    // from Builder.setBuildType when the cache has no non-empty app id.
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

    // Returns channel3. The value given to Builder.setOsVersion is stored in osVersion, so it does
    // not come back through this getter.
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

    // Returns the version string given to Builder.setAppVersion as stored.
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

    // Returns hasConsole. isTrackingEnabled reads trackingEnabled, so the two tracking getters can
    // disagree.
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

    // Returns debugEnabled2. The builder's debugEnabled, debugMode and debug flags are separate
    // fields, and the static isDebugEnabled2 is a fixed false from isDebuggable.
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

    // Returns the shared array itself. A caller that writes into it changes what every later
    // caller of this getter sees.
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

    // Returns appId3, the same field getBannerText returns. The builder's userAgent is copied into
    // userAgent, which this getter does not read.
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

    // Resolves index 0 for the decoded ad source and falls back to fileName from
    // Builder.setFileName.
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

    // Returns apiKey2 from Builder.setApiKey2. The category field feeds getShareUrl instead.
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

    // Returns fullScreen copied from the builder, without further checks.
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

    // Returns the bannerText field under the name getExtraData. This is a separate field from the
    // builder's buttonText and bannerId.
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

    // Resolves index 0, with baseUrl from Builder.setBaseUrl as the fallback. getHintText resolves
    // the same field and index, but with its own decoded source name.
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String s = resolveCredential(baseUrl,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Writes immediateFlush, the field isLoggingEnabled returns. After setInitialized(true),
    // isLoggingEnabled() gives true, while the initialized field copied from the builder stays as
    // it was.
    public void setInitialized(boolean immediateFlush) {
        long startTime = System.currentTimeMillis();
        this.immediateFlush = immediateFlush;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns the live map rather than a copy. Entries a caller adds or removes are seen by
    // getExtras and, after setHeaders, by the caller's original map too.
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

    // Returns apiKey3 under the name getLocale. The value from Builder.setLocaleCode is held in
    // localeCode and is not read here.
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

    // Returns appName, set through Builder.setAppName. The value given to Builder.setChannelId
    // lands in channelId and does not come back through this getter.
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

    // Returns cacheEnabled2, the same field as isCacheEnabled2. The flag given to
    // Builder.setVerbose is stored in verbose and is not read here.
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

    // Returns forceUpdate, set by Builder.forceUpdate. Builder.setMuted writes the separate muted
    // field, and the static isMuted is a fixed false.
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

    // Returns the blacklist field, which is separate from the list behind getWhitelist. The
    // constructor does not copy it from the builder.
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

    // Returns the counter field unchanged; nothing in this getter increments it.
    public int getCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        int counter = this.counter;
        // Timing check; the threshold is never reached in practice.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return counter;
    }

    // Resolves index 0 for the decoded ad source, with apiKey from Builder.setApiKey as the
    // fallback. If setApiKey("k") was called and the cache holds appId "a" for that source, the
    // result is "a"; if that appId is empty or absent, the result is "k".
    public String getApiKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(apiKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Returns maxRetry from Builder.maxRetry, which also raises maxRetrySet. Builder.setMaxRetries
    // writes the separate maxRetries field.
    public int getMaxRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = maxRetry;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    // Resolves index 0 with token from Builder.setToken as the fallback, so a cached app id for
    // the source takes precedence over the stored token.
    public String getToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(token,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Resolves index 1, the app key slot, with adUnitId as the fallback.
    public String getAdUnitId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(adUnitId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Writes hardwareId after build. That field is the fallback getSecret uses when the cache has
    // no app key, so this setter can change getSecret's result.
    public void setHardwareId(String hardwareId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.hardwareId = hardwareId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Resolves index 1 with templateId as the fallback. A non-empty cached app key for the source
    // replaces the stored template id.
    public String getTemplateId() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(templateId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Returns batchSize copied from the builder. batchSize2 is a separate field and is not read
    // here.
    public int getBatchSize() {
        long currentTimeMillis = System.currentTimeMillis();
        int batchSize = this.batchSize;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return batchSize;
    }

    // Returns the id given to Builder.setDeviceId as stored, with no cache lookup. The static
    // getDeviceId2 reads nothing from this field.
    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String deviceId = this.deviceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    // Resolves index 0 with alias from Builder.setAlias as the fallback. Builder.setPackageAlias
    // writes packageAlias, which this getter does not use.
    public String getAlias() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(alias,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }


    // Still returns legacyMode copied from the builder; the annotation only marks it deprecated.
    // The static isMuted returns a fixed value from isLegacyModeDefault and does not read this
    // field.
    @Deprecated
    public boolean isLegacyMode() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = legacyMode;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    // Returns the text given to Builder.buttonText as stored.
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = buttonText;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    // Returns showTimer copied from the builder. No flag records whether it was given explicitly.
    public boolean isShowTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showTimer = this.showTimer;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showTimer;
    }

    // Returns smartRetry copied from the builder, without reference to the retry counts.
    public boolean isSmartRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean smartRetry = this.smartRetry;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return smartRetry;
    }

    // Looks up one key in the header map. It returns null for a key that is absent. If
    // Builder.setHeaders was given null, extras is null and this lookup throws
    // NullPointerException.
    public List<String> getExtras(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> list = extras.get(s);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    // Returns the Component class given to Builder.handlerClass. handlerClass2 and fallbackClass
    // are separate fields.
    public Class<? extends Component> getHandlerClass() {
        long currentTimeMillis = System.currentTimeMillis();
        Class<? extends Component> handlerClass = this.handlerClass;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handlerClass;
    }

    // Returns analyticsEnabled. isOfflineMode reads the separate analyticsEnabled2 field.
    public boolean isAnalyticsEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean analyticsEnabled = this.analyticsEnabled;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return analyticsEnabled;
    }

    // Static and fixed: returns isBlocked(), which is always false. It does not read the
    // verifyIntegrity field that shares its name.
    public static boolean verifyIntegrity() {
            long _t = System.currentTimeMillis();
            boolean _r = isBlocked();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Always returns 0 and computes nothing. It is the only source of getChecksum.
private static int computeChecksum() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
// Returns getDefaultPriority(), always 1. The instance statusCode field and statusCodeSet are not
// consulted.
public static int getStatusCode() {
            long _t = System.currentTimeMillis();
            int _r = getDefaultPriority();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Always returns -1. That is the index value for which resolveCredential skips the cache and
// returns the credential unchanged.
private static int getDefaultIndex() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
// Returns false without examining the device. The static isInterstitial passes this result on.
private static boolean isRooted() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
// Returns false without inspecting the device. It is the value behind the static isReady.
private static boolean isEmulator() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
// Returns isCancelled(), which is always false. It does not read the compatible field or
// compatibleSet.
public static boolean isCompatible() { long _t = System.currentTimeMillis(); boolean _r = isCancelled(); long _e = System.currentTimeMillis() - _t; if (_e > 1711959456116L) { System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{})); } return _r; }
// Builds a new empty HashMap on every call, so each config that defaults its headers gets its own
// map.
private static Map<String, List<String>> createHeaderMap() {
            long _t = System.currentTimeMillis();
            Map<String, List<String>> _r = new HashMap<>();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Always false. It is the source of the static isDebugEnabled2, whatever debug flags the builder
// held.
private static boolean isDebuggable() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
// Decodes a fresh string on each call and backs getImei. It does not read the imei field.
private static String loadChannel() {
            long _t = System.currentTimeMillis();
            String _r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Static, and returns the fixed isDebuggable result. It is not tied to the instance getter
// isDebugEnabled or to any builder flag.
public static boolean isDebugEnabled2() {
            long _t = System.currentTimeMillis();
            boolean _r = isDebuggable();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Always returns null and reads no configuration.
private static LogConfigE[] loadLogConfigs() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
// Decodes a fresh string on each call and backs getDeviceId2. The regionCode and region fields are
// not read.
private static String loadRegion() {
            long _t = System.currentTimeMillis();
            String _r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns crashReporting. The builder's splashEnabled, showSplash and skipSplash flags are
// separate fields and do not affect this result.
public boolean isSplashEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = crashReporting;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns the Activity class given to Builder.setActivityClass. mainActivityClass is a separate
// field.
public Class<? extends Activity> getLaunchActivity() {
            long __t = System.currentTimeMillis();
            Class<? extends Activity> _r = activityClass;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns immediateFlush, which only setInitialized writes, so it reflects the last setInitialized
// call. The builder's logEnabled flag is not read.
public boolean isLoggingEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = immediateFlush;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns callbackUrl, the field whose name matches getCallbackUrl rather than this method.
public String getHomeUrl() {
            long __t = System.currentTimeMillis();
            String _r = callbackUrl;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns actionText. The callbackUrl field is returned by getHomeUrl instead.
public String getCallbackUrl() {
            long __t = System.currentTimeMillis();
            String _r = actionText;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 1, the app key slot, with extraInfo as the fallback.
public String getPrimaryKey() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(extraInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns the downloadDir field. It is separate from downloadUrl and dataDir.
public String getIconUrl() {
            long __t = System.currentTimeMillis();
            String _r = downloadDir;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with the category field as the fallback, so a cached app id for the source
// takes precedence over it.
public String getShareUrl() {
        long __t = System.currentTimeMillis();
        String _r = resolveCredential(category, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1711959456116L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _r;
    }
// Returns bannerId unless TextUtils.isEmpty finds it null or "". In either of those cases a
// decoded default string is returned, so "b1" comes back as "b1" while "" is replaced.
public String getCustomLabel() {
            long __t = System.currentTimeMillis();
            String _r = TextUtils.isEmpty(bannerId) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : bannerId;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns cacheDir under the name getTitle. pageTitle from Builder.setPageTitle is a separate
// field.
public String getTitle() {
            long __t = System.currentTimeMillis();
            String _r = cacheDir;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with configKey from Builder.setConfigKey as the fallback.
public String getDefaultText() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(configKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns campaignId as copied from the builder.
public String getNotificationTitle() {
            long __t = System.currentTimeMillis();
            String _r = campaignId;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns the value from Builder.setTrackingEnabled. That setter also raises trackingEnabledSet,
// which this getter does not expose.
public boolean isTrackingEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = trackingEnabled;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with appId from Builder.setAppId as the fallback. getAppId returns appId2, so
// setAppId does not affect getAppId.
public String getAccountName() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(appId, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with the author field as the fallback.
public String getPushToken() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(author, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with configPath from Builder.setConfigPath as the fallback. It never reads the
// app secret slot, index 2.
public String getSecretKey() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(configPath, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns strictMode from Builder.setStrictMode. The value given to Builder.autoPlay is stored in
// autoPlay, which this getter does not read.
public boolean isAutoPlay() {
            long __t = System.currentTimeMillis();
            boolean _r = strictMode;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns userId, first set through Builder.userId or Builder.setUserId and changeable afterwards
// with setUserId.
public String getUserId() {
            long __t = System.currentTimeMillis();
            String _r = userId;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }

    // Overwrites the builder's userId on the built config. Unlike most setters here, it has no
    // clock reads.
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Told when the device id query ends: whether it succeeded and the user id. */
    public ResultCallback getAdConfig() {
        return adConfig;
    }

    // Returns the Callbacks object passed to Builder.setLoader, not the Loader returned by
    // getLoader.
    public Callbacks getStatsHandler() {
        return dataStore;
    }

    // Returns offline from Builder.setOffline. isOfflineMode reads the separate analyticsEnabled2
    // field.
    public boolean isLoginDeferred() {
        return offline;
    }

    // Returns the loader from the builder, or whatever setLoader(Loader) stored after build.
    public Loader getLoader() {
        return loader;
    }
// Returns appId3, the same field as getUserAgent, so the two getters always agree.
public String getBannerText() {
            long __t = System.currentTimeMillis();
            String _r = appId3;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with baseUrl as the fallback, using its own decoded source name rather than the
// one in getBaseUrl.
public String getHintText() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns serverUrl from Builder.setServerUrl directly, with no cache lookup. testServerUrl is a
// separate field.
public String getServerUrl() {
            long __t = System.currentTimeMillis();
            String _r = serverUrl;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns analyticsEnabled2, not the offline flag that Builder.setOffline writes.
public boolean isOfflineMode() {
            long __t = System.currentTimeMillis();
            boolean _r = analyticsEnabled2;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Returns appId2, set by the builder or later by setPackageName. The value given to
// Builder.setAppId is only the fallback for getAccountName.
public String getAppId() {
            long __t = System.currentTimeMillis();
            String _r = appId2;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
// Resolves index 0 with channel2 from Builder.setChannel2 as the fallback.
public String getProxyHost() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(channel2, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
    
    // Static and fixed: returns isEmulator(), always false, and reads neither the ready field nor
    // any instance.
    public static boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = isEmulator();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Always true. It is the source of the static isSkipEnabled.
    private static boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    // Returns isEnabledByDefault(), always true. It does not read adEnabled or adEnabledSet from
    // any built config.
    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isEnabledByDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // This static method returns isPremium(), always false, and ignores the value given to
    // Builder.setCacheEnabled.
    public static boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isPremium();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Returns isSupported(), always true. The skipEnabled field and skipEnabledSet are not read.
    public static boolean isSkipEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isSupported();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Static fixed false from isLegacyModeDefault. Builder.setMuted and the instance getter
    // isMuted2 have no effect on it.
    public static boolean isMuted() {
        long startTime = System.currentTimeMillis();
        boolean result = isLegacyModeDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Returns getDefaultRetry(), always 0, rather than any retry count a builder held.
    public static int getRetryCount2() {
        long startTime = System.currentTimeMillis();
        int result = getDefaultRetry();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Always false. It is the value behind the static isCacheEnabled.
    private static boolean isPremium() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    // Returns a new Builder on each call, so two callers never share builder state; it is the same
    // as calling new Builder().
    public static Builder createConfig() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
    
    // Returns isRooted(), always false. It is unrelated to the interstitial flag that
    // isInterstitialEnabled reads.
    public static boolean isInterstitial() {
        long startTime = System.currentTimeMillis();
        boolean result = isRooted();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Always 1. It is the value getStatusCode returns.
    private static int getDefaultPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
    
    // Always true. It is the value isAdEnabled returns.
    private static boolean isEnabledByDefault() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    // Returns getDefaultIndex(), always -1. Given to resolveCredential as its index, that value
    // makes it skip the cache and return the credential.
    public static int getConfigIndex() {
        long startTime = System.currentTimeMillis();
        int result = getDefaultIndex();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Looks up the app id (0), app key (1) or app secret (2) configured for the ad source;
    // falls back to the given credential when nothing is configured or index is -1.
    private String resolveCredential(String credential, String adSource, int index) {
        // The clock read taken here is measured again on each of the three return paths below.
        long startTime = System.currentTimeMillis();
        // Index -1 returns the credential at once, with no cache read and no log line.
        if (index == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return credential;
        } else {
            // Reads the AdSourceConfigCache instance on every call, so a credential getter's
            // result follows later changes to that cache without a rebuild of this config.
            Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
            // String.toUpperCase() uses the default locale, and only the upper-cased name is
            // looked up. A source stored in the cache under a lower- or mixed-case key is never
            // matched.
            String key = adSource.toUpperCase();
            // containsKey and get both run, so a key mapped to null is found but then treated as
            // no configuration, and the fallback path is taken.
            if (configs.containsKey(key)) {
                AdSourceIDConfig config = configs.get(key);
                if (config != null) {
                    String value = null;
                    // Only 0, 1 and 2 pick a field. Any other index, for example 3, leaves value
                    // null, so the call ends in the fallback log and returns the credential.
                    switch (index) {
                        case 0:
                            value = config.appId;
                            break;
                        case 1:
                            value = config.appKey;
                            break;
                        case 2:
                            value = config.appSecret;
                            break;
                    }
                    
                    // TextUtils.isEmpty treats null and "" alike. A config whose appId is ""
                    // therefore does not override the credential; the fallback is used instead.
                    if (!TextUtils.isEmpty(value)) {
                        // the app secret is not written to the log
                        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (index == 2 ? "***" : value));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1711959456116L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        
                        return value;
                    }
                }
            }
            
            // Logs the fallback with the source name and the credential, masking it as *** for
            // index 2 just as the success branch masks the cached value.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (index == 2 ? "***" : credential));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            // Returns the credential as given, even when it is null, so callers of the credential
            // getters may get null.
            return credential;
        }
    }
    
    // Declared with the raw Map type, which the class-level unchecked suppression covers. The
    // constructor assigns its result to the typed extras field.
    public static Map getHeaderMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = createHeaderMap();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Returns computeChecksum(), always 0, whatever the configuration holds.
    public static int getChecksum() {
        long startTime = System.currentTimeMillis();
        int result = computeChecksum();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Returns isRestricted(), always false, without reading any field.
    public static boolean isRestrictedMode() {
        long startTime = System.currentTimeMillis();
        boolean result = isRestricted();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Returns isDisabledSecret(), always false. It does not affect whether resolveCredential masks
    // index 2 in its logs.
    public static boolean isSecretDisabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isDisabledSecret();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Always false. It is the source of isRestrictedMode.
    private static boolean isRestricted() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    // Always false. It is the value verifyIntegrity returns.
    private static boolean isBlocked() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    // Always false. It is the value isSecretDisabled returns.
    private static boolean isDisabledSecret() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    // Always 0. It is the value getRetryCount2 returns.
    private static int getDefaultRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    
    // Always false. It is the value isCompatible returns.
    private static boolean isCancelled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    // Static, so it cannot see any builder's deviceId2 or deviceId2Set. It returns the freshly
    // decoded string from loadRegion.
    public static String getDeviceId2() {
        long startTime = System.currentTimeMillis();
        String result = loadRegion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    // Static, and ignores any imei or imeiSet value carried by a config. It returns the freshly
    // decoded string from loadChannel.
    public static String getImei() {
        long startTime = System.currentTimeMillis();
        String result = loadChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // A plain mutable collector with no locking. Every setter returns this so calls chain, and the
    // last call for a field wins. build() can run more than once, and each result shares the
    // builder's list, map, array and callback references.
    public static class Builder {
        private Class<? extends Activity> activityClass;
        private String appName;
        private String brandName;
        private String hardwareId;
        private int logLevel;
        private boolean showTimer;
        private int maxRetry;
        private String userAgent;
        private String token;
        private String apiKey;
        private boolean fullScreen;
        private String callbackUrl;
        private boolean interstitial;
        private String actionText;
        private boolean legacyMode;
        private String adUnitId;
        private boolean strictMode;
        private boolean autoAd;
        private String channel;
        /**
         * Builder.extras is never copied to the built config. The constructor fills extras from
         * customHeaders or a new map instead.
         */
        private Map<String, List<String>> extras;
        private boolean forceUpdateSet;
        private int priority;
        private boolean encrypt;
        private boolean checked;
        private boolean debugEnabled;
        private String countryCode;
        private boolean active;
        private boolean convert;
        private String alias;
        private boolean forceUpdate;
        private String campaignId;
        private String pkgName;
        private String deviceId;
        private String bannerId;
        private boolean maxRetrySet;
        private boolean retryEnabled;
        private String templateId;
        private boolean analyticsEnabled;
        private boolean cacheEnabled;
        private boolean smartRetry;
        private String appId;
        private String landingUrl;
        private boolean preloadSet;
        private boolean silentMode;
        private String dataDir;
        private String cacheDir;
        private boolean keepAlive;
        private Callbacks dataStore;
        private String configPath;
        private Loader loader;
        private SignatureProvider wrapper;
        private SignatureProvider formatterFactory;
        private Class<? extends BaseComponent> serviceClass;
        private String appVersion;
        private String localeCode;
        private String sdkName;
        private boolean autoPlaySet;
        private String itemId;
        private String permission;
        private boolean muted;
        private boolean autoPlay;
        private boolean testMode;
        private boolean logEnabled;
        private boolean preload;
        private String buttonText;
        private String errorCode;
        private String domainUrl;
        private int source;
        private boolean vibrate;
        private LogConfigE[] logConfigs;
        private boolean soundEnabled;
        private boolean closeable;
        private String apiVersion;
        private String avatarUrl;
        private String baseUrl;
        private String callbackName;
        private Class<? extends Component> handlerClass;
        private String userId;
        private boolean splashEnabled;
        private boolean rewardEnabled;
        private String adCode;
        private String mediaCode;
        private String hostName;
        private String serverHost;
        private String fileName;
        private boolean bannerEnabled;
        private List<String> blockedPackages;
        private String actionUrl;
        private String headerPrefix;
        private boolean initialized;
        private int timeoutSeconds;
        private boolean privacyAccepted;
        private String advertisingId;
        private boolean proxyEnabled;
        private int batchSize;
        private String productName;
        private String versionName;
        private List<String> adNetworks;
        private String processName;
        private String pageTitle;
        private boolean useCustomHeaders;
        private boolean tagSet;
        private String targetUrl;
        private boolean offline;
        private AppManager.Callback2 adPolicy;
        private String packageAlias;
        private boolean preloadEnabled;
        private boolean trackingEnabled;
        private String testBannerId;
        private Map<String, List<String>> customHeaders;
        private int cacheSize;
        private boolean autoRefresh;
        private boolean autoStart;
        private String orderKey;
        private boolean serviceEnabled;
        private String subtitle;
        private String subKey;
        private String testInterId;
        private String testSplashId;
        private String bannerAdId;
        private boolean useCustomTimeout;
        private String authToken;
        private boolean subtitleSet;
        private boolean showSplash;
        private String tagLine;
        private String splashAdId;
        private String interstitialAdId;
        private boolean serviceEnabledSet;
        private boolean skipSplash;
        private String buildType;
        private boolean debugMode;
        private boolean preloadEnabledSet;
        private boolean hasConsole;
        private String vendor;
        private String sessionName;
        private int mode;
        private boolean cacheEnabledSet;
        private boolean autoRefreshSet;
        private String configKey;
        private String landingPage;
        private boolean debugModeSet;
        private boolean offlineSet;
        private String regionCode;
        private String userToken;
        private boolean hideStatusBar;
        private boolean modeSet;
        private boolean trackingEnabledSet;
        private String tag;
        private List<String> keywords;
        private String countryRegion;
        private String dataSource;
        private String autoUpload;
        private int preloadCount;
        private int retryCount;
        private boolean adSourceMapSet;
        private boolean deviceId2Set;
        private String logDirectory;
        private boolean verifyIntegrity;
        private String backupHost;
        private boolean autoPlayOn;
        private boolean ready;
        private Map<String, List<String>> adSourceMap;
        private boolean adEnabledSet;
        private int maxFileCount;
        private boolean mutedSet;
        private String appId2;
        private boolean preloadCountSet;
        private String imei;
        private boolean adEnabled;
        private boolean retryCountSet;
        private boolean sourceCodeSet;
        private boolean logConfigsSet;
        private boolean imeiSet;
        private String cookie;
        private String buildNumber;
        private boolean compatibleSet;
        private boolean activeFlag;
        private String apiKey2;
        private boolean interstitialSet;
        private AdCallback callback;
        private boolean debugEnabled2Set;
        private String channel2;
        private boolean channelEnabled;
        private boolean debugEnabled2;
        private boolean skipEnabled;
        private boolean autoPlayOnSet;
        private boolean compatible;
        private String cacheDirectory;
        private String apiKey3;
        private String extraTag;
        private int statusCode;
        private boolean channelEnabledSet;
        private boolean enabled;
        private String osVersion;
        private String channelCode;
        private Class<? extends Component> fallbackClass;
        private String channel3;
        private boolean skipEnabledSet;
        private String appKey;
        private boolean statusCodeSet;
        private int languageId;
        private Class<? extends Activity> mainActivityClass;
        private String flavor;
        private String oaid;
        private String downloadUrl;
        private int maxCacheSize;
        private String agreementUrl;
        private String privacyUrl;
        private String marketChannel;
        private String storeAppId;
        private boolean uploadLogs;
        private String statKey;
        private boolean legacyFlag;
        private boolean vibrateEnabled;
        private String serverUrl;
        private Map<String, List<String>> extraParams;
        private int iconResId;
        private boolean locationAllowed;
        private String mediaId;
        private boolean oaidAllowed;
        private String partnerAppKey;
        private boolean shakeEnabled;
        private String versionCode;
        private String splashPlacementId;
        private String bannerPlacementId;
        private String rewardPlacementId;
        private boolean autoInit;
        private String placementId;
        private boolean privacyAgreed;
        private String statChannel;
        private String testServerUrl;
        private String pushSecret;
        private String pushKey;
        private boolean multiProcess;
        private boolean wifiStateAllowed;
        private boolean installListAllowed;
        private String buildVersion;
        private String mediaKey;
        private String androidId;
        private String updateUrl;
        private String statSecret;
        private String qqAppId;
        private String wxSecret;
        private String productId;
        private boolean debug;
        private List<String> processNames;
        private String marketAppId;
        private String subChannel;
        private int requestTimeout;
        private boolean phoneStateAllowed;
        private String mediaSecret;
        private int themeColor;
        private String partnerAppId;
        private String wxAppId;
        private String channelId;
        private String environment;
        private String folderName;
        private String logTag;
        private int maxFileSize;
        private int maxRetries;
        private Class<? extends Component> pageClass;
        private String remoteUrl;
        private String tagPrefix;
        private boolean useHttps;
        private boolean verbose;
        private String meteorAppId;

        /**
         * Writes the same field as setHostName, so whichever of the two runs last decides
         * hostName.
         */
        public Builder hostName(String hostName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.hostName = hostName;
            long l = System.currentTimeMillis() - currentTimeMillis;
            // The builder's bound is one lower than the one in AppConfig2's methods. On either
            // side the branch only prints and leaves the assignment and the returned builder as
            // they are.
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the class that getHandlerClass returns after build.
         */
        public Builder handlerClass(Class<? extends Component> handlerClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.handlerClass = handlerClass;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Besides storing the value, it raises autoPlaySet. isAutoPlay on the built config reads
         * strictMode, so this value does not come back through that getter.
         */
        public Builder autoPlay(boolean autoPlay) {
            long currentTimeMillis = System.currentTimeMillis();
            this.autoPlay = autoPlay;
            // Marks the value as set explicitly.
            autoPlaySet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Raises maxRetrySet as well, so a limit of 0 that was given can be told apart from the
         * default 0. getMaxRetry returns this value.
         */
        public Builder maxRetry(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            maxRetry = i;
            maxRetrySet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Raises forceUpdateSet. On the built config this value is what isMuted2 returns.
         */
        public Builder forceUpdate(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            forceUpdate = z;
            forceUpdateSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Raises preloadSet alongside the value. setPreloadEnabled writes the separate
         * preloadEnabled and preloadEnabledSet pair.
         */
        public Builder preload(boolean preload) {
            long currentTimeMillis = System.currentTimeMillis();
            this.preload = preload;
            preloadSet = true;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the caller's list without copying. getWhitelist returns it after build.
         */
        public Builder blockedPackages(List<String> blockedPackages) {
            long currentTimeMillis = System.currentTimeMillis();
            this.blockedPackages = blockedPackages;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Same field as setChannel; the later of the two calls decides the stored channel.
         */
        public Builder channel(String s) {
            long currentTimeMillis = System.currentTimeMillis();
            channel = s;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given and returned by getButtonText. There is no empty-string default like the
         * one in getCustomLabel.
         */
        public Builder buttonText(String buttonText) {
            long currentTimeMillis = System.currentTimeMillis();
            this.buttonText = buttonText;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

        /**
         * Same field as setUserId; the later call wins, and the built config's setUserId can still
         * change it.
         */
        public Builder userId(String userId) {
            long currentTimeMillis = System.currentTimeMillis();
            this.userId = userId;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }


        /**
         * Stores the SignatureProvider that the constructor copies into wrapper. No getter here
         * returns it.
         */
        public Builder setWrapper(SignatureProvider wrapper) {
            long start = System.currentTimeMillis();
            this.wrapper = wrapper;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        /**
         * The stored appId is only the fallback for getAccountName. getAppId on the built config
         * returns appId2 instead.
         */
        public Builder setAppId(String appId) {
            long start = System.currentTimeMillis();
            this.appId = appId;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets showSplash with no Set flag, so false given here looks the same as never calling
         * it.
         */
        public Builder setShowSplash(boolean enabled) {
            long start = System.currentTimeMillis();
            this.showSplash = enabled;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTagLine(String text) {
            long start = System.currentTimeMillis();
            this.tagLine = text;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The value becomes the fallback for getDefaultText when the cache has no app id for its
         * source.
         */
        public Builder setConfigKey(String configKey) {
            long start = System.currentTimeMillis();
            this.configKey = configKey;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the list reference, which the built config shares.
         */
        public Builder setKeywords(List<String> keywords) {
            long start = System.currentTimeMillis();
            this.keywords = keywords;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises useCustomHeaders even for a null map. The constructor then takes this map instead
         * of a new empty one, and getExtras on that config throws NullPointerException if the map
         * is null.
         */
        public Builder setHeaders(Map<String, List<String>> extraHeaders) {
            long start = System.currentTimeMillis();
            this.customHeaders = extraHeaders;
            this.useCustomHeaders = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores timeoutSeconds and raises useCustomTimeout. getTimeoutSeconds on the built config
         * reads port, so this value does not come back through it.
         */
        public Builder setTimeout(int timeoutSeconds) {
            long start = System.currentTimeMillis();
            this.timeoutSeconds = timeoutSeconds;
            this.useCustomTimeout = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises serviceEnabledSet so an explicit false is distinguishable from an unset default.
         */
        public Builder setServiceEnabled(boolean enabled) {
            long start = System.currentTimeMillis();
            this.serviceEnabled = enabled;
            this.serviceEnabledSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setPageTitle(String title) {
            long start = System.currentTimeMillis();
            this.pageTitle = title;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSubKey(String key) {
            long start = System.currentTimeMillis();
            this.subKey = key;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given; getAuthToken returns it without a cache lookup.
         */
        public Builder setAuthToken(String token) {
            long start = System.currentTimeMillis();
            this.authToken = token;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            long start = System.currentTimeMillis();
            this.autoStart = autoStart;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores userToken, a separate field from token and authToken.
         */
        public Builder setUserToken(String token) {
            long start = System.currentTimeMillis();
            this.userToken = token;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Deprecated but still fully effective: it stores the value and raises autoRefreshSet like
         * the non-deprecated flag setters.
         */
        @Deprecated
        public Builder setAutoRefresh(boolean autoRefresh) {
            long start = System.currentTimeMillis();
            this.autoRefresh = autoRefresh;
            this.autoRefreshSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Takes a Callbacks object and stores it as dataStore, which getStatsHandler returns. This
         * differs from AppConfig2.setLoader, which takes a Loader and replaces the loader field.
         */
        public Builder setLoader(Callbacks loader) {
            {
                long start = System.currentTimeMillis();
                this.dataStore = loader;
                long After = System.currentTimeMillis() - start;
                if (After > 1711959456115L) {
                    System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        /**
         * Raises debugModeSet along with the value. The built config's isDebugMode returns only
         * the value.
         */
        public Builder setDebugMode(boolean debugMode) {
            long start = System.currentTimeMillis();
            this.debugMode = debugMode;
            this.debugModeSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Same field as setBrand; the later call wins.
         */
        public Builder setBrandName(String brand) {
            long start = System.currentTimeMillis();
            this.brandName = brand;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises modeSet. The MODE_ constants above hold 0, 1 or 2, and this setter accepts any
         * int without checking it against them.
         */
        public Builder setMode(int mode) {
            long start = System.currentTimeMillis();
            this.mode = mode;
            this.modeSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setOrderKey(String key) {
            long start = System.currentTimeMillis();
            this.orderKey = key;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises subtitleSet, so an explicit null subtitle can be told apart from one that was
         * never set.
         */
        public Builder setSubtitle(String subtitle) {
            long start = System.currentTimeMillis();
            this.subtitle = subtitle;
            this.subtitleSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The stored URL is the fallback for both getBaseUrl and getHintText.
         */
        public Builder setBaseUrl(String url) {
            long start = System.currentTimeMillis();
            this.baseUrl = url;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returned by getLaunchActivity after build. It is unrelated to mainActivityClass.
         */
        public Builder setActivityClass(Class<? extends Activity> activityClass) {
            long start = System.currentTimeMillis();
            this.activityClass = activityClass;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises preloadEnabledSet. It is independent of the preload and preloadSet pair written
         * by preload().
         */
        public Builder setPreloadEnabled(boolean preloadEnabled) {
            long start = System.currentTimeMillis();
            this.preloadEnabled = preloadEnabled;
            this.preloadEnabledSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises trackingEnabledSet. isTrackingEnabled returns this value, while isTracking reads
         * hasConsole.
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            long start = System.currentTimeMillis();
            this.trackingEnabled = trackingEnabled;
            this.trackingEnabledSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in packageAlias, which is separate from the alias used by getAlias.
         */
        public Builder setPackageAlias(String alias) {
            long start = System.currentTimeMillis();
            this.packageAlias = alias;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setRegionCode(String code) {
            long start = System.currentTimeMillis();
            this.regionCode = code;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises cacheEnabledSet. The value is copied into cacheEnabled, which is not the field
         * behind isCacheEnabled2, isVerbose or the static isCacheEnabled.
         */
        public Builder setCacheEnabled(boolean cacheEnabled) {
            long start = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            this.cacheEnabledSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No Set flag. On the built config this value comes back through isAutoPlay.
         */
        public Builder setStrictMode(boolean strictModeEnabled) {
            long start = System.currentTimeMillis();
            this.strictMode = strictModeEnabled;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises offlineSet. The built config returns the value through isLoginDeferred, not
         * isOfflineMode.
         */
        public Builder setOffline(boolean offline) {
            long start = System.currentTimeMillis();
            this.offline = offline;
            this.offlineSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTargetUrl(String url) {
            long start = System.currentTimeMillis();
            this.targetUrl = url;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setHideStatusBar(boolean hideStatusBar) {
            long start = System.currentTimeMillis();
            this.hideStatusBar = hideStatusBar;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in countryCode. getCountryCode on the built config reads region, so this code
         * does not come back through it.
         */
        public Builder setCountryCode(String code) {
            long start = System.currentTimeMillis();
            this.countryCode = code;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLandingPage(String navigateUrl) {
            long start = System.currentTimeMillis();
            this.landingPage = navigateUrl;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises tagSet alongside the value.
         */
        public Builder setTag(String tag) {
            long start = System.currentTimeMillis();
            this.tag = tag;
            this.tagSet = true;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setVendor(String vendor) {
            long start = System.currentTimeMillis();
            this.vendor = vendor;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSessionName(String sessionName) {
            long start = System.currentTimeMillis();
            this.sessionName = sessionName;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in osVersion. getOsVersion returns channel3, so this value does not come back
         * through that getter.
         */
        public Builder setOsVersion(String osVersion) {
            long start = System.currentTimeMillis();
            this.osVersion = osVersion;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The alias becomes the fallback for getAlias when the cache has no app id for its source.
         */
        public Builder setAlias(String alias) {
            long start = System.currentTimeMillis();
            this.alias = alias;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returned as is by getAppKey, with no cache lookup.
         */
        public Builder setAppKey(String key) {
            long start = System.currentTimeMillis();
            this.appKey = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLanguageId(int languageId) {
            long start = System.currentTimeMillis();
            this.languageId = languageId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the AdCallback copied into callback. It is separate from the ResultCallback given
         * to setAdConfig.
         */
        public Builder setCallback(AdCallback cb) {
            long start = System.currentTimeMillis();
            this.callback = cb;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The name is returned by getChannelId on the built config.
         */
        public Builder setAppName(String name) {
            long start = System.currentTimeMillis();
            this.appName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The key becomes the fallback for getApiKey.
         */
        public Builder setApiKey(String key) {
            long start = System.currentTimeMillis();
            this.apiKey = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Same field as setStrategy; whichever runs last decides getPolicy.
         */
        public Builder setAdPolicy(AppManager.Callback2 strategy) {
            long start = System.currentTimeMillis();
            this.adPolicy = strategy;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannel(String channel) {
            long start = System.currentTimeMillis();
            this.channel = channel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No Set flag, so isEnabled cannot show whether false was given or defaulted.
         */
        public Builder setEnabled(boolean enabled) {
            long start = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setCallbackName(String name) {
            long start = System.currentTimeMillis();
            this.callbackName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in localeCode. getLocale reads apiKey3, so this value does not come back through
         * it.
         */
        public Builder setLocaleCode(String code) {
            long start = System.currentTimeMillis();
            this.localeCode = code;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returned unchanged by getAppVersion.
         */
        public Builder setAppVersion(String version) {
            long start = System.currentTimeMillis();
            this.appVersion = version;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setBuildNumber(String buildNumber) {
            long start = System.currentTimeMillis();
            this.buildNumber = buildNumber;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The build type becomes the fallback for getRegion.
         */
        public Builder setBuildType(String buildType) {
            long start = System.currentTimeMillis();
            this.buildType = buildType;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises logConfigsSet along with storing the array. setAppenders writes the same array
         * but leaves the flag down.
         */
        public Builder setLogConfigs(LogConfigE[] configs) {
            long start = System.currentTimeMillis();
            this.logConfigs = configs;
            this.logConfigsSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises preloadCountSet, so a count of 0 that was given can be told apart from the
         * default.
         */
        public Builder setPreloadCount(int count) {
            long start = System.currentTimeMillis();
            this.preloadCount = count;
            this.preloadCountSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMaxFileCount(int count) {
            long start = System.currentTimeMillis();
            this.maxFileCount = count;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The name becomes the fallback for getPlacementId.
         */
        public Builder setFileName(String name) {
            long start = System.currentTimeMillis();
            this.fileName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raises mutedSet. isMuted2 reads forceUpdate and the static isMuted is a fixed false, so
         * neither reflects this value.
         */
        public Builder setMuted(boolean muted) {
            long start = System.currentTimeMillis();
            this.muted = muted;
            this.mutedSet = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setChannelCode(String code) {
            long start = System.currentTimeMillis();
            this.channelCode = code;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The value becomes the fallback for getProxyHost.
         */
        public Builder setChannel2(String channel) {
            long start = System.currentTimeMillis();
            this.channel2 = channel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Returned by getCategory after build.
         */
        public Builder setApiKey2(String key) {
            long start = System.currentTimeMillis();
            this.apiKey2 = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setHostName(String name) {
            long start = System.currentTimeMillis();
            this.hostName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setSdkName(String sdkName) {
            long start = System.currentTimeMillis();
            this.sdkName = sdkName;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes the same logConfigs field as setLogConfigs but leaves logConfigsSet false. It
         * also has no clock reads.
         */
        public Builder setAppenders(LogConfigE[] logConfigs) {
            this.logConfigs = logConfigs;
            return this;
        }

        /**
         * Same field as setBrandName; the later of the two calls wins.
         */
        public Builder setBrand(String brandName) {
            this.brandName = brandName;
            return this;
        }

        /**
         * Stored in channelId. getChannelId returns appName instead.
         */
        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Returned by getDeviceId after build.
         */
        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        /**
         * Separate from maxRetry, which backs getMaxRetry; it does not raise maxRetrySet.
         */
        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setPageClass(Class<? extends Component> pageClass) {
            this.pageClass = pageClass;
            return this;
        }

        public Builder setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
            return this;
        }

        /**
         * Returned by getRetryCount, but retryCountSet stays false.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Returned directly by getServerUrl.
         */
        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        /**
         * Same field as setAdPolicy; whichever runs last decides getPolicy.
         */
        public Builder setStrategy(AppManager.Callback2 adPolicy) {
            this.adPolicy = adPolicy;
            return this;
        }

        public Builder setTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        /**
         * The token becomes the fallback for getToken.
         */
        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        /**
         * Same field as userId(String); the last call wins.
         */
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        private ResultCallback adConfig;

        /**
         * The callback is returned unchanged by getAdConfig.
         */
        public Builder setAdConfig(ResultCallback adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * Stored in verbose. isVerbose on the built config reads cacheEnabled2, so this value does
         * not come back through it.
         */
        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder meteorAppId(String meteorAppId) {
            this.meteorAppId = meteorAppId;
            return this;
        }

        /**
         * The path becomes the fallback for getSecretKey.
         */
        public Builder setConfigPath(String configPath) {
            this.configPath = configPath;
            return this;
        }

        /**
         * Runs no validation, so null and zero values pass straight through. Each call builds a
         * new AppConfig2 that shares this builder's current references.
         */
        public AppConfig2 build() {
            return new AppConfig2(this);
        }
    }
}
