package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The session's statistics events (ad config request result, event codes, session config), sent to analytics. */
public final class StatHelper {

    private StatHelper() {
    }

    public static void trackAdConfigResult(String key, boolean success) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        } catch (JSONException e) {
            LogUtil.error(null, e.getMessage());
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /** An event code, with whether the session config filtered it out and whether it was sent. */
    public static void trackEventCode(int eventType, String eventData, boolean filtered, boolean sent) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filtered);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sent);
        } catch (JSONException e) {
            LogUtil.error(null, e.getMessage());
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /** The session config the server handed over and the attribution key found for it. */
    public static void trackSessionConfig(SessionConfig config, String attributionKey) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.name);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.isEnabled());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.priority);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.verified);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attributionKey);
        } catch (JSONException e) {
            LogUtil.error(null, e.getMessage());
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }
}
