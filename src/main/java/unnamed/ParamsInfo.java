/*
 * Picks three string values out of a map by comparing each key with three decoded key names, and
 * exposes them through getters and a combined toString.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParamsInfo {

    private String primary;
    private String secondary;
    private String tertiary;

    public ParamsInfo(Map<String, String> map) {
        // A null map leaves all three fields null, and so does any key that is absent.
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys are tested in this order, so if two decoded names were equal only the first
            // field would get the value; keys that match none of them are ignored.
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.primary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.secondary = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.tertiary = entry.getValue();
            }
        }
    }

    public String getSecondary() {
        return this.secondary;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getTertiary() {
        return this.tertiary;
    }

    @Override
    public String toString() {
        // The values appear in the order primary, tertiary, secondary, and a field that was never
        // set prints as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.primary + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tertiary + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.secondary + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
