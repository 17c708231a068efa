/*
 * Builds a JSON request on top of ApiRequest2 and, when a response arrives, hands two listeners
 * their data in a fixed order. Builder collects the HTTP settings in an ApiRequest2.Builder and
 * keeps two JSONObject success callbacks of its own. The constructor passes the settings to the
 * superclass and stores the two callbacks as responseListener and cacheListener. buildParams
 * records whatever the superclass builds in lastResponse. buildRequest wraps the body in a
 * JsonRequest whose callbacks log the exchange and then forward to the inherited successListener
 * or errorListener. The successListener set by the constructor passes lastResponse to
 * cacheListener and then the server response to responseListener, so cacheListener gets null
 * unless buildParams ran first.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final, so the delivery order set up in the constructor cannot be changed by subclassing.
 */
public final class CachedJsonRequest extends ApiRequest2 {
    /**
     * Holds the object returned by the latest buildParams call, not a server reply. It is null
     * until buildParams runs and is overwritten on each call, so delivery hands over whatever it
     * holds at that moment.
     */
    private JSONObject lastResponse;

    /**
     * Gets the server's JSONObject, second in delivery order. It comes from
     * Builder.setSuccessListener and is skipped when null.
     */
    private final Callbacks2.SuccessCallback<JSONObject> responseListener;
    /**
     * Gets lastResponse, first in delivery order. It is the callback given to
     * Builder.setErrorListener, a success callback rather than an error handler, and is skipped
     * when null.
     */
    private final Callbacks2.SuccessCallback<JSONObject> cacheListener;

