/*
 * Tracks whether the user has accepted the privacy policy and drives the consent dialogs around
 * that state. The accepted flag, a policy URL and a generated id are kept in one preferences store
 * that the constructor opens once. `showPolicyIfNeeded` picks among completing the launch, showing
 * the dialog, or asking the session for remote state first. Accepting goes through
 * `persistPolicyConfirmed`, which also tells `AppManager`. Revoking goes through `performLogout`,
 * which clears the stored flag and ends the process. `fetchPolicy` refreshes the URL from a remote
 * config and may show a version-change dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {

    /**
     * Volatile so the double-checked lock in `getInstance` never hands out a partly built
     * instance.
     */
    private static volatile PrivacyPolicyManager instance;

    private SharedPrefs preferences;
    /**
     * Kept in memory only, so it always starts false and is not restored from preferences.
     */
    private boolean policyAgreed = false;
    /**
     * Loaded from preferences at construction and afterwards only changed in memory by
     * `persistPolicyConfirmed`.
     */
    private boolean policyConfirmed;
    private String policyUrl;
    private AppSession accountManager = AppSession.getInstance();
    private String cachedId;

    /**
     * Private so instances come only through `getInstance`; the stored values are read once here,
     * not on each query.
     */
    private PrivacyPolicyManager() {
        Application application = AppManager.getApplication();
        preferences = new SharedPrefs(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        policyConfirmed = preferences.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static PrivacyPolicyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 私协是否同意
     */
    public boolean isPolicyConfirmed() {
        return policyConfirmed;
    }


    /**
     * Fetches the remote policy config and applies it.
     */
    public void fetchPolicy(Activity activity) {
        ItemRegistry.acknowledgeItem(1);
        // Failures are ignored, so on error `policyUrl` keeps its current value.
        ApiClient4.getInstance().fetchConfig(policyUrl, response -> applyRemoteConfig(activity, response), error -> {});
    }

    /**
     * Marks the policy as confirmed and persists it.
     */
    private void persistPolicyConfirmed() {
        policyConfirmed = true;
        // Written to preferences as well as memory so the next process start sees the policy as
        // accepted.
        preferences.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppManager.setAgreed(true);
    }

    /**
     * logout
     */
    private void performLogout(Activity activity) {
        // Clears the stored flag but not the in-memory `policyConfirmed`; the process is ended
        // below anyway.
        preferences.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        preferences.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        SessionGate.getInstance().setNoticeShown(false);
        SessionGate.getInstance().detachActivity(false);
        ActivityUtils.finishAllActivities();
        // The exit runs 100 ms after all activities are asked to finish, so every path through
        // here ends the process.
        HandlerUtils.postDelayedOnMain(() -> {
            System.exit(0);
        }, 100L);
    }

    /**
     * allow
     */
    public boolean isAllowed(RequestConfig config) {
        // Once the policy is confirmed this is always false. Otherwise an allowed account follows
        // `config.isEnabled()`, and a blocked one gets true.
        if (policyConfirmed) {
            return false;
        }
        if (isAccountAllowed()) {
            return config.isEnabled();
        }
        return true;
    }

    /**
     * Shows the revoke dialog; on confirm reloads and logs out.
     */
    public void showRevokeDialog(Activity activity) {
        // The first callback (cancel) does nothing; only the confirm callback reloads and logs
        // out.
        RevokePrivacyPolicyDialog.show(activity, () -> {
        }, new Runnable() {
            @Override
            public void run() {
                AppConfig2 config = AppManager.getConfig();
                if (config != null && config.getLoader() != null) {
                    config.getLoader().load();
                }
                logout(PrivacyPolicyManager.this, activity);
            }
        });
    }

    /**
     * Returns true when there is no config. It returns false when the session token matches a
     * blacklist entry. Otherwise it returns true only when the timeout is zero, so a timeout of 30
     * with an unlisted token gives false.
     */
    public boolean isAccountAllowed() {
        AppConfig2 config = AppManager.getConfig();
        if (config == null) {
            return true;
        }

        if (config.getBlacklist() != null && !TextUtils.isEmpty(accountManager.getToken())) {
            for (String blocked : config.getBlacklist()) {
                if (accountManager.getToken().equals(blocked)) {
                    return false;
                }
            }
        }
        boolean allowed = config.getTimeoutSeconds() == 0;
        return allowed;
    }

    /**
     * @return cachedId String
     */
    public String getCachedId() {
        // Reads the stored id on every call; it is generated and saved only when empty, so later
        // calls return the same value until it is cleared.
        cachedId = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = IdGenerator.generateUniqueId();
            preferences.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        }
        return cachedId;
    }

    public int getStatus() {
        return 0;
    }

    /**
     * 显示弹窗
     */
    public void showPolicyIfNeeded(Activity activity, LaunchParams launchParams) {


        // These checks run in order and each returns. A notice already shown hands the activity to
        // the gate. Confirmed consent completes the launch at once. Tracking always shows the
        // dialog. A present token decides locally, and only with no token is session state
        // requested.
        if (SessionGate.getInstance().getNoticeShown()) {
            SessionGate.getInstance().attachActivity(activity, launchParams);
            return;
        }

        if (policyConfirmed) {
            launchParams.complete();
            return;
        }

        if (AppManager.getConfig().isTrackingEnabled()) {
            showPrivacyDialog(activity, launchParams);
            BlackBoxManager.saveCacheTime(2000L);
            return;
        }

        if (!TextUtils.isEmpty(accountManager.getToken())) {
            if (isAccountAllowed()) {
                // An allowed account that is not active is treated as having consented: the flag
                // is saved without showing the dialog.
                if (accountManager.isActiveState()) {
                    showPrivacyDialog(activity, launchParams);
                } else {
                    persistPolicyConfirmed();
                    launchParams.complete();
                }
            } else {
                showPrivacyDialog(activity, launchParams);
            }
            return;
        }

        // 获取远程配置
        accountManager.requestSessionState(new StateListener() {
            @Override
            public void onState(RequestConfig config) {
                if (isAccountAllowed()) {
                    if (config.isEnabled()) {
                        showDialog(PrivacyPolicyManager.this, activity, launchParams);
                    } else {
                        confirmPolicy(PrivacyPolicyManager.this);
                        launchParams.complete();
                    }
                } else {
                    showDialog(PrivacyPolicyManager.this, activity, launchParams);
                }
            }
        }, false);
    }

    public void setPolicyAgreed(boolean policyAgreed, boolean showTip) {
        boolean last = this.policyAgreed;
        this.policyAgreed = policyAgreed;
        // Acts only on a change from true to false; setting the same value or moving from false to
        // true changes nothing else.
        if (last && !this.policyAgreed) {
            EventTracker.getInstance().initialize(this.policyAgreed);
            EventTracker2.getInstance(AppManager.getApplication()).flushPendingEvents(this.policyAgreed);
            // The session request is made only when a tip is wanted and the session flag is not
            // set; its result is ignored.
            if (showTip && !AppSession.getInstance().isFlagSet()) {
                AppSession.getInstance().requestSessionState(new StateListener() {
                    @Override
                    public void onState(RequestConfig config) {}
                }, true);
            }
        }
    }

    /**
     * 获取同意私协后的状态
     */
    public boolean isPolicyAgreed() {
        return policyAgreed;
    }

    /**
     * 显示弹窗
     */
    private void showPrivacyDialog(Activity activity, LaunchParams launchParams) {
        SessionGate.getInstance().checkAccess(new AccessCallback() {
            @Override
            public void onResult(boolean hasCache) {
                // When the gate reports a cache, the activity goes to the gate and no dialog is
                // built.
                if (hasCache) {
                    SessionGate.getInstance().attachActivity(activity, launchParams);
                    return;
                }
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // State 0 marks the dialog as showing. Accept moves it to 1 and completes the
                // launch. Reject sets 2 and leaves `launchParams` incomplete.
                launchParams.setState(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        confirmPolicy(PrivacyPolicyManager.this);
                        // Called with false, so the tracker calls inside run only if
                        // `policyAgreed` was true before.
                        setPolicyAgreed(false, true);
                        launchParams.setState(1);
                        launchParams.complete();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        launchParams.setState(2);
                    }
                });
            }

            @Override
            public void onDetached() {
            }
        });
    }


    private void applyRemoteConfig(Activity activity, JSONObject response) {
        // With `optBoolean` and `optString`, missing keys give false and an empty string. So an
        // absent URL key overwrites `policyUrl` with an empty string.
        boolean shouldSync = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String newVersion = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (shouldSync) {
            PrivacyPolicyVChangeDialog.show(activity, newVersion);
        }
        // Saved whether or not the dialog was shown, so the constructor loads this URL on the next
        // start.
        preferences.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), policyUrl);
    }

    /**
     * Static forwarders let the anonymous callbacks reach the private methods through an explicit
     * instance.
     */
    public static void logout(PrivacyPolicyManager __instance, Activity activity) {
        __instance.performLogout(activity);
    }

    public static void showDialog(PrivacyPolicyManager privacyPolicyManager, Activity activity, LaunchParams launchParams) {
        privacyPolicyManager.showPrivacyDialog(activity, launchParams);
    }

    public static void confirmPolicy(PrivacyPolicyManager __instance) {
        __instance.persistPolicyConfirmed();
    }

}
