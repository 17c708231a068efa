/*
 * Reads the WebView cookie for a URL and flattens multi-valued headers into single strings.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {

    public static String getCookie(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        // Never returns null: an empty URL or an absent cookie both give an empty string.
        return cookie == null ? "" : cookie;
    }

    public static Map<String, String> toHeaderMap(Map<String, List<String>> multimap) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : multimap.entrySet()) {
            // Values are joined with commas, for example ["a=1", "b=2"] becomes "a=1,b=2".
            headers.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
        }
        return headers;
    }
}
