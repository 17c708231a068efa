/*
 * A Volley request that sends a text body and turns the response bytes into a string. Volley's
 * parse hook wraps the raw response and passes it to the public overload, which subclasses may
 * override. The overload's result is then converted back into a Volley Response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.Charset;

/**
 * A request with a text body whose answer is text; subclasses decode and deliver it.
 */
public class TextRequest extends JsonRequest<String> {

    public TextRequest(int method, String url, String body, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        return parseNetworkResponse(new NetworkRequest(response)).toResponse();
    }

    public Callbacks2<String> parseNetworkResponse(NetworkRequest response) {
        try {
            // Falls back to PROTOCOL_CHARSET when the headers name no charset. An unknown charset
            // name makes Charset.forName throw, which is returned as a ParseError.
            String charset = HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET);
            return Callbacks2.success(new String(response.data, Charset.forName(charset)),
                    HeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Callbacks2.error(new ParseError(e));
        }
    }
}
