/*
 * Decides whether the user is logged out and shows a tip activity when that result is true. It
 * first reads a cached boolean from shared preferences, and only calls the config request when
 * that flag is false. handleResponse reads three values from the response, stores them through
 * saveLogoutState, and then reports the logout flag. Once a true flag is cached, later checks
 * return true without a request. One lazily created instance holds the request client.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutChecker {
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LogoutChecker instance;

    private static final String decodedKey = StringDecoder.decode(
            new byte[] {},
            new byte[] {}
    );

    /**
     * 接口请求
     */
    private final ConfigRequest apiClient;

    /**
     * 私有构造方法
     */
    private LogoutChecker(Context context) {
        // Using the application context keeps the client from holding on to an Activity passed to
        // getInstance.
        this.apiClient = new ConfigRequest(context.getApplicationContext());
    }

    /**
     * 处理登出状态的数据结果
     */
    private void handleResponse(ResultCallback callback, JSONObject data) {
        boolean isLogout = data.optBoolean(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ), false);
        boolean showLogoutTip = data.optBoolean(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ), false);
        // The start time is only read when the user is logged out; otherwise 0 is stored, which
        // overwrites any earlier value.
        long startTime = isLogout ? data.optLong(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ), 0) : 0;

        // 缓存登出状态
        saveLogoutState(isLogout, showLogoutTip, startTime);

        // 回调结果
        callback.onResult(isLogout);
    }

    /**
     * 获取单例实例
     * @param context 上下文
     * 类加载时不会主动初始化实例，只有在第一次调用 getInstance() 方法时，才创建实例。
     * @return LogoutChecker实例
     */
    public static LogoutChecker getInstance(Context context) {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from both constructing one. The context given on later calls is ignored.
        if (instance == null) {
            synchronized (LogoutChecker.class) {
                if (instance == null) {
                    instance = new LogoutChecker(context);
                }
            }
        }
        return instance;
    }

    /**
     *  检查是否登出状态
     * @param callback 登出状态回调
     */
    public void checkLogout(ResultCallback callback) {
        // 获取本地登出状态
        SharedPrefs sp = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // 从缓存中获取是否登出
        boolean isLogout = sp.getBooleanOrDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);

         // 缓存中是否登出，如果是则直接回调
        if (isLogout) {
            // A cached true answers at once, with no request. Otherwise the config is fetched
            // synchronously, and handleResponse both caches and reports the result.
            callback.onResult(true);
        } else {
            // 缓存中不是登出，则通过调用接口返回
            apiClient.fetchConfigSync(
                    (data) -> handleResponse(callback, data),
                    null
            );
        }
    }

    /**
     * 是否应登出
     * @return 是否登出
     */
    public boolean isLogoutPending() {
        // 尝试从本地缓存获取
        SharedPrefs sp = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Reads the same cached flag as checkLogout without any request, and returns false when it
        // is absent.
        return sp.getBooleanOrDefault(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
    }

    /**
     * 缓存登出状态
     * @param isLogout 是否登出
     * @param showLogoutTip 是否显示登出提示
     * @param startTime 登出时间值
     */
    public void saveLogoutState(boolean isLogout, boolean showLogoutTip, long startTime) {
        // The three values are written one after another into the same preference store that
        // checkLogout and isLogoutPending read.
        SharedPrefs sp = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        sp.setBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
        ), isLogout);
        sp.setBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), showLogoutTip);
        sp.setLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), startTime);
    }

    /**
     * 检查并提示用户退出
     * @param activity 当前 Activity
     */
    public void promptLogout(Activity activity) {
        SessionGate.getInstance().checkAccess(new AccessCallback() {
            @Override
            public void onResult(boolean isPending) {
                // When the session gate reports a pending state, the logout check is skipped
                // entirely.
                if (isPending) return;

                // 检查登出状态
                checkLogout(showLogoutTip -> {
                    // This boolean is checkLogout's logout flag, so the tip opens whenever the
                    // user is logged out, whatever tip flag was stored.
                    if (showLogoutTip) {
                        LogoutTipActivity.start(activity);
                    }
                });
            }

            @Override
            public void onDetached() {
            }
        });
    }

    /**
     * 提供接口支持外部直接请求
     */
    public void requestLogoutInfo(Callbacks2.SuccessCallback<JSONObject> onSuccess,
                                  Callbacks2.ErrorCallback onError) {
        // This goes straight to the async request, so nothing from this result is cached.
        apiClient.fetchConfigAsync(onSuccess, onError);
    }


    /**
     * 登出状态回调接口
     */
    public interface ResultCallback {
        /**
         * Receives true from the cache, or otherwise the response's logout flag.
         */
        void onResult(boolean isLogout);
    }
}
