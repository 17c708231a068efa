/*
 * Merges a map of query parameters into a URL string. Keys that already have a non-empty value are
 * rewritten in place by a regex replace on the raw string. The remaining keys are collected and
 * appended with Uri.Builder after all replacements are done.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamMerger {

    private static String replaceQueryValue(String url, String key, String value) {
        long startTime = System.currentTimeMillis();
        // An empty url or key returns the url untouched.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    // Replaces values of parameters already in the URL and appends the missing ones
    public static String appendParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        // Lookups use this parse of the original url, not the string as it is changed by the
        // replacements.
        Uri uri = Uri.parse(url);
        Map<String, String> extra = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key present with an empty value, as in ?a=, counts as missing and is appended,
            // giving ?a=&a=1 for the value 1.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                extra.put(key, entry.getValue());
            } else {
                url = replaceQueryValue(url, key, entry.getValue());
            }
        }
        // When nothing is missing, the string is returned as the replacements left it, without
        // being re-serialized by Uri.Builder.
        if (extra.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // HashMap iteration sets the order of the appended parameters, which need not follow
            // the order of params.
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456137L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
