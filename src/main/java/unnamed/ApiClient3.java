/*
 * Sends JSON POST requests through one shared OkHttp client, optionally encoding the body with
 * GZEncodeUtils, and routes each asynchronous reply to a success or an error callback. enqueuePost
 * builds and enqueues the call. Its response handler reads the body, decoding it first when
 * encrypted, then pulls a nested object holding a status and a code. It treats status 1 with code
 * 0 as success. Every other outcome becomes a CommonServerError. The logging helpers run for each
 * outcome but do work only when DebugConfig.isDebug() is true. postJson is the shortcut that
 * always encrypts.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient3 {
    public static final String TAG;
    public static final int CODE_SUCCESS = 1;
    /**
     * Shared by every request; created on first use by getHttpClient and then reused, so all calls
     * share one connection pool.
     */
    private static OkHttpClient httpClient;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Builds the client once, with a 10-second connect timeout and retry on connection failure;
     * later calls return the same instance.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        }
        return httpClient;
    }

    /**
     * Also used for replies whose status or code is not a success, so a call through here does not
     * mean the request succeeded.
     */
    public static void logSuccess(Call call, JSONObject body, JSONObject response) {
        logResponse(call, body, response);
    }

    /**
     * Builds lines for the method, URL, body and exception message; a null body is shown as an
     * empty string.
     */
    private static void logFailureDetails(@NonNull Call call, JSONObject body, Exception e) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(body == null ? "" : body.toString()).toString();
            String errorLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Missing fields fall back to optInt's 0 and optString's empty string. status is passed in
     * separately because the caller has already read it from the same object.
     */
    private static CommonServerError buildServerError(JSONObject obj, String response, int status) {
        int optInt = obj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String optString = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError commonServerError = new CommonServerError(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(obj).toString());
        commonServerError.setStatus(status);
        commonServerError.setErrorCode(optInt);
        commonServerError.setMessage(optString);
        commonServerError.setResponse(response);
        return commonServerError;
    }

    /**
     * With a null body, post() is never called, so OkHttp's builder sends a GET instead. The
     * returned Call lets the caller cancel the request before the callbacks fire.
     */
    public static Call enqueuePost(boolean encrypted, final String url, final JSONObject body, final Callbacks2.SuccessCallback<JSONObject> onSuccess, final Callbacks2.ErrorCallback errorCallback) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (body != null) {
            MediaType parse = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestBuilder.post(encrypted ? RequestBody.create(parse, GZEncodeUtils.aEn3(body.toString())) : RequestBody.create(parse, body.toString()));
        }
        Request build = requestBuilder.build();
        Call newCall = getHttpClient().newCall(build);
        // enqueue returns at once. Both callbacks run on OkHttp's dispatcher thread, not on the
        // caller's thread, so callers must switch threads themselves if needed.
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                // For transport failures such as timeouts, the error carries only the exception
                // text, in its response field, and has no status or code.
                ApiClient3.logFailure(call, body, iOException);
                if (errorCallback != null) {
                    CommonServerError commonServerError = new CommonServerError();
                    commonServerError.setResponse(iOException.toString());
                    errorCallback.onError(commonServerError);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                JSONObject result;
                String string;
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    JSONObject parsed = null;
                    JSONObject data = null;
                    int status = 0;
                    int code = 0;
                    Exception exception = null;
                    CommonServerError commonServerError = null;
                    try {
                        // string() consumes the body, so it is read exactly once and then reused
                        // from this variable.
                        string = responseBody.string();
                        if (encrypted) {
                            // In encrypted mode, text that already starts and ends with these
                            // markers is parsed directly. Any other text is decoded with aDe3
                            // first.
                            if (string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && string.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                parsed = new JSONObject(string);
                            } else {
                                // Falls back to the raw body when the decrypted text is not JSON
                                try {
                                    parsed = new JSONObject(GZEncodeUtils.aDe3(string));
                                } catch (JSONException e) {
                                    parsed = new JSONObject(string);
                                }
                            }
                        } else {
                            parsed = new JSONObject(string);
                        }
                        // getJSONObject throws when the key is missing or is not an object, which
                        // sends control to the catch below. The optInt reads that follow default
                        // to 0.
                        data = parsed.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Worked example: status 1 with code 0 reaches onSuccess, while status 1
                        // with code 5 reaches the error callback carrying error code 5.
                        code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        result = parsed;
                    } catch (Exception e2) {
                        exception = e2;
                        commonServerError = new CommonServerError();
                        if (parsed != null) {
                            commonServerError.setMessage(parsed.toString());
                            result = parsed;
                        } else {
                            commonServerError.setMessage(exception.getMessage());
                            result = parsed;
                        }
                    }
                    // The parse error is checked first, so the status and code that stayed 0 after
                    // a failure are never judged as a server reply.
                    if (commonServerError != null) {
                        ApiClient3.logFailure(call, body, commonServerError);
                        if (errorCallback != null) {
                            errorCallback.onError(commonServerError);
                            return;
                        }
                        return;
                    } else if (status == 1 && code == 0) {
                        ApiClient3.logSuccess(call, body, result);
                        if (onSuccess != null) {
                            onSuccess.onSuccess(result);
                            return;
                        }
                        return;
                    } else {
                        ApiClient3.logSuccess(call, body, result);
                        if (errorCallback != null) {
                            // data is non-null here, because reaching this branch means
                            // getJSONObject succeeded.
                            CommonServerError createServerError = ApiClient3.createServerError(data, result.toString(), status);
                            errorCallback.onError(createServerError);
                            return;
                        }
                        return;
                    }
                }
                // Reached only when response.body() returned null.
                CommonServerError missingBodyError = new CommonServerError();
                missingBodyError.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ApiClient3.logFailure(call, body, missingBodyError);
                if (errorCallback != null) {
                    errorCallback.onError(missingBodyError);
                }
            }
        });
        return newCall;
    }

    /**
     * The parameter named status is actually the nested JSON object; the int argument carries the
     * status value.
     */
    public static CommonServerError createServerError(JSONObject status, String obj, int i) {
        return buildServerError(status, obj, i);
    }

    /**
     * Always passes encrypted = true, so the body is encoded and the reply decoded.
     */
    public static Call postJson(String url, JSONObject body, Callbacks2.SuccessCallback<JSONObject> onSuccess, Callbacks2.ErrorCallback errorCallback) {
        return enqueuePost(true, url, body, onSuccess, errorCallback);
    }

    public static void logFailure(Call call, JSONObject body, Exception e) {
        logFailureDetails(call, body, e);
    }

    /**
     * The response is joined by string concatenation, so a null response appears as the text null.
     */
    private static void logResponse(@NonNull Call call, JSONObject body, JSONObject response) {
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String methodLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            String urlLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(body == null ? "" : body.toString()).toString();
            String responseLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + response;
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
