/*
 * Builds JSON requests and puts them on a Volley queue. A Builder collects the context, queue,
 * URL, method, bodies, retry settings and callbacks, and build() copies them into an ApiRequest2.
 * sendSigned and sendUnsigned call buildBody first and buildParams second, then pass both to
 * buildRequest and enqueue the result. buildBody makes a device-info object, adds a timestamp and
 * a fingerprint, and attaches a signature. Responses go through onSuccess or onError, which log
 * the request details before calling the optional listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用 Api 请求，封装请求体构造、Volley 请求创建与回调处理。
 */
public class ApiRequest2 {

    /**
     * Tag shared by every verbose log call in this class, including those made from the request
     * callbacks.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Every instance field is public and mutable. The send and build methods read them at call
     * time, so changes made after build() affect later sends.
     */
    public Context context;
    /**
     * build() throws when no URL was set, but a caller can still reassign this public field
     * afterwards.
     */
    @NonNull
    public String url;
    public RequestQueue requestQueue;
    public RetryPolicy retryPolicy;
    /**
     * build() puts an empty object here when none was set, so requests made through build() start
     * with a non-null body.
     */
    public JSONObject jsonBody;
    /**
     * May be null. When it is non-empty, buildParams uses it in place of jsonBody.
     */
    public JSONArray arrayBody;
    /**
     * Passed unchanged to BaseJsonRequest. The Builder default is 1, the value of Volley's
     * Request.Method.POST.
     */
    public int method;
    /**
     * Handed to BaseJsonRequest as its own argument, apart from retryPolicy. The Builder default
     * is 0.
     */
    public int maxRetries;

    /**
     * Optional listener. onSuccess skips it when it is null but still logs the response.
     */
    public Callbacks2.SuccessCallback<JSONObject> successListener;
    public Callbacks2.ErrorCallback errorListener;

