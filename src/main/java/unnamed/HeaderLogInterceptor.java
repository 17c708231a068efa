/*
 * OkHttp interceptor that can rewrite one JSON-valued header before the request is sent and logs
 * traffic when debug logging is on. intercept() parses that header as JSON, or parses a fixed
 * default string when the header is missing or empty. If a certain key is present, it removes the
 * key and sends a copy of the request with the reduced JSON as the header value. Logging reads the
 * request body into a fresh buffer and reads the response from a copy of its buffered bytes, so
 * the caller can still consume the response body.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeaderLogInterceptor implements Interceptor {

  /**
   * Returns "" for a null body or a declared length of 0. Otherwise it decodes the buffered bytes
   * with the content type's charset, or UTF-8 if there is none.
   */
  private String readResponseBody(@Nullable ResponseBody body) {
    long startTime = System.currentTimeMillis();
    if (body == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959461577L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }

    BufferedSource source = body.source();
    long cL = body.contentLength();

    // A failed read is ignored, so the log shows whatever bytes were buffered before the failure.
    try {
      source.request(Long.MAX_VALUE); // Buffer the entire body.
    } catch (IOException ignore) {
    }

    Buffer buffer = source.getBuffer();

    Charset charset = null;
    MediaType contentType = body.contentType();
    if (contentType != null) {
      charset = contentType.charset(StandardCharsets.UTF_8);
    }

    // Only an exact length of 0 returns early. An unknown length (-1) still goes on to decode the
    // buffer.
    if (cL == 0) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959461577L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }

    // Reading consumes a Buffer, so the text is read from a clone. The source keeps its bytes for
    // the code that reads the response later.
    buffer = buffer.clone();
    String result = buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959461577L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  private void logResponse(Request request, Response response) {
    long startTime = System.currentTimeMillis();
    // When debug logging is off, no body is read.
    if (!Logger2.isDebugEnabled()) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959461577L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    HttpUrl url = request.url();
    String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String method = request.method();
    String requestBody = readRequestBody(request.body());
    // Because of the clone in readResponseBody, the response returned from intercept still has its
    // body unread.
    String respBody = readResponseBody(response.body());

    Logger2.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}) + method
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + respBody
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959461577L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Same gate and fields as logResponse, without the response body.
   */
  private void logRequest(Request request) {
    long startTime = System.currentTimeMillis();
    if (!Logger2.isDebugEnabled()) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959461577L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    HttpUrl url = request.url();
    String headerValue = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
    String method = request.method();
    String requestBody = readRequestBody(request.body());

    Logger2.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}) + method
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + headerValue
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959461577L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns "" for a null body. Otherwise it serializes the body into a new Buffer and decodes it.
   */
  private String readRequestBody(@Nullable RequestBody body) {
    long startTime = System.currentTimeMillis();
    if (body == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959461577L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }

    Buffer buffer = new Buffer();
    try {
      body.writeTo(buffer);
    } catch (IOException e) {
      // A write failure is logged and whatever was written before it is still decoded below.
      Logger2.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }

    Charset charset = null;
    MediaType contentType = body.contentType();
    if (contentType != null) {
      charset = contentType.charset(StandardCharsets.UTF_8);
    }

    // contentType.charset already falls back to UTF-8 when the type has no charset, so this
    // fallback only applies when there is no content type at all.
    String result = buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959461577L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    long startTime = System.currentTimeMillis();
    Request request = chain.request();
    Request processedRequest = null;

    Headers headers = request.headers();
    String headerValue = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
    try {
      // A JSONException from this parse or from the key removal is logged, and the original
      // request is sent unchanged.
      JSONObject headerJson = new JSONObject(headerValue == null || headerValue.isEmpty()
          ? StringDecoder.decode(new byte[]{}, new byte[]{}) : headerValue);
      // When the key is absent, processedRequest stays null and the request goes out as received.
      if (headerJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        headerJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // set replaces every existing value of this header with the reduced JSON.
        Headers processedHeaders = headers.newBuilder()
            .set(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson.toString()).build();
        processedRequest = request.newBuilder().headers(processedHeaders).build();
      }
    } catch (JSONException e) {
      Logger2.logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }

    Request finalRequest = (processedRequest != null) ? processedRequest : request;
    // Logs the request as received, so the logged header still contains the key removed from the
    // request that is sent.
    logRequest(request);
    Response response = chain.proceed(finalRequest);

    logResponse(request, response);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959461577L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return response;
  }
}
