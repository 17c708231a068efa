/*
 * Volley JSON request for a server envelope: the raw body is turned into text and parsed as JSON,
 * the nested data object is checked for a success code, and only a success is passed on as a
 * response, while anything else becomes a CommonServerError or a ParseError. Both constructors
 * keep the URL and body text for logging and apply the same retry policy. When
 * DebugConfig.isDebug() is true, bodies, slow responses and errors are logged, and LogFileManager
 * records each parsed response and each server error.
 */
package unnamed;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerJsonRequest extends BaseRequest {

    public static final int RESULT_OK = 1;

    private String url;
    /**
     * Chooses the branch in getCacheKey; only create sets it.
     */
    private boolean useAltBase = false;

    /**
     * Text form of the request body, kept for logs and error reports; a null body is stored as an
     * empty JSON object.
     */
    private String body;

    public static ServerJsonRequest create(String str, JSONObject requestObj, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(str, requestObj, listener, errorListener);
        request.setUseAltBase(true);
        return request;
    }

    public ServerJsonRequest(String url, JSONObject body, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
        super(url, body, listener, errorListener);
        this.url = url;
        // The parameter is reassigned after super, so the base request still receives the body as
        // passed, possibly null; only the stored text uses the empty object.
        if (body == null) {
            body = new JSONObject();
        }
        this.body = body.toString();
        DebugLog2.logInfo(body.toString());
        applyRetryPolicy();
    }

    public ServerJsonRequest(int method, String url, JSONObject body, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
        super(method, url, body, listener, errorListener);
        this.url = url;
        if (body == null) {
            body = new JSONObject();
        }
        this.body = body.toString();
        // Unlike the other constructor, this one does not log the body.
        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
            setRetryPolicy(new RequestRetryPolicy(10000, 0, 0.0F));
    }

    public static CommonServerError buildServerError(String url, String body, JSONObject response, JSONObject errorObj, int statusCode) {
        // The code and message come from the nested data object; optInt and optString return
        // defaults when a key is missing.
        int ret = errorObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String msg = errorObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 4 also shows the server's message to the user as a toast.
        if (ret == 4) {
            ToastUtil.showToast(SystemUtils.getAppContext(), msg);
        }
        CommonServerError blockError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorObj.toString());
        // The status is whatever the caller passes; deliverResponse passes the success field that
        // failed its check.
        blockError.setStatus(statusCode);
        blockError.setErrorCode(ret);
        blockError.setMessage(msg);

        if (DebugConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ret + "   " + msg + "   " + url);
        }
        LogFileManager.getInstance().logEvent(url, body, response);
        return blockError;
    }

    public void setUseAltBase(boolean value) {
        useAltBase = value;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        try {
            DebugLog2.logInfo(response.toString());
            if (DebugConfig.isDebug()) {
                String info = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, body, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = "\n" + info;
            }
            // getJSONObject throws when the nested object is missing, which lands in the catch and
            // is delivered as a ParseError.
            JSONObject dataRsps = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int successRsp = dataRsps.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int error = dataRsps.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both fields must match: success 1 with error 0 is delivered, while success 1 with
            // error 5, or a missing success field, which optInt reads as 0, becomes a server
            // error.
            if (successRsp == RESULT_OK && error == 0) {
                super.deliverResponse(response);
            } else {
                // Calls super directly, so this class's deliverError override and its debug
                // logging are skipped for server errors.
                super.deliverError(buildServerError(url, body, response, dataRsps, successRsp));
            }
            if (DebugConfig.isDebug()) {
                int timeCost = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only responses whose reported time is over 500 are logged.
                if (timeCost > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timeCost + "   " + toString());
                }
            }
            // Runs after either outcome, but not after a JSONException.
            LogFileManager.getInstance().logHighValue(url, body, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public Callbacks2<JSONObject> parseNetworkResponse(NetworkRequest response) {
        try {

            // Any failure here, in decoding or in JSON parsing, is caught below and returned as a
            // ParseError instead of being thrown.
            String str = FileUtils3.readCompressedText(response.data);

            JSONObject jsonObject = new JSONObject(str);
            return Callbacks2.success(jsonObject, HeaderParser.parse(response));
        } catch (Exception e) {
            return Callbacks2.error(new ParseError(e));
        }

    }

    @Override
    public String getCacheKey() {
        // The key is a decoded prefix plus the URL, with the branch chosen by useAltBase.
        if (useAltBase) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is told first; the debug logging below runs only for errors that reach this
        // override.
        super.deliverError(error);
        if (DebugConfig.isDebug()) {
            String info = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, body, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = "\n" + info;
            LogFileManager.getInstance().logMessage(url, info);
        }
    }

}
