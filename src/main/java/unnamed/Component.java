package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The host's handler of analytics events (its class is named in the ad SDK config).
 */
public interface Component {

    void reportEvent(Context context, String eventName, JSONObject params);
}
