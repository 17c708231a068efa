/*
 * Keeps the signed-in account state: an auth result and user info held in memory and mirrored as
 * JSON in MMKV, under keys derived from a device id. requestAuth passes work to
 * HandlerUtil.runAsync. That work returns the cached result if there is one; otherwise it queues
 * the caller and lets only one network request be in flight. The request's success or failure is
 * posted through HandlerUtil, fans out to every queued callback, and then empties the queue.
 * getAuthResult and getUserInfo lazily reload from storage when memory is empty. The remaining
 * methods fetch user info, record account-id changes and forward Alipay login and bind callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserAccountManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile UserAccountManager instance;
    private UserInfo2 userInfo;
    private AuthResult authResult;
    /**
     * Callers waiting on the in-flight auth request. doRequestAuth adds to it; each of the three
     * completion paths drains it and then clears it.
     */
    private List<AuthResultCallback> callbacks = new ArrayList<>();
    /**
     * Set by whichever caller wins compareAndSet in doRequestAuth. Every completion path resets it
     * so that a later request can start.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private final IPushService pushService = ComponentManager.Companion.getInstance().getPushService();

    private UserAccountManager() {
    }

    /**
     * Network results are re-posted through HandlerUtil before they touch the shared result, the
     * flag or the listeners.
     */
    private void postAuthError(VolleyError error) {
        HandlerUtil.post(() -> doOnAuthError(error));
    }

    private void postAuthResponse(JSONObject response) {
        HandlerUtil.post(() -> doOnAuthResponse(response));
    }

    /**
     * Only drops the reference. The next getInstance builds a fresh manager with nothing cached
     * and nothing queued.
     */
    public synchronized static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public static UserAccountManager getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The key is a decoded prefix plus deviceId.hashCode(). getUserInfo reads with the same
     * formula, so the two must change together.
     */
    private void saveUserInfo(UserInfo2 info) {
        userInfo = info;
        // 保存用户信息
        MMKV sp = KeyValueStore.getInstance()
                .getMMKV(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        String string = JSON.toJSON(userInfo).toString();
        String deviceId = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());
        sp.putString(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}) + deviceId.hashCode(),
                string);
    }

    private void clearAccountData() {
        SensorsAnalytics.emptyHook();

        ComponentManager.Companion.getInstance().getSyncService().sync();
    }

    /**
     * Reads a nested JSON string from the response and parses it. A null parse reports failure;
     * otherwise the info is cached and persisted before success is posted.
     */
    private void handleUserInfoResponse(UserInfoCallback callback, JSONObject response) {
        String data = response.optString(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}));
        UserInfo2 userInfo = JSON.parseObject(data, UserInfo2.class);
        if (userInfo == null) {
            if (callback != null) {
                HandlerUtil.post(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            saveUserInfo(userInfo);
            if (callback != null) {
                HandlerUtil.post(() -> callback.onSuccess(userInfo));
            }
        }
    }

    /**
     * Registers the user id with Sensors before persisting. The storage key ends with the MD5 of
     * deviceTag, or of the stored device id when the tag is empty. getAuthResult reads only the
     * device-id form, so a result saved under a different tag is not found after a restart.
     */
    private void saveAuthResult(String deviceTag, AuthResult result) {
        this.authResult = result;
        SensorsDataAPI.sharedInstance().login(result.userId);
        // 保存授权结果
        MMKV sp = KeyValueStore.getInstance()
                .getMMKV(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        String string = JSON.toJSON(authResult).toString();
        String deviceValue;
        if (TextUtils.isEmpty(deviceTag)) {
            deviceValue = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());
        } else {
            deviceValue = deviceTag;
        }
        sp.putString(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}) + Md5Utils2.md5Text(deviceValue),
                string);
    }

    /**
     * Clears the flag before notifying, so a listener that calls requestAuth again starts a new
     * request instead of being queued with no request running.
     */
    private void doOnAuthError(VolleyError error) {
        requesting.set(false);
        for (AuthResultCallback listener : callbacks) {
            if (listener != null) {
                listener.onFailure(error.getMessage());
            }
        }
        callbacks.clear();
    }

    /**
     * Used when starting the request throws. Every queued caller gets the same decoded message.
     */
    private void doAuthFailureWithoutNetwork() {
        requesting.set(false);
        for (AuthResultCallback listener : callbacks) {
            if (listener != null) {
                listener.onFailure(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        callbacks.clear();
    }

    /**
     * Persists the result before notifying, so a listener that calls getAuthResult sees it. The
     * deviceTag comes from a separate response field and defaults to "".
     */
    private void doOnAuthResponse(JSONObject response) {
        String data = response.optString(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}));

        AuthResult result = JSON.parseObject(data, AuthResult.class);

        saveAuthResult(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), result);

        this.requesting.set(false);
        for (AuthResultCallback listener : callbacks) {
            if (listener != null) {
                listener.onSuccess(result);
            }
        }
        callbacks.clear();
    }

    /**
     * A cached result answers at once and the caller is not queued. Otherwise the caller is queued
     * before the compareAndSet. Example: A and B arrive together; A wins and sends the request, B
     * is only queued, and the single response notifies both.
     */
    private void doRequestAuth(AuthResultCallback callback) {
        if (authResult != null) {
            if (callback != null) {
                callback.onSuccess(authResult);
            }
            return;
        }
        if (callback != null) {
            callbacks.add(callback);
        }
        if (requesting.compareAndSet(false, true)) {
            try {
                // If building or sending throws, the failure is posted to everyone already queued,
                // and the flag is reset there.
                AuthApiClient.getInstance().requestWithSession(response -> postAuthResponse(response), error -> postAuthError(error));
            } catch (Exception e) {
                HandlerUtil.post(this::doAuthFailureWithoutNetwork);
            }
        }
    }

    /**
     * Not cached or deduplicated: each call sends its own request. Network results are posted
     * through HandlerUtil, but a failure to start is reported synchronously on the caller's
     * thread.
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        try {
            AuthApiClient.getInstance().requestWithoutExtras(response ->
                            handleUserInfoResponse(callback, response),
                    error -> {
                        if (callback != null) {
                            HandlerUtil.post(() -> callback.onFailure(error.getMessage()));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * All queue and cache checks run inside the runAsync task, not on the caller's thread.
     */
    public void requestAuth(AuthResultCallback callback) {
        HandlerUtil.runAsync(() -> doRequestAuth(callback), false);
    }

    public void onAuthLoaded(String s) {

    }

    /**
     * A null uuid is ignored entirely. A non-empty uuid that differs from the account service's
     * uuid sends a tracking event. Any non-null value, including "", is then stored.
     */
    public void onAccountChanged(String uuid) {
        if (uuid == null) {
            return;
        }
        String lastSaved = ComponentManager.Companion.getInstance().getAccountService().getUuid();

        if (!TextUtils.isEmpty(uuid) && !uuid.equals(lastSaved)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}), uuid);
                SensorsDataAPI.sharedInstance().track(StringDecoder
                        .decode(new byte[]{},
                                new byte[]{}), jsonObject);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }

        Prefs p = Prefs.edit(SystemUtils.getAppContext());
        p.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), uuid);
        p.apply();
    }

    /**
     * 支付宝授权登录
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        // Wraps the caller's callback in a pass-through that forwards each event unchanged.
        WeixinLoginManager.getInstance().loginWithApp(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }

    /**
     * Loads once from MMKV when the in-memory value is null. A missing entry parses to null, and
     * the next call tries storage again.
     */
    public UserInfo2 getUserInfo() {
        if (userInfo == null) {
            String id = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());

            MMKV userInfoSF = KeyValueStore.getInstance().getMMKV(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String json = userInfoSF.getString(StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + id.hashCode(), null);
            userInfo = JSON.parseObject(json, UserInfo2.class);
        }
        return userInfo;
    }

    /**
     * If the stored value is empty, it retries once after 2000 ms. onAuthLoaded receives the
     * retry's value even if that value is still null or empty.
     */
    public void loadAuthFromStore() {
        try {
            Prefs p = Prefs.of(SystemUtils.getAppContext());
            String storedValue = p.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), null);
            if (TextUtils.isEmpty(storedValue)) {
                // 未读取到时延迟 2 秒再读取一次
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Prefs p = Prefs.of(SystemUtils.getAppContext());
                        String lastSaved = p.getString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null);
                        onAuthLoaded(lastSaved);
                    }
                }, 2000);
            } else {
                onAuthLoaded(storedValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the MD5-of-device-id key first, then falls back to the device-id hashCode key. For
     * example, data saved under the hashCode key is still found when the MD5 entry is missing.
     */
    public AuthResult getAuthResult() {
        if (authResult == null) {
            String deviceId = DeviceInfoCollector.getStoredDeviceId(DebugConfig.isDebug());
            // 授权结果
            MMKV userInfoSF = KeyValueStore.getInstance()
                    .getMMKV(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            String json = userInfoSF.getString(
                    StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}) + Md5Utils2.md5Text(deviceId),
                    null);
            authResult = JSON.parseObject(json, AuthResult.class);
            if (authResult == null) {
                String json1 = userInfoSF.getString(StringDecoder.decode(new byte[]{}, new byte[]{}
                ) + deviceId.hashCode(), null);
                authResult = JSON.parseObject(json1, AuthResult.class);
            }
        }
        return authResult;
    }

    public void bindAlipay(Context context, AnimationCallback callback) {
        // Forwards the SDK bind result, cancel and error to the caller's callback unchanged.
        WeixinLoginManager.getInstance().loginWithSdk(context, new AnimationCallback() {
            @Override
            public void onSuccess(AlipayBindResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String errorInfo) {
                callback.onError(errorInfo);
            }
        });
    }
}
