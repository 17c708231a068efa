/*
 * Extends JsonConvertible with one method that turns a JSONObject into a String.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonExtractor extends JsonConvertible {
    String string(JSONObject jsonObject);
}
