package unnamed;

import wendu.dsbridge.DWebView;

/**
 * A JS bridge object of the app's web views: created with the web view, told when it goes.
 * Its {@code @JavascriptInterface} methods are what the page can call.
 */
public interface JsBridgeLifecycle {

    void onCreate(DWebView webView, JsInjectContainer container);

    void onDestroy(DWebView webView);
}
