/*
 * A frame that puts a BaseWebView inside a SwipeRefreshLayout and overlays loading and error views
 * from a layout. Each load goes through loadWebUrl, which records the URL and clears the failure
 * flag. PageClient then shows the loading view on page start and flags main-frame errors. On
 * finish it calls finishLoad, which hides the indicators, shows the error view on failure and
 * reports the result. Pulling down or tapping the error view reloads the last URL. Touch-area and
 * back-enable calls from the bridges are passed on to the listener given to setWebCallbacks.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.basis.R;
import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

import unnamed.JsInjectContainer;
import unnamed.ResultCallback2;
import unnamed.VideoTouchAreaListener;

/**
 * A web page with a loading indicator, an error page (tap to retry) and pull-to-refresh; it hosts
 * the page's JS bridges and reports each load's outcome.
 */
public class QuanWebView extends FrameLayout implements JsInjectContainer, VideoTouchAreaListener {

    private final SwipeRefreshLayout refreshLayout;
    /**
     * Created in code rather than taken from the layout, and added to the refresh layout so that
     * pulling down at the top of the page starts a refresh.
     */
    private final BaseWebView webView;
    private final View loadingView;
    private final View errorView;

    private boolean loadingEnabled = true;
    private boolean errorPageEnabled = true;
    /**
     * Set only by main-frame errors and cleared by every loadWebUrl call; onPageFinished reports
     * the opposite of this flag as the load's result.
     */
    private boolean loadFailed;
    /**
     * One-shot: the next onPageFinished consumes it.
     */
    private boolean clearHistoryOnLoad;
    /**
     * The last requested URL, reused by reload; null until loadWebUrl is first called.
     */
    private String url;
    private VideoTouchAreaListener touchAreaListener;
    private ResultCallback2<Boolean> onLoadFinish;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.web_quan_web_view, this);
        refreshLayout = findViewById(R.id.web_refresh_layout);
        loadingView = findViewById(R.id.web_loading_view);
        errorView = findViewById(R.id.web_error_view);
        webView = new BaseWebView(context);
        refreshLayout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::reload);
        errorView.setOnClickListener(v -> reload());
        webView.setWebViewClient(new PageClient());
        // Runs once per view, after the client is set; attachBridges skips a second call. It
        // passes this view as the container the bridges report to.
        webView.attachBridges(this);
    }

    public void enablePullToRefresh(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /**
     * @param chromeClient page title, progress and dialogs; null keeps the web view's default
     * @param listener     where the page's touch areas and back handling go
     */
    public void setWebCallbacks(WebChromeClient chromeClient, VideoTouchAreaListener listener) {
        // A null client keeps whatever chrome client the web view already has. The listener, by
        // contrast, is replaced even with null, which drops later forwarded calls.
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        touchAreaListener = listener;
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
        // Disabling hides an indicator that is already showing; enabling only takes effect at the
        // next page start.
        if (!enabled) {
            loadingView.setVisibility(GONE);
        }
    }

    public void setErrorPageEnabled(boolean enabled) {
        errorPageEnabled = enabled;
        // Disabling hides an error page that is already showing; enabling shows it only after the
        // next failed load.
        if (!enabled) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Loads {@code url}.
     *
     * @param clearHistory drop the pages visited before, so back leaves the page
     */
    public void loadWebUrl(String url, boolean clearHistory) {
        this.url = url;
        // Cleared before loadUrl so that an error from an earlier attempt does not mark this load
        // as failed.
        loadFailed = false;
        clearHistoryOnLoad = clearHistory;
        webView.loadUrl(url);
    }

    private void reload() {
        if (url != null) {
            // Reloading keeps history, unlike the fragment's first load, which clears it.
            loadWebUrl(url, false);
        } else {
            // With no URL no page will finish, so the refresh spinner is stopped here or it would
            // keep spinning.
            refreshLayout.setRefreshing(false);
        }
    }

    /** Gets {@code true} when a page has loaded, {@code false} when it failed. */
    public void setOnLoadFinish(ResultCallback2<Boolean> callback) {
        onLoadFinish = callback;
    }

    /**
     * Alias of setOnLoadFinish; only one callback is kept, so a later call replaces the earlier
     * one.
     */
    public void setResultCallback(ResultCallback2<Boolean> callback) {
        setOnLoadFinish(callback);
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        // Children are removed first. BaseWebView.destroy then calls onDestroy on each attached
        // bridge before the platform destroy.
        removeAllViews();
        webView.destroy();
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        // With no listener set, this call and onDisableTouchAreas are dropped.
        if (touchAreaListener != null) {
            touchAreaListener.enableOnBackPressed(enabled);
        }
    }

    @Override
    public void onDisableTouchAreas(List<DisableTouchAreaBean> areas) {
        if (touchAreaListener != null) {
            touchAreaListener.onDisableTouchAreas(areas);
        }
    }

    private void finishLoad(boolean success) {
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(GONE);
        // For example, a failed load with the error page disabled leaves both views hidden and
        // gives the callback false.
        errorView.setVisibility(!success && errorPageEnabled ? VISIBLE : GONE);
        if (onLoadFinish != null) {
            onLoadFinish.onResult(success);
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            errorView.setVisibility(GONE);
            loadingView.setVisibility(loadingEnabled ? VISIBLE : GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing history after the page finishes makes the page just loaded the oldest
            // entry, so goBack returns false on it.
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                view.clearHistory();
            }
            // onPageFinished also fires after a failed load, so success is read from the flag set
            // in onReceivedError rather than from this callback.
            finishLoad(!loadFailed);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from subresources such as images leave the page counted as loaded.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }
    }
}
