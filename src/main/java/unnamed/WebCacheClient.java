/*
 * Answers WebView resource requests from a local directory, from assets or from an OkHttp disk
 * cache. interceptRequest and interceptWebRequest both funnel into loadResponse, which returns
 * null to let the WebView load normally when caching is off or the URL does not qualify. The
 * recordPage and loadUrl methods store the last page URL, its cookies and the user agent, and
 * buildHeaders replays them on intercepted requests. The nested builder collects settings; the
 * constructor copies them once and builds one OkHttpClient, so later builder changes do not reach
 * an existing client.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.syvetor.web.webviewcache.GZCacheType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebCacheClient implements WebCacheApi {

  public static final String cacheTypeHeader = StringDecoder.decode(new byte[]{},
      new byte[]{});
  private Context context;
  private File cacheDir; //webview本地缓存
  private File localCacheDir; //手动指定的web静态资源
  /**
   * Byte limit for the OkHttp disk cache in cacheDir.
   */
  private long cacheSize;
  /**
   * Both timeouts are in seconds; buildHttpClient applies them with TimeUnit.SECONDS.
   */
  private long connectTimeout;
  private long readTimeout;
  private boolean debugLog;

  private CacheExtensionConfig cacheConfig;
  private GZCacheType cacheType;

  //base path
  private String cacheName = null;
  /**
   * Filled from the builder's forceCache flag, which only trustAllHostname() sets.
   */
  private boolean trustAllHosts = false;
  private SSLSocketFactory sslSocketFactory = null;
  private X509TrustManager trustManager = null;
  private Dns dns = null;
  private UrlFilter urlFilter;
  /**
   * Passed to AssetLoader as its fuzzy-match setting.
   */
  private boolean useCacheStore = false;

  private OkHttpClient httpClient = null;
  /**
   * These three fields are overwritten by recordPage, recordPageWithAgent, loadUrl and
   * loadUrlWithHeaders, and read by buildHeaders; empty values are left out of the headers.
   */
  private String cookies = "";
  private String lastUrl = "";
  private String userAgent = "";

  /**
   * Every field must be copied before buildHttpClient runs, because it reads cacheDir, cacheSize,
   * the timeouts, trustAllHosts, the SSL pair and dns.
   */
  public WebCacheClient(WebCacheBuilder builder) {
    this.cacheConfig = WebCacheBuilder.getCacheConfig(builder);
    this.cacheDir = WebCacheBuilder.getCacheRoot(builder);
    this.localCacheDir = WebCacheBuilder.getCacheDir(builder);
    this.cacheSize = WebCacheBuilder.getMaxCacheSize(builder);
    this.cacheType = WebCacheBuilder.getCacheType(builder);
    this.connectTimeout = WebCacheBuilder.getConnectTimeout(builder);
    this.readTimeout = WebCacheBuilder.getReadTimeout(builder);
    this.context = WebCacheBuilder.getContext(builder);
    this.debugLog = WebCacheBuilder.isDebugLog(builder);
    this.cacheName = WebCacheBuilder.getCacheName(builder);
    this.trustManager = WebCacheBuilder.getTrustManager(builder);
    this.sslSocketFactory = WebCacheBuilder.getSslSocketFactory(builder);
    this.trustAllHosts = WebCacheBuilder.isForceCache(builder);
    this.urlFilter = WebCacheBuilder.getUrlFilter(builder);
    this.useCacheStore = WebCacheBuilder.isCacheEnabled(builder);
    this.dns = WebCacheBuilder.getDns(builder);
    buildHttpClient();
    if (hasCacheName()) {
      initGlobalCache();
    }
  }

  /**
   * Configures the instance returned by AssetLoader.getInstance(), the same instance that
   * loadResponse, clearMemory and clearCache use. init(context) runs before the base path and
   * fuzzy-match settings are applied.
   */
  private void initGlobalCache() {
    AssetLoader.getInstance()
        .init(context)
        .setBasePath(cacheName)
        .setFuzzyMatch(useCacheStore);
  }

  private boolean hasCacheName() {
    return cacheName != null;
  }

  private void buildHttpClient() {
    // The disk cache lives in cacheDir. With the builder default, the limit is 100*1024*1024 =
    // 104857600 bytes.
    Cache cache = new Cache(cacheDir, cacheSize);
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .cache(cache)
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .addNetworkInterceptor(new CacheControlInterceptor());
    if (trustAllHosts) {
      // The installed verifier delegates to the platform default verifier of HttpsURLConnection.
      builder.hostnameVerifier(new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
          return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
      });
    }

    // The factory and trust manager are applied only as a pair; the builder's setter likewise
    // ignores a call that supplies just one.
    if (sslSocketFactory != null && trustManager != null) {
      builder.sslSocketFactory(sslSocketFactory, trustManager);
    }

    if (dns != null) {
      builder.dns(dns);
    }

    this.httpClient = builder.build();
  }

  /**
   * Checks run in order. An empty URL is rejected, the URL must start with a fixed prefix, and
   * urlFilter may veto it. A URL with one specific suffix is accepted without an extension check;
   * otherwise it needs a non-empty extension that cacheConfig allows.
   */
  private boolean isCacheableUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }

    if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      return false;
    }

    if (urlFilter != null && !urlFilter.accept(url)) {
      return false;
    }

    if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      return true;
    }

    String extension = UrlUtils.getExtension(url);
    if (TextUtils.isEmpty(extension)) {
      return false;
    }

    boolean isCacheable = cacheConfig.canCache(extension);
    return isCacheable;
  }

  private Map<String, String> buildHeaders() {
    // A fresh map is built on each call so that loadResponse can add the cache-type header without
    // touching stored state.
    Map<String, String> headers = new HashMap<>();
    if (!TextUtils.isEmpty(cookies)) {
      headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cookies);
    }
    if (!TextUtils.isEmpty(lastUrl)) {
      headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastUrl);
    }
    if (!TextUtils.isEmpty(userAgent)) {
      headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userAgent);
    }
    return headers;
  }

  /**
   * Returning null hands the request back to the WebView. Sources are tried in order: a file in
   * localCacheDir, then an AssetLoader asset, then OkHttp. The headers map is modified in place
   * here.
   */
  private WebResourceResponse loadResponse(String url, Map<String, String> headers) {
    if (cacheType == GZCacheType.NORMAL) {
      //不拦截，使用默认方式加载
      return null;
    }
    if (!isCacheableUrl(url)) {
      //不拦截，使用默认方式加载
      return null;
    }
    //本地内置文件优先
    if (hasCacheDir()) {
      // Looks up a file in the manually supplied resource directory that matches this URL.
      File localFile = CacheFinder.getInstance().findFile(localCacheDir, url);
      if (localFile != null) {
        DebugLog.logIf(String.format(
            StringDecoder.decode(new byte[]{}, new byte[]{}), url), debugLog);
        String mimeType = UrlUtils.getMimeType(url);
        InputStream localStream = null;
        try {
          localStream = new FileInputStream(localFile);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
        // The MIME type comes from the URL, and the encoding is passed as an empty string.
        return new WebResourceResponse(mimeType, "", localStream);
      }
    }

    if (hasCacheName()) {
      // Only consulted when a cache name was configured, because only then was AssetLoader
      // initialised by the constructor.
      InputStream inputStream = AssetLoader.getInstance().openAsset(url);
      if (inputStream != null) {
        DebugLog.logIf(String.format(
            StringDecoder.decode(new byte[]{}, new byte[]{}), url), debugLog);
        String mimeType = UrlUtils.getMimeType(url);
        return new WebResourceResponse(mimeType, "", inputStream);
      }
    }
    try {
      Request.Builder requestBuilder = new Request.Builder().url(url);
      String extension = UrlUtils.getExtension(url);
      // HTML pages get a header carrying the numeric ordinal of the current cacheType.
      if (cacheConfig.isHtml(extension)) {
        headers.put(cacheTypeHeader, String.valueOf(cacheType.ordinal()));
      }
      // URLs with this suffix overwrite that header with the GZ_REVIEW_FORCE ordinal, because put
      // replaces the earlier value for the same key.
      if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        headers.put(cacheTypeHeader, String.valueOf(GZCacheType.GZ_REVIEW_FORCE.ordinal()));
      }
      addHeaders(requestBuilder, headers);
      // With FORCE_CACHE, OkHttp never goes to the network and answers a cache miss with a 504
      // response; that case is handled further down.
      if (!NetworkUtils2.isNetworkAvailable(context)) {
        //没网时使用缓存
        requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
      }
      Request okRequest = requestBuilder.build();
      // For these URLs the cache control set above is replaced. FORCE_NETWORK when online bypasses
      // any cached copy. The online check here uses the application context instead of the stored
      // context.
      if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        //有网时强制请求网络，没网时强制使用缓存
        if (!NetworkUtils2.isNetworkAvailable(AppManager.getApplication())) {
          okRequest = okRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        } else {
          okRequest = okRequest.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        }
      }
      Response cacheResponse;
      // This is a synchronous call that blocks the current thread until headers arrive.
      cacheResponse = httpClient.newCall(okRequest).execute();
      // cacheResponse() is non-null when the response came from the cache or was validated against
      // it.
      if (cacheResponse.cacheResponse() != null) {
        DebugLog.logIf(String.format(
            StringDecoder.decode(new byte[]{}, new byte[]{}), url), debugLog);
      } else {
        DebugLog.logIf(String.format(
            StringDecoder.decode(new byte[]{}, new byte[]{}), url), debugLog);
      }
      String mimeType = UrlUtils.getMimeType(url);
      // The response body stream is handed to the WebView, which reads it.
      WebResourceResponse response = new WebResourceResponse(mimeType, "",
          cacheResponse.body().byteStream());
      //没网且缓存未命中时交给WebView默认处理
      if (cacheResponse.code() == 504 && !NetworkUtils2.isNetworkAvailable(context)) {
        return null;
      }

      // setStatusCodeAndReasonPhrase and setResponseHeaders exist only from API 21. Below that,
      // the WebResourceResponse keeps its default status.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        String reasonPhrase = cacheResponse.message();
        // The platform rejects an empty reason phrase, so a fallback phrase is used instead.
        if (TextUtils.isEmpty(reasonPhrase)) {
          reasonPhrase = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        try {
          response.setStatusCodeAndReasonPhrase(cacheResponse.code(), reasonPhrase);
        } catch (Exception e) {
          //设置失败时交给WebView默认处理
          return null;
        }
        // OkHttp's multimap of headers is converted into the single-valued map that WebView
        // expects.
        response.setResponseHeaders(NetUtils.toHeaderMap(cacheResponse.headers().toMultimap()));
      }
      return response;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  private boolean hasCacheDir() {
    return localCacheDir != null;
  }

  @Override
  public void recordPage(String url, Map<String, String> header, String userAgent) {
    if (!isValidUrl(url)) {
      return;
    }
    this.lastUrl = url;
    this.cookies = NetUtils.getCookie(url);
    this.userAgent = userAgent;
  }

  public void addHeaders(Request.Builder builder, Map<String, String> headers) {
    if (headers == null) {
      return;
    }
    // Each map entry becomes one request header; addHeader appends rather than replaces.
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      builder.addHeader(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public InputStream openCachedStream(String url) {
    return LocalFileLoader.load(cacheDir, url);
  }

  @Override
  public void loadUrl(WebView webView, String url) {
    if (!isValidUrl(url)) {
      return;
    }

    webView.loadUrl(url);
    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    this.lastUrl = webView.getUrl();
    this.cookies = NetUtils.getCookie(lastUrl);
    this.userAgent = webView.getSettings().getUserAgentString();
  }

  @Override
  public WebResourceResponse interceptRequest(String url) {
    return loadResponse(url, buildHeaders());
  }

  @Override
  public void setForceCache(boolean isForceCache) {
    if (isForceCache) {
      cacheType = GZCacheType.FORCE;
    } else {
      cacheType = GZCacheType.NORMAL;
    }
  }

  @Override
  public File getCacheDir() {
    return cacheDir;
  }

  @Override
  public void clearMemory() {
    AssetLoader.getInstance().startScan();
  }

  @Override
  public void recordPageWithAgent(String url, String userAgent) {
    if (!isValidUrl(url)) {
      return;
    }
    this.lastUrl = url;
    this.cookies = NetUtils.getCookie(url);
    this.userAgent = userAgent;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public WebResourceResponse interceptWebRequest(WebResourceRequest request) {
    // Passes the WebView's own request headers instead of buildHeaders, so stored cookies and user
    // agent are not added here.
    return loadResponse(request.getUrl()
        .toString(), request.getRequestHeaders());
  }

  @Override
  public void clearCache() {
    FileUtils3.clearDirectory(cacheDir.getAbsolutePath());
    AssetLoader.getInstance().cancel();
  }

  @Override
  public void loadUrlWithHeaders(WebView webView, String url,
      Map<String, String> extraHeaders) {
    if (!isValidUrl(url)) {
      return;
    }

    webView.loadUrl(url, extraHeaders);
    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
    this.lastUrl = webView.getUrl();
    this.cookies = NetUtils.getCookie(lastUrl);
    this.userAgent = webView.getSettings().getUserAgentString();
  }

  public boolean isValidUrl(String url) {
    // Delegates to URLUtil, so any URL it rejects makes the load and record methods return without
    // doing anything.
    return URLUtil.isValidUrl(url);
  }

  /**
   * Defaults are a 100 MiB cache, 20 second timeouts, debug logging on and the FORCE cache type.
   * cacheRoot defaults to a subdirectory of the context's cache directory.
   */
  public static class WebCacheBuilder {
    private long maxCacheSize = 100 * 1024 * 1024; //100M
    private long connectTimeout = 20;
    private long readTimeout = 20;
    private boolean debugLog = true;
    private File cacheRoot;
    private File cacheDir;
    private CacheExtensionConfig cacheConfig;
    private GZCacheType cacheType = GZCacheType.FORCE;
    private boolean forceCache = false;
    private SSLSocketFactory sslSocketFactory = null;
    private X509TrustManager trustManager = null;
    private String cacheName = null;
    private boolean cacheEnabled = false;
    private UrlFilter urlFilter;
    private Dns dns = null;

    private Context context;

    public WebCacheBuilder(Context context) {
      this.context = context;
      cacheRoot = new File(context.getCacheDir()
          .toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
      cacheConfig = new CacheExtensionConfig();
    }

    public void setUrlFilter(UrlFilter urlFilter) {
      this.urlFilter = urlFilter;
    }

    public void setDns(Dns dns) {
      this.dns = dns;
    }

    public static UrlFilter getUrlFilter(WebCacheBuilder webCacheBuilder) {
      return webCacheBuilder.urlFilter;
    }

    public static Dns getDns(WebCacheBuilder webCacheBuilder) {
      return webCacheBuilder.dns;
    }

    public WebCacheBuilder setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
    }

    public WebCacheBuilder setDebugLog(boolean debugLog) {
      this.debugLog = debugLog;
      return this;
    }

    public WebCacheBuilder setCacheSize(long cacheSize) {
      // Sizes of 1024 bytes or less are ignored, so 1024 keeps the default while 1025 is accepted.
      if (cacheSize > 1024) {
        this.maxCacheSize = cacheSize;
      }
      return this;
    }

    public WebCacheBuilder setCacheType(GZCacheType type) {
      this.cacheType = type;
      return this;
    }

    public WebCacheBuilder trustAllHostname() {
      // Sets forceCache, which the client reads through isForceCache into trustAllHosts.
      this.forceCache = true;
      return this;
    }

    public WebCacheBuilder setConnectTimeout(long connectTimeout) {
      // Negative values are ignored. Zero is accepted, and OkHttp treats it as no timeout.
      if (connectTimeout >= 0) {
        this.connectTimeout = connectTimeout;
      }
      return this;
    }

    public WebCacheBuilder setReadTimeout(long readTimeout) {
      if (readTimeout >= 0) {
        this.readTimeout = readTimeout;
      }
      return this;
    }

    /**
     * cacheRoot becomes the client's OkHttp cache directory, while setCacheDir sets the local
     * resource directory searched first by loadResponse.
     */
    public WebCacheBuilder setCacheRoot(File cacheDir) {
      if (cacheDir != null) {
        this.cacheRoot = cacheDir;
      }
      return this;
    }

    public WebCacheBuilder setCacheDir(File cacheDir) {
      if (cacheDir != null) {
        this.cacheDir = cacheDir;
      }
      return this;
    }

    public WebCacheBuilder setCacheName(String cacheName) {
      // A null name is ignored, so once a name is set it cannot be cleared; without one,
      // AssetLoader is never initialised.
      if (cacheName != null) {
        this.cacheName = cacheName;
      }
      return this;
    }

    public WebCacheBuilder setCacheExtensionConfig(CacheExtensionConfig config) {
      if (config != null) {
        this.cacheConfig = config;
      }
      return this;
    }

    public WebCacheBuilder setSSLSocketFactory(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
      if (socketFactory == null || trustManager == null) {
        return this;
      }

      this.sslSocketFactory = socketFactory;
      this.trustManager = trustManager;
      return this;
    }

    /**
     * Each call builds a new client with its own OkHttpClient and Cache over the same cacheRoot
     * directory.
     */
    public WebCacheApi build2() {
      return new WebCacheClient(this);
    }

    public static CacheExtensionConfig getCacheConfig(WebCacheBuilder builder) {
      return builder.cacheConfig;
    }

    public static File getCacheRoot(WebCacheBuilder builder) {
      return builder.cacheRoot;
    }

    public static File getCacheDir(WebCacheBuilder builder) {
      return builder.cacheDir;
    }

    public static long getMaxCacheSize(WebCacheBuilder builder) {
      return builder.maxCacheSize;
    }

    public static Context getContext(WebCacheBuilder builder) {
      return builder.context;
    }

    public static GZCacheType getCacheType(WebCacheBuilder builder) {
      return builder.cacheType;
    }

    public static long getConnectTimeout(WebCacheBuilder builder) {
      return builder.connectTimeout;
    }

    public static long getReadTimeout(WebCacheBuilder builder) {
      return builder.readTimeout;
    }

    public static boolean isForceCache(WebCacheBuilder builder) {
      return builder.forceCache;
    }

    public static boolean isDebugLog(WebCacheBuilder builder) {
      return builder.debugLog;
    }

    public static String getCacheName(WebCacheBuilder builder) {
      return builder.cacheName;
    }

    public static boolean isCacheEnabled(WebCacheBuilder builder) {
      return builder.cacheEnabled;
    }

    public static SSLSocketFactory getSslSocketFactory(WebCacheBuilder builder) {
      return builder.sslSocketFactory;
    }

    public static X509TrustManager getTrustManager(WebCacheBuilder builder) {
      return builder.trustManager;
    }
  }
}
