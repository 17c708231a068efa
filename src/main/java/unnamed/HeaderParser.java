/*
 * Static wrappers over Volley's HttpHeaderParser.parseCacheHeaders, with parse as a second name
 * for it. The entry is built from the response headers and is null when they forbid caching with
 * no-cache or no-store.
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Cache entries from response headers (Volley's header rules).
 */
public final class HeaderParser {

    private HeaderParser() {
    }

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }

    public static Cache.Entry parse(NetworkResponse response) {
        return parseCacheHeaders(response);
    }
}
