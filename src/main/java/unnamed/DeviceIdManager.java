/*
 * Obtains a device id from the imported Main library and links it to the app's user id. init
 * starts the library and queries the id; the answer arrives in handleDeviceId. That method retries
 * once on a bad id, binds a good one as the user id, then reports the outcome to the configured
 * ResultCallback and DeviceIdStatus. A changed user id is submitted through UserService, or held
 * in pendingUserId until flushPending is called once user info exists. A successful submit saves
 * the id to SharedPrefs, and init reads it back on a later launch.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdManager {

    private Context context;
    /**
     * Counts bad device ids for this instance. It is never reset, so only the first bad id
     * triggers a retry.
     */
    private int callCount = 0;
    /**
     * User id waiting to be submitted because UserService had no user info when it was bound.
     */
    private String pendingUserId;
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private volatile static DeviceIdManager instance;

    /**
     * Does nothing but log when the id matches the stored user id. Otherwise it stores the id in
     * the config at once and either submits it or parks it in pendingUserId.
     */
    private void bindUserId(String userId) {
        long t1 = System.currentTimeMillis();
        if (!userId.equals(AppManager.getConfig().getUserId())) {
            AppManager.getConfig().setUserId(userId);
            UserService ruleModel = ModuleRegistry2.getModule(UserService.class);
            if (ruleModel.getUserInfo() == null) {
                // No user info yet; submit later via flushPending()
                pendingUserId = userId;
                LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - t1 > 1711959456225L) {
                    System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            submitUser(userId);
        } else {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleDeviceId(String deviceId) {
        long t1 = System.currentTimeMillis();
        // An empty id or one made only of zeros counts as an error
        boolean isDeviceError = true;
        // The id is trimmed before checking, so a null id, an empty one, one made only of spaces,
        // or one like "000" is an error, while " 0a" is accepted.
        if (!TextUtils.isEmpty(deviceId)) {
            for (char c : deviceId.trim().toCharArray()) {
                if (c != '0') {
                    isDeviceError = false;
                    break;
                }
            }
        }

        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);

        if (isDeviceError) {
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            if (AppManager.isDebug() && AppUtils2.isAppInForeground(context)) {
                ToastUtil.show(context, desc, true);
            }
            // Retry the query once
            callCount ++;
            // On the first bad id the count becomes 1 and the query is sent again, returning
            // without notifying anyone. On a second bad id it becomes 2 and control falls through
            // to report failure.
            if (callCount <= 1) {
                queryDeviceId();
                if (System.currentTimeMillis() - t1 > 1711959456225L) {
                    System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            bindUserId(deviceId);
        }

        // Reached after success, or after the retry is used up. The callback receives the success
        // flag and whatever user id the config holds, which on failure may be one restored from
        // prefs.
        ResultCallback resultListener = AppManager.getConfig().getAdConfig();
        if (resultListener != null) {
            resultListener.onResult(!isDeviceError, AppManager.getConfig().getUserId());
        }
        DeviceIdStatus.update(!isDeviceError);
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing happens with the library unless the config has a non-empty custom label; in that
     * case init is also the only place context is set, which later callbacks and handleResponse
     * rely on.
     */
    public void init(Application app, AppConfig2 config) {
        long t1 = System.currentTimeMillis();
        String customAdId = config.getCustomLabel();
        if (!TextUtils.isEmpty(customAdId)) {
            context = app;
            SharedPrefs spProvider = new SharedPrefs(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String userId = spProvider.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Restores the user id saved by handleResponse on an earlier run, so bindUserId can
            // skip resubmitting an unchanged id.
            if (!TextUtils.isEmpty(userId)) {
                AppManager.getConfig().setUserId(userId);
            }
            Main.init(app, customAdId);
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            queryDeviceId();
            if (System.currentTimeMillis() - t1 > 1711959456225L) {
                System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Without a label the callback is told of failure with a null user id, and DeviceIdStatus
        // is not updated.
        ResultCallback resultListener = config.getAdConfig();
        if (resultListener != null) {
            resultListener.onResult(false, null);
        }
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be called after UserService has user info, or a parked id is never submitted. Clearing
     * the field afterwards prevents a second submit.
     */
    public void flushPending() {
        long t1 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingUserId)) {
            submitUser(pendingUserId);
            pendingUserId = null;
        }
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void queryDeviceId() {
        long t1 = System.currentTimeMillis();
        // handleDeviceId is passed as the library's callback, so it runs only when the query
        // answers.
        Main.getQueryID(context, AppManager.getChannel(), null, 1, this::handleDeviceId);
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The success path persists the id through handleResponse. The error path only logs the
     * network response, so the id is not saved and will be submitted again on the next launch.
     */
    private void submitUser(String userId) {
        long t1 = System.currentTimeMillis();
        ModuleRegistry2.getModule(UserService.class).loadJsonConfig(userId, response -> handleResponse(userId, response), error -> {
            long t22 = System.currentTimeMillis();
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
            if (System.currentTimeMillis() - t22 > 1711959456225L) {
                System.out.println((System.currentTimeMillis() - t22) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is not read; success alone causes the id to be written to the same prefs
     * file and key that init reads.
     */
    private void handleResponse(String userId, JSONObject response) {
        long t1 = System.currentTimeMillis();
        new SharedPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from both creating one.
     */
    public static DeviceIdManager getInstance() {
        long t1 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        if (System.currentTimeMillis() - t1 > 1711959456225L) {
            System.out.println((System.currentTimeMillis() - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