    /**
     * Listener values are copied out of the builder here, so calling the builder's setters
     * afterwards does not change this request's two listeners.
     */
    public CachedJsonRequest(Builder builder) {
        super(Builder.getRequestConfig(builder));
        this.responseListener = Builder.getSuccessListener(builder);
        this.cacheListener = Builder.getErrorListener(builder);

        // Hands the last built params to the cache listener, then the response to the response listener.
        successListener = new Callbacks2.SuccessCallback() {
            // Reached through onSuccess below. A null response still reaches responseListener as
            // null. If cacheListener throws, responseListener is not called.
            public void deliverResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                if (getCacheListener(CachedJsonRequest.this) != null)
                    getCacheListener(CachedJsonRequest.this).onResponse(getLastResponse(CachedJsonRequest.this));
                if (getResponseListener(CachedJsonRequest.this) != null)
                    getResponseListener(CachedJsonRequest.this).onResponse(response);
                // Prints the elapsed time only when it passes the fixed threshold below; the same
                // check closes most methods in this file.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455692L)
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSuccess(Object response) {
                long startTime = System.currentTimeMillis();
                // The cast throws ClassCastException if anything other than a JSONObject or null
                // is passed in.
                deliverResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959455693L)
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

    }

    /**
     * Runs on the JsonRequest error path for the given tag. It logs method, url, JSON body, tag
     * and error message, then passes the error unchanged to the inherited errorListener. A null
     * error logs an empty message and is still forwarded as null. With no errorListener the error
     * is only logged.
     */
    private void onError(String requestTag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.url);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(jsonBody != null ? this.jsonBody.toString() : ""));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+requestTag);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ (error != null ? error.getMessage() : ""));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the field into a local once keeps the null check and the call on the same
        // reference.
        Callbacks2.ErrorCallback callback = errorListener;
        if (callback != null) {
            callback.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success-path counterpart of onError: it logs the same request details plus the response
     * text, then forwards to successListener. The constructor set that to the dispatcher above,
     * which leads on to cacheListener and then responseListener.
     */
    private void onSuccess(String requestTag, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(jsonBody != null ? this.jsonBody.toString() : ""));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+requestTag);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(response != null ? response.toString() : ""));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Callbacks2.SuccessCallback<JSONObject> callback = successListener;
        if (callback != null)
            callback.onResponse(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Delegates to the superclass and keeps the result in lastResponse before returning it, so a
     * later successful response hands this same object to cacheListener. Example: if
     * super.buildParams returns {"page":1}, cacheListener later gets {"page":1} and
     * responseListener gets the server reply.
     */
    @Override
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params = (this.lastResponse = super.buildParams());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455693L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    /**
     * Creates a JsonRequest for the given tag and body. The two lambdas capture requestTag, so the
     * log lines in onSuccess and onError name the request that finished. maxRetries is passed to
     * JsonRequest separately from the retry policy set below.
     */
    @Override
    public Request<?> buildRequest(String requestTag, JSONObject body) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new JsonRequest(
                this.method,
                this.url,
                body,
                requestTag,
                (response) -> onSuccess(requestTag, response),
                (error) -> onError(requestTag, error),
                this.maxRetries
        );

        // A configured retryPolicy replaces the fallback. Without one, each request gets a new
        // RetryPolicy built from the fixed values below, so requests never share a fallback
        // instance.
        RetryPolicy policy = retryPolicy;
        if (policy != null)
            request.setRetryPolicy(policy);
        else
            request.setRetryPolicy(new RetryPolicy(30000, 0, 1.0F));

        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.method);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.url);
        // Only the log prefers arrayBody over jsonBody; the body actually sent is the body
        // argument given to JsonRequest above.
        if (this.arrayBody != null)
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+this.arrayBody.toString());
        else
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(jsonBody != null ? this.jsonBody.toString() : ""));
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTag);
        AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The request is returned without being queued here.
        return request;
    }

    /**
     * Static accessor used by the dispatcher in the constructor. It returns the field as a raw
     * SuccessCallback, so the JSONObject argument type is not checked at call sites.
     */
    public static Callbacks2.SuccessCallback getResponseListener(CachedJsonRequest request) {
        long startTime = System.currentTimeMillis();
        Callbacks2.SuccessCallback listener = request.responseListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Returns null if buildParams has not run on this request yet.
     */
    public static JSONObject getLastResponse(CachedJsonRequest request) {
        long startTime = System.currentTimeMillis();
        JSONObject response = request.lastResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }

    /**
     * Same pattern as getResponseListener, for the listener that is called first on delivery.
     */
    public static Callbacks2.SuccessCallback getCacheListener(CachedJsonRequest request) {
        long startTime = System.currentTimeMillis();
        Callbacks2.SuccessCallback listener = request.cacheListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455694L)
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Mutable, chained configuration. HTTP settings go into requestConfig, and the two JSON
     * callbacks stay here until build copies them into a new CachedJsonRequest. Repeated build
     * calls each create a new request but pass the same requestConfig object to each one.
     */
    public static class Builder {
        private final ApiRequest2.Builder requestConfig;
        private Callbacks2.SuccessCallback<JSONObject> successListener;
        private Callbacks2.SuccessCallback<JSONObject> errorListener;

        /**
         * Gets the config from ApiRequest2.builder with the given context; the context itself is
         * not kept in this class.
         */
        public Builder(Context context) {
            this.requestConfig = ApiRequest2.builder(context);
        }

        public Builder setMethod(int value) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setMethod(value);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public CachedJsonRequest build() {
            long startTime = System.currentTimeMillis();
            CachedJsonRequest request = new CachedJsonRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return request;
        }

        /**
         * The ErrorCallback goes to the request config's setErrorListener, not to this builder's
         * errorListener field, which holds a success callback.
         */
        public Builder setHandler(Callbacks2.ErrorCallback errorCallback) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setErrorListener(errorCallback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setSuccessListener(Callbacks2.SuccessCallback<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.successListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setTimeout(int value) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setMethod(value);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setUrl(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * Stores a JSONObject success callback that becomes cacheListener and receives
         * lastResponse before the response listener runs.
         */
        public Builder setErrorListener(Callbacks2.SuccessCallback<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * Array and object bodies are stored separately on the config; buildRequest logs the array
         * one when both are set.
         */
        public Builder setJsonArrayBody(JSONArray array) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setArrayBody(array);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public Builder setJsonBody(JSONObject body) {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setJsonBody(body);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * Static getters like this one let the CachedJsonRequest constructor read builder fields;
         * each returns the raw field, possibly null.
         */
        public static Callbacks2.SuccessCallback getErrorListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks2.SuccessCallback listener = builder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return listener;
        }

        /**
         * Returns the shared config object itself, so changes made to it through this builder
         * later are seen through the same reference.
         */
        public static ApiRequest2.Builder getRequestConfig(Builder builder) {
            long startTime = System.currentTimeMillis();
            ApiRequest2.Builder config = builder.requestConfig;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return config;
        }

        public static Callbacks2.SuccessCallback getSuccessListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks2.SuccessCallback listener = builder.successListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959455693L)
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return listener;
        }
    }
}
