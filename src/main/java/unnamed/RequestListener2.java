package unnamed;

import org.json.JSONObject;

/**
 * Sends one batch of stored analytics events to the server.
 */
public interface RequestListener2 {

    void sendRequest(JSONObject payload);
}
