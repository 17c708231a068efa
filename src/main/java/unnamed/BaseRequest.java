/*
 * Wraps Volley's JsonRequest so the body goes out as the JSON's text and the answer comes back as
 * a JSONObject. Volley's parse hook is final and wraps the raw response in a NetworkRequest, so
 * subclasses override the overload that returns a Callbacks2, which is then turned back into
 * Volley's Response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A JSON-object request: posts the JSON body and hands the JSON answer to the listener. Subclasses parse
 * the answer in {@link #parseNetworkResponse(NetworkRequest)}.
 */
public class BaseRequest extends JsonRequest<JSONObject> {

    public BaseRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, body != null ? body.toString() : null, listener, errorListener);
    }

    public BaseRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        // A body picks POST and no body picks GET.
        this(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return parseNetworkResponse(new NetworkRequest(response)).toResponse();
    }

    public Callbacks2<JSONObject> parseNetworkResponse(NetworkRequest response) {
        try {
            // The charset comes from the response's Content-Type header, falling back to the
            // protocol charset; any failure here, bad JSON included, becomes a ParseError.
            String charset = HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
            String json = new String(response.data, Charset.forName(charset));
            return Callbacks2.success(new JSONObject(json), HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Callbacks2.error(new ParseError(e));
        }
    }
}
