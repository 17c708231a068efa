/*
 * Builds a one-entry JSONObject and passes it to SensorsAnalytics.uploadProfile with false as the
 * second argument. Each public method is static, keeps no state and does not depend on the others.
 * Property names and the environment label are decoded through StringDecoder on every call, and no
 * method reports a failure back to its caller.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    public static void reportNetworkState() {
        try {
            // Chooses one of three decoded labels. The first is used when
            // ChannelChecker.checkEnvironment accepts the app context. Otherwise the second is
            // used when SettingsStore reports active, and otherwise the third. Because
            // checkEnvironment is evaluated first, isActive is only queried when it returns false.
            String environment = ChannelChecker
                    .checkEnvironment(SystemUtils.getAppContext())
                    ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                    : SettingsStore.getInstance().isActive()
                            ? StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{})
                            : StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{});
            JSONObject eventJSON = new JSONObject();
            eventJSON.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    environment);
            // Any Exception from the environment checks, decoding, put or upload is swallowed by
            // the catch below, so a failed report leaves no trace.
            SensorsAnalytics.uploadProfile(eventJSON, false);
        } catch (Exception ignored) {
        }
    }

    public static void reportEvent(String event) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), event);
            SensorsAnalytics.uploadProfile(json, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only JSONException is caught here, unlike reportEvent, so a runtime exception from decoding
     * or upload reaches the caller.
     */
    public static void reportError(String error) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), error);
            SensorsAnalytics.uploadProfile(profile, false);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The boolean is stored as a JSON boolean, not as text. As in reportError, only JSONException
     * is caught.
     */
    public static void reportFlag(boolean newValue) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), newValue);
            SensorsAnalytics.uploadProfile(profile, false);
        } catch (JSONException ignored) {

        }
    }

    public static void reportIfNotEmpty(String data) {
        // Null or zero-length data returns before any JSON is built, so nothing is uploaded. A
        // string of only spaces is not empty and is still reported.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), data);

            SensorsAnalytics.uploadProfile(profile, false);
        } catch (Exception ignored) {

        }
    }
}
