/*
 * Sends a JSON POST through the shared OkHttp client and routes the outcome to one success or
 * error callback. execute builds the request on the caller's thread: the body comes from
 * buildParams, and a header holds buildBody(false) merged with the builder's extras. The call is
 * then enqueued. On OkHttp's callback thread, handleResponse gunzips and parses the reply and
 * compares its code with successCode. It passes the data object to the success listener, or sends
 * server errors and parse failures through notifyError, which converts them to a VolleyError.
 * Listeners should be set before execute, and cancel clears them so that later results are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostJsonRequest extends ApiRequest2 {

    /** The code of a successful answer (as for the app's other JSON requests). */
    private static final int successCode = 0;

    /**
     * Kept for its extras map, which buildBody merges into the header JSON; its client is handed
     * to the superclass.
     */
    private RequestBuilder2 params;

    public PostJsonRequest(RequestBuilder2 requestBuilder) {
        super(requestBuilder.client);
        this.params = requestBuilder;
    }

    /**
     * Stored in the field that handleResponse reads on OkHttp's thread after the call completes.
     */
    public void setSuccessListener(Callbacks2.SuccessCallback<JSONObject> listener) {
        long startTime = System.currentTimeMillis();
        this.successListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by notifyError; while it is null, every failure is silently dropped.
     */
    public void setErrorListener(Callbacks2.ErrorCallback listener) {
        long startTime = System.currentTimeMillis();
        errorListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject object = super.buildParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Building the request calls buildParams and buildBody synchronously, so their cost falls on
     * the calling thread. The call is kept so that cancel can stop it, and a second execute
     * replaces the stored reference.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        call = HttpClientHolder.getClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                PostJsonRequest.dispatchFailure(PostJsonRequest.this, e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959461577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                // A cancelled call delivers nothing here. A cancel that surfaces as onFailure
                // instead reaches notifyError after cancel has already cleared errorListener, so
                // it is swallowed there too.
                if (call.isCanceled()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1711959461578L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                PostJsonRequest.dispatchResponse(PostJsonRequest.this, response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959461578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the extras to the JSON object from super.buildBody without overwriting existing keys:
     * body {"a":1} with extras {a:"x", b:"y"} becomes {"a":1,"b":"y"}. An empty body or null
     * extras returns the body unchanged.
     */
    @Override
    @SneakyThrows
    public String buildBody(boolean isSetExtraInfo) {
        long startTime = System.currentTimeMillis();
        String body = super.buildBody(isSetExtraInfo);
        Map<String, String> params = this.params.extras;
        if (TextUtils.isEmpty(body) || params == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return body;
        }
        JSONObject parseObject = null;
        try {
            parseObject = new JSONObject(body);
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (!parseObject.has(key)) {
                    parseObject.put(key, params.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = parseObject.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only a live call is cancelled and forgotten, but the listeners are always cleared, so
     * calling this before execute or a second time just clears the listeners again.
     */
    public final void cancel() {
        long startTime = System.currentTimeMillis();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        errorListener = null;
        successListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The POST body comes from buildParams, not from buildBody; the media type string is decoded
     * at runtime.
     */
    private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                buildParams().toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Carries the merged body JSON as a header value. addUnsafeNonAscii accepts non-ASCII
     * characters that Headers.Builder.add would reject. If buildBody throws, the exception is
     * logged and an empty header set is sent.
     */
    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String body = "";
        try {
            body = buildBody(false);
        } catch (Exception e) {
            Logger2.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (body == null || body.isEmpty()) {
            Headers headers = Headers.of();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }
        Headers result = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), body)
                .build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        // headers() replaces every header on the builder, so the set from buildHeaders is the
        // complete header list.
        Request request = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Set by execute and cleared by cancel.
     */
    private Call call;

    /**
     * Static entry points that the anonymous OkHttp callback uses to reach this request's private
     * handlers.
     */
    public static void dispatchFailure(final PostJsonRequest mRequest, Exception e) {
        long startTime = System.currentTimeMillis();
        mRequest.notifyError(e);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchResponse(final PostJsonRequest mRequest, Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        mRequest.handleResponse(response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on OkHttp's callback thread, so both listeners are invoked there and not on the
     * caller's thread.
     */
    private void handleResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body is reported as a NullPointerException through the error listener
            // instead of being thrown.
            notifyError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The whole body is read into memory and gunzipped before parsing, so the reply is
        // expected to be gzip-compressed.
        String text = FileUtils2.gunzipToString(body.bytes());
        try {
            JSONObject jsonObject = new JSONObject(text);
            // optInt yields 0 when the field is missing or not numeric, which equals successCode,
            // so such a reply takes the success branch.
            int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code != successCode) {
                String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(message);
                notifyError(serverError);
            } else {
                // optJSONObject returns null when the field is absent, so the success listener may
                // receive null.
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Copied to a local so that a concurrent cancel between the null check and the
                // call cannot null it underneath.
                Callbacks2.SuccessCallback<JSONObject> listener = successListener;
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }
        } catch (JSONException e) {
            notifyError(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once when no error listener is set. A conversion that yields null reports
     * nothing.
     */
    private void notifyError(Exception e) {
        long startTime = System.currentTimeMillis();
        if (errorListener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959461578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        VolleyError volleyError = AdErrorUtils.convertException(e);
        if (volleyError != null) {
            errorListener.onError(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959461578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
