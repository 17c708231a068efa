/*
 * Builds a Volley JSON request that sends its payload string as a request header instead of in the
 * body, and unpacks the response envelope into either a data object or a server error. The
 * constructor removes one key from the payload string. getHeaders then sends that string as the
 * value of a single header. parseNetworkResponse gunzips and parses the raw bytes. deliverResponse
 * passes the parsed object to handleResponse, which compares the status field with successCode and
 * calls either the success listener or deliverError.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonRequest extends BaseRequest {

    /**
     * Status codes. Of these, the shown code uses only CODE_OK, as the default value that a
     * response's status field must equal to count as success.
     */
    public final static int CODE_OK = 0;
    public final static int CODE_ERROR_UNKNOWN = -1;
    public final static int CODE_ERROR_PARSE = -2;
    public final static int CODE_ERROR_NETWORK = -3;
    public final static int CODE_ERROR_TIMEOUT = -4;

    /**
     * The status value that handleResponse treats as success. Because optInt reads a missing or
     * non-numeric field as 0, a response without that field counts as success when the default
     * CODE_OK is kept.
     */
    private int successCode = CODE_OK;

    /**
     * 请求的body内容需要使用header方式传递
     */
    private String requestBody = null;

    /**
     * Same as the full constructor, with successCode fixed to CODE_OK.
     */
    public BaseJsonRequest(int method, String url, JSONObject jsonRequest, String requestBody,
                           Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
        this(method, url, jsonRequest, requestBody, listener, errorListener, CODE_OK);
    }

    public BaseJsonRequest(int method, String url, JSONObject jsonRequest, String requestBody,
                           Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener,
                           int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.requestBody = requestBody;
        try {
            // A null payload becomes an empty object, so the key check below is false and
            // requestBody stays null. A payload that is not valid JSON throws JSONException, which
            // is printed, and requestBody keeps the caller's string unchanged.
            JSONObject json = requestBody == null ? new JSONObject() : new JSONObject(requestBody);
            // Only when the key from StringDecoder is present is it removed and requestBody
            // replaced by the re-serialised object. In every other case the caller's exact string
            // is kept.
            if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.requestBody = json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned after the try block, so a payload that fails to parse still keeps the chosen
        // success code.
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        byte[] bytes = super.getBody();
        t_2 = System.currentTimeMillis();
        // Elapsed milliseconds are compared with a fixed limit. When the limit is exceeded, the
        // count and a string from StringDecoder are printed to standard output. The same pattern
        // closes the other methods in these files.
        if ((t_2 - t_1) > 1711959456661L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bytes;
    }

    @Override
    public void deliverResponse(JSONObject obj) {
        long start, end;
        start = System.currentTimeMillis();
        // The parsed response does not go straight to the listener. handleResponse first unwraps
        // the envelope and then calls super.deliverResponse or deliverError.
        handleResponse((JSONObject) obj);
        end = System.currentTimeMillis();
        if ((end - start) > 1711959456661L)
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void handleResponse(JSONObject response) {
        long start, end;
        start = System.currentTimeMillis();
        // The whole response is logged only when LogUtil reports logging as enabled.
        if (LogUtil.isEnabled()) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            int stateCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (stateCode == successCode) {
                String message = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If the message equals a marker string or is empty, the listener gets a new empty
                // JSONObject instead of the data field. For example, a status of 0 with an empty
                // message delivers {} even if a data object is present.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(message)
                        || "".equals(message)) {
                    JSONObject params = new JSONObject();
                    super.deliverResponse(params);
                } else {
                    // optJSONObject yields null when the field is missing or is not an object, so
                    // the listener can receive null here.
                    JSONObject params = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    super.deliverResponse(params);
                }
            } else {
                //获取错误信息
                String message = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                //错误处理
                YGServerError error = new YGServerError();
                // A non-success status travels through Volley's error path as a YGServerError that
                // carries the server's code and message.
                error.setErrorCode(stateCode);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            // Any exception thrown above is turned into a ParseError, including one thrown by the
            // listener inside super.deliverResponse.
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            // The error takes the original exception's stack trace, so it points at the real
            // failure and not at this line.
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }

        end = System.currentTimeMillis();
        if ((end - start) > 1711959456661L)
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        // A non-empty requestBody produces a new map that holds only that one header, without the
        // headers from super. Null or empty falls back to super.getHeaders().
        if (!TextUtils.isEmpty(this.requestBody)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.requestBody);
            t_2 = System.currentTimeMillis();
            if ((t_2 - t_1) > 1711959456661L)
                System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return map;
        } else {
            Map<String, String> result = super.getHeaders();
            t_2 = System.currentTimeMillis();
            if ((t_2 - t_1) > 1711959456661L)
                System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    @Override
    public Callbacks2<JSONObject> parseNetworkResponse(NetworkRequest response) {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        Callbacks2<JSONObject> parsed;
        try {
            // The response bytes are gunzipped before parsing. A failure in either step returns an
            // error result instead of throwing.
            String jsonStr = GzipUtils.gunzipStringPost(response.data);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The cache headers come from the same response, so the success result carries the
            // cache entry Volley stores for it.
            parsed = Callbacks2.success(jsonObject, HeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            ParseError b = new ParseError(je);
            Callbacks2<JSONObject> result = Callbacks2.error(b);
            t_2 = System.currentTimeMillis();
            if ((t_2 - t_1) > 1711959456661L)
                System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        t_2 = System.currentTimeMillis();
        if ((t_2 - t_1) > 1711959456661L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parsed;
    }

    @Override
    public String getBodyContentType() {
        long t_1, t_2;
        t_1 = System.currentTimeMillis();
        // The content type is a fixed string from StringDecoder, returned the same way on every
        // call.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        t_2 = System.currentTimeMillis();
        if ((t_2 - t_1) > 1711959456661L)
            System.out.println(t_2 - t_1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