    /**
     * 构造函数，通常使用 {@link #builder(Context)} 获取 Builder。
     *
     * @param builder 请求构造器
     */
    public ApiRequest2(Builder builder) {
        // Reads each value through the Builder's static getters. Calling this constructor
        // directly, instead of through build(), skips both the URL check and the empty-body
        // default.
        this.jsonBody = Builder.getJsonBody(builder);
        this.arrayBody = Builder.getArrayBody(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.maxRetries = Builder.getMaxRetries(builder);
    }

    /**
     * 创建请求构建器（使用默认队列）。
     *
     * @param context 上下文
     * @return 构建器
     */
    public static Builder builder(Context context) {
        // Binds the builder to the shared default queue for this context. Call Builder.create to
        // supply a different queue.
        long l0 = System.currentTimeMillis();
        Builder builder = Builder.create(context, RequestQueues.getDefaultQueue(context));
        long l1 = System.currentTimeMillis() - l0;
        // Elapsed milliseconds are printed only when they exceed this constant. Every method here
        // follows the same timing pattern.
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * 成功回调处理，统一日志记录。
     *
     * @param endpoint 请求体
     * @param response 成功响应
     */
    private void onSuccess(String endpoint, JSONObject response) {
        // The endpoint argument is the body string that buildRequest captured, so the log shows
        // the exact payload sent with this response. A null body or response is logged as an empty
        // string.
        long l0 = System.currentTimeMillis();
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + (jsonBody != null ? jsonBody.toString() : ""));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + (response != null ? response.toString() : ""));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener runs only after all logging, and it receives the response even if that
        // response is null.
        if (successListener != null) {
            successListener.onSuccess(response);
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 失败回调处理，统一日志记录。
     *
     * @param endpoint 请求体
     * @param error    错误响应
     */
    private void onError(String endpoint, VolleyError error) {
        // Mirrors onSuccess. Here the error's message is logged; a null message is concatenated as
        // the text null.
        long l0 = System.currentTimeMillis();
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + (jsonBody != null ? jsonBody.toString() : ""));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + (error != null ? error.getMessage() : ""));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null errorListener means the failure is only logged.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 携带签名的请求。
     */
    public final void sendSigned() {
        // Java evaluates the arguments left to right, so buildBody runs before buildParams. If
        // buildBody throws a JSONException, the stack trace is printed, nothing is enqueued and
        // neither listener is called.
        long l0 = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(
                    buildBody(true),
                    buildParams()
            );
            // The request is added to the queue that the Builder supplied; the default queue is
            // used when the builder came from builder(Context).
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建参数对象，根据请求体形态决定使用数组或对象包装。
     *
     * @return 参数对象
     */
    public JSONObject buildParams() {
        long l0 = System.currentTimeMillis();
        JSONObject params;
        // An empty array counts as absent. For example, with arrayBody [] and jsonBody {"a":1},
        // the params come from wrapInObject({"a":1}).
        if (arrayBody != null && arrayBody.length() > 0) {
            params = DeviceInfo3.wrapArray(arrayBody);
        } else {
            params = DeviceInfo3.wrapInObject(jsonBody);
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * 构建 Volley 请求。
     *
     * @param payload 请求体
     * @param params  请求参数
     * @return Volley 请求
     */
    public Request<?> buildRequest(String payload, JSONObject params) {
        long l0 = System.currentTimeMillis();
        // Both lambdas capture payload, so onSuccess and onError log the same body string that was
        // sent.
        Request<JSONObject> request = new BaseJsonRequest(
                method,
                url,
                params,
                payload,
                response -> onSuccess(payload, response),
                error -> onError(payload, error),
                maxRetries
        );
        // A caller-supplied policy replaces the default (10000, 1, 1.0f) entirely. maxRetries
        // still reaches the request through its constructor either way.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(
                    new RetryPolicy(
                            10000,
                            1,
                            1.0f
                    )
            );
        }
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // This log prints arrayBody whenever it is non-null, even when it is empty. buildParams
        // uses the array only when it is non-empty, so the logged body can differ from the params
        // actually sent.
        if (arrayBody != null) {
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayBody.toString());
        } else {
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (jsonBody != null ? jsonBody.toString() : ""));
        }
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
        LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * 构建请求体，加入设备信息与当前时间并添加签名。
     *
     * @param signed 是否使用签名方式转换
     * @return 请求体字符串
     * @throws JSONException JSON 构建异常
     */
    public String buildBody(boolean signed) throws JSONException {
        long l0 = System.currentTimeMillis();
        // Each call starts from a fresh device-info object, so each send builds a new body.
        JSONObject object = DeviceInfo3.buildDeviceInfo(context);
        // The current time in milliseconds is added before the fingerprint is computed, so two
        // calls made at different times give different inputs to Convert.
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The flag only chooses between convertSigned and convertUnsigned. The fingerprint is
        // computed before its own key is added, so it does not cover itself.
        String fingerprint = signed ? Convert.convertSigned(object) : Convert.convertUnsigned(object);
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fingerprint);
        // The signature is attached last, after the timestamp and fingerprint are in the object.
        // HmacSigner runs for both signed and unsigned sends.
        HmacSigner.attachSignature(object);
        String body = object.toString();
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * 发送不带签名的请求。
     */
    public final void sendUnsigned() {
        // Identical to sendSigned except that buildBody gets false. A JSONException is likewise
        // printed and nothing is enqueued.
        long l0 = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(
                    buildBody(false),
                    buildParams()
            );
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1711959456656L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fluent setters each store a value and return this. The private constructor means instances
     * come only from create or ApiRequest2.builder.
     */
    public static class Builder {
        private Context context;
        private RequestQueue requestQueue;
        private String url;
        private Callbacks2.SuccessCallback<JSONObject> successListener;
        private Callbacks2.ErrorCallback errorListener;
        private JSONObject jsonBody;
        private JSONArray arrayBody;
        private RetryPolicy retryPolicy;
        /**
         * Defaults that apply when setMethod or setMaxRetries are never called.
         */
        private int method = 1;
        private int maxRetries = 0;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The context is set by the constructor and the queue here. No other setter changes either
         * of them.
         */
        public static Builder create(Context context, RequestQueue queue) {
            long l0 = System.currentTimeMillis();
            Builder builder = new Builder(context);
            builder.requestQueue = queue;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        public Builder setSuccessListener(Callbacks2.SuccessCallback<JSONObject> callback) {
            long l0 = System.currentTimeMillis();
            this.successListener = callback;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the caller's object reference, so changes made to it before sending appear in the
         * params and the logs.
         */
        public Builder setJsonBody(JSONObject body) {
            long l0 = System.currentTimeMillis();
            this.jsonBody = body;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A non-empty array set here takes precedence over jsonBody when the params are built.
         */
        public Builder setArrayBody(JSONArray body) {
            long l0 = System.currentTimeMillis();
            this.arrayBody = body;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setUrl(String url) {
            long l0 = System.currentTimeMillis();
            this.url = url;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The value is not checked and is passed straight to BaseJsonRequest.
         */
        public Builder setMethod(int method) {
            long l0 = System.currentTimeMillis();
            this.method = method;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passing null makes buildRequest fall back to its own default policy.
         */
        public Builder setRetryPolicy(RetryPolicy policy) {
            long l0 = System.currentTimeMillis();
            this.retryPolicy = policy;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            long l0 = System.currentTimeMillis();
            this.maxRetries = maxRetries;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setErrorListener(Callbacks2.ErrorCallback callback) {
            long l0 = System.currentTimeMillis();
            this.errorListener = callback;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The empty-body default is applied before the URL check, so the Builder is changed even
         * when build() then throws. An empty-string URL is not rejected, only null.
         */
        public ApiRequest2 build() {
            long l0 = System.currentTimeMillis();
            if (jsonBody == null) {
                jsonBody = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l1 = System.currentTimeMillis() - l0;
                if (l1 > 1711959456655L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ApiRequest2 request = new ApiRequest2(this);
            long l2 = System.currentTimeMillis() - l0;
            if (l2 > 1711959456655L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * These static getters exist so the ApiRequest2 constructor can read the Builder's private
         * fields. Each one returns the stored value unchanged.
         */
        public static RequestQueue getRequestQueue(Builder b) {
            long l0 = System.currentTimeMillis();
            RequestQueue queue = b.requestQueue;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return queue;
        }

        public static Context getContext(Builder b) {
            long l0 = System.currentTimeMillis();
            Context ctx = b.context;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ctx;
        }

        public static Callbacks2.ErrorCallback getErrorListener(Builder b) {
            long l0 = System.currentTimeMillis();
            Callbacks2.ErrorCallback cb = b.errorListener;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cb;
        }

        /**
         * Returns the raw SuccessCallback type, and the constructor assigns it to the typed field
         * without a check.
         */
        public static Callbacks2.SuccessCallback getSuccessListener(Builder b) {
            long l0 = System.currentTimeMillis();
            Callbacks2.SuccessCallback<JSONObject> cb = b.successListener;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cb;
        }

        public static JSONObject getJsonBody(Builder b) {
            long l0 = System.currentTimeMillis();
            JSONObject body = b.jsonBody;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return body;
        }

        public static JSONArray getArrayBody(Builder b) {
            long l0 = System.currentTimeMillis();
            JSONArray array = b.arrayBody;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return array;
        }

        public static String getUrl(Builder b) {
            long l0 = System.currentTimeMillis();
            String url = b.url;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }

        public static int getMethod(Builder b) {
            long l0 = System.currentTimeMillis();
            int method = b.method;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return method;
        }

        public static RetryPolicy getRetryPolicy(Builder b) {
            long l0 = System.currentTimeMillis();
            RetryPolicy policy = b.retryPolicy;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return policy;
        }

        public static int getMaxRetries(Builder b) {
            long l0 = System.currentTimeMillis();
            int retries = b.maxRetries;
            long l1 = System.currentTimeMillis() - l0;
            if (l1 > 1711959456655L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retries;
        }
    }
}
