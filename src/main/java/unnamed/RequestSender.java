package unnamed;

import org.json.JSONObject;

/**
 * Sends a batch of analytics events to the server.
 */
public interface RequestSender {
    void sendRequest(JSONObject json);
}
