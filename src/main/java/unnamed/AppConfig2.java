package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {
    public static final int MODE_BASIC = 1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_DEFAULT2 = 1;
    public static final int LEVEL_HIGH = 2;
    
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
    private String description;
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
    private Class<? extends BaseHandler> handlerClass;
    private ResultListener adConfig;
    private ConfigLoader loader;
    private Class<? extends Activity> activityClass;
    private Callbacks dataStore;
    private String campaignId;
    private String bannerText;
    private boolean cacheEnabled;
    private LogConfigE[] logConfigs;
    private boolean crashReporting;
    private int timeoutSeconds;
    private List<String> blacklist;
    private int priority;
    private SignatureProvider adListener;
    private boolean analyticsEnabled2;
    private boolean immediateFlush;
    private boolean hasAppenders;
    private Map<String, List<String>> extras;
    
    public AppConfig2(int retryCount, boolean cacheEnabled3, String appId3, String appVersion2,
                      String apiKey4, String token, String buildType, String apiKey3,
                      String appVersion, String appName, String description, String appId2,
                      String defaultUserAgent, String channel3, String region, int port,
                      int limit, String cacheDir, String channel, AppManager.Callback2 adPolicy,
                      String token2, String apiKey, String brandName, String fileName,
                      String adUnitId, String deviceId, String channel2, String extraInfo,
                      String configPath, String appName2, boolean debugEnabled2,
                      String downloadDir, String callbackUrl, List<String> blockedPackages,
                      boolean debugEnabled, boolean cacheEnabled2, String appId,
                      String apiKey2, String countryCode, String category, String authToken,
                      String author, String alias, boolean analyticsEnabled,
                      boolean hasConsole, boolean legacyMode, String bannerId,
                      String buttonText, String actionText, String baseUrl,
                      String hardwareId, boolean strictMode, boolean interstitial,
                      int batchSize2, boolean forceUpdate, boolean fullScreen, String logoUrl,
                      boolean batchSize, Class<? extends Component> handlerClass2,
                      Class<? extends BaseHandler> handlerClass, ResultListener adConfig,
                      ConfigLoader loader, Class<? extends Activity> activityClass, Callbacks dataStore,
                      String campaignId, String bannerText, boolean cacheEnabled,
                      LogConfigE[] logConfigs, boolean crashReporting, int timeoutSeconds,
                      List<String> blacklist, int priority, SignatureProvider adListener,
                      boolean analyticsEnabled2, boolean immediateFlush,
                      boolean hasAppenders, Map<String, List<String>> extras) {
        this.retryCount = retryCount;
        this.cacheEnabled3 = cacheEnabled3;
        this.appId3 = appId3;
        this.appVersion2 = appVersion2;
        this.apiKey4 = apiKey4;
        this.token = token;
        this.buildType = buildType;
        this.apiKey3 = apiKey3;
        this.appVersion = appVersion;
        this.appName = appName;
        this.description = description;
        this.appId2 = appId2;
        this.defaultUserAgent = defaultUserAgent;
        this.channel3 = channel3;
        this.region = region;
        this.port = port;
        this.limit = limit;
        this.cacheDir = cacheDir;
        this.channel = channel;
        this.adPolicy = adPolicy;
        this.token2 = token2;
        this.apiKey = apiKey;
        this.brandName = brandName;
        this.fileName = fileName;
        this.adUnitId = adUnitId;
        this.deviceId = deviceId;
        this.channel2 = channel2;
        this.extraInfo = extraInfo;
        this.configPath = configPath;
        this.appName2 = appName2;
        this.debugEnabled2 = debugEnabled2;
        this.downloadDir = downloadDir;
        this.callbackUrl = callbackUrl;
        this.blockedPackages = blockedPackages;
        this.debugEnabled = debugEnabled;
        this.cacheEnabled2 = cacheEnabled2;
        this.appId = appId;
        this.apiKey2 = apiKey2;
        this.countryCode = countryCode;
        this.category = category;
        this.authToken = authToken;
        this.author = author;
        this.alias = alias;
        this.analyticsEnabled = analyticsEnabled;
        this.hasConsole = hasConsole;
        this.legacyMode = legacyMode;
        this.bannerId = bannerId;
        this.buttonText = buttonText;
        this.actionText = actionText;
        this.baseUrl = baseUrl;
        this.hardwareId = hardwareId;
        this.strictMode = strictMode;
        this.interstitial = interstitial;
        this.batchSize2 = batchSize2;
        this.forceUpdate = forceUpdate;
        this.fullScreen = fullScreen;
        this.logoUrl = logoUrl;
        this.batchSize = batchSize;
        this.handlerClass2 = handlerClass2;
        this.handlerClass = handlerClass;
        this.adConfig = adConfig;
        this.loader = loader;
        this.activityClass = activityClass;
        this.dataStore = dataStore;
        this.campaignId = campaignId;
        this.bannerText = bannerText;
        this.cacheEnabled = cacheEnabled;
        this.logConfigs = logConfigs;
        this.crashReporting = crashReporting;
        this.timeoutSeconds = timeoutSeconds;
        this.blacklist = blacklist;
        this.priority = priority;
        this.adListener = adListener;
        this.analyticsEnabled2 = analyticsEnabled2;
        this.immediateFlush = immediateFlush;
        this.hasAppenders = hasAppenders;
        this.extras = extras;
    }

    private static boolean isLegacyMode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    public static boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean result = isEmulator();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    private static boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isEnabledByDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isPremium();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static boolean isSkipEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isSupported();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static boolean isMuted() {
        long startTime = System.currentTimeMillis();
        boolean result = isLegacyMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static int getRetryCount2() {
        long startTime = System.currentTimeMillis();
        int result = getDefaultRetry();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    private static boolean isPremium() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    public static Builder createConfig() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
    
    public static boolean isInterstitial() {
        long startTime = System.currentTimeMillis();
        boolean result = isRooted();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    private static int getDefaultPriority() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
    
    private static boolean isEnabledByDefault() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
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
        long startTime = System.currentTimeMillis();
        if (index == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return credential;
        } else {
            Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
            String key = adSource.toUpperCase();
            if (configs.containsKey(key)) {
                AdSourceIDConfig config = configs.get(key);
                if (config != null) {
                    String value = null;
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
            
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (index == 2 ? "***" : credential));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456116L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return credential;
        }
    }
    
    public static Map getHeaderMap() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = createHeaderMap();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static int getChecksum() {
        long startTime = System.currentTimeMillis();
        int result = computeChecksum();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] result = loadLogConfigs();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static boolean isRestrictedMode() {
        long startTime = System.currentTimeMillis();
        boolean result = isRestricted();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static boolean isSecretDisabled() {
        long startTime = System.currentTimeMillis();
        boolean result = isDisabledSecret();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    private static boolean isRestricted() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    private static boolean isBlocked() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    private static boolean isDisabledSecret() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    private static int getDefaultRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    
    private static boolean isCancelled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    public static String getDeviceId2() {
        long startTime = System.currentTimeMillis();
        String result = loadRegion();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public static String getImei() {
        long startTime = System.currentTimeMillis();
        String result = loadChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456116L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
