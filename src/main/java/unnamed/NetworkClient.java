/*
 * Sends encrypted JSON POST requests asynchronously through one shared OkHttp client and delivers
 * each outcome to the caller's callbacks on the main thread. post turns device info into a header
 * object, adds a timestamp and a signature, and sends it as a single HTTP header. It wraps the
 * request object in an outer JSON object and encrypts it as the body. The reply is decrypted and
 * parsed. A zero code goes to onSuccess and any other code becomes a YGServerError. Transport
 * failures, empty bodies and parse exceptions become Volley errors. logSuccess and logFailure
 * forward to verbose logging that only prints when LogUtil is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：请求，服务端公共方法
 *
 */
public class NetworkClient {

    /**
     * Log tag used by both detail-logging methods for every verbose line they write.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getHttpClient call and reused afterwards, so all requests share one
     * client configuration and event listener factory.
     */
    private static OkHttpClient CLIENT;

    /**
     * Returns as soon as the call is enqueued, and results arrive later through
     * HandlerUtils.runOnMain. Either callback may be null. Logging happens inside the posted
     * runnables, so when the matching callback is null that outcome is neither delivered nor
     * logged.
     */
    public static void post(final Context context, final String url,
                            final JSONObject requestBody,
                            final RequestCallbacks.SuccessCallback<JSONObject> onSuccess,
                            final RequestCallbacks.ErrorCallback onError) {

        long callTime = System.currentTimeMillis();
        // The header object is built fresh for each call. The timestamp is put before signing, so
        // Convert.sign receives a header that already contains it. A JSONException in either put
        // is ignored, and the request is still sent.
        final JSONObject header = DeviceInfo3.buildDeviceInfo(context);
        try {
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Convert.sign(header));
        } catch (JSONException ignored) {
        }
        // Serialised once here and captured by the callbacks, so the logs show the same header
        // text that was sent.
        final String headerJsonStr = header.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON text carry non-ASCII characters, which OkHttp's plain
        // add would reject in a header value.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJsonStr);

        Request.Builder request = new Request.Builder().url(url)
                .headers(headerBuilder.build());

