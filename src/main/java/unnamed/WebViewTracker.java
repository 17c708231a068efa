package unnamed;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** Lets the pages of a web view send their analytics events through the app's Sensors SDK. */
public final class WebViewTracker {

    private WebViewTracker() {
    }

    public static void bindWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }
}
