/*
 * Keeps the signed-in user's profile in memory, loading it either from an MMKV cache or from the
 * server through StatsRequest, and passes the result to waiting callers. requestUserInfo is the
 * main entry point: it answers at once when a user is loaded, queues callers while a fetch is
 * running, and otherwise uses a recent cached copy or starts a status request whose reply goes
 * through onUserFetched and applyUserInfo, or through onUserLoadFailed. Success and error
 * callbacks sit in two shared lists that both finishing paths clear, while listeners added through
 * addUserListener are notified but kept. login and loginWithCredentials send profile details and
 * store the parsed reply, and ctime plus an override ctime are persisted in MMKV and read back by
 * getCtime. Most methods also time themselves and print the elapsed time when it passes a fixed
 * limit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 用户管理类
 */
public class UserManager {

    /**
     * Network client for the status, ping, details and map-post requests, built once from the
     * Context given to the constructor.
     */
    private final StatsRequest api;
    /**
     * Callers waiting on the current fetch; requestUserInfo treats a non-empty list here or in
     * errorCallbacks as a request already in flight. Copy-on-write lists let callbacks be added
     * while another thread iterates them without a ConcurrentModificationException.
     */
    private final List<Callbacks2.SuccessCallback<UserInfo>> successCallbacks;
    private final List<Callbacks2.ErrorCallback> errorCallbacks;
    /**
     * Current user; null until a fetch or cache read succeeds, after which requestUserInfo and
     * addUserListener answer immediately.
     */
    private UserInfo userInfo;
    /**
     * applyUserInfo and restoreUser set this to the user's flag either way, but applyLoginResult
     * and handleRemoteUser only ever turn it on; while true, loginWithCredentials sends nothing.
     */
    private boolean weixinBound;
    private boolean aliBound;
    /**
     * Loaded from MMKV in the constructor and replaced only by non-zero values in saveCtime.
     */
    private long ctime;
    /**
     * When positive, getCtime returns this instead of ctime.
     */
    private long overrideCtime;
    /**
     * Set when a fetch fails and no cached user can be used, so that addUserListener fails new
     * listeners at once; cleared before each new status request.
     */
    private boolean loginFailed = false;
    /**
     * Set when requestUserInfo serves a cached user, so that refreshIfNeeded sends one follow-up
     * status request.
     */
    private boolean needsRefresh = false;
    /**
     * Listeners registered while no user and no failure are known; they are told of every later
     * success or failure, and nothing in this class ever removes them.
     */
    private List<EventData> pendingEvents;
    /**
     * Store name and key constants, computed once when the class loads.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String overrideCtimeKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String userDataKey = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String lastLoadKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Reads the stored ctime and override ctime when the manager is built, so getCtime has a value
     * before any network reply; MMKV's decodeLong gives 0 for a missing key, and 0 counts as no
     * override.
     */
    public UserManager(Context context) {
        api = new StatsRequest(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{},new byte[]{}));
        ctime = mmkv.decodeLong(StringDecoder.decode(new byte[]{},new byte[]{}));
        overrideCtime = mmkv.decodeLong(StringDecoder.decode(new byte[]{},new byte[]{}));
        pendingEvents = new CopyOnWriteArrayList<>();
    }

    /**
     * Shared success path for network and cached users. Only when fromCache is false does it set
     * the server time, ctime and the saved copy, so a cache hit is not written back. With a null
     * user the login state and success callbacks are skipped, yet both lists are still cleared and
     * pendingEvents still receive onSuccess with null.
     */
    private void applyUserInfo(UserInfo userInfo, boolean fromCache) {
        long currentTimeMillis = System.currentTimeMillis();
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            // The session is marked logged in before any callback runs, so callbacks already see
            // the logged-in state.
            AppSession.getInstance().onLoginStateChanged(true);
            weixinBound = this.userInfo.isBindWeixinFlag();
            aliBound = this.userInfo.isBindAliFlag();
            if (!fromCache) {
                ServerTime.setServerTime(this.userInfo.getCurrentTimeStamp());
                saveCtime(this.userInfo.getCtime());
                saveUserInfo(this.userInfo);
            }
            // Runs only when a user is present, after persistence and before the callbacks.
            DeviceIdManager.getInstance().flushPending();
            for (Callbacks2.SuccessCallback<UserInfo> successCallback : successCallbacks) {
                if (successCallback != null) {
                    successCallback.onSuccess(this.userInfo);
                }
            }
        }
        // Emptying both lists ends the in-flight state that requestUserInfo checks, so a later
        // call with no user starts a new fetch.
        successCallbacks.clear();
        errorCallbacks.clear();
        // These listeners get the current user, which may be null on this path.
        if (pendingEvents != null) {
            for (EventData eventData : pendingEvents) {
                eventData.onSuccess(this.userInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Stamps the device id on the object itself, which also changes the in-memory user, then hands
     * the MMKV writes to HandlerUtils.runTask, so the stored copy may appear after this method
     * returns.
     */
    private void saveUserInfo(UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // The device id is written into the saved JSON so that readCachedUser can reject a copy
        // that carries a different device's id.
        userInfo.setDeviceId(AppManager.getUniqueId(AppManager.getApplication()));
        HandlerUtils.runTask(new Runnable() {
            @Override
            public void run() {
                long taskStart = System.currentTimeMillis();
                MMKV mmkv = MmkvStore.getStore(StringDecoder.decode(new byte[]{},new byte[]{}));
                // Stores the whole user as fastjson JSON, followed by the current time as the save
                // timestamp.
                mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), JSON.toJSONString(userInfo));
                mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}), System.currentTimeMillis());
                long taskElapsed = System.currentTimeMillis() - taskStart;
                if (taskElapsed > 1711959456238L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Handles a login reply for a single caller: it parses, persists, updates ctime and calls that
     * caller. Unlike applyUserInfo it leaves the login state, server time, queued callbacks and
     * pendingEvents alone.
     */
    private void applyLoginResult(Callbacks2.SuccessCallback successCallback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + jSONObject);
        userInfo = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        // The flag is only ever raised here; a reply without the weixin flag keeps an earlier true
        // value.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true; 
        }
        if (successCallback != null) {
            successCallback.onSuccess(userInfo);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Zero means no value: the method returns without touching memory or storage, so a reply whose
     * ctime is 0 keeps the earlier one. For example, with 5 stored, saveCtime(0) leaves 5, and
     * saveCtime(9) stores 9.
     */
    private void saveCtime(long newCtime) {
        long currentTimeMillis = System.currentTimeMillis();
        if (newCtime == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        ctime = newCtime;
        MmkvStore.getStore(storeName).encode(ctimeKey, ctime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * On a failed fetch it falls back on any readable cached user, with no age check unlike
     * requestUserInfo, and reports success through applyUserInfo without passing on the error.
     * Only when no cache can be used does it record the failure and notify error callbacks and
     * listeners.
     */
    private void onUserLoadFailed(VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo readCachedUser = this.readCachedUser();
        if (readCachedUser != null) {
            this.applyUserInfo(readCachedUser, true);
        } else {
            loginFailed = true;
            // The session is marked logged out before the error callbacks run.
            AppSession.getInstance().onLoginStateChanged(false);
            for (Callbacks2.ErrorCallback errorCallback : errorCallbacks) {
                if (errorCallback != null) {
                    errorCallback.onError(e);
                }
            }
            if (pendingEvents != null) {
                for (EventData eventData : pendingEvents) {
                    // Listeners get only the error's message string, not the VolleyError itself.
                    eventData.onFailure(e.getMessage());
                }
            }
        }
        // Both branches end with the lists empty; on the cache branch applyUserInfo has already
        // cleared them, so this second clear has no effect there.
        successCallbacks.clear();
        errorCallbacks.clear();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Same parse, persist and ctime steps as applyLoginResult, but it calls no callback; it is the
     * success handler of loginWithCredentials.
     */
    private void handleRemoteUser(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + jSONObject);
        userInfo = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        saveCtime(userInfo.getCtime());
        if (userInfo != null) {
            if (userInfo.isBindWeixinFlag()) {
                weixinBound = true;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Status reply handler: the parsed user goes through applyUserInfo with fromCache false, so
     * the reply is persisted and the queued callers are served.
     */
    private void onUserFetched(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        applyUserInfo(JSON.parseObject(jSONObject.toString(), UserInfo.class), false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns null when nothing is stored, when the stored copy carries a non-empty device id that
     * differs from this device's, or when anything throws during reading or parsing. A stored copy
     * with an empty device id is accepted.
     */
    private UserInfo readCachedUser() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String decodeString = MmkvStore.getStore(storeName).decodeString(userDataKey);
            if (!TextUtils.isEmpty(decodeString)) {
                UserInfo cachedUser = JSON.parseObject(decodeString, UserInfo.class);
                // A cached user saved on another device is not reused
                if (!TextUtils.isEmpty(cachedUser.getDeviceId()) && !cachedUser.getDeviceId().equals(AppManager.getUniqueId(AppManager.getApplication()))) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return null;
                }
                // The stored timestamp is replaced with the local clock, so the returned user
                // carries the read time rather than the save time.
                cachedUser.setCurrentTimeStamp(System.currentTimeMillis());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1711959456239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return cachedUser;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Background refresh after a cache hit: it updates the in-memory user, both binding flags and
     * the server time, but saves nothing, changes no ctime and calls no callbacks. A null parse
     * leaves every field as it was.
     */
    private void restoreUser(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo fetchedUser = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        if (fetchedUser != null) {
            userInfo = fetchedUser;
            weixinBound = userInfo.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            ServerTime.setServerTime(userInfo.getCurrentTimeStamp());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Three outcomes: a loaded user is delivered at once, a recorded failure is reported at once,
     * and otherwise the listener waits in pendingEvents. It never starts a fetch itself, so a
     * queued listener waits until some requestUserInfo call finishes.
     */
    public void addUserListener(EventData eventData) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            eventData.onSuccess(userInfo);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else if (loginFailed) {
            eventData.onFailure(StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else {
            if (pendingEvents != null) {
                pendingEvents.add(eventData);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Reflects the last applied user, restored user or setAliUserId call.
     */
    public boolean isAliBound() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean bound = aliBound;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bound;
    }


    /**
     * Pings the server and passes the parsed user to the caller only; no field, cache or queued
     * callback changes. The failure is logged only when an errorCallback is given.
     */
    public void refreshUserInfo(Callbacks2.SuccessCallback<UserInfo> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        api.sendPing(jSONObject -> {
            long callbackStart = System.currentTimeMillis();
            if (successCallback != null) {
                successCallback.onSuccess(JSON.parseObject(jSONObject.toString(), UserInfo.class));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1711959456239L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }, volleyError -> {
            long callbackStart = System.currentTimeMillis();
            if (errorCallback != null) {
                LogUtil.warn(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + volleyError.getMessage());
                errorCallback.onError(volleyError);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1711959456239L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Acts only when a user is loaded and the id is non-empty, and changes only memory, so the
     * cached copy keeps its earlier values until the next saveUserInfo.
     */
    public void setAliUserId(String aliUserId) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            aliBound = true;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reflects the weixin flag as last applied; see the field for when it can only turn on.
     */
    public boolean isWeixinBound() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean bound = weixinBound;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bound;
    }

    /**
     * Answers from memory when possible, joins a running fetch if one exists, and otherwise
     * registers its callbacks and then uses a young cached user or starts a status request.
     */
    public void requestUserInfo(Callbacks2.SuccessCallback<UserInfo> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userInfo != null) {
            if (successCallback != null) {
                successCallback.onSuccess(userInfo);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else if (!successCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
            // A request is already running; the callbacks are served when it finishes
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            LogUtil.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else {
            // Registering before the request is what marks it as in flight; if both callbacks are
            // null the lists stay empty, so another call made before this fetch finishes starts a
            // second request.
            if (successCallback != null) {
                successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                errorCallbacks.add(errorCallback);
            }
            // In test mode the cache is skipped and every first call goes to the network.
            if (!AppManager.isTestMode()) {
                UserInfo readCachedUser = readCachedUser();
                // A missing save time reads as 0, so the difference is the whole current epoch
                // time and the cache is never young enough. A copy saved 10 minutes ago gives
                // 600000, which is under 1800000, so it is used.
                long decodeLong = MmkvStore.getStore(storeName).decodeLong(lastLoadKey);
                // Use the cached user if it was saved less than 30 minutes ago
                if (readCachedUser != null && System.currentTimeMillis() - decodeLong < 30 * 60 * 1000) {
                    LogUtil.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Set before applying the cached user, so that refreshIfNeeded later fetches a
                    // fresh copy from the server.
                    needsRefresh = true;
                    applyUserInfo(readCachedUser, true);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456238L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
            }
            // Cleared before sending, so listeners that arrive during this fetch are queued rather
            // than failed.
            loginFailed = false;
            // Success goes to onUserFetched; failure goes to onUserLoadFailed, which may still
            // succeed from the cache.
            api.sendStatus(jSONObject -> onUserFetched(jSONObject), volleyError -> onUserLoadFailed(volleyError));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456238L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * Refuses when no user is loaded; errorCallback must be non-null then, since it is called
     * without a check. Otherwise it posts a one-entry map holding the value through postMap.
     */
    public void postWithSession(String value, Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        api.postMap(hashMap, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Does nothing when the weixin flag is already set. A success is stored through
     * handleRemoteUser, and a failure is only logged because no callback is taken.
     */
    public void loginWithCredentials(String key, String title, String region, String label) {
        long currentTimeMillis = System.currentTimeMillis();
        if (weixinBound) {
            LogUtil.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        api.sendDetails(key, title, region, label, successJson -> handleRemoteUser(successJson), errorJson -> {
            long callbackStart = System.currentTimeMillis();
            LogUtil.error(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + errorJson.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1711959456239L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * A positive override wins: with override 7 and ctime 42 it returns 7, and with override 0 it
     * returns 42.
     */
    public long getCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (overrideCtime > 0) {
            long value = overrideCtime;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return value;
        }
        long value = ctime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * One-shot refresh: the flag is cleared before sending, so each cache hit causes at most one
     * request. Errors are ignored and the flag is not set again, so a failed refresh is not
     * retried from here.
     */
    public void refreshIfNeeded() {
        long currentTimeMillis = System.currentTimeMillis();
        if (needsRefresh) {
            needsRefresh = false;
            // The reply only updates memory through restoreUser; the cached copy and ctime stay as
            // they were.
            api.sendStatus((JSONObject jSONObject) -> restoreUser(jSONObject), new Callbacks2.ErrorCallback() {
                @Override
                public void onError(VolleyError volleyError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1711959456238L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Zero is ignored, so this method cannot reset the override to 0; a negative value is stored,
     * but getCtime then falls back to ctime.
     */
    public void setOverrideCtime(long newOverrideCtime) {
        long currentTimeMillis = System.currentTimeMillis();
        if (newOverrideCtime == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        overrideCtime = newOverrideCtime;
        MmkvStore.getStore(storeName).encode(overrideCtimeKey, overrideCtime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * A null profile fails at once through errorCallback when one is given. A missing descriptor
     * sends empty strings for key and title.
     */
    public void login(Profile profile, Callbacks2.SuccessCallback<UserInfo> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (profile == null) {
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Profile.Descriptor descriptor = profile.getDescriptor();
        String title = descriptor != null ? descriptor.getTitle() : "";
        String key = descriptor != null ? descriptor.getKey() : "";
        // A success is stored and given to the caller through applyLoginResult; a failure is
        // logged and then passed to errorCallback when present.
        api.sendDetails(key, title, profile.getRegion(), profile.getLabel(), successJson -> applyLoginResult(successCallback, successJson), errorJson -> {
            long callbackStart = System.currentTimeMillis();
            LogUtil.error(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + errorJson.getMessage());
            if (errorCallback != null) {
                errorCallback.onError(errorJson);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1711959456239L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the stored ctime without applying the override that getCtime honours.
     */
    public long getStoredCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long value = ctime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    /**
     * Same checks and errorCallback precondition as postWithSession, building its own one-entry
     * map from the value for postMap.
     */
    public void postWithKey(String value, Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1711959456239L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{},new byte[]{}), value);
        api.postMap(hashMap, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * May be null before loading; returns the shared instance, so later changes such as
     * setAliUserId are visible through it.
     */
    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = this.userInfo;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return userInfo;
    }
}
