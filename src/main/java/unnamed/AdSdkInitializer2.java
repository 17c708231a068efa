/*
 * Sets up the TTAdSdk advertising library and tracks its startup. loadAd reads an app id from
 * AppConfig2 and builds a TTAdConfig. The config carries a CustomController that answers the
 * library's device-data questions, and loadAd then starts the library. Callers that arrive during
 * a start are parked in the shared callbacks set or answered at once, and notifyCallbacks drains
 * them when the start succeeds or fails. The initializing flag lets only one start run at a time.
 * onActivity requests missing runtime permissions, and logStatus pushes a consent-dependent
 * setting into the library.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲广告初始
 */
public class AdSdkInitializer2 extends BaseAdLoader2 {

    /**
     * Callbacks from callers that arrived while a start was already running. Every access
     * synchronizes on the set itself, and notifyCallbacks empties it after telling each callback
     * the outcome. Because it is a HashSet, adding the same callback twice keeps one entry, so
     * that callback is told once.
     */
    public final Set<LoadCallback> callbacks = new HashSet<>();
    /**
     * True from the moment loadAd wins the compareAndSet until notifyCallbacks resets it, after
     * success or failure alike. Once it is reset, the next loadAd call passes the compareAndSet
     * and runs a fresh init.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void logStatus(boolean agreed) {
        long startTime = System.currentTimeMillis();
        {
            // Builds a one-element array holding an object with two entries and hands it to the
            // running library as its data string through TTAdSdk.updateAdConfig.
            JSONArray config = new JSONArray();
            try {
                {
                    JSONObject customConfig = new JSONObject();

                    customConfig.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));

                    // The agreed flag chooses which of the two decoded values goes into the second
                    // entry.
                    customConfig.put(StringDecoder.decode(new byte[]{},new byte[]{}), agreed ? StringDecoder.decode(new byte[]{0},new byte[]{}) : StringDecoder.decode(new byte[]{1},new byte[]{}));

                    config.put(customConfig);
                }
            } catch (Exception e) {
                // A JSON failure is only printed, and the array is still sent, without the object
                // if the failure came before config.put.
                e.printStackTrace();
            }

            String configStr = config.toString();

            TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(configStr).build());

        }

            // Logs the consent flag appended to two decoded strings.
            LogUtil.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}) + StringDecoder.decode(new byte[]{},new byte[]{}) + agreed);
        

        {
            // Timing block repeated through the file: the elapsed milliseconds are printed only
            // when they exceed the fixed constant.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public void onActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The base class sees the activity before the permission requests are made.
        super.onActivity(activity);

        // Android6.0以上需要动态申请权限
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            // 记录要申请的权限
            List<String> permissions = new ArrayList<String>();

            // Each of the four checks adds a permission name only when it is not yet granted, so
            // the request lists only what is missing.
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{},new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Skips the dialog when every permission is already granted. The activity's
            // onRequestPermissionsResult receives 1025 back as the request code.
            if (permissions.size() > 0) {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                activity.requestPermissions(permissionArray, 1025);
            }
        }
        // Cleared even when the SDK level is below 23 or nothing was missing, so later onActivity
        // calls ask nothing until enabled is set true again.
        enabled = false;

        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public void doLoad(Context context, AppConfig2 config) {
        long startTime = System.currentTimeMillis();
        LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        // Passes no caller callback, so the outcome reaches only callbacks already parked in the
        // set. If a start is already running, nothing happens.
        loadAd(context, config , null);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Ends an init attempt. It clears initializing first, so a loadAd arriving during delivery
     * starts a new attempt instead of parking. Then it gives the direct callback and every parked
     * callback the same outcome.
     */
    public final void notifyCallbacks(boolean success, String errorMsg, final LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        initializing.set(false);
        if (callback != null) {
            callback.onResult(success, errorMsg);
        }
        synchronized (callbacks) {
            if (callbacks.size() > 0) {
                for (LoadCallback cb : callbacks) {
                    cb.onResult(success, errorMsg);
                }
                // Clearing after delivery means each parked callback hears one outcome and is not
                // told again by a later attempt.
                callbacks.clear();
            }
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public void loadAd(Context context, AppConfig2 config, final LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Only the caller that flips initializing from false to true performs the init; every
        // other caller takes this branch and returns.
        if (!initializing.compareAndSet(false, true)) {
            // While the library is not loaded, the callback waits in the set for notifyCallbacks.
            // Once it is marked loaded, the callback is answered with success at once. A null
            // callback is dropped.
            if (callback != null && !isLoaded()) {
                synchronized (callbacks) {
                    callbacks.add(callback);
                }
                LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            } else if (callback != null) {
                // 完成后立刻回调
                callback.onResult(true, null);
                LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            return;
        }
        LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        String key = StringDecoder.decode(new byte[]{},new byte[]{});
        // The app id is the config's default text. When that is empty, it falls back to the first
        // extras entry under the decoded key, and a null or empty list leaves it empty.
        String clientId = config.getDefaultText();
        if (TextUtils.isEmpty(clientId)) {
            List<String> headers = config.getExtras(key);
            if (headers != null && headers.size() > 0) {
                clientId = headers.get(0);
            }
        }
        // Without an app id the attempt fails at once, which resets initializing and fails every
        // parked callback too.
        if (TextUtils.isEmpty(clientId)) {
            LogUtil.error(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            notifyCallbacks(false, StringDecoder.decode(new byte[]{},new byte[]{}), callback);
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456567L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            return;
        }
        // Debug logging follows config.isCacheEnabled2(), and the app name comes from
        // getDefaultUserAgent().
        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                // 注册穿山甲分配的appId
                .appId(clientId)
                // 是否支持TextureView播放视频
                .useTextureView(true)
                // 应用名称
                .appName(config.getDefaultUserAgent())
                .titleBarTheme(1)
                // 允许穿山甲SDK通过通知的方式显示下载信息
                .allowShowNotify(true)
                // 允许在调试控制台输出日志
                .debug(config.isCacheEnabled2())
                // 允许直接下载的网络类型
                .directDownloadNetworkType(4, 3, 5, 2)
                // 开启多进程支持
                .supportMultiProcess(true)
        ;

        // 敏感信息
        {
            // The controller is set on the builder before build, so the library consults it for
            // device data from the first init.
            TTCustomController customController = new CustomController(context);
            configBuilder.customController(customController);
        }

        // 初始化sdk
        TTAdSdk.init(context, configBuilder.build());
        // init only configures the library. start reports the outcome asynchronously through this
        // callback, and both branches finish the attempt through notifyCallbacks.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The decoded pattern is filled with the numeric code and the message under a
                // Chinese locale.
                final String errorMsg = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{},new byte[]{}), code, message);
                LogUtil.error(null, errorMsg);
                notifyCallbacks(false, errorMsg, callback);
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456549L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }

            @Override
            public void success() {
                long startTime = System.currentTimeMillis();
                // markLoaded runs before notifying, so the callbacks and later loadAd calls
                // already see isLoaded as true.
                markLoaded();
                LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                notifyCallbacks(true, null, callback);
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959456549L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }
        });
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    public boolean canShow(int type) {
        long startTime = System.currentTimeMillis();
        // True only for types 2 and 5. For example, canShow(5) is true and canShow(4) is false.
        boolean result = type == 2 || type == 5;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        // Always reports expired, whatever the state.
        return true;
    }

