/*
 * Wraps the SensorsDataAPI analytics SDK behind static helpers. initSensors must run first: it
 * picks the SDK environment from the stored device ID, starts the SDK with its options, registers
 * global properties, then calls setDeviceProfile and trackInstall. Every profile write goes
 * through uploadProfile, which stamps the current time and chooses set-once or overwrite. The
 * other helpers track events and link a WebView to the SDK, and property keys come from
 * StringDecoder.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAnalytics {
    /**
     * Track an event.
     */
    public static void trackEvent(String eventName, JSONObject jsonObj) {
        // The event goes to the SDK first; the debug block after it only builds a formatted copy
        // of the name and properties and does not change what was sent.
        SensorsDataAPI.sharedInstance().track(eventName, jsonObj);
        if (DebugConfig.isDebug()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(jsonObject.toString());
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Set user profile properties.
     */
    public static void setDeviceProfile(Context context) {
        // The distinct ID is the config's server URL when that is non-empty, and the channel
        // otherwise; for example, an empty URL with channel "x" gives "x".
        String mainUserId = ComponentManager.holder.get().getConfig().getServerUrl();
        String channel = ChannelManager.getChannel(context);
        String disctinctId = TextUtils.isEmpty(mainUserId) ? channel : mainUserId;
        // Identity fields are written set-once, so values already on the profile are kept. Each
        // batch has its own try, so a JSON failure in one still lets the other upload.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PLATFORM);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.APP_ID);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), disctinctId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_INT_01);
            uploadProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The version code and the reflective flag are overwritten on every call, so the profile
        // always holds the latest values.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectiveFlagChecker.checkReflectiveFlag());
            uploadProfile(jsonObject, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setUserProperty(String jsonKey) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Stored set-once, so a later call with a different value does not replace a value
            // already on the profile.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonKey);
            uploadProfile(jsonObject, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 必须在 H5 页面加载之前，建议在 WebViewClient 的 onPageStarted 中调用，才能正常使用
     */
    public static void bindWebView(WebView webView) {
        // A null WebView is ignored instead of being passed to the SDK.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * Set user profile.
     *
     * @param jsonObj   set properties.
     * @param isSetOnce if true, set once, otherwise set.
     */
    public static void uploadProfile(JSONObject jsonObj, boolean isSetOnce) {
        // Null input uploads nothing. The timestamp is put into the caller's own object, so the
        // call changes that object.
        if (jsonObj == null) {
            return;
        }
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.formatNowDateTime());
            // Set-once leaves properties already on the profile untouched, while profileSet
            // replaces them.
            if (isSetOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObj);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    private static boolean isEnabledChannel() {
        String platform = ConfigKeys.PLATFORM;
        // Checks the hash first and only then calls equals, the same pattern as a string switch.
        // The result is true only when the platform equals one of the two decoded names.
        int hashCode = platform.hashCode();
        int index;
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609 && platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index = 0;
        } else {
            index = -1;
        }
        return index == 0 || index == 1;
    }

    /**
     * 激活事件，且只追踪一次
     */
    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Initialize sensors data and properties.
     */
    public static void initSensors(Application application) {
        // 获取设备ID
        String purchaseId = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());

        // The SDK environment is one of two decoded values, chosen by whether the stored device ID
        // equals ConfigKeys.ENVIRONMENT.
        String appEnv = !ConfigKeys.ENVIRONMENT.equals(purchaseId) ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});

        //初始化SDK
        SAConfigOptions saConfigOptions = new SAConfigOptions(appEnv);

        //开启自动采集事件
        saConfigOptions.setAutoTrackEventType(3)
                //打开调试日志
                .enableLog(DebugConfig.isDebug());

        // When the setting is off, the SDK starts with data collection disabled.
        if (!SettingsStore.getInstance().isFeatureOn()) {
            saConfigOptions.disableDataCollect();
        }

        // The SDK must be started before the sharedInstance() calls below, which register
        // properties and write the profile.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // Set global properties
        try {
            // Super properties are attached to every later event. Any exception here is swallowed,
            // so the profile and install steps still run.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.PLATFORM);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(application));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_INT_01);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception ignored) {
        }

        setDeviceProfile(application);

        trackInstall();

    }

    @SuppressWarnings({"unused", "EmptyMethod"})
    public static void emptyHook() {

    }
}
