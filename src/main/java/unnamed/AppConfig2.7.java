package unnamed;

import android.app.Activity;
import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppConfig2 {
    public static final int MODE_DEFAULT = 0;
    public static final int LEVEL_HIGH = 2;
    public static final int MODE_BASIC = 1;
    public static final int MODE_DEFAULT2 = 1;
    private int mode;
    private boolean debug;
    private String appName;
    private String appId;
    private String appKey;
    private String channel;
    private String subChannel;
    private String productId;
    private String appVersion;
    private String versionName;
    private String wxAppId;
    private String wxSecret;
    private String qqAppId;
    private String userId;
    private String deviceId;
    private int iconResId;
    private int themeColor;
    private String pushKey;
    private String pushSecret;
    private AppManager.Callback callback;
    private String oaid;
    private String androidId;
    private String imei;
    private String serverUrl;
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
    @Deprecated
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
    private Class<? extends BaseHandler> handlerClass;
    private ConfigCallback configCallback;
    private Class<? extends Activity> mainActivityClass;
    private String flavor;
    private String buildType;
    private boolean uploadLogs;
    private LogConfigE[] logConfigs;
    private boolean multiProcess;
    private int maxCacheSize;
    private List<String> blockedPackages;
    private int retryCount;
    private ConfigListener listener;
    private boolean cacheEnabled;
    private Map<String, List<String>> extraParams;

    public static class Builder {
        private Class<? extends Activity> mainActivityClass;
        private String flavor;
        private String oaid;
        private String downloadUrl;
        private int retryCount;
        private boolean soundEnabled;
        private int maxCacheSize;
        private String agreementUrl;
        private String versionName;
        private String privacyUrl;
        private String marketChannel;
        private String storeAppId;
        private boolean uploadLogs;
        private AppManager.Callback callback;
        private String statKey;
        private boolean legacyFlag;
        private boolean vibrateEnabled;
        private String serverUrl;
        private Map<String, List<String>> extraParams;
        private ConfigHook configHook;
        private int iconResId;
        private boolean locationAllowed;
        private boolean testMode;
        private String mediaId;
        private boolean oaidAllowed;
        private String partnerAppKey;
        private boolean shakeEnabled;
        private String versionCode;
        private String splashPlacementId;
        private String bannerPlacementId;
        private ConfigListener listener;
        private String appId;
        private Class<? extends BaseHandler> handlerClass;
        private String rewardPlacementId;
        private boolean autoInit;
        private String placementId;
        private String buildType;
        private boolean privacyAgreed;
        private String statChannel;
        private String testServerUrl;
        private ConfigCallback configCallback;
        private String pushSecret;
        private String pushKey;
        private boolean multiProcess;
        private boolean wifiStateAllowed;
        private boolean logEnabled;
        private boolean installListAllowed;
        private String buildVersion;
        private String mediaKey;
        private String androidId;
        private int mode;
        private LogConfigE[] logConfigs;
        private boolean cacheEnabled;
        private String appKey;
        private String deviceId;
        private String updateUrl;
        private String appName;
        private Class<? extends BaseComponent> serviceClass;
        private String statSecret;
        private String qqAppId;
        private String userId;
        private String wxSecret;
        private String productId;
        private String imei;
        private boolean debug;
        private List<String> processNames;
        private String marketAppId;
        private String subChannel;
        private boolean initialized;
        private int requestTimeout;
        private boolean phoneStateAllowed;
        private ConfigProvider configProvider;
        private String mediaSecret;
        private int themeColor;
        private String partnerAppId;
        private String channel;
        private List<String> blockedPackages;
        private String wxAppId;

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String result = StringEncoder.decode(new byte[]{}, new byte[]{}) + mode
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + debug + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + appName + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + appId + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + appKey + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + channel + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + subChannel + StringEncoder.decode(new byte[]{}, new byte[]{}) + productId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + versionName + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + versionCode
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + userId
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + deviceId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + oaid
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + androidId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + imei
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + iconResId
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + themeColor
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + wxAppId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + wxSecret + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + callback + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + qqAppId + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + pushKey + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + pushSecret + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + serverUrl + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + testServerUrl
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + privacyUrl
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + agreementUrl + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + statKey + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + statChannel + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + statSecret
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + logEnabled
                    + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + partnerAppId + StringEncoder.decode(new byte[]{}, new byte[]{}) + partnerAppKey
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + processNames + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + testMode + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + privacyAgreed + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + mediaId + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + mediaKey
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + mediaSecret + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + placementId + StringEncoder.decode(new byte[]{}, new byte[]{}) + splashPlacementId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + rewardPlacementId + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + bannerPlacementId
                    + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + autoInit + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + legacyFlag + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + locationAllowed + StringEncoder.decode(new byte[]{}, new byte[]{}) + storeAppId
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + marketChannel + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + marketAppId + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + downloadUrl + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + updateUrl + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + phoneStateAllowed + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + wifiStateAllowed
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + requestTimeout
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + oaidAllowed
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + installListAllowed
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + flavor + StringEncoder.decode(new byte[]{}, new byte[]{}) + uploadLogs
                    + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + serviceClass + StringEncoder.decode(new byte[]{}, new byte[]{}) + handlerClass
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + configHook
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + configCallback
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + mainActivityClass
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + configProvider + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + buildType + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + buildVersion + StringEncoder.decode(new byte[]{}, new byte[]{}) + multiProcess
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(logConfigs)
                    + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + cacheEnabled
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + maxCacheSize
                    + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + blockedPackages + StringEncoder.decode(new byte[]{},
                    new byte[]{}) + retryCount + StringEncoder.decode(new byte[]{}, new byte[]{}) + listener
                    + StringEncoder.decode(new byte[]{}, new byte[]{})
                    + shakeEnabled + StringEncoder.decode(new byte[]{}, new byte[]{}) + vibrateEnabled
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + soundEnabled
                    + StringEncoder.decode(new byte[]{}, new byte[]{}) + extraParams
                    + StringEncoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            // Reports the elapsed time only when it exceeds a very large threshold
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringEncoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
    }
}
