package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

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
}