    @Override
    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        // The slot id is one fixed decoded string on every call.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public boolean isAllowed(int type) {
        long startTime = System.currentTimeMillis();
        // Accepts exactly types 2, 4, 6, 8 and 12. Type 5 passes canShow but fails this check,
        // while type 2 passes both.
        boolean result = type == 2 || type == 4 || type == 6 || type == 8 || type == 12;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456567L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 穿山甲敏感内容获取配置
     */
    public static final class CustomController extends TTCustomController {

        /**
         * Holds the application context rather than the activity, so keeping the controller inside
         * the library does not keep an activity alive.
         */
        public Context appContext;

        public CustomController(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            long startTime = System.currentTimeMillis();
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            // Always answers false.
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            // 不允许获取手机状态
            long startTime = System.currentTimeMillis();
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            return false;
        }

        @Override
        public String getDevImei() {
            long startTime = System.currentTimeMillis();
            // The IMEI comes from DeviceInfo2 with the application context. It is supplied here
            // even though isCanUsePhoneState answers false.
            String result = DeviceInfo2.getImei(appContext);
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            return result;
        }

        /**
         * OAID信息获取
         */
        @Override
        public String getDevOaid() {
            long startTime = System.currentTimeMillis();
            // The OAID is read from the storage held by AppManager rather than computed here.
            String oaid = AppManager.getStorage().getOaid();
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            return oaid;
        }
    }
}
