package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {

    public static final int MODE_DEFAULT = 0;
    public static final int LEVEL_HIGH = 2;
    public static final int LEVEL_LOW = 1;
    public static final int MODE_ACTIVE = 1;

    private int statusCode;
    private boolean debugMode;
    private String channelCode;
    private String apiKey;
    private String configKey;
    private String localeCode;
    private String appVersion;
    private String appKey;
    private String appId;
    private String buildType;
    private String callbackUrl;
    private String osVersion;
    private String appName;
    private String extraTag;
    private String hostName;
    private int maxFileCount;
    private int languageId;
    private String appName2;
    private String serverUrl;
    private AppContext.Callback2 adPolicy;
    private String region;
    private String channel2;
    private String callbackName;
    private String headerPrefix;
    private String apiKey2;
    private String brandName;
    private String fileName;
    private String backupHost;
    private String channel;
    private String channel3;
    private boolean skipEnabled;
    private String deviceId2;
    private String imei;
    private List<String> blacklist;
    private boolean debugEnabled;
    private boolean activeFlag;
    private String appId2;
    private String apiKey3;
    private String userAgent;
    private String cookie;
    private String authToken;
    private String apiVersion;
    private String alias;
    private boolean analyticsEnabled;
    private boolean autoPlayOn;
    @Deprecated
    private boolean cacheEnabled;
    private String logDirectory;
    private String baseUrl;
    private String sdkName;
    private String autoUpload;
    private String landingPage;
    private boolean autoStart;
    private boolean debugEnabled2;
    private int sourceCode;
    private boolean interstitial;
    private boolean compatible;
    private String dataSource;
    private boolean verifyIntegrity;
    private Class<? extends Component> fallbackClass;
    private Class<? extends AdHandler> adapterClass;
    private ResultListener listener;
    private AdCallback callback;
    private Class<? extends Activity> activityClass;
    private DataStore dataStore;
    private String buildNumber;
    private String cacheDirectory;
    private boolean channelEnabled;
    private LogConfigE[] logConfigs;
    private boolean enabled;
    private int retryCount;
    private List<String> keywords;
    private int preloadCount;
    private SignatureProvider formatterFactory;
    private boolean adEnabled;
    private boolean ready;
    private boolean muted;
    private Map<String, List<String>> adSourceMap;

    public static class Builder {
        private Class<? extends Activity> activityClass;
        private String dataSource;
        private String appName;
        private String autoUpload;
        private int preloadCount;
        private boolean muted;
        private int retryCount;
        private String fileName;
        private String appId;
        private String brandName;
        private boolean adSourceMapSet;
        private String baseUrl;
        private boolean deviceId2Set;
        private String logDirectory;
        private boolean verifyIntegrity;
        private AppContext.Callback2 adPolicy;
        private String backupHost;
        private boolean autoPlayOn;
        private boolean ready;
        private String headerPrefix;
        private Map<String, List<String>> adSourceMap;
        private ResultListener listener;
        private boolean adEnabledSet;
        private int maxFileCount;
        private boolean mutedSet;
        private boolean cacheEnabled;
        private boolean debugEnabled;
        private String appId2;
        private boolean preloadCountSet;
        private boolean interstitial;
        private String imei;
        private boolean adEnabled;
        private String buildType;
        private String authToken;
        private String alias;
        private SignatureProvider formatterFactory;
        private String apiKey;
        private Class<? extends AdHandler> adapterClass;
        private boolean retryCountSet;
        private boolean sourceCodeSet;
        private String apiVersion;
        private boolean logConfigsSet;
        private boolean imeiSet;
        private boolean analyticsEnabled;
        private String cookie;
        private String buildNumber;
        private boolean compatibleSet;
        private boolean activeFlag;
        private String channel;
        private String apiKey2;
        private boolean interstitialSet;
        private AdCallback callback;
        private boolean debugEnabled2Set;
        private String callbackName;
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
        private LogConfigE[] logConfigs;
        private boolean cacheEnabledSet;
        private boolean enabled;
        private String configKey;
        private String osVersion;
        private String landingPage;
        private String channelCode;
        private Class<? extends Component> fallbackClass;
        private String channel3;
        private boolean skipEnabledSet;
        private String appKey;
        private boolean statusCodeSet;
        private int languageId;

        public Builder setOsVersion(String osVersion) {
            long start = System.currentTimeMillis();
            this.osVersion = osVersion;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAlias(String alias) {
            long start = System.currentTimeMillis();
            this.alias = alias;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public AppConfig2 build() {
            long start = System.currentTimeMillis();
            // Values that were never set fall back to the class defaults.
            int statusCode = this.statusCode;
            if (!this.statusCodeSet) {
                statusCode = AppConfig2.getStatusCode();
            }
            boolean skipEnabled = this.skipEnabled;
            if (!this.skipEnabledSet) {
                skipEnabled = AppConfig2.isSkipEnabled();
            }
            String deviceId2 = this.deviceId2;
            if (!this.deviceId2Set) {
                deviceId2 = AppConfig2.getDeviceId2();
            }
            String imei = this.imei;
            if (!this.imeiSet) {
                imei = AppConfig2.getImei();
            }
            boolean autoPlayOn = this.autoPlayOn;
            if (!this.autoPlayOnSet) {
                autoPlayOn = AppConfig2.isAutoPlayOn();
            }
            boolean cacheEnabled = this.cacheEnabled;
            if (!this.cacheEnabledSet) {
                cacheEnabled = AppConfig2.isCacheEnabled();
            }
            boolean debugEnabled2 = this.debugEnabled2;
            if (!this.debugEnabled2Set) {
                debugEnabled2 = AppConfig2.isDebugEnabled2();
            }
            int sourceCode = this.sourceCode;
            if (!this.sourceCodeSet) {
                sourceCode = AppConfig2.getSourceCode();
            }
            boolean interstitial = this.interstitial;
            if (!this.interstitialSet) {
                interstitial = AppConfig2.isInterstitial();
            }
            boolean compatible = this.compatible;
            if (!this.compatibleSet) {
                compatible = AppConfig2.isCompatible();
            }
            boolean verifyIntegrity = this.verifyIntegrity;
            if (!this.verifyIntegritySet) {
                verifyIntegrity = AppConfig2.verifyIntegrity();
            }
            boolean channelEnabled = this.channelEnabled;
            if (!this.channelEnabledSet) {
                channelEnabled = AppConfig2.isChannelEnabled();
            }
            LogConfigE[] logConfigs = this.logConfigs;
            if (!this.logConfigsSet) {
                logConfigs = AppConfig2.getLogConfigs2();
            }
            int retryCount = this.retryCount;
            if (!this.retryCountSet) {
                retryCount = AppConfig2.getRetryCount2();
            }
            int preloadCount = this.preloadCount;
            if (!this.preloadCountSet) {
                preloadCount = AppConfig2.getPreloadCount();
            }
            boolean adEnabled = this.adEnabled;
            if (!this.adEnabledSet) {
                adEnabled = AppConfig2.isAdEnabled();
            }
            boolean ready = this.ready;
            if (!this.readySet) {
                ready = AppConfig2.isReady();
            }
            boolean muted = this.muted;
            if (!this.mutedSet) {
                muted = AppConfig2.isMuted();
            }
            Map<String, List<String>> adSourceMap = this.adSourceMap;
            if (!this.adSourceMapSet) {
                adSourceMap = AppConfig2.getAdSourceMap();
            }
            AppConfig2 config = new AppConfig2(statusCode, this.debugMode, this.channelCode, this.apiKey, this.configKey, this.localeCode, this.appVersion, this.appKey, this.appId, this.buildType, this.callbackUrl, this.osVersion, this.appName, this.extraTag, this.hostName, this.maxFileCount, this.languageId, this.appName2, this.serverUrl, this.adPolicy, this.region, this.channel2, this.callbackName, this.headerPrefix, this.apiKey2, this.brandName, this.fileName, this.backupHost, this.channel, this.channel3, skipEnabled, deviceId2, imei, this.blacklist, this.debugEnabled, this.activeFlag, this.appId2, this.apiKey3, this.userAgent, this.cookie, this.authToken, this.apiVersion, this.alias, this.analyticsEnabled, autoPlayOn, cacheEnabled, this.logDirectory, this.baseUrl, this.sdkName, this.autoUpload, this.landingPage, this.autoStart, debugEnabled2, sourceCode, interstitial, compatible, this.dataSource, verifyIntegrity, this.fallbackClass, this.adapterClass, this.listener, this.callback, this.activityClass, this.dataStore, this.buildNumber, this.cacheDirectory, channelEnabled, logConfigs, this.enabled, retryCount, this.keywords, preloadCount, this.formatterFactory, adEnabled, ready, muted, adSourceMap);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }

        public Builder setCallback(AdCallback cb) {
            long start = System.currentTimeMillis();
            this.callback = cb;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAppName(String name) {
            long start = System.currentTimeMillis();
            this.appName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            long start = System.currentTimeMillis();
            this.autoStart = autoStart;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setApiKey(String key) {
            long start = System.currentTimeMillis();
            this.apiKey = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAdPolicy(AppContext.Callback2 strategy) {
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

        public Builder setLocaleCode(String code) {
            long start = System.currentTimeMillis();
            this.localeCode = code;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setBuildType(String buildType) {
            long start = System.currentTimeMillis();
            this.buildType = buildType;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setAuthToken(String authToken) {
            long start = System.currentTimeMillis();
            this.authToken = authToken;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setFileName(String name) {
            long start = System.currentTimeMillis();
            this.fileName = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        public Builder setChannel2(String channel) {
            long start = System.currentTimeMillis();
            this.channel2 = channel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            long start = System.currentTimeMillis();
            this.baseUrl = baseUrl;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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
    }

}
