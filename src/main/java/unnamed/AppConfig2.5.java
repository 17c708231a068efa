package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

/**
 * AppConfig - 应用配置类
 */
@SuppressWarnings({"unchecked", "unused"})
public class AppConfig2 {

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_DEFAULT2 = 1;

    public static final int MODE_BASIC = 1;

    private int mode;
    private boolean hasConsole;
    private String appId;
    private String buildType;
    private String apiKey;
    private String brandName;
    private String cacheDir;
    private String downloadDir;
    private int batchSize;
    private String configPath;
    private String callbackUrl;
    private AppContext.Callback2 adPolicy;
    private String category;
    private String bannerId;
    private String deviceModel;
    private String networkType;
    private String defaultUserAgent;
    private String logoUrl;
    private String buttonText;
    private String appName;
    private boolean fullScreen;
    private String buildNumber;
    private String branchKey;
    private boolean adsEnabled;
    private boolean adsEnabledSet;
    private String buildVersion;
    private String format;
    private String campaignId;
    private String userId;
    private String status;
    private String ext;
    private String timestamp;
    private boolean debugEnabled;
    private boolean cacheEnabled;
    @Deprecated
    private boolean autoRefresh;
    private String referrer;
    private String buttonColor;
    private String textColor;
    private boolean deleteAfterUpload;
    private boolean useDefaultConfig;
    private boolean autoStart;
    private boolean interstitial;
    private String actionText;
    private boolean forceUpdate;
    private Class<? extends Component> handlerClass;
    private Class<? extends PageHandler> pageHandlerClass;
    private Callbacks dataStore;
    private LoaderCallback loader;
    private Class<? extends Activity> activityClass;
    private ResultListener resultListener;
    private String region;
    private boolean strictMode;
    private LogConfigE[] logConfigs;
    private boolean debugMode;
    private int maxRetry;
    private List<String> keywords;
    private int maxLogSize;
    private SignatureProvider adListener;
    private boolean analyticsEnabled;
    private boolean preloadEnabled;

    /**
     * 每个 setter 都带有一段计时检查，阈值极大，实际上不会输出。
     */
    public static class Builder {

        private Class<? extends Activity> activityClass;
        private String pageTitle;
        private String baseUrl;
        private String appId;
        private String brandName;
        private boolean useCustomHeaders;
        private boolean tagSet;
        private String targetUrl;
        private boolean offline;
        private AppContext.Callback2 adPolicy;
        private String packageAlias;
        private boolean preloadEnabled;
        private boolean trackingEnabled;
        private String testBannerId;
        private Map<String, List<String>> customHeaders;
        private Callbacks dataStore;
        private int cacheSize;
        private boolean autoRefresh;
        private boolean autoStart;
        private String orderKey;
        private boolean serviceEnabled;
        private String subtitle;
        private String subKey;
        private String testInterId;
        private String testSplashId;
        private String apiVersion;
        private SignatureProvider wrapper;
        private String bannerAdId;
        private Class<? extends PageHandler> adapterClass;
        private boolean useCustomTimeout;
        private String authToken;
        private boolean subtitleSet;
        private boolean showSplash;
        private String tagLine;
        private String splashAdId;
        private boolean analyticsEnabled;
        private boolean strictMode;
        private String interstitialAdId;
        private String callbackName;
        private boolean serviceEnabledSet;
        private LoaderCallback loaderCallback;
        private boolean skipSplash;
        private String buildType;
        private String userId;
        private boolean cacheEnabled;
        private boolean legacyMode;
        private boolean debugMode;
        private boolean preloadEnabledSet;
        private boolean hasConsole;
        private String appName;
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
        private int timeoutSeconds;
        private ResultListener listener;
        private String countryCode;
        private boolean trackingEnabledSet;
        private String tag;
        private List<String> keywords;
        private String countryRegion;

        public Builder setListener(ResultListener listener) {
            long start = System.currentTimeMillis();
            this.listener = listener;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setWrapper(SignatureProvider wrapper) {
            long start = System.currentTimeMillis();
            this.wrapper = wrapper;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAppId(String appId) {
            long start = System.currentTimeMillis();
            this.appId = appId;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setConfigKey(String configKey) {
            long start = System.currentTimeMillis();
            this.configKey = configKey;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setKeywords(List<String> keywords) {
            long start = System.currentTimeMillis();
            this.keywords = keywords;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setUserToken(String token) {
            long start = System.currentTimeMillis();
            this.userToken = token;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setBrandName(String brand) {
            long start = System.currentTimeMillis();
            this.brandName = brand;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setBaseUrl(String url) {
            long start = System.currentTimeMillis();
            this.baseUrl = url;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setActivityClass(Class<? extends Activity> activityClass) {
            long start = System.currentTimeMillis();
            this.activityClass = activityClass;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setStrictMode(boolean strictModeEnabled) {
            long start = System.currentTimeMillis();
            this.strictMode = strictModeEnabled;
            long After = System.currentTimeMillis() - start;
            if (After > 1711959456115L) {
                System.out.println(After + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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
    }

}
