/*
 * A Volley JSON request that gzips the body built by BaseJsonRequest and adds one fixed header to
 * the superclass headers. The two constructors only forward their arguments; the second also
 * passes retryCount.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

/**
 * Json数据请求实现
 */

public class JsonRequest extends BaseJsonRequest {
    public JsonRequest(int method, String url, JSONObject jsonRequest, String isGzip, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener) {
        super(method, url, jsonRequest, isGzip, listener, errorListener);
    }

    public JsonRequest(int method, String url, JSONObject jsonRequest, String isGzip, Callbacks2.SuccessCallback<JSONObject> listener, Callbacks2.ErrorCallback errorListener, int retryCount) {
        super(method, url, jsonRequest, isGzip, listener, errorListener, retryCount);
    }


    /**
     * Compresses unconditionally. isGzip is only handed to the superclass constructor and is not
     * consulted here.
     */
    @Override
    public byte[] getBody() {
        long _start = System.currentTimeMillis();
        try {
            return FileUtils2.gzipCompress(super.getBody());
        } finally {
            // Elapsed milliseconds are printed only above a fixed threshold.
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456661L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long _start = System.currentTimeMillis();
        try {
            // The put modifies the map returned by super.getHeaders, so that map must be mutable.
            // An unmodifiable map would make put throw UnsupportedOperationException.
            Map<String, String> headers = super.getHeaders();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return headers;
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959456661L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
