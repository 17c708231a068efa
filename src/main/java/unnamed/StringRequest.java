/*
 * Turns a network response body into a String and wraps it as a success result. The result also
 * carries cache data parsed from the response headers.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends VolleyStringRequest {

    public StringRequest(int method, String url, Callbacks2.SuccessCallback<String> success, Callbacks2.ErrorCallback failure) {
        super(method, url, success, failure);
    }

    public StringRequest(String url, Callbacks2.SuccessCallback<String> success, Callbacks2.ErrorCallback failure) {
        super(url, success, failure);
    }

    @Override
    public Callbacks2<String> parseNetworkResponse(NetworkRequest response) {

        long requestStringTimesStamp = System.currentTimeMillis();

        String utf8String;
        try {
            // Decodes the body with the charset named by the decoded string. If the JVM does not
            // support that charset, the fallback decodes with the platform default charset.
            utf8String = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            utf8String = new String(response.data);
        }
        // The cache entry comes from HeaderParser.parseCacheHeaders on the same response, so
        // caching follows that response's headers.
        Callbacks2 result = Callbacks2.success(utf8String, HeaderParser.parseCacheHeaders(response));

        long requestStringInterval = System.currentTimeMillis() - requestStringTimesStamp;
        if (requestStringInterval > 1711959456660L) {
            System.out.println(requestStringInterval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }
}
