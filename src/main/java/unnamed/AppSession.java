/*
 * Singleton that keeps a user's session state (token, active flag, level, network-loaded flag and
 * an optional override) in memory and in SharedPrefs, and refreshes it from the server along two
 * paths. In login-state mode the path is requestLoginState; otherwise it is requestLogin and
 * refreshSession, which fetch a SessionConfig. Callers ask through requestSessionState or
 * fetchConfig. When a request cannot start yet, pendingLoad or pendingCallback records it, and
 * onLoginStateChanged or onNetworkChanged starts it later. Results pass through optional stats
 * verification and then saveState, and each queued listener is notified once and then dropped. The
 * refreshing, busy and inProgress flags keep one request in flight per path.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSession {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile AppSession instance;

    private SharedPrefs prefs;
    /**
     * Listeners waiting for the next login-state or session result. The copy-on-write list lets
     * notifyListeners iterate a snapshot even if a listener adds another one from inside onState.
     */
    private List<StateListener> listeners;

    /**
     * Set when a request was deferred because the app was not in the foreground or not logged in.
     * notifyListeners clears it.
     */
    private boolean pendingLoad;
    /**
     * In-flight guard for refreshSession, cleared by applyConfig or by its error handler.
     */
    private boolean inProgress;
    /**
     * In-flight guard for requestLoginState, cleared by handleResult or by its error handler.
     */
    private boolean refreshing;
    /**
     * In-flight guard for requestLogin, cleared by handleConfigResult or by its error handler.
     */
    private boolean busy;

    /**
     * Becomes true only through onLoginStateChanged(true). It is one of the three gates in
     * refreshSession.
     */
    private boolean hasLoggedIn = false;
    /**
     * Granted by the constructor or by onNetworkChanged for types 1 or 2. Once true, nothing shown
     * sets it back.
     */
    private boolean hasPermission = false;
    /**
     * Set by onNetworkChanged for types 3 or 4. No shown code sets it back to false.
     */
    private boolean foreground = false;

    /**
     * Set by onLoginStateChanged(false). After that, fetchConfig and the non-login-state path of
     * requestSessionState answer -2 immediately.
     */
    private boolean disabled;

    /**
     * Single slot for the caller of fetchConfig. A second fetchConfig call before an answer
     * overwrites the first callback, and that first callback is never answered.
     */
    private ConfigListener pendingCallback;

    private String token;
    private boolean active;
    /**
     * Null means no override. isActiveState then falls back to active.
     */
    public Boolean overrideEnabled;
    /**
     * Written only by a successful refreshSession. fetchConfig returns it once sessionStarted is
     * set, and getConfigValue exposes it.
     */
    private SessionConfig cachedConfig;
    public boolean networkLoaded;

    /**
     * Together with lastRefreshTime, this limits refreshSession to one successful refresh per
     * period as judged by isSameDay.
     */
    private boolean sessionStarted;
    public int userLevel;

    /**
     * Per-device minute in 0..9, used by scheduleDailyRefresh. Zero doubles as "not computed", so
     * a device whose value is 0 recomputes it on each call and gets 0 again.
     */
    private int randomMinute;

    /**
     * Error count for requestLoginState. Nothing resets it, so only the first error in the
     * object's lifetime triggers a retry.
     */
    private int failCount = 0;

    /**
     * Makes loadPrefs read from disk only once per instance.
     */
    private boolean loaded = false;

    /**
     * Bound to the main looper, so the delayed resetScheduled in scheduleDailyRefresh runs on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppSession() {
        // On Android 10 (Q) and later the permission counts as held without a check. On older
        // versions the runtime check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                        AppManager.getApplication(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }

        // Preferences are opened with the application context, so the singleton does not hold an
        // Activity.
        prefs = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        listeners = new CopyOnWriteArrayList<>();

        loadPrefs(); // 初始化读取
    }
    private long lastRefreshTime;


    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
     * second check inside the lock stops two threads from both constructing an instance.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored token, active flag, level, network flag and override only on the first
     * call. Every call, however, pushes a non-empty token into the AppManager config as the user
     * id.
     */
    public void loadPrefs() {
        if (!loaded) {
            String tokenValue = prefs.getString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The active flag defaults to true when its key has never been written.
            boolean activeValue = prefs.getBooleanOrDefault(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            token = tokenValue;
            active = activeValue;
            userLevel = prefs.getInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            networkLoaded = prefs.getBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));


            // The override is assigned only when its key exists, so overrideEnabled stays null and
            // isActiveState falls back to active.
            if (prefs.contains(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                overrideEnabled = prefs.getBoolean(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            loaded = true;
        }

        // Runs on every call, not only the first, so a config created after the first load still
        // receives the user id.
        if (!TextUtils.isEmpty(token) && AppManager.getConfig() != null) {
            AppManager.getConfig().setUserId(token);
        }
    }


    /**
     * Records a rising edge of the network flag that arrived before the user agreed, so the
     * ad-config refresh can happen on a later saveState call.
     */
    private boolean needsConfigRefresh = false;

    /**
     * Always updates the in-memory state but writes prefs only when isLoadPrefs is true.
     * handleResult and handleConfigResult pass !enabled, and applyConfig passes true.
     */
    private void saveState(String tokenVal, boolean activeVal, int dayVal, boolean networkVal, boolean isLoadPrefs, Boolean overrideVal) {
        token = tokenVal;
        active = activeVal;
        userLevel = dayVal;

        // 新值为 true 且旧值为 false 或上次被推迟 → 刷新一次
        if (networkVal && (!networkLoaded || needsConfigRefresh)) {
            if (AppManager.isAgreed()) {
                AdConfigManager2.getInstance().refreshConfig();
                needsConfigRefresh = false;
            } else {
                needsConfigRefresh = true;
            }
        }

        // Assigned only after the check above, because that check compares the new value against
        // the old one.
        networkLoaded = networkVal;
        // A null overrideVal clears the in-memory override, while the stored preference keeps its
        // last written value.
        overrideEnabled = overrideVal;

        if (!TextUtils.isEmpty(token) && AppManager.getConfig() != null) {
            AppManager.getConfig().setUserId(token);
        }

        if (isLoadPrefs) {
            // The token is persisted only when non-empty, so a blank answer does not erase the
            // stored one.
            if (!TextUtils.isEmpty(token)) {
                prefs.setString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        token);
            }
            prefs.setBoolean(
                    StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                    activeVal);
            prefs.setInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dayVal);
            prefs.setBoolean(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    networkVal);
            // A null override is not written, which leaves any earlier stored override in place.
            if (overrideVal != null) {
                prefs.setBoolean(
                        StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                        overrideVal);
            }
        }
    }


    /**
     * With a token already held and no forced refresh, answers at once from memory with status
     * 200. Otherwise it queues the listener and starts, defers or skips a server request, or
     * answers -1 when offline or -2 when disabled.
     */
    public void requestSessionState(StateListener listener, boolean forceRefresh) {
        if (forceRefresh || TextUtils.isEmpty(token)) {
            // Offline requests are answered -1 right away and are never queued.
            if (!DeviceUtils.isNetworkConnected(AppManager.getApplication().getApplicationContext())) {
                RequestConfig noNetRequest = new RequestConfig();
                noNetRequest.maxRetries = -1;
                listener.onState(noNetRequest);
                return;
            }
            // Login-state mode queues the listener first, so the eventual requestLoginState result
            // reaches it.
            if (ModeManager.getInstance().isLoginStateMode()) {
                addListener(listener);

                // When login is deferred, the listener stays queued but no request is started
                // here.
                if (!AppManager.getConfig().isLoginDeferred()) {
                    // A background start is allowed only if SdkFlags permits it. Otherwise
                    // pendingLoad lets onNetworkChanged start the request when the app comes to
                    // the foreground.
                    if (foreground || SdkFlags.Companion.allowBackgroundRequest()) {
                        requestLoginState();
                    } else {
                        pendingLoad = true;
                    }
                }
            } else {
                if (disabled) {
                    RequestConfig globalDisableRequest = new RequestConfig();
                    globalDisableRequest.maxRetries = -2;
                    listener.onState(globalDisableRequest);
                    return;
                }
                addListener(listener);
                // requestLogin runs only when the user is logged in and the app is in the
                // foreground. Otherwise the listener waits for onLoginStateChanged(true) or for
                // onNetworkChanged.
                if (hasLoggedIn && foreground) {
                    requestLogin();
                } else {
                    pendingLoad = true;
                    if (!hasLoggedIn) {
                        // When not yet logged in, triggers a user-info request through the
                        // registered UserService.
                        ModuleRegistry2.getModule(UserService.class)
                                .requestUserInfo(new Callbacks2.SuccessCallback<UserInfo>() {
                                    @Override
                                    public void onSuccess(UserInfo userInfo) {

                                    }
                                }, new Callbacks2.ErrorCallback() {
                                    @Override
                                    public void onError(VolleyError error) {
                                    }
                                });
                    }
                }
            }
        } else {
            // Fast path: status 200 built from the cached fields without any network call.
            RequestConfig request = new RequestConfig();
            request.maxRetries = 200;
            request.name = token;
            request.defaultEnabled = active;
            request.priority = userLevel;
            request.cacheable = networkLoaded;
            listener.onState(request);
        }
    }

    /**
     * Null listeners are ignored. If the list is missing, it is recreated as a plain ArrayList.
     */
    private void addListener(StateListener listener) {
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Delivers one result to every queued listener and then clears the list, so each listener
     * hears at most one answer. It also clears pendingLoad because the deferred request has now
     * been answered.
     */
    private void notifyListeners(RequestConfig request) {
        pendingLoad = false;
        // In audit mode, a successful (200) result that is not enabled switches the mode through
        // setMode(false, true) before listeners see it.
        if (ModeManager.getInstance().isAuditMode() && request.maxRetries == 200 && !request.isEnabled()) {
            ModeManager.getInstance().setMode(false, true);
        }
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onState(request);
            }
            listeners.clear();
        }
    }

    private void requestLoginState() {
        // Returns early while a request is in flight. A second caller's listener is already queued
        // and will be answered by the running request.
        if (refreshing) return;
        refreshing = true;

        UserStateRequest request = new UserStateRequest(AppManager.getApplication().getApplicationContext());
        request.postRequest(
                new Callbacks2.SuccessCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        LogUtils.verbose(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                        RequestConfig config = JsonParser
                                .parseRequestConfig(response);
                        // Any parsed response is stamped 200 so that listeners treat it as a
                        // server answer.
                        config.maxRetries = 200;
                        String name = config.name;
                        boolean enabled = config.defaultEnabled;

                        logSessionEvent(
                                StringDecoder
                                        .decode(new byte[]{}, new byte[]{}),
                                name, enabled, config.priority, config.cacheable);

                        // When attribution is skipped, the result is dispatched as is. Otherwise
                        // dispatch waits for RemoteConfigManager, and a non-empty key forces
                        // defaultEnabled to true.
                        if (SdkFlags.Companion.skipAttribution()) {
                                dispatchRequest(config);
                        } else {
                            RemoteConfigManager.getInstance().loadConfig(AppManager.getApplication().getApplicationContext(), (String key) -> {
                                if (!TextUtils.isEmpty(key)) {
                                    config.defaultEnabled = true;
                                }
                                dispatchRequest(config);
                            });
                        }
                    }
                },
                new Callbacks2.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder
                                        .decode(new byte[]{}, new byte[]{})
                                        + error.getMessage());
                        recordEvent(
                                StringDecoder
                                        .decode(new byte[]{}, new byte[]{}),
                                error.getMessage());

                        // The first error in the instance's lifetime retries once. refreshing is
                        // reset before the recursive call, or the guard at the top would return at
                        // once.
                        if (failCount == 0) {
                            failCount++;
                            LogUtils.debug(StringDecoder
                                            .decode(new byte[]{}, new byte[]{}),
                                    StringDecoder
                                            .decode(new byte[]{}, new byte[]{}));
                            refreshing = false;
                            requestLoginState();
                        } else {
                            // Any later error answers all queued listeners with status 500 instead
                            // of retrying.
                            RequestConfig fallback = new RequestConfig();
                            fallback.maxRetries = 500;

                            notifyListeners(fallback);
                            refreshing = false;
                        }
                    }
                });
    }

    /**
     * When a stats handler exists, the request is verified first and ConfigCallback passes its
     * verdict to handleResult. Otherwise handleResult gets null as the verdict.
     */
    private void dispatchRequest(RequestConfig request) {
        if (AppManager.getConfig().getStatsHandler() != null) {
            AppManager.getConfig().getStatsHandler().verify(request, new ConfigCallback(request));
        } else {
            handleResult(request, null);
        }
    }

    /**
     * Example: enabled is true, so isLoadPrefs is false and only memory is updated. Enabled false
     * persists all fields. Listeners are notified after saving, and refreshing is cleared last so
     * that a listener callback cannot start an overlapping request.
     */
    private void handleResult(RequestConfig request, Boolean success) {
        String name = request.name;
        boolean enabled = request.defaultEnabled;
        saveState(name, enabled, request.priority, request.cacheable, !enabled, success);
        // Syncs ServerTime to the timestamp carried by the response.
        ServerTime.setServerTime(request.timestamp);
        notifyListeners(request);
        refreshing = false;
    }

    /** Entry for {@link UpdateStateTask} and {@link ProcessUpdateTask}: applies a login-state result on the main thread. */
    public static void updateState(AppSession session, RequestConfig request, Boolean success) {
        session.handleResult(request, success);
    }

    /** Entry for {@link unnamed.ResponseHandler}: records the login-state answer as AppSession's own request does. */
    public static void recordResult(AppSession session, String type, String token, boolean active, int priority, boolean cacheable) {
        session.logSessionEvent(type, token, active, priority, cacheable);
    }

    /**
     * Error count for requestLogin. Nothing resets it, so only the first error triggers a retry.
     */
    private int retryCount = 0;

    /**
     * Sends an error event with a type and a message. A null message is replaced by a fixed
     * placeholder. If JSON building throws, the partly filled object is still logged and tracked.
     */
    private void recordEvent(String type, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), type);
            String tempValue = value;
            if (value == null) {
                tempValue = StringDecoder
                        .decode(new byte[]{}, new byte[]{});
            }
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), tempValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.info(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder
                .decode(new byte[]{}, new byte[]{}) + data.toString());
        EventTracker.getInstance().trackEventWithData(StringDecoder
                .decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Error count for refreshSession. Nothing resets it, so only the first error triggers a retry.
     */
    private int requestCount = 0;

    /**
     * Fetches the session config after login. Success goes to ResponseHandler and then
     * handleConfigResult, which clears busy.
     */
    private void requestLogin() {
        if (busy) return;
        busy = true;

        SessionConfigRequest tracker = new SessionConfigRequest(AppManager.getApplication()
                .getApplicationContext());
        tracker.request(new ResponseHandler(),
                new Callbacks2.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + error.getMessage());
                        recordEvent(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}), error.getMessage());
                        if (retryCount == 0) {
                            retryCount++;
                            LogUtils.debug(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                            // busy is cleared before the retry, or the guard would stop the
                            // recursive call.
                            busy = false;
                            requestLogin();
                        } else {
                            // After the single retry has been used, queued listeners get status
                            // 500.
                            RequestConfig fallback = new RequestConfig();
                            fallback.maxRetries = 500;
                            notifyListeners(fallback);
                            busy = false;
                        }
                    }
                });
    }

    /**
     * Runs from the handler posted by scheduleDailyRefresh. It clears scheduled so a later window
     * can schedule again, then refreshes.
     */
    private void resetScheduled() {
        scheduled = false;
        refreshSession();
    }

    /**
     * Success marks the user logged in, resumes a deferred requestLogin if the app is in the
     * foreground, and tries refreshSession. Failure disables the session for this instance and
     * answers both queued listeners and pendingCallback with -2.
     */
    public void onLoginStateChanged(boolean success) {
        if (success) {
            hasLoggedIn = true;
            if (pendingLoad && foreground) {
                requestLogin();
            }
            // Always attempted. refreshSession checks its own permission, foreground and same-day
            // gates.
            refreshSession();
        } else {
            disabled = true;
            RequestConfig disabledConfig = new RequestConfig();
            disabledConfig.maxRetries = -2;
            notifyListeners(disabledConfig);

            SessionConfig disabledResult = new SessionConfig();
            disabledResult.maxRetries = -2;
            if (pendingCallback != null) {
                pendingCallback.onConfig(disabledResult);
                pendingCallback = null;
            }
        }
    }

    private SendRequestApi requestApi;

    /**
     * Sends an ad-config request for the key and reports the outcome to StatHelper and to the
     * optional callback. Success passes an empty message, and failure passes the Volley error
     * message. Without an Application nothing happens, and the callback is not called.
     */
    public void requestAdConfig(String key, ResultCallback callback) {
        Application app = AppManager.getApplication();
        if (app == null) return;
        if (requestApi == null) {
            // Created once on first use and reused for later keys.
            requestApi = new SendRequestApi(app);
        }
        requestApi.sendRequest(key, new Callbacks2.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                StatHelper.trackAdConfigResult(key, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }
        }, new Callbacks2.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                StatHelper.trackAdConfigResult(key, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
            }
        });
    }

    public SessionConfig getConfigValue() {
        return cachedConfig;
    }

    /**
     * Posts to the UI thread so that onNetworkChanged mutates its flags on the main thread.
     */
    public void postNetworkChange(int networkType) {
        HandlerUtil.runOnUiThread(() -> onNetworkChanged(networkType));
    }

    /**
     * Checks run in order: an already started session returns cachedConfig, offline returns the
     * stored config or -1, disabled returns -2. Otherwise the callback is parked in
     * pendingCallback and answered later by applyConfig, by the error fallback of refreshSession
     * or by onLoginStateChanged(false).
     */
    public void fetchConfig(int networkType, ConfigListener callback) {
        if (sessionStarted) {
            callback.onConfig(cachedConfig);
            return;
        }

        if (!DeviceUtils.isNetworkConnected(AppManager.getApplication().getApplicationContext())) {
            SessionConfig result = loadCachedConfig();
            if (result == null) {
                result = new SessionConfig();
                result.maxRetries = -1;
            }
            callback.onConfig(result);
            return;
        }

        if (disabled) {
            SessionConfig disabledResult = new SessionConfig();
            disabledResult.maxRetries = -2;
            callback.onConfig(disabledResult);
            return;
        }

        pendingCallback = callback;
        // Both tasks are posted in order, so onNetworkChanged can set permission or foreground
        // first. Its own refreshSession may start the request, and the second call then returns on
        // inProgress.
        postNetworkChange(networkType);
        HandlerUtil.runOnUiThread(this::refreshSession);
    }

    /**
     * Returns null when the stored JSON is empty or missing, or when parsing throws.
     */
    private SessionConfig loadCachedConfig() {
        try {
            String json = prefs.getString(
                    StringDecoder
                            .decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, SessionConfig.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Types 1 and 2 grant the permission once. Types 3 and 4 mark the foreground once and resume a
     * deferred request. Example: type 3 with pendingLoad in login-state mode calls
     * requestLoginState and then refreshSession. Other values are ignored.
     */
    private void onNetworkChanged(int networkType) {
        if (networkType == 1 || networkType == 2) {
            if (hasPermission) {
                return;
            }
            hasPermission = true;
            refreshSession();
            return;
        }
        if (networkType == 3 || networkType == 4) {
            if (foreground) return;
            foreground = true;
            if (pendingLoad) {
                if (ModeManager.getInstance().isLoginStateMode()) {
                    requestLoginState();
                } else if (hasLoggedIn) {
                    requestLogin();
                }
            }
            refreshSession();
        }
    }

    /**
     * Stores true under a fixed key each time a session config is applied.
     */
    private void saveLoginFlag() {
        prefs.setBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                true);
    }

    /**
     * Handles the requestLogin result. It persists only when the result is not enabled and passes
     * the account status to UserService. It notifies listeners with the SessionConfig in its role
     * as a RequestConfig and clears busy last.
     */
    private void handleConfigResult(SessionConfig result, Boolean success) {
        SessionConfigStore.getInstance().setConfig(result);
        saveLoginFlag();

        saveState(result.name,
                result.defaultEnabled,
                result.priority,
                result.cacheable,
                !result.defaultEnabled,
                success);

        UserService pmSess = ModuleRegistry2.getModule(UserService.class);
        if (pmSess != null) {
            AccountInfo pm = result.account;
            if (pm != null) {
                pmSess.setTimeout(pm.status);
            }
        }

        notifyListeners(result);
        busy = false;
    }

    /**
     * Handles the refreshSession result. markSessionStart stamps the time, so later refreshSession
     * calls in the same period return early. The state is always persisted, pendingCallback is
     * answered, and inProgress is cleared so a later refresh can run.
     */
    private void applyConfig(SessionConfig config, Boolean success) {
        getInstance().markSessionStart();

        SessionConfigStore.getInstance().setConfig(config);
        saveState(config.name,
                config.defaultEnabled,
                config.priority,
                config.cacheable,
                true,
                success);
        saveLoginFlag();

        UserService pmSess = ModuleRegistry2.getModule(UserService.class);
        if (pmSess != null) {
            AccountInfo pm = config.account;
            if (pm != null) {
                pmSess.setTimeout(pm.status);
            }
        }

        ConfigListener cb = pendingCallback;
        if (cb != null) {
            cb.onConfig(config);
            pendingCallback = null;
        }

        inProgress = false;
        // Adapters start only when isActiveState is false, that is when the override is false, or
        // when there is no override and active is false.
        initAdaptersIfAllowed();
        // The serialized config is written off the main thread.
        saveConfigAsync(config);
    }

    private void initAdaptersIfAllowed() {
        if (isActiveState()) return;
        if (AppManager.getConfig() != null) {
            AdapterManager.getInstance(AppManager.getConfig()).startAdapters();
        }
    }

    private void saveConfigAsync(SessionConfig config) {
        HandlerUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                prefs.setString(
                        StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                        JSON.toJSONString(config));
            }
        });
    }

    /**
     * Builds one event holding the type, a constant field, the token, the active flag, the
     * priority and the cacheable flag. It is logged and tracked even if a put throws.
     */
    private void logSessionEvent(String type, String token, boolean active, int priority, boolean cacheable) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), token);
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), active);
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), priority);
            data.put(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), cacheable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.info(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder
                .decode(new byte[]{}, new byte[]{}) + data.toString());
        EventTracker.getInstance().trackEventWithData(StringDecoder
                .decode(new byte[]{}, new byte[]{}), data);
    }

    public void sendEventCode(int code) {
        Application app = AppManager.getApplication();
        if (app == null) return;
        new UserStateRequest(app).sendEventCode(code);
    }

    /**
     * When cachedConfig has a non-empty list of allowed codes and the code's decimal string is
     * missing from it, the event is only recorded through StatHelper and not sent. Example:
     * allowed ["3","7"] and eventType 5 is not sent. A null or empty list lets every code through.
     */
    public void reportEventCode(int eventType, String eventData) {
        Application app = AppManager.getApplication();
        if (app == null) return;
        SessionConfig current = cachedConfig;
        if (current != null && current.allowedEventCodes != null &&
                !current.allowedEventCodes.isEmpty() &&
                !cachedConfig.allowedEventCodes.contains(String.valueOf(eventType))) {
            LogUtils.debug(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                    StringDecoder
                            .decode(new byte[]{}, new byte[]{}) + eventType +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            StatHelper.trackEventCode(eventType, eventData, true, false);
            return;
        }
        new UserStateRequest(app).reportEvent(eventType, eventData);
    }

    public boolean isFlagSet() {
        return prefs.getBooleanOrDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false);
    }

    /**
     * Called from applyConfig through getInstance, which is the same singleton.
     */
    public void markSessionStart() {
        sessionStarted = true;
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Formats both timestamps with one pattern and treats equal strings as the same period. A new
     * formatter per call avoids sharing a SimpleDateFormat between threads.
     */
    private boolean isSameDay(long t1, long t2) {
        SimpleDateFormat fmt = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String d1 = fmt.format(t1);
        String d2 = fmt.format(t2);
        return d1.equals(d2);
    }

    private boolean scheduled;

    /**
     * Skips the refresh when one already happened in this period. From 00:00 to 00:10 it delays
     * the refresh to the device's own minute. At any other time it refreshes at once.
     */
    public void scheduleDailyRefresh() {
        if (sessionStarted && isSameDay(System.currentTimeMillis(),
                lastRefreshTime)) {
            return;
        }

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        if (hour == 0 && minute <= 10) {
            if (scheduled) {
                LogUtils.debug(StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (randomMinute == 0) {
                // A hash remainder lies in -9..9, and abs maps it to 0..9, which spreads devices
                // across the first ten minutes.
                randomMinute = Math.abs(
                        DeviceUtils.getDeviceId(AppManager.getApplication()).hashCode()
                                % 10);
            }

            int second = now.get(Calendar.SECOND);
            // Example: randomMinute 7 at 00:03 gives 4 × 60000 = 240000 ms. At 00:09 the value is
            // negative and is clamped to 0. Seconds are only logged and do not shorten the delay.
            long delay = (randomMinute - minute) * 60L * 1000L;
            if (delay < 0) delay = 0;

            LogUtils.debug(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                    StringDecoder
                            .decode(new byte[]{}, new byte[]{}) + minute +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + second);
            LogUtils.debug(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                    StringDecoder
                            .decode(new byte[]{}, new byte[]{}) + delay);

            handler.postDelayed(() -> resetScheduled(), delay);
            // Set after posting, so repeated calls inside the window log and return instead of
            // posting again.
            scheduled = true;
        } else {
            refreshSession();
        }
    }

    public void refreshSession() {
        LogUtils.debug(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns while a refresh is already running, so only one request is in flight.
        if (inProgress) return;

        // A session already started in the same period is not refetched. A new period clears the
        // flag and lets the request proceed.
        if (sessionStarted) {
            if (isSameDay(System.currentTimeMillis(), lastRefreshTime)) {
                return;
            }
            sessionStarted = false;
        }

        // The request starts only when the user is logged in, the permission is held and the app
        // is in the foreground. Otherwise the call returns silently and waits to be triggered
        // again.
        if (hasLoggedIn && hasPermission && foreground) {
            inProgress = true;
            SessionConfigRequest tracker = new SessionConfigRequest(
                    AppManager.getApplication().getApplicationContext());

            tracker.request(new Callbacks2.SuccessCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    LogUtils.verbose(StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}) + response);
                    cachedConfig = JsonParser.parseSessionConfig(response);

                    // Stamped 200 like the login-state path, so consumers of fetchConfig treat it
                    // as a server answer.
                    cachedConfig.maxRetries = 200;
                    logSessionEvent(
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            cachedConfig.name,
                            cachedConfig.defaultEnabled,
                            cachedConfig.priority,
                            cachedConfig.cacheable);

                    // A non-empty remote key forces defaultEnabled to true before verification and
                    // before applyConfig.
                    RemoteConfigManager.getInstance().loadConfig(AppManager.getApplication().getApplicationContext(), s -> {
                        if (!TextUtils.isEmpty(s)) {
                            cachedConfig.defaultEnabled = true;
                        }

                        if (AppManager.getConfig().getStatsHandler() != null) {
                            AppManager.getConfig().getStatsHandler().verify(cachedConfig, new Callbacks.StatsCallback() {
                                @Override
                                public void onComplete(boolean success) {
                                    // The verification outcome is kept on the config, and
                                    // applyConfig is moved onto the UI thread.
                                    cachedConfig.verified = success;
                                    HandlerUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applyConfig(cachedConfig, success);
                                        }
                                    });
                                }
                            });
                        } else {
                            // Without a stats handler, the config is applied directly with a null
                            // verdict.
                            applyConfig(cachedConfig, null);
                        }

                        // Runs right after verification starts, so it can record the config before
                        // applyConfig has run.
                        StatHelper.trackSessionConfig(cachedConfig, s);
                    });
                }
            }, new Callbacks2.ErrorCallback() {
                @Override
                public void onError(VolleyError error) {
                    LogUtils.debug(StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}) +
                                    error.getMessage());
                    recordEvent(
                            StringDecoder
                                    .decode(new byte[]{}, new byte[]{}),
                            error.getMessage());

                    // Cleared before the retry, or the inProgress guard would stop the recursive
                    // call.
                    inProgress = false;
                    if (requestCount == 0) {
                        requestCount++;
                        LogUtils.debug(StringDecoder
                                        .decode(new byte[]{}, new byte[]{}),
                                StringDecoder
                                        .decode(new byte[]{}, new byte[]{}));
                        refreshSession();
                        return;
                    }

                    // Only the parked fetchConfig caller gets the 500 fallback, and the listener
                    // queue is left untouched.
                    if (pendingCallback != null) {
                        SessionConfig fallback = new SessionConfig();
                        fallback.maxRetries = 500;
                        pendingCallback.onConfig(fallback);
                        pendingCallback = null;
                    }
                }
            });
        }
    }

    public String getToken() {
        return token;
    }

    // 登录后拉取的会话配置，经校验后交给 handleConfigResult
    private class ResponseHandler implements Callbacks2.SuccessCallback<JSONObject> {
        @Override
        public void onSuccess(JSONObject response) {
            // Parses the response and stamps it 200, matching the other two paths.
            SessionConfig config = JsonParser.parseSessionConfig(response);
            config.maxRetries = 200;

            // Unlike refreshSession, the verification callback calls handleConfigResult on
            // whatever thread it arrives on.
            if (AppManager.getConfig().getStatsHandler() != null) {
                AppManager.getConfig().getStatsHandler().verify(config, new Callbacks.StatsCallback() {
                    @Override
                    public void onComplete(boolean success) {
                        handleConfigResult(config, success);
                    }
                });
            } else {
                handleConfigResult(config, null);
            }
        }
    }

    /**
     * A stored or assigned override takes precedence over the server-provided active flag.
     */
    public boolean isActiveState() {
        Boolean override = overrideEnabled;
        if (override != null) {
            return override.booleanValue();
        }
        return active;
    }

    /**
     * Keeps the request through asynchronous verification and then passes it with the verdict to
     * handleResult.
     */
    private class ConfigCallback implements Callbacks.StatsCallback {
        private final RequestConfig request;

        private ConfigCallback(RequestConfig request) {
            this.request = request;
        }

        @Override
        public void onComplete(boolean success) {
            handleResult(request, success);
        }
    }
}
