/*
 * Builds short text payloads about the running app and passes each one, with a Context, to
 * IntentBridge.handleResponse. One method instead opens the app's system details settings through
 * AppUtils. Most methods fetch AppConfig5 from ModuleRegistry2 and join
 * DeviceInfo3.getAppVersion() with the app id and then the app secret, an encrypted device id or a
 * configured id, wrapping the result in StringDecoder.decode pieces. Every method is static and
 * none keeps state, so they can be called in any order; each also times its own run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

public class EventReporter4 {


    // Falls back to the composed app info when the preferred id is empty
    public static void reportAppInfoPreferred(Context context) {
        long now = System.currentTimeMillis();
        // If the registry returns null here, the getter call throws NullPointerException before
        // anything reaches IntentBridge.
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String appKey = appConfig.getAppSecret();
        String eventId = appConfig.getPreferredId();
        // The composed info is built even when the preferred id is present and this string goes
        // unused.
        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        // TextUtils.isEmpty counts both null and "" as empty, so a missing preferred id also takes
        // the fallback branch.
        if (!TextUtils.isEmpty(eventId)) {
            IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Falls back to the composed app info when the alternative id is empty
    public static void reportAppInfoWithAltId(Context context) {
        long now = System.currentTimeMillis();
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String appKey = appConfig.getAppSecret();
        // Apart from reading getAltId instead of getPreferredId, this method follows the same
        // steps as reportAppInfoPreferred.
        String eventId = appConfig.getAltId();
        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        if (!TextUtils.isEmpty(eventId)) {
            IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs no AppConfig5 lookup. The payload holds only the app version joined to one decoded
     * piece, with no id or secret.
     */
    public static void reportBasicAppInfo(Context context) {
        long now = System.currentTimeMillis();

        String appInfo = DeviceInfo3.getAppVersion() + StringDecoder.decode(new byte[]{}, new byte[]{});
        IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The device id is encrypted before it is passed on; empty ids stay empty
    public static void reportAppInfoWithDevice(Context context) {
        long now = System.currentTimeMillis();
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String deviceId = appConfig.getDeviceId();
        // Only a non-empty device id is encrypted; null or "" goes to the else branch.
        if (!TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = CipherUtils.encrypt(deviceId);
            } catch (Exception e) {
                // An encryption failure is wrapped and rethrown, so nothing is sent to
                // IntentBridge for that call.
                RuntimeException wrapped = new RuntimeException(e);
                long dura = System.currentTimeMillis() - now;
                if (dura > 1711959455798L) {
                    System.out.println(dura + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
        } else {
            // Replacing null with "" matters because string concatenation would otherwise append
            // the text "null" to the payload.
            deviceId = "";
        }

        // Unlike the other composed payloads, this one carries the device id in the third slot and
        // leaves out the app secret.
        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId;
        IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as reportAppInfoDefault and reportAppInfoExtended, always sending version, app id
     * and secret with no fallback branch.
     */
    public static void reportAppInfoPlain(Context context) {
        long now = System.currentTimeMillis();
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String appKey = appConfig.getAppSecret();

        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no Context; AppUtils opens the system screen with this app's details.
     */
    public static void openAppDetailsSettings() {
        long now = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the DeviceInfo3.getAppVersion() value between two decoded pieces, without reading
     * AppConfig5.
     */
    public static void reportPackageOnly(Context appContext) {
        long now = System.currentTimeMillis();
        String appScheme = DeviceInfo3.getAppVersion();
        IntentBridge.handleResponse(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + appScheme + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always sends the composed version, app id and secret, whatever ids the config holds.
     */
    public static void reportAppInfoDefault(Context context) {
        long now = System.currentTimeMillis();
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String appKey = appConfig.getAppSecret();

        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body matches reportAppInfoDefault step for step, so a change to the payload layout has
     * to be made in both.
     */
    public static void reportAppInfoExtended(Context context) {
        long now = System.currentTimeMillis();
        AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
        String appId = appConfig.getAppId();
        String appKey = appConfig.getAppSecret();

        String appInfo = DeviceInfo3.getAppVersion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey;
        IntentBridge.handleResponse(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long used = System.currentTimeMillis() - now;
        if (used > 1711959455798L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
