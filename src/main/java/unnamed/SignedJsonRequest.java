package unnamed;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedJsonRequest extends TextRequest2<String> {

    public static final int SUCCESS_CODE = 1;
    private static final String REQUEST_PREFIX = StringDecoder.decode(new byte[]{},new byte[] {});

    private boolean useAlternateUrl = true;

    private String action;
    private String requestBody;

    public SignedJsonRequest(String action, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(-1, action, requestBody, listener, errorListener);
    }

    public SignedJsonRequest(int method, String action, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method,action,
                GZEncodeUtils.aEn3(requestBody.toString()),
                new RequestCallbacks.ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (listener == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            listener.onResponse(jsonObject);
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                },errorListener);
        this.action = action;
        this.requestBody = requestBody.toString();
        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
        setRetryPolicy(new RetryPolicy(
                10000,
                0,
                0.0F));
    }

    public static CommonServerError buildServerError(String action, String requestBody, JSONObject jsonBody, String response, int statusCode) {
        int errorCode = jsonBody.optInt(StringDecoder.decode(new byte[]{},new byte[] {}));
        String message = jsonBody.optString(StringDecoder.decode(new byte[]{},new byte[] {}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{},new byte[] {}) + jsonBody);
        serverError.setStatus(statusCode);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(message);
        serverError.setResponse(response);
        LogFileManager.getInstance().logEvent(action, requestBody, jsonBody);
        return serverError;
    }

    public void setUseAlternateUrl(boolean useAlternateUrl) {
        this.useAlternateUrl = useAlternateUrl;
    }

    @Override
    public void onResponse(String response) {
        String localResponse = response;
        try {
            if (localResponse == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{},new byte[] {})));
                return;
            }
            JSONObject jsonResponse = new JSONObject(localResponse);
            if (DebugConfig.isDebug()) {
                String logMessage = "\n" + String.format(StringDecoder.decode(new byte[]{},new byte[] {}), this.action, this.requestBody, jsonResponse.toString());
            }
            JSONObject jsonBody = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{},new byte[] {}));
            int statusCode = jsonBody.optInt(StringDecoder.decode(new byte[]{},new byte[] {}));
            int innerCode = jsonBody.optInt(StringDecoder.decode(new byte[]{},new byte[] {}), 0);
            // Only a success status together with a zero inner code counts as success
            if (statusCode == SUCCESS_CODE && innerCode == 0) {
                super.onResponse(response);
            } else {
                CommonServerError serverError = buildServerError(this.action, this.requestBody, jsonBody, localResponse, statusCode);
                super.deliverError(serverError);
            }
            LogFileManager.getInstance().logHighValue(this.action, this.requestBody, jsonBody);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        if (useAlternateUrl) {
            return StringDecoder.decode(new byte[]{},new byte[] {}) + getRequestPath();
        }
        return StringDecoder.decode(new byte[]{},new byte[] {}) + getRequestPath();
    }

    @Override
    public void deliverError(VolleyError error) {
        JSONObject jsonError = new JSONObject();
        try {
            jsonError.put(StringDecoder.decode(new byte[]{},new byte[] {}), 1);
        } catch (Exception localException) { }
        if (error.networkResponse != null && error.networkResponse.data != null)
            try {
                jsonError.put(StringDecoder.decode(new byte[]{},new byte[] {}),
                        new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception localException1) {}
        CommonServerError serverError = new CommonServerError();
        serverError.setResponse(jsonError.toString());
        super.deliverError(serverError);
        if (DebugConfig.isDebug()) {
            String stringError = String.format(StringDecoder.decode(new byte[]{},new byte[] {}), this.action, this.requestBody, error.toString());
            String stringTrace = "\n" + stringError;
            LogFileManager.getInstance().logMessage(this.action, stringError);
        }
    }

    @Override
    public Callbacks2<String> parseNetworkResponse(NetworkResponseData response) {
        try {
            return Callbacks2.success(GZEncodeUtils.aDe3(FileUtils3.readCompressedText(response.data)), HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Callbacks2.error(new ParseError(e));
        }
    }
}
