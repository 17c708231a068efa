/*
 * Builds network calls and queues them on a Volley RequestQueue. A subclass-specific Builder
 * collects the URL, callbacks, parameters, timeout, retry policy, HTTP method and caching flag,
 * and the constructor copies them onto the request. send() builds a signed JSON string from device
 * information and server time, picks a JSON body from either the parameter array or the parameter
 * object, and hands both to the subclass's createRequest before enqueuing the result. T is the
 * concrete request type that the builder returns, and U is the payload type delivered to the
 * success callback.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Context context;
    public Callbacks2.SuccessCallback<U> listener;
    public Callbacks2.ErrorCallback errorListener;
    public int timeoutMs;
    public JSONObject params;
    public JSONArray paramArray;
    public RequestQueue requestQueue;
    public RetryPolicy callback;
    public int method;
    public boolean shouldCache;
    public @NonNull
    String url;

    /**
     * Copies every builder field by reference, so JSON objects and callbacks are shared with the
     * builder; mutating the builder's params object after construction changes what buildParams
     * later wraps.
     */
    public ApiRequest(Builder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.url = builder.url;
        this.listener = builder.listener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.callback = builder.callback;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.timeoutMs = builder.timeoutMs;
        this.shouldCache = builder.shouldCache;
    }

    /**
     * Both bodies are rebuilt from the current fields on every call, so repeated sends carry a
     * fresh server time. If building throws JSONException, the stack trace is printed and nothing
     * is enqueued; other exceptions propagate to the caller.
     */
    public final void send() {
        long startTime = System.currentTimeMillis();
        {
            try {
                // Passing false selects Convert.encode rather than encodeExtended.
                String body = buildBody(false);
                JSONObject postBody = buildParams();
                // The subclass turns the signed string and the JSON body into a Volley request;
                // this class never applies timeoutMs, callback, method or shouldCache itself, so
                // they take effect only if createRequest uses them.
                Request<?> request = createRequest(body, postBody);
                requestQueue.add(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Prints only when the measured milliseconds exceed the fixed threshold and never
            // changes control flow.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456653L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    public abstract Request<?> createRequest(String body, JSONObject postBody);

    /**
     * Uses the array form only when paramArray holds at least one element; a null or empty array
     * falls back to params, which is passed on even when null. Example: paramArray = [] and params
     * = {"a":1} wraps the object.
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        {
            JSONObject postBody;
            if (paramArray != null && paramArray.length() > 0) {
                postBody = DeviceInfo3.wrapArray(paramArray);
            } else {
                postBody = DeviceInfo3.wrapInObject(params);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456653L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return postBody;
        }
    }

    /**
     * Order matters: the server time is put first so the encoded copy includes it, the encoded
     * string is then stored in the same object, and the signature is attached last, over an object
     * that already holds both fields. JSONException from either put reaches the caller.
     */
    public String buildBody(boolean extraFlag) throws JSONException {
        long startTime = System.currentTimeMillis();
        {
            JSONObject deviceInfo = DeviceInfo3.buildDeviceInfo(context);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerTime.getServerTime());
            String paramsString;
            if (extraFlag) {
                paramsString = Convert.encodeExtended(deviceInfo);
            } else {
                paramsString = Convert.encode(deviceInfo);
            }
            // The encoding was taken before this put, so the encoded string does not contain
            // itself.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsString);
            HmacSigner.attachSignature(deviceInfo);
            String result = deviceInfo.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456653L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Chainable configuration with defaults of POST, caching on, timeoutMs 0 and every reference
     * field null until set. build() just returns self(), so the subclass's self() is where the
     * request is produced from these fields.
     */
    public static abstract class Builder<T extends ApiRequest<T, U>, U> {
        public String url;
        public Context context;
        public RequestQueue requestQueue;
        public Callbacks2.SuccessCallback<U> listener;
        public Callbacks2.ErrorCallback errorListener;
        public JSONObject params;
        public JSONArray paramArray;
        public int timeoutMs;
        public RetryPolicy callback;
        public boolean shouldCache;
        public int method = Request.Method.POST;

        /**
         * Only context and requestQueue are taken up front; caching starts enabled and needs
         * setShouldCache(false) to turn off.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            shouldCache = true;
        }

        public abstract T self();

        public T build() {
            return self();
        }

        /**
         * setSuccessCallback, setErrorCallback and setRequestBody only forward to setListener,
         * setErrorListener and setParams, writing the same fields.
         */
        public Builder<T, U> setSuccessCallback(Callbacks2.SuccessCallback<U> listener) {
            return setListener(listener);
        }

        public Builder<T, U> setErrorCallback(Callbacks2.ErrorCallback errorListener) {
            return setErrorListener(errorListener);
        }

        public Builder<T, U> setRequestBody(JSONObject body) {
            return setParams(body);
        }

        /**
         * Each setter overwrites the previous value without validation and returns this for
         * chaining, so the last call wins.
         */
        public Builder<T, U> setRetryPolicy(RetryPolicy callback) {
            long startTime = System.currentTimeMillis();
            {
                this.callback = callback;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            {
                this.shouldCache = shouldCache;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            {
                this.params = params;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setListener(Callbacks2.SuccessCallback<U> listener) {
            long startTime = System.currentTimeMillis();
            {
                this.listener = listener;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            {
                this.method = method;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        /**
         * A non-empty array set here takes precedence over params in buildParams even when params
         * is also set.
         */
        public Builder<T, U> setParamArray(JSONArray paramArray) {
            long startTime = System.currentTimeMillis();
            {
                this.paramArray = paramArray;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            {
                this.url = url;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setErrorListener(Callbacks2.ErrorCallback errorListener) {
            long startTime = System.currentTimeMillis();
            {
                this.errorListener = errorListener;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }

        public Builder<T, U> setTimeoutMs(int timeoutMs) {
            long startTime = System.currentTimeMillis();
            {
                this.timeoutMs = timeoutMs;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456653L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
        }
    }
}
