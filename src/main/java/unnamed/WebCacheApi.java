/*
 * The contract for a WebView resource cache. It records or loads pages, with or without extra
 * headers. It offers two interception entry points, by URL string or by WebResourceRequest, both
 * returning a WebResourceResponse. It also gives raw stream access, a force-cache switch, the
 * cache directory, and separate memory and cache clearing.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * A web view's resource cache: loads pages, answers the web view's resource requests from the cache.
 */
public interface WebCacheApi {

    void recordPage(String url, Map<String, String> header, String userAgent);

    void recordPageWithAgent(String url, String userAgent);

    void loadUrl(WebView webView, String url);

    void loadUrlWithHeaders(WebView webView, String url, Map<String, String> extraHeaders);

    WebResourceResponse interceptRequest(String url);

    WebResourceResponse interceptWebRequest(WebResourceRequest request);

    InputStream openCachedStream(String url);

    void setForceCache(boolean isForceCache);

    File getCacheDir();

    void clearMemory();

    void clearCache();
}
