package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object that goes with {@link JsonArrayWrapper}: names keep the order they were put in, and the
 * typed puts chain.
 */
public class SafeJsonObject extends JSONObject {

    public SafeJsonObject() {
        super();
    }

    public SafeJsonObject putInt(String name, int value) throws JSONException {
        put(name, value);
        return this;
    }

    public SafeJsonObject putObject(String name, Object value) throws JSONException {
        put(name, value);
        return this;
    }
}
