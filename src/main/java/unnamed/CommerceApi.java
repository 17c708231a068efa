/*
 * Builds and sends three kinds of POST request to commerce endpoints, using the request builder
 * inherited from BaseNetworkClient. Each post method gets a URL from getHostCommerceNew and
 * assembles a JSON body. It then sends the body through sendSigned with the same retry policy
 * values, passing along the caller's success and error callbacks. Event posts encrypt the report
 * payload with CipherUtils and fall back to the plain object if building the body throws. Config
 * and commerce posts wrap the caller's object as is. The event body reaches LogUtil.debug only in
 * test mode, while the other two bodies always pass through it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceApi extends BaseNetworkClient {
    /**
     * Used as the log tag for the debug output of all three post methods.
     */
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceApi(Context context) {
        super(context);
    }

    /**
     * Overrides the base client's name hook with a fixed decoded string, so every call returns the
     * same value.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * The event name is always put in the body. A null reportData gives a body with only the event
     * name and no encrypted fields.
     */
    public void postEventWithData(String eventName,
                                  JSONObject reportData,
                                  final Response.Listener<JSONObject> successCallback,
                                  final Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);

            if (reportData != null) {
                // Encrypts the serialized JSON text, not the object. The true flag on the next
                // line is added only together with the ciphertext.
                String encryptedData = CipherUtils.encrypt(reportData.toString());
                paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedData);
                paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Stores the unencrypted reportData instead. With org.json, putting a null value
                // removes the key, so a null reportData adds nothing here.
                paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // Logs the plain reportData rather than the ciphertext, and only when test mode is on and
        // there is data to show.
        if (AppManager.isTestMode() && reportData != null) {
            try {
                JSONObject logParams = new JSONObject();
                logParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                logParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportData);
                LogUtil.debug(CACHE_KEY, JsonUtil.formatJson(logParams.toString()));
            } catch (Exception ignore) {

            }
        }

        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.f);
        // The null check is needed because evaluating successCallback::onResponse on a null
        // reference throws NullPointerException. Method code 1 is POST in Volley's Request.Method
        // numbering.
        requestBuilder()
                .setUrl(url)
                .setJsonBody(paramsJson)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback == null ? null : successCallback::onResponse)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body holds a true flag plus extraParams. If extraParams is null, org.json drops that key
     * and only the flag remains.
     */
    public void postConfigData(JSONObject extraParams,
                               final Response.Listener<JSONObject> successCallback,
                               final Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the event post, this body is logged on every call, with no test-mode check.
        LogUtil.debug(CACHE_KEY, JsonUtil.formatJson(paramsJson.toString()));
        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.f);
        requestBuilder()
                .setUrl(url)
                .setJsonBody(paramsJson)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback == null ? null : successCallback::onResponse)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body holds only moreData under one key. A null moreData leaves an empty JSON object as
     * the body.
     */
    public void postCommerceData(JSONObject moreData,
                                 final Response.Listener<JSONObject> successCallback,
                                 final Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moreData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debug(CACHE_KEY, JsonUtil.formatJson(paramsJson.toString()));
        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.f);
        requestBuilder()
                .setUrl(url)
                .setJsonBody(paramsJson)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(successCallback == null ? null : successCallback::onResponse)
                .setErrorListener(errorCallback)
                .setMethod(1)
                .build()
                .sendSigned();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456229L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
