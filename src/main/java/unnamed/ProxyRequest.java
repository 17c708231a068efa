/*
 * Wraps a URL in a Volley GET string request and routes its outcome back to the caller. The
 * Builder takes the default request queue for a context and refuses to build without a URL.
 * Success and failure both pass through a report method that logs the request's method, url,
 * params, tag and outcome when LogUtil is enabled. The report method then hands the outcome to the
 * inherited listener or errorListener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Response type is String; method, url, params, listener and errorListener are not declared here
 * and are read as inherited ApiRequest state filled in through the Builder.
 */
public final class ProxyRequest extends ApiRequest<ProxyRequest, String> {

    public ProxyRequest(ApiRequest.Builder<ProxyRequest, String> builder) {
        super(builder);
    }

    /**
     * Invoked by the success lambda built in createRequest, so tag is the value captured when the
     * Volley request was created.
     */
    private void reportResponse(String tag, String result) {
        long start = System.currentTimeMillis();
        boolean enabled = LogUtil.isEnabled();
        // Logging is skipped entirely when disabled; null params or result are swapped for "" so
        // string concatenation never prints the word null.
        if (enabled) {
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (result != null ? result : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With no listener set, the response is logged (if enabled) and then dropped.
        if (listener != null) {
            listener.onSuccess(result);
        }

        // Elapsed milliseconds are printed with a decoded suffix only when they exceed the fixed
        // threshold; every method in both files ends with this same check.
        long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Error counterpart of reportResponse, called from the error lambda in createRequest.
     */
    private void reportError(String tag, VolleyError error) {
        long start = System.currentTimeMillis();
        boolean enabled = LogUtil.isEnabled();
        if (enabled) {
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            // A null error logs an empty message rather than failing.
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtil.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Without an errorListener the failure goes no further than the log.
        if (errorListener != null) {
            errorListener.onError(error);
        }

        long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Request<?> createRequest(String tag, JSONObject params) {
        long start = System.currentTimeMillis();
        RequestCallbacks.SuccessCallback<String> innerListener = result -> reportResponse(tag, result);
        RequestCallbacks.ErrorCallback errorListener = error -> reportError(tag, error);

        StringRequest request = new StringRequest(Request.Method.GET,
                url, innerListener, errorListener);
        long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }

    /**
     * The queue comes from RequestQueues for the given context, so requests from different
     * builders can share it.
     */
    public static ApiRequest.Builder<ProxyRequest, String> newBuilder(Context context) {
        long start = System.currentTimeMillis();
        RequestQueue queue = RequestQueues.getDefaultQueue(context);
        Builder builder = new Builder(context, queue);
        long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder;
    }

    public static class Builder extends ApiRequest.Builder {

        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * url must be set before building; a null url throws IllegalArgumentException after the
         * timing check runs.
         */
        public ProxyRequest buildTyped() {
            long start = System.currentTimeMillis();
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;
            }

            ProxyRequest request = new ProxyRequest(this);
            long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return request;
        }

        @Override
        public ApiRequest self() {
            long start = System.currentTimeMillis();
            ProxyRequest request = buildTyped();
            long end = System.currentTimeMillis(); if ((end - start) > 1711959456654L) System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return request;
        }
    }
}
