package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;
import java.util.List;
import java.util.Map;

public class AppConfig2 {
    public static final int TYPE_DEFAULT = 1;
    private String token;
    private String brandName;
    private String hardwareId;
    private String userAgent;
    private int priority;
    private String channel;
    private String templateId;
    private String apiKey;
    private String appName;
    private String adUnitId;
    private String deviceId;
    private String appId;
    private String bannerId;
    private List<String> blockedPackages;
    private boolean debugEnabled;
    private boolean interstitial;
    private String countryCode;
    private String alias;
    private boolean analyticsEnabled;
    @Deprecated
    private boolean legacyMode;
    private String campaignId;
    private String buttonText;
    private String actionText;
    private String callbackUrl;
    private String landingUrl;
    private boolean fullScreen;
    private boolean strictMode;
    private int batchSize;
    private boolean cacheEnabled;
    private boolean autoAd;
    private boolean smartRetry;
    private Class<? extends Component> handlerClass;
    private ResultListener adConfig;
    private Loader loader;
    private Class<? extends Activity> activityClass;
    private DataStore dataStore;
    private String userId;
    private String pkgName;
    private boolean showTimer;
    private int maxRetry;
    private List<String> adNetworks;
    private int counter;
    private PlacementConfig placementConfig;
    private Map<String, List<String>> extras;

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

    public void setHardwareId(String hardwareId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.hardwareId = hardwareId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public void setAdConfig(ResultListener adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adConfig = adConfig;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public void setLoader(Loader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loader = loader;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public boolean isDebugEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = debugEnabled;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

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

    public DataStore getDataStore() {
        long currentTimeMillis = System.currentTimeMillis();
        DataStore dataStore = this.dataStore;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataStore;
    }

    public String getCountryCode() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = resolveCredential(countryCode,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public String getUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = userAgent;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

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

    public ResultListener getAdConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        ResultListener adConfig = this.adConfig;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1711959456116L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig;
    }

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
        private ConfigHolder.Entry configEntry;
        private String adUnitId;
        private boolean strictMode;
        private boolean autoAd;
        private String channel;
        private Map<String, List<String>> extras;
        private ResultListener adConfig;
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
        private PlacementConfig placementConfig;
        private String bannerId;
        private Class<? extends Adapter> adapterClass;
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
        private Loader loader;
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
        private DataStore dataStore;
        private String advertisingId;
        private boolean proxyEnabled;
        private int batchSize;
        private String productName;
        private String versionName;
        private List<String> adNetworks;
        private String processName;

        public Builder hostName(String hostName) {
            long currentTimeMillis = System.currentTimeMillis();
            this.hostName = hostName;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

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

        public Builder adapterClass(Class<? extends Adapter> adapterClass) {
            long currentTimeMillis = System.currentTimeMillis();
            this.adapterClass = adapterClass;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1711959456115L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return this;
        }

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
    }
}
