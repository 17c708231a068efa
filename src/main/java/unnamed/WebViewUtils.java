/*
 * Static helpers configure, drive and tear down Android WebViews, mostly the DWebView bridge type.
 * Two setup paths apply WebSettings, install a chrome client, strip legacy JavaScript interfaces
 * and pass the user agent to DeviceInfo. Only setupDWebView records the view in a class-wide list
 * of weak references, and setImageBlocking later walks that list under the class lock. Script
 * helpers run a decoded prefix plus a script through evaluateJavascript on KitKat and later, or
 * through loadUrl before it. URL helpers classify, normalize and encode addresses, falling back to
 * FALLBACK_URL when encoding fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
    /**
     * Builds a body with three decoded keys, two set to 0 and one holding paramsObj, then posts it
     * as UTF-8 bytes and reports the same post to analytics; if a put throws, the partly filled
     * object is still sent.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject paramsObj) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        /** SENSORS ANALYTICS START */
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
        /** SENSORS ANALYTICS END */
    }

    /**
     * Returns true for null or for a url starting with any of four decoded prefixes;
     * openExternalUrl then reports such urls as handled without launching anything.
     */
    private static boolean isIgnoredUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Configures a view with database and geolocation off and file access off, and does not
     * register it for setImageBlocking; page events go to the optional listener. A null view or
     * null settings ends the method early, so nothing after that point, including the
     * WebViewClient, is installed.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebViewWithListener(final DWebView webView, boolean debug, final WebPageListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The annotation only targets KitKat, so this runtime check keeps older releases from
        // calling a method they lack; the setting is static and affects every WebView in the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug); //for debug
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs after the settings above, and on Jelly Bean MR1 or later it removes nothing.
        removeLegacyJavascriptInterfaces(webView);

        DeviceInfo.setChannel(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener sees the finished page before the default handling runs.
                if (listener != null) {
                    listener.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true from the listener consumes the navigation; otherwise the default client
                // decides.
                if (listener != null) {
                    if (listener.shouldOverrideUrlLoading2(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * url must be non-null, because startsWith runs before isIgnoredUrl's null check. Urls with
     * either of two decoded prefixes launch an intent only if they also end with a decoded suffix,
     * returning true on success and false otherwise. Ignored urls return true untouched, and every
     * other url returns true even when startActivity throws.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        } else if (isIgnoredUrl(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Quietly skips a null view, a null script or a script that is only whitespace, and logs any
     * exception from evaluation instead of rethrowing it.
     */
    public static void evaluateScript(BaseWebView v, String javaScript) {
        try {
            if (v == null) {
                return;
            }

            if (javaScript == null) {
                return;
            }

            if (TextUtils.isEmpty(javaScript.trim())) {
                return;
            }

            v.evaluateJavascript(javaScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeLegacyJavascriptInterfaces(WebView v) {
        if (v == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            v.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            v.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            v.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes one fixed decoded script through evaluateJs; the other inject methods below work the
     * same way with their own scripts.
     */
    public static void injectNativeBridge(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both branches build the script from a decoded prefix plus js, but the two prefixes are
     * decoded separately. KitKat and later evaluate with no result callback; older releases load
     * the string as a url and report that load to analytics.
     */
    private static void evaluateJs(DWebView webView, String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript((StringDecoder.decode(new byte[]{}, new byte[]{})) + js, null);
        } else {
            String sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(sb);
            /** SENSORS ANALYTICS START */
            SensorsDataAutoTrackHelper.loadUrl2(webView, sb);
            /** SENSORS ANALYTICS END */
        }
    }

    /**
     * False for null; true when either of two decoded substrings appears anywhere in the url.
     */
    public static boolean containsMarker(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * The flag only chooses which of two decoded scripts evaluateJs runs.
     */
    public static void setBridgeFlag(DWebView webView, boolean flag) {
        evaluateJs(webView, flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returned by encodeUrl when the named charset is unsupported.
     */
    public static final String FALLBACK_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Compiles the trimmed pattern on every call and needs the whole trimmed url to match; a null
     * url throws.
     */
    public static boolean isValidUrl(String url) {
        return Pattern.compile((StringDecoder.decode(new byte[]{}, new byte[]{})).trim()).matcher(url.trim()).matches();
    }

    /**
     * Callbacks forwarded by the WebViewClient that configureWebViewWithListener installs; a null
     * listener is allowed.
     */
    public interface WebPageListener {
        void onPageFinished2(WebView view, String url);

        boolean shouldOverrideUrlLoading2(WebView view, String url);
    }

    /**
     * Steps back one history entry and returns true; with empty history it returns false and does
     * not navigate.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void injectBridgeReady(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void injectJsHook(DWebView webView) {
        evaluateJs(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Detaches the view from its parent before destroying it, on ICS MR1 and later only; the cast
     * requires the parent to be a ViewGroup. The view is not removed from webViews, and its weak
     * entry is pruned once it is collected.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Result is a decoded prefix followed by the whole url percent-encoded with a decoded charset
     * name.
     */
    public static String encodeUrl(@NonNull String url) {
        try {
            return (StringDecoder.decode(new byte[]{}, new byte[]{})) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return FALLBACK_URL;
    }

    /**
     * Created lazily by registerWebView and read or changed only under the class lock; while it is
     * null, setImageBlocking does nothing.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }

            // Collected entries are gathered first and removed after the loop, because removing
            // during the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> invalidList = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> reference : webViews) {
                if (reference == null) {
                    invalidList.add(reference);
                    continue;
                }
                if (reference.get() == null) {
                    invalidList.add(reference);
                    continue;
                }
                // A view that is already present returns at once, skipping the pruning. With [A,
                // collected, B], registering B leaves all three entries; registering C then drops
                // the collected one and gives [A, B, C].
                if (reference.get() == webView) {
                    return;
                }
            }

            webViews.removeAll(invalidList);
            webViews.add(new WeakReference<DWebView>(webView));
        }

    }

    /**
     * Differs from configureWebViewWithListener: file access, a database and geolocation are on,
     * the view is registered and bound to WebViewTracker, and no WebViewClient or overscroll mode
     * is set. context must be non-null for getDir.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupDWebView(Context context, final DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debug); //for debug
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        // Enable database
        webSettings.setDatabaseEnabled(true);
        // The database lives in an app-private directory named by a decoded string; getDir creates
        // the directory if it is missing.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // Registration makes this view subject to later setImageBlocking calls.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeLegacyJavascriptInterfaces(webView);
        WebViewTracker.bindWebView(webView);
        DeviceInfo.setChannel(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * A url with the decoded prefix gets another decoded prefix put in front. It is returned as is
     * if the pattern matches; otherwise it goes through encodeUrl.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (isValidUrl(url)) {
            return url;
        }
        return WebViewUtils.encodeUrl(url);
    }

    /**
     * Applies the flag to every live registered view and drops collected entries. Views whose
     * settings are null are skipped but stay in the list.
     */
    public static void setImageBlocking(boolean block) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> invalidList = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> reference : webViews) {
                if (reference == null) {
                    invalidList.add(reference);
                    continue;
                }

                DWebView webView = reference.get();
                if (webView == null) {
                    invalidList.add(reference);
                    continue;
                }

                WebSettings webSettings = webView.getSettings();
                if (webSettings == null) {
                    continue;
                }

                webSettings.setBlockNetworkImage(block);
            }

            webViews.removeAll(invalidList);
        }
    }

}