        // With a null request object no post() is set, so the builder's default GET is sent
        // without a body.
        if (requestBody != null) {
            JSONObject data = new JSONObject();
            try {
                // The caller's object is nested under one key of a new wrapper. It is the whole
                // wrapper, serialised, that Convert.encrypt turns into the body.
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);

            } catch (Exception e) {
                e.printStackTrace();
            }
            request.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    Convert.encrypt(data.toString())));

        }

        // enqueue runs the call on OkHttp's dispatcher threads. The callbacks below therefore
        // start off the main thread and hand work back with runOnMain.
        Call call = getHttpClient().newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Reached when no HTTP response was obtained at all. Only the IOException's
                // message is carried into the plain VolleyError given to onError.
                long callTime = System.currentTimeMillis();
                if (onError != null) {
                    HandlerUtils.runOnMain(() -> {
                        long startTime = System.currentTimeMillis();
                        logFailure(call, headerJsonStr, requestBody, e);
                        VolleyError volleyError = new VolleyError(e.getMessage());
                        // onFailure回调一般代表网络异常，此时网络都无法连接肯定是失败了
                        onError.onError(volleyError);
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1711959456664L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long cost = System.currentTimeMillis() - callTime;
                if (cost > 1711959456664L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                long callTime = System.currentTimeMillis();
                try {
                    // body.string() reads the whole body and closes it. The text is decrypted
                    // before it is parsed, so a decryption or JSON failure jumps to the catch
                    // below and is reported as a ParseError.
                    ResponseBody body = response.body();
                    if (body != null) {
                        final JSONObject result = new JSONObject(Convert.decrypt(body.string()));
                        // optInt returns 0 when the key is missing or not numeric, so a decrypted
                        // object without that field takes the success branch.
                        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            // 请求成功
                            if (onSuccess != null) {
                                HandlerUtils.runOnMain(() -> {
                                    long startTime = System.currentTimeMillis();
                                    logSuccess(call, headerJsonStr, requestBody,
                                            result);
                                    // onSuccess receives only the nested object under one key, not
                                    // the whole result. optJSONObject gives null when that key is
                                    // absent or not an object.
                                    onSuccess.onSuccess(result.optJSONObject(StringDecoder.decode(new byte[]{},
                                            new byte[]{})));
                                    long cost = System.currentTimeMillis() - startTime;
                                    if (cost > 1711959456664L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }

                        } else {
                            // 服务端异常
                            final String errMsg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // For a non-zero code, for example 3, the code and the server's
                            // message are copied into a YGServerError so callers can tell server
                            // rejections from transport problems.
                            final YGServerError errError = new YGServerError();
                            errError.setErrorCode(code);
                            errError.setMessage(errMsg);
                            if (onError != null) {
                                HandlerUtils.runOnMain(() -> {
                                    long startTime = System.currentTimeMillis();
                                    // A response did arrive, so this path logs through logSuccess
                                    // with the full decrypted result even though the callback is
                                    // onError.
                                    logSuccess(call, headerJsonStr, requestBody, result);
                                    onError.onError(errError);
                                    long cost = System.currentTimeMillis() - startTime;
                                    if (cost > 1711959456664L) {
                                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // 响应体为空
                        Exception ee = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError error = new ParseError(ee);
                        // Copies the wrapped exception's stack trace onto the error, so both
                        // report the same origin.
                        error.setStackTrace(ee.getStackTrace());
                        if (onError != null) {
                            HandlerUtils.runOnMain(() -> {
                                long startTime = System.currentTimeMillis();
                                logFailure(call, headerJsonStr, requestBody, ee);
                                onError.onError(error);
                                long cost = System.currentTimeMillis() - startTime;
                                if (cost > 1711959456664L) {
                                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // 代码异常
                    if (LogUtil.isEnabled()) {
                        e.printStackTrace();
                    }
                    // This catch covers failures reading the body, decrypting it and building the
                    // JSON. All of them reach the caller as a ParseError holding the original
                    // exception.
                    final VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (onError != null) {
                        HandlerUtils.runOnMain(() -> {
                            long startTime = System.currentTimeMillis();
                            logFailure(call, headerJsonStr, requestBody, e);
                            onError.onError(error);
                            long cost = System.currentTimeMillis() - startTime;
                            if (cost > 1711959456664L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long cost = System.currentTimeMillis() - callTime;
                if (cost > 1711959456664L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - callTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes one block of verbose lines with the method, URL, request object, serialised header
     * and response. Nothing is built or written when LogUtil is disabled.
     */
    private static void logRequestDetails(@NonNull Call call, String headers, JSONObject requestBody,
                                          JSONObject responseData) {
        long currentTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            String tag = TAG;
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request req = call.request();
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method());
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url());
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (requestBody == null ? "" : requestBody.toString()));
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseData);
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same layout as logRequestDetails, but the last data line holds the exception's message
     * instead of a response.
     */
    private static void logFailureDetails(@NonNull Call call, String headers, JSONObject requestBody,
                                          Exception e) {
        long currentTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            String tag = TAG;
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request req = call.request();
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + req.method());
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + req.url());
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (requestBody == null ? "" : requestBody.toString()));
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtil.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sets a 30-second connect timeout and keeps OkHttp's defaults for the other timeouts.
     * retryOnConnectionFailure lets OkHttp retry a failed connection on its own. The factory from
     * TimingEventListener.get() creates a listener for each call.
     */
    public static OkHttpClient getHttpClient() {
        long currentTime = System.currentTimeMillis();
        if (CLIENT == null) {
            CLIENT = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient result = CLIENT;
        long cost = System.currentTimeMillis() - currentTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Public entry to the request/response log. post uses it both for success and for non-zero
     * server codes.
     */
    public static void logSuccess(Call call, String headers, JSONObject requestBody, JSONObject responseData) {
        long currentTime = System.currentTimeMillis();
        logRequestDetails(call, headers, requestBody, responseData);
        long cost = System.currentTimeMillis() - currentTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Public entry to the failure log, used by post for transport errors, empty bodies and parse
     * exceptions.
     */
    public static void logFailure(Call call, String headers, JSONObject requestBody, Exception e) {
        long currentTime = System.currentTimeMillis();
        logFailureDetails(call, headers, requestBody, e);
        long cost = System.currentTimeMillis() - currentTime;
        if (cost > 1711959456664L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
