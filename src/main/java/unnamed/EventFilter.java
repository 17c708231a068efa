package unnamed;

import org.json.JSONObject;

/**
 * Decides whether an analytics event is held back (true) or tracked.
 */
public interface EventFilter {
    boolean shouldFilter(String eventName, JSONObject data);
}
