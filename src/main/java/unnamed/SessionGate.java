/*
 * Singleton that decides whether app access is blocked, using an unusable flag and logout flags
 * read from shared preferences when it is built and refreshed by server config. checkAccess
 * answers a callback at once when a flag is set (showing a notice page and reporting true), when
 * the session is active, or when no config wait is needed; otherwise it queues the callback.
 * handleResponse stores the config, persists the flags, shows the matching page and releases
 * queued callbacks. When the page closes, detachActivity resumes the attached activity or notifies
 * deferred callbacks, then clears them.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 根据服务端配置决定是否拦截访问，并弹出不可用或注销提示页面。
 */
public class SessionGate {

    /**
     * 日志标识。
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 懒汉单例模式唯一实例。
     */
    private static SessionGate instance;

    /**
     * 标记是否已弹出提示页面。
     */
    private boolean noticeShown;

    /**
     * 等待提示页面关闭后继续处理的页面。
     */
    private Activity activity;

    /**
     * Stored with activity by attachActivity and passed back to the privacy policy flow when the
     * notice page closes.
     */
    private LaunchParams launchParams;

    /**
     * 应用是否被标记为不可用。
     */
    private boolean loggedIn = false;

    /**
     * 最近一次服务端返回的配置。
     */
    private ExtendedConfig lastResponse;

    /**
     * 等待服务端配置返回后再回调的校验请求。
     */
    private List<AccessCallback> pendingCallbacks;

    /**
     * 提示页面关闭后再通知的回调。
     */
    private List<AccessCallback> deferredCallbacks;

    /**
     * Logout flag restored from preferences and updated only through persistState; on its own it
     * makes isLocked true.
     */
    private boolean pendingLogout;

    /**
     * When true, callbacks blocked by a pending logout are also kept for onDetached, and
     * attachActivity accepts an activity to resume later.
     */
    private boolean canShowActivity;

    /**
     * Flags are read from preferences once here; afterwards only handleResponse and persistState
     * change them.
     */
    private SessionGate() {
        SharedPrefs sh = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        loggedIn = sh.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        SharedPrefs shp = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingLogout = shp.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.canShowActivity = shp.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        pendingCallbacks = Collections.synchronizedList(new ArrayList<AccessCallback>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<AccessCallback>());
    }

    /**
     * The first call builds the instance, so AppManager.getApplication() must already return the
     * application.
     */
    public static SessionGate getInstance() {
        if (instance == null) {
            synchronized (SessionGate.class) {
                if (instance == null) {
                    instance = new SessionGate();
                }
            }
        }
        return instance;
    }

    /**
     * noticeShown is set before the page starts, so getNoticeShown is true right after the launch.
     */
    private void showUnusableNotice() {
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        noticeShown = true;
        AppUnusableNoticeActivity.start(AppManager.getApplication());
    }

    private void showLogoutTip() {
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        noticeShown = true;
        LogoutTipActivity.start(AppManager.getApplication());
    }

    public boolean getNoticeShown() {
        return noticeShown;
    }

