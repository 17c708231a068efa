/*
 * Exercises CommonWebViewFragment and its QuanWebView against Robolectric's shadow WebView, with
 * no network reached. showFragment adds a fragment for a URL to a fresh FragmentActivity. One test
 * registers EchoBridge under the namespace "test" and calls it the way page script would, through
 * the dsbridge interface named "_dsbridge". The other invokes the WebViewClient callbacks by hand
 * to move the view into its error state and back.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.R;
import com.syvetor.web.view.BaseWebView;
import com.syvetor.web.view.QuanWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.JsBridgeLifecycle;
import unnamed.JsInjectContainer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {

    /** A page-facing bridge that echoes what the page sends. */
    public static class EchoBridge implements JsBridgeLifecycle {
        /**
         * Static so the test can see the container from the instance the bridge machinery creates;
         * it keeps the last onCreate's value across tests.
         */
        static JsInjectContainer lastContainer;

        @Override
        public void onCreate(DWebView webView, JsInjectContainer container) {
            lastContainer = container;
        }

        @Override
        public void onDestroy(DWebView webView) {
        }

        @JavascriptInterface
        public String echo(Object message) {
            // Receives the page's "data" value, so the argument {"data":"hi"} answers "echo:hi".
            return "echo:" + message;
        }
    }

    private CommonWebViewFragment showFragment(String url) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment fragment = CommonWebViewFragment.newInstance(url);
        // commitNow runs the transaction at once, so the fragment's views and web view exist when
        // this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void fragmentLoadsItsPageAndTheBridgeAnswersThePage() throws Exception {
        // Registered before the fragment is shown, because the bridge's onCreate runs while the
        // web view is set up; the assertSame on lastContainer below depends on that.
        BaseWebView.registerBridge(EchoBridge.class, "test");
        CommonWebViewFragment fragment = showFragment("https://example.com/page");
        QuanWebView quanWebView = fragment.mQuanWebView;
        WebView webView = quanWebView.getWebView();
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        assertSame(quanWebView, EchoBridge.lastContainer);

        // The object dsbridge exposes to page script; its call method takes the namespaced method
        // name and a JSON argument string.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // Lets reflection invoke call even when the bridge's class is not public.
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, "test.echo", "{\"data\":\"hi\"}");
        JSONObject result = new JSONObject(answer);
        // Code 0 in the JSON answer marks a call that found and ran its method.
        assertEquals(0, result.getInt("code"));
        assertEquals("echo:hi", result.getString("data"));
    }

    @Test
    public void failedLoadShowsTheErrorPageAndReportsFailure() {
        CommonWebViewFragment fragment = showFragment("https://example.com/broken");
        QuanWebView quanWebView = fragment.mQuanWebView;
        List<Boolean> results = new ArrayList<>();
        quanWebView.setOnLoadFinish(results::add);
        WebView webView = quanWebView.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Start, error, finish is the order a failing main-frame load produces; the finish is
        // expected to report one false.
        client.onPageStarted(webView, "https://example.com/broken", null);
        client.onReceivedError(webView, mainFrame("https://example.com/broken"), hostLookupError());
        client.onPageFinished(webView, "https://example.com/broken");

        assertEquals(Collections.singletonList(false), results);
        assertTrue(quanWebView.isLoadFailed());
        assertEquals(View.VISIBLE, quanWebView.findViewById(R.id.web_error_view).getVisibility());

        // The click on the error view starts a reload; a start and finish with no error between
        // them then add true and hide the error view.
        quanWebView.findViewById(R.id.web_error_view).performClick();
        client.onPageStarted(webView, "https://example.com/broken", null);
        client.onPageFinished(webView, "https://example.com/broken");
        assertEquals(List.of(false, true), results);
        assertFalse(quanWebView.isLoadFailed());
        assertEquals(View.GONE, quanWebView.findViewById(R.id.web_error_view).getVisibility());
    }

    private static WebResourceError hostLookupError() {
        // Reports ERROR_HOST_LOOKUP, the code for a host name that cannot be resolved.
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }

    private static WebResourceRequest mainFrame(String url) {
        // Marks the failed request as the main frame's own document rather than a subresource of
        // the page.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
