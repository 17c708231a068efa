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
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + mode
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + debug + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + appId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + appKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + channel + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + subChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + productId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + versionName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + versionCode
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + userId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + oaid
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + imei
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + iconResId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + themeColor
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + wxAppId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + wxSecret + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + callback + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + qqAppId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pushKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pushSecret + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + serverUrl + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + testServerUrl
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + privacyUrl
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + agreementUrl + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + statKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + statChannel + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + statSecret
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + logEnabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + partnerAppId + StringDecoder.decode(new byte[]{}, new byte[]{}) + partnerAppKey
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + processNames + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + testMode + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + privacyAgreed + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + mediaId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + mediaKey
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + mediaSecret + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashPlacementId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + rewardPlacementId + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bannerPlacementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + autoInit + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + legacyFlag + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + locationAllowed + StringDecoder.decode(new byte[]{}, new byte[]{}) + storeAppId
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + marketChannel + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + marketAppId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + downloadUrl + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + updateUrl + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + phoneStateAllowed + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + wifiStateAllowed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTimeout
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + oaidAllowed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + installListAllowed
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + flavor + StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadLogs
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + serviceClass + StringDecoder.decode(new byte[]{}, new byte[]{}) + handlerClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + configHook
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + configCallback
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mainActivityClass
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + configProvider + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + buildType + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + buildVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + multiProcess
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + cacheEnabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCacheSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + blockedPackages + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + retryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + shakeEnabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + vibrateEnabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + soundEnabled
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraParams
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            // Reports the elapsed time only when it exceeds a very large threshold
            if (elapsed > 1711959456115L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
    }
}
