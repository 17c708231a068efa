/*
 * Adapts Volley's HttpStack contract to OkHttp. performRequest derives a client carrying the
 * request's timeout and copies Volley's headers, method and body into an OkHttp request. It
 * executes the request synchronously on the calling thread and turns the reply into an Apache
 * BasicHttpResponse with status line, streaming entity and headers. Derived clients come from the
 * injected one through newBuilder, so they share its connection pool and dispatcher.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * 基于 OkHttp 的 HttpStack 实现。
 * 按 Volley 规范发起请求并将 OkHttp Response 转换为 Apache HttpResponse。
 *
 */
public class OkHttpStack implements HttpStack {

    /**
     * Never modified; each request builds a derived client from it.
     */
    private final OkHttpClient okHttpClient;

    /**
     * 依赖注入的 OkHttpClient。
     */
    public OkHttpStack(OkHttpClient client) {
        this.okHttpClient = client;
    }

    private static void applyRequestMethod(Request.Builder builder, com.android.volley.Request<?> request)
            throws IOException, AuthFailureError {
        // Volley Request Method 定义，参考 com.android.volley.Request.Method
        switch (request.getMethod()) {
            // Legacy method code: a non-null post body makes the request a POST, while a null one
            // sets no method and leaves Request.Builder's default GET.
            case -1: // DEPRECATED_GET_OR_POST
                byte[] body = request.getPostBody();
                if (body != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
                }
                break;

            case 0: // GET
                builder.get();
                break;
            case 1: // POST
                // OkHttp requires a body for POST, PUT and PATCH, so createRequestBody substitutes
                // an empty one when Volley has none.
                builder.post(createRequestBody(request));
                break;
            case 2: // PUT
                builder.put(createRequestBody(request));
                break;
            case 7: // PATCH
                builder.patch(createRequestBody(request));
                break;
            case 3: // DELETE
                builder.delete();
                break;
            case 4: // HEAD
                builder.head();
                break;

            case 5: // OPTIONS
                // OPTIONS and TRACE are set by name with a null body, which OkHttp accepts for
                // methods that do not require one.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null);
                break;

            case 6: // TRACE
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null);
                break;

            default:
                // An unknown method code fails here, before any connection is made.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static RequestBody createRequestBody(com.android.volley.Request r) throws AuthFailureError {
        final byte[] body = r.getBody();
        // An empty body with no media type is used when Volley has no body; MediaType.parse also
        // returns null for a content type it cannot parse.
        if (body == null) return RequestBody.create(null, new byte[0]);
        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            // SPDY_3 is reported as version 3.1; any protocol not listed throws
            // IllegalAccessError, which is an Error rather than an IOException.
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static HttpEntity toHttpEntity(Response okHttpResponse) throws IOException {
        BasicHttpEntity httpEntity = new BasicHttpEntity();
        ResponseBody body = okHttpResponse.body();

        // The body stream is wrapped without being read, so whoever consumes the entity must read
        // or close it to release the connection.
        httpEntity.setContent(body.byteStream());
        // contentLength is -1 when the response does not declare a length.
        httpEntity.setContentLength(body.contentLength());
        httpEntity.setContentEncoding(okHttpResponse.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            // type() keeps only the top-level type, for example "application" from
            // "application/json; charset=utf-8".
            httpEntity.setContentType(body.contentType().type());
        }
        return httpEntity;
    }

    //========中央调度逻辑========
    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {

        // 为每次请求定制超时（毫秒）
        int timeoutMs = request.getTimeoutMs();
        // With getTimeoutMs of 2500, the read, connect and write timeouts each become 2500 ms for
        // this call only.
        OkHttpClient client = okHttpClient.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        // 组装 OkHttp Request
        Request.Builder builder = new Request.Builder();

        // 请求自带头
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            // addHeader keeps duplicates, so a name present in both maps is sent twice, once from
            // each.
            builder.addHeader(e.getKey(), e.getValue());
        }
        // 附加头
        for (Map.Entry<String, String> e : additionalHeaders.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }

        // Method + Body
        applyRequestMethod(builder, request);

        // URL
        builder.url(request.getUrl());

        // 执行
        Response okResponse = client.newCall(builder.build()).execute();

        // 转换为 HttpResponse
        BasicStatusLine statusLine = new BasicStatusLine(
                toProtocolVersion(okResponse.protocol()),
                okResponse.code(),
                okResponse.message()
        );
        // The status line carries the mapped protocol version plus OkHttp's status code and reason
        // phrase.
        BasicHttpResponse response = new BasicHttpResponse(statusLine);
        response.setEntity(toHttpEntity(okResponse));

        // 回填响应头
        Headers headers = okResponse.headers();
        // Headers are read by index, so repeated names such as several Set-Cookie lines each
        // become a separate header.
        for (int i = 0, n = headers.size(); i < n; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }
}
