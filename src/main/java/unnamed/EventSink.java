package unnamed;

import org.json.JSONObject;

/**
 * Where analytics events go: tracked one by one, sent on flush.
 */
public interface EventSink {

    void track(String eventName, JSONObject properties);

    void flush();
}