    public void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
    }

    /**
     * Either flag locks: loggedIn false with pendingLogout true still returns true.
     */
    public boolean isLocked() {
        return this.loggedIn || this.pendingLogout;
    }

    /**
     * 处理服务端返回的配置，并通知等待中的回调。
     *
     * @param response 服务端返回的配置
     */
    public void handleResponse(ExtendedConfig response) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtil.info(logTag, msg);
        if (response != null && response.statusCode == 200) {
            // lastResponse must be set before saveLoginState, which reads the token and user from
            // it.
            this.lastResponse = response;
            saveLoginState(response.unusable);
            applyResponse(response);

            // A page is shown only if some check is waiting, and unusable wins over pendingLogout.
            // With unusable false and pendingLogout true, the logout tip opens and each waiting
            // callback gets onResult(true).
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (response.unusable) {
                    showUnusableNotice();
                } else if (response.pendingLogout) {
                    if (canShowActivity) {
                        // Copied before notifyPending clears the queue, so these callbacks also
                        // get onDetached once the tip closes.
                        for (AccessCallback callback : pendingCallbacks) {
                            this.deferredCallbacks.add(callback);
                        }
                    }
                    showLogoutTip();
                }
                notifyPending(response.unusable || response.pendingLogout);
            }
        } else {
            // A null or non-200 response releases waiting callbacks with false and leaves
            // lastResponse unchanged, so later checks can queue again.
            notifyPending(false);
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.statusCode : null));
        }
    }

    /**
     * Ignored when the unusable flag is set or canShowActivity is false.
     */
    public void attachActivity(Activity activity, LaunchParams launchParams) {
        if (this.loggedIn) {
            return;
        }

        if (!canShowActivity) {
            return;
        }

        this.activity = activity;
        this.launchParams = launchParams;
    }

    /**
     * 提示页面关闭后，继续原页面流程或通知延迟的回调。
     */
    public void detachActivity(boolean execute) {
        // With execute true, an attached activity continues into the policy flow; otherwise
        // deferred callbacks get onDetached. State is cleared in both cases, so a second call does
        // nothing.
        if (execute) {
            if (this.activity != null) {
                LaunchParams launchParams = this.launchParams;
                PrivacyPolicyManager.getInstance().showPolicyIfNeeded(this.activity, launchParams);
            } else {
                for (AccessCallback callback : this.deferredCallbacks) {
                    callback.onDetached();
                }
            }
        }
        this.deferredCallbacks.clear();
        this.activity = null;
        this.launchParams = null;
    }

    public void persistState(boolean pendingLogout, boolean canShowActivity, long now) {
        this.pendingLogout = pendingLogout;
        this.canShowActivity = canShowActivity;
        // The in-memory flags change first, then the same values and time are saved through
        // LogoutChecker.
        LogoutChecker.getInstance(AppManager.getApplication()).saveLogoutState(pendingLogout, canShowActivity, now);
    }

    public void checkAccess(AccessCallback callback) {
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loggedIn;
        LogUtil.info(logTag, msg);

        // Checks run in order: unusable, pending logout, active session, waiting for config, then
        // not blocked.
        if (loggedIn) {
            showUnusableNotice();
            callback.onResult(true);
            return;
        }

        if (pendingLogout) {
            if (canShowActivity) {
                this.deferredCallbacks.add(callback);
            }

            showLogoutTip();
            callback.onResult(true);
            return;
        }

        if (AppSession.getInstance().isActiveState()) {
            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(false);
            return;
        }

        // 有网络且尚未拿到服务端配置时，等配置返回后再回调
        if (DeviceUtils.isNetworkConnected(AppManager.getApplication().getApplicationContext())
                && lastResponse == null
                && !PrivacyPolicyManager.getInstance().isPolicyAgreed()) {
            pendingCallbacks.add(callback);

            LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Reached when offline, when a config has already arrived, or when the policy is agreed.
        LogUtil.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onResult(false);
    }

    private void saveLoginState(boolean unusable) {
        this.loggedIn = unusable;
        SharedPrefs shp = new SharedPrefs(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        shp.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), unusable);
        shp.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.lastResponse.loginToken);
        shp.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.lastResponse.loginUser);
    }

    /**
     * Every queued callback gets the same result and the list is emptied, so each one is answered
     * once.
     */
    private void notifyPending(boolean execute) {
        for (AccessCallback cb : pendingCallbacks) {
            cb.onResult(execute);
        }
        pendingCallbacks.clear();
    }

    private void applyResponse(ExtendedConfig response) {
        // A missing timestamp is stored as 0.
        long timestamp = response.timestamp != null ? response.timestamp.longValue() : 0;
        persistState(response.pendingLogout, response.canShowActivity, timestamp);
    }
}
