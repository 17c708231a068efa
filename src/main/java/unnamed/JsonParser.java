package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Reads the remote config's JSON. */
public final class JsonParser {

    private JsonParser() {
    }

    /** The config in the text, or null when there is none or it is not valid JSON. */
    public static ConfigResponse parseConfigResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ConfigResponse.class);
        } catch (RuntimeException e) {
            LogUtil.warn(RemoteConfigManager.TAG, e.getMessage());
            return null;
        }
    }

    /** The login-state answer as a switch config; an empty one when the answer holds none. */
    public static RequestConfig parseRequestConfig(JSONObject response) {
        RequestConfig config = parseObject(response, RequestConfig.class);
        return config != null ? config : new RequestConfig();
    }

    /** The session config in the answer; an empty one when the answer holds none. */
    public static SessionConfig parseSessionConfig(JSONObject response) {
        SessionConfig config = parseObject(response, SessionConfig.class);
        return config != null ? config : new SessionConfig();
    }

    private static <T> T parseObject(JSONObject response, Class<T> type) {
        if (response == null) {
            return null;
        }
        try {
            return JSON.parseObject(response.toString(), type);
        } catch (RuntimeException e) {
            LogUtil.warn(RemoteConfigManager.TAG, e.getMessage());
            return null;
        }
    }
}
