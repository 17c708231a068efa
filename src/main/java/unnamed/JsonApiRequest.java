/*
 * Sends a JSON object as an encoded request body and hands back a JSONObject taken from an
 * envelope in the reply, which carries a numeric field read into code and a payload field read
 * into data. A caller gets a JsonApiRequestBuilder from newBuilder, which binds the default
 * RequestQueue, and the builder's self produces a JsonApiRequest whose createRequest wraps
 * everything in a JsonResponseRequest. On the network side, parseNetworkResponse turns the reply
 * bytes into text, and deliverResponse forwards that text to parseAndDeliver. parseAndDeliver
 * compares the reply's code with expectedCode and either passes the payload string on through
 * super.deliverResponse or raises an error. The success lambda built in the JsonResponseRequest
 * constructor parses that string into a JSONObject and ends in deliverSuccess, which logs and
 * notifies listener, while failures go through deliverError to errorListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the generic ApiRequest to JSONObject parameters and results; the fields it reads (method,
 * url, params, paramArray, listener, errorListener, callback, shouldCache, timeoutMs) come from
 * the parent class.
 */
public final class JsonApiRequest extends ApiRequest<JsonApiRequest, JSONObject> {


    /**
     * Called by the success lambda that createRequest makes, after the payload string has been
     * parsed. When verbose logging is on, it logs the request method, url, params, the
     * authorization value and the result, then passes obj to listener. The authorization value
     * logged here is the one captured by createRequest, not the filtered header that
     * JsonResponseRequest actually sends.
     */
    private void deliverSuccess(String authorization, JSONObject obj) {
        long t = System.currentTimeMillis();
        // All logging sits behind one isEnabled check, so none of the strings are decoded or
        // concatenated when logging is off.
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + this.method);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + this.url);
            // This is the params field, which can differ from the params argument that
            // createRequest sent as the body.
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (this.params != null ? params.toString() : ""));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + authorization);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (obj != null ? obj.toString() : ""));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
        // A missing listener is allowed; the result is then dropped after logging.
        if (listener != null) {
            listener.onSuccess(obj);
        }
        // Timing wrapper: the elapsed milliseconds are printed only when they exceed the fixed
        // constant on the next line; the same pattern repeats in every method below.
        long end = System.currentTimeMillis();
        if (end - t > 1711959456660L) {
            System.out.println(
                    (end - t)
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
    }


    /**
     * Failure counterpart of deliverSuccess, reached through the errorCallback lambda that
     * createRequest gives to JsonResponseRequest. error may be null; the log then shows an empty
     * message and errorListener still receives null.
     */
    private void deliverError(String authorization, VolleyError error) {
        long t = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + this.method);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + this.url);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (this.params != null ? params.toString() : ""));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + authorization);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (error != null ? error.getMessage() : ""));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
        // As with success, when no errorListener is set the error is only logged.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long end = System.currentTimeMillis();
        if (end - t > 1711959456660L) {
            System.out.println(
                    (end - t)
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Builds the Volley-level request for one call. Both callbacks close over authorization, so
     * the log written by deliverSuccess or deliverError shows the value this particular request
     * was made with.
     */
    @Override
    public Request<?> createRequest(String authorization, JSONObject params) {
        long t = System.currentTimeMillis();
        Callbacks2.SuccessCallback<JSONObject> successCallback = (Callbacks2.SuccessCallback<JSONObject>) (data)
                -> deliverSuccess(authorization, data);
        Callbacks2.ErrorCallback errorCallback = (error)
                -> deliverError(authorization, error);
        // Arguments are matched by position. shouldCache fills the decodeBody slot, so it decides
        // whether the reply body goes through Convert.decode. timeoutMs fills the expectedCode
        // slot, so its value is the reply code that counts as success; the constructor sets
        // timeoutMs to 0, which matches DEFAULT_CODE.
        Request<String> jsonRequest = new JsonResponseRequest(
                method, url, params, authorization, shouldCache,
                successCallback, errorCallback,timeoutMs);
        // A retry policy supplied through callback takes precedence; otherwise each request gets
        // its own new RetryPolicy built with fixed values.
        if (callback != null) {
            jsonRequest.setRetryPolicy(callback);
        } else {
            jsonRequest.setRetryPolicy(
                    new RetryPolicy(10000, 1, 1.0F));
        }
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + this.method);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + (this.url));
            // When paramArray is set it is logged in place of params. Either way the logged value
            // is a field, while the body actually sent is this method's params argument.
            if (paramArray != null) {
                LogUtil.verbose(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + (paramArray.toString()));
            } else {
                LogUtil.verbose(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + (this.params != null ? this.params.toString() : ""));
            }
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + authorization);
            LogUtil.verbose(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if (end - t > 1711959456660L) {
            System.out.println(
                    (end - t)
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
        // This method does not add the request to any queue; it only returns it.
        return jsonRequest;
    }

    /**
     * Passes the builder to ApiRequest, then forces timeoutMs to 0, replacing any value set during
     * super(builder). createRequest passes this value on as the expected reply code.
     */
    public JsonApiRequest(Builder<JsonApiRequest, JSONObject> builder) {
        super(builder);
        this.timeoutMs = 0;
    }

    /**
     * Returns a builder bound to the default queue from RequestQueues; the caller configures it
     * and calls self to obtain the request.
     */
    public static Builder<JsonApiRequest, JSONObject>
    newBuilder(Context context) {
        long t = System.currentTimeMillis();
        JsonApiRequestBuilder builder = new JsonApiRequestBuilder(
                context, RequestQueues.getDefaultQueue(context));
        long end = System.currentTimeMillis();
        if (end - t > 1711959456660L) {
            System.out.println(
                    (end - t)
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        }
        return builder;
    }


    /**
     * TextRequest subclass that encodes the body, optionally decodes the reply, unwraps the reply
     * envelope and attaches a single header built from the authorization JSON.
     */
    public static class JsonResponseRequest extends TextRequest {
        /**
         * Reply code treated as success unless another one is supplied.
         */
        public static final int DEFAULT_CODE = 0;
        /**
         * Header value sent by getHeaders; the constructor may rewrite it with one key removed.
         */
        private String authToken;
        /**
         * When true, parseNetworkResponse runs the raw body through Convert.decode.
         */
        private boolean decodeBody;
        /**
         * Compared with the code read from each reply in parseAndDeliver.
         */
        private int expectedCode = DEFAULT_CODE;

        /**
         * jsonRequest must not be null, because its text is encoded once for the body and again
         * for logging; buildJsonRequest fills a missing params with an empty object.
         */
        public JsonResponseRequest(
                int method, String url, JSONObject jsonRequest, String authToken, boolean decodeBody,
                Callbacks2.SuccessCallback<JSONObject> successCallback,
                Callbacks2.ErrorCallback errorCallback,int expectedCode) {

            // TextRequest receives the Convert-encoded text of jsonRequest as the body. The lambda
            // below receives the string that parseAndDeliver passes to super.deliverResponse.
            super(method, url,
                    Convert.encode(jsonRequest.toString()),
                    resp -> {
                        long t = System.currentTimeMillis();
                        // Without a success callback the payload is ignored. With one, text that
                        // is not a JSON object becomes a VolleyError for errorCallback instead of
                        // a thrown exception.
                        if (successCallback != null) {
                            try {
                                JSONObject json = new JSONObject(resp);
                                successCallback.onSuccess(json);
                            } catch (JSONException e) {
                                errorCallback.onError(new VolleyError(e));
                            }
                        }
                        long end = System.currentTimeMillis();
                        if (end - t > 1711959456660L) {
                            System.out.println(
                                    (end - t) +
                                            StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{})
                            );
                        }
                    }, errorCallback);
            this.decodeBody = decodeBody;
            if (LogUtil.isEnabled()) {
                LogUtil.verbose(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + Convert.encode(
                                jsonRequest.toString()));
            }
           this.expectedCode = expectedCode;
            this.authToken = authToken;
            // Strip one entry from the header JSON before it is sent
            try {

                // A null token becomes an empty object, which never has the key, so authToken
                // stays null and getHeaders falls back to the parent's headers. A token that is
                // not JSON throws JSONException; the empty catch absorbs it and authToken stays as
                // it was passed in.
                JSONObject json = authToken == null ? new JSONObject() : new JSONObject(authToken);
                if (json.has(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))) {
                    json.remove(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    // The token is reserialized only when the key was present, so any other token
                    // keeps its original text.
                    this.authToken = json.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Called from deliverResponse with the text produced by parseNetworkResponse. It unwraps
         * the envelope and either forwards the payload through super.deliverResponse to the
         * success lambda or reports an error through deliverError. It must call
         * super.deliverResponse rather than deliverResponse, because the override below routes
         * back here and would recurse without end.
         */
        public void parseAndDeliver(String response) {
            long t = System.currentTimeMillis();
            // This call is made without the isEnabled check used elsewhere, and it includes the
            // full response text.
            LogUtil.info(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + response);
            // A null reply, including a null body from parseNetworkResponse, is replaced by a
            // fixed decoded string and sent straight to the success path, skipping the code check.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - t > 1711959456660L) {
                    System.out.println(
                            (end - t) +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{})
                    );
                }
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                // optInt yields 0 when the field is missing or not numeric. With the default
                // expectedCode of 0, a reply that lacks the field is therefore treated as a
                // success.
                int code = json.optInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // A matching code delivers the payload; any other code becomes a server error
                if (code == expectedCode) {
                    // optString returns the field as text, turning a nested object into its JSON
                    // text for the success lambda to parse again; a missing field gives an empty
                    // string.
                    String data = json.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    // A blank payload, or one equal to a decoded marker string, is replaced by a
                    // fixed decoded fallback before delivery.
                    if (data == null || StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            .equals(data) || "".equals(data)) {
                        super.deliverResponse(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    } else {
                        // This is the only branch where the reply's own payload reaches the
                        // success lambda.
                        super.deliverResponse(data);
                    }
                } else {
                    // For example, a reply whose code field is 5 while expectedCode is 0 produces
                    // a YGServerError with error code 5 and the message field's text, delivered
                    // instead of any payload.
                    String msg = json.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(msg);
                    // This is a static nested class, so the call resolves to the deliverError
                    // inherited through TextRequest, not the outer class's private method.
                    deliverError(error);
                }
            } catch (Exception e) {
                // Any exception in the block above, including malformed reply JSON, becomes a
                // ParseError that keeps the original stack trace; the trace is printed only when
                // logging is enabled.
                if (LogUtil.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long end = System.currentTimeMillis();
            if (end - t > 1711959456660L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
        }

        /**
         * Returns a fixed decoded content type in place of the parent's value, to match the
         * encoded body.
         */
        @Override
        public String getBodyContentType() {
            long t = System.currentTimeMillis();
            String stringDecoder =
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{});
            long end = System.currentTimeMillis();
            if (end - t > 1711959456660L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
            return stringDecoder;
        }
        /**
         * Converts the reply bytes to text using the platform default charset. With decodeBody
         * set, the text goes through Convert.decode. If that returns null for a non-empty body,
         * the raw text is used instead, while an empty body can stay null.
         */
        @Override
        public Callbacks2<String> parseNetworkResponse(
                NetworkRequest response) {
            long t = System.currentTimeMillis();
            try {
                String body;
                if (decodeBody) {
                    body = Convert.decode(
                            new String(response.data));
                    if (response.data.length > 0 &&
                            body == null) {
                        body = new String(response.data);
                    }
                } else {
                    body = new String(response.data);
                }
                // Cache metadata comes from HeaderParser applied to the same response, so caching
                // follows the reply headers.
                Callbacks2<String> response1 =
                        Callbacks2.success(
                                body,
                                HeaderParser.parseCacheHeaders(
                                        response));
                long end = System.currentTimeMillis();
                if (end - t > 1711959456660L) {
                    System.out.println(
                            (end - t) +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{})
                    );
                }
                return response1;
            } catch (Exception e) {
                Callbacks2<String> error =
                        Callbacks2.error(new ParseError(e));
                long end = System.currentTimeMillis();
                if (end - t > 1711959456660L) {
                    System.out.println(
                            (end - t) +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{})
                    );
                }
                return error;
            }
        }

        /**
         * With a non-empty authToken, the result is a new map holding only that one header, so
         * nothing from super.getHeaders is included. TextUtils.isEmpty treats a null token and an
         * empty token alike; both fall back to the parent's headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long t = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), authToken);
                long end = System.currentTimeMillis();
                if (end - t > 1711959456660L) {
                    System.out.println(
                            (end - t) +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{})
                    );
                }
                return headers;
            }
            Map<String, String> headers = super.getHeaders();
            long end = System.currentTimeMillis();
            if (end - t > 1711959456660L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
            return headers;
        }

        /**
         * Delivery hook for the finished response: every reply string goes to parseAndDeliver,
         * which later calls super.deliverResponse, so the parent's listener sees only the
         * unwrapped payload.
         */
        @Override
        public void deliverResponse(String response) {
            long t = System.currentTimeMillis();
            parseAndDeliver((String) response);
            long end = System.currentTimeMillis();
            if (end - t > 1711959456660L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
        }

    }

    /**
     * Builder whose self creates a JsonApiRequest from its current params and url.
     */
    public static class JsonApiRequestBuilder extends
            Builder<JsonApiRequest, JSONObject> {
        public JsonApiRequestBuilder(Context context,
                                     RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Fills a missing params with an empty JSONObject, which the JsonResponseRequest
         * constructor needs to be non-null. It throws IllegalArgumentException before constructing
         * anything when url is missing. The params default is written back into the builder, so
         * later builds see it too.
         */
        public JsonApiRequest buildJsonRequest() {
            long t = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - t > 1711959456659L) {
                    System.out.println(
                            (end - t) +
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{})
                    );
                }
                throw e;
            }
            JsonApiRequest request = new
                    JsonApiRequest(this);
            long end = System.currentTimeMillis();
            if (end - t > 1711959456659L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
            return request;
        }

        /**
         * Each call builds a new JsonApiRequest rather than returning a stored one, so two calls
         * give two distinct requests that share the builder's state.
         */
        @Override
        public JsonApiRequest self() {
            long t = System.currentTimeMillis();
            JsonApiRequest json = buildJsonRequest();
            long end = System.currentTimeMillis();
            if (end - t > 1711959456659L) {
                System.out.println(
                        (end - t) +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                );
            }
            return json;
        }
    }

}
