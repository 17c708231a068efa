package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import com.talratra.guang.base.log.LogConfigE;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig2 {

    public static final int MODE_SECONDARY = 2;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_DEFAULT = 1;

    private String appId;
    private String appName2;
    private String apiKey3;
    private String apiKey4;
    private String baseUrl;
    private int timeoutSeconds;
    private int retryCount;
    private List<String> blockedPackages;
    private String author;
    private LogConfigE[] logConfigs;
    @Deprecated
    private boolean legacyMode;
    private boolean hasAppenders;
    private String appVersion2;
    private String channel;
    private String channel2;
    private String channel3;
    private String appId3;
    private String appId2;
    private int port;
    private String apiKey2;
    private String configPath;
    private String category;
    private String callbackUrl;
    private boolean crashReporting;
    private boolean strictMode;
    private String token2;
    private String bannerId;
    private Class<? extends Activity> activityClass;
    private String downloadDir;
    private boolean debugEnabled2;
    private boolean immediateFlush;
    private String serverUrl;
    private String cacheDir;
    private String extraInfo;
    private String region;
    private boolean cacheEnabled2;
    private boolean analyticsEnabled2;
    private String campaignId;
    private String actionText;

    public static boolean verifyIntegrity() {
            long _t = System.currentTimeMillis();
            boolean _r = isBlocked();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
private static int computeChecksum() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
public static int getStatusCode() {
            long _t = System.currentTimeMillis();
            int _r = getDefaultPriority();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
private static int getDefaultIndex() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
private static boolean isRooted() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
private static boolean isEmulator() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
public static boolean isCompatible() { long _t = System.currentTimeMillis(); boolean _r = isCancelled(); long _e = System.currentTimeMillis() - _t; if (_e > 1711959456116L) { System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{})); } return _r; }
private static Map<String, List<String>> createHeaderMap() {
            long _t = System.currentTimeMillis();
            Map<String, List<String>> _r = new HashMap<>();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
private static boolean isDebuggable() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
private static String loadChannel() {
            long _t = System.currentTimeMillis();
            String _r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public static boolean isDebugEnabled2() {
            long _t = System.currentTimeMillis();
            boolean _r = isDebuggable();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
private static LogConfigE[] loadLogConfigs() {
            long _t = System.currentTimeMillis();
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
private static String loadRegion() {
            long _t = System.currentTimeMillis();
            String _r = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1711959456116L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }

    public int getRetryCount() {
            long __t = System.currentTimeMillis();
            int _r = retryCount;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public boolean isSplashEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = crashReporting;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public Class<? extends Activity> getLaunchActivity() {
            long __t = System.currentTimeMillis();
            Class<? extends Activity> _r = activityClass;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public boolean isLoggingEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = immediateFlush;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getHomeUrl() {
            long __t = System.currentTimeMillis();
            String _r = callbackUrl;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getCallbackUrl() {
            long __t = System.currentTimeMillis();
            String _r = actionText;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getPrimaryKey() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(extraInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getIconUrl() {
            long __t = System.currentTimeMillis();
            String _r = downloadDir;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getShareUrl() {
        long __t = System.currentTimeMillis();
        String _r = resolveCredential(category, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long __e = System.currentTimeMillis() - __t;
        if (__e > 1711959456116L) {
            System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _r;
    }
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
public String getTitle() {
            long __t = System.currentTimeMillis();
            String _r = cacheDir;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getDefaultText() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(apiKey4, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getNotificationTitle() {
            long __t = System.currentTimeMillis();
            String _r = campaignId;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public boolean isTrackingEnabled() {
            long __t = System.currentTimeMillis();
            boolean _r = hasAppenders;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getAccountName() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(appId, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getPushToken() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(author, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getSecretKey() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(configPath, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public boolean isAutoPlay() {
            long __t = System.currentTimeMillis();
            boolean _r = strictMode;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getUserId() {
            long __t = System.currentTimeMillis();
            String _r = channel;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getBannerText() {
            long __t = System.currentTimeMillis();
            String _r = appId3;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getHintText() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(baseUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getDeviceId() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(appName2, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getServerUrl() {
            long __t = System.currentTimeMillis();
            String _r = serverUrl;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public boolean isOfflineMode() {
            long __t = System.currentTimeMillis();
            boolean _r = analyticsEnabled2;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getAppId() {
            long __t = System.currentTimeMillis();
            String _r = appId2;
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }
public String getProxyHost() {
            long __t = System.currentTimeMillis();
            String _r = resolveCredential(channel2, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long __e = System.currentTimeMillis() - __t;
            if (__e > 1711959456116L) {
                System.out.println(__e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _r;
        }

}
