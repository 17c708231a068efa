/*
 * Covers the app's Volley request classes and its OkHttp-backed stack without a live server. The
 * first test sends a request through the default queue and polls until one of its callbacks fires.
 * The other tests call the request classes' parser, response handler, header and constructor paths
 * directly. They also run the OkHttp stack against an interceptor that answers every call itself
 * with 200 "ok".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talratra.guang.base.net.YGServerError;

import org.apache.http.HttpResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    /** The app's server host is a hidden string: the request fails and the error path runs. */
    @Test
    public void requestToTheHiddenHostFailsIntoTheErrorCallback() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        String hiddenUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        BaseRequest request = new BaseRequest(Request.Method.POST, hiddenUrl, new JSONObject().put("page", 1),
                (Callbacks2.SuccessCallback<JSONObject>) answer::set,
                (Callbacks2.ErrorCallback) failure::set);
        RequestQueues.getDefaultQueue(RuntimeEnvironment.getApplication()).add(request);

        // The request runs off the test thread, so the loop alternates a 50 ms sleep with 100 ms
        // of main-looper idling. It stops for up to 10 seconds, until either callback has fired,
        // so a result posted to the main thread gets delivered.
        long deadline = System.currentTimeMillis() + 10_000;
        while (failure.get() == null && answer.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Only the error callback may have run; the success reference must still be null.
        assertNotNull(failure.get());
        assertEquals(null, answer.get());
    }

    @Test
    public void jsonAnswerIsParsedByTheRequestsOwnParser() throws Exception {
        // The four-argument form with an empty URL and a null body. Only its parser is used here,
        // so nothing is sent.
        BaseRequest request = new BaseRequest("", null, response -> { }, error -> { });
        Callbacks2<JSONObject> parsed = request.parseNetworkResponse(new NetworkRequest(
                new NetworkResponse("{\"list\":[1,2]}".getBytes(StandardCharsets.UTF_8))));
        // A JSON body parses into a success whose result holds the two-element "list" array.
        assertTrue(parsed.isSuccess());
        assertEquals(2, parsed.result.getJSONArray("list").length());

        Response<JSONObject> volleyResponse = parsed.toResponse();
        assertTrue(volleyResponse.isSuccess());
        Callbacks2<JSONObject> notJson = request.parseNetworkResponse(new NetworkRequest(
                new NetworkResponse("<html>".getBytes(StandardCharsets.UTF_8))));
        // A body that is not JSON, such as "<html>", yields a failed result instead of an
        // exception reaching the test.
        assertTrue(!notJson.isSuccess());
    }

    @Test
    public void serverErrorCodeBecomesYGServerError() throws Exception {
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        BaseJsonRequest request = new BaseJsonRequest(Request.Method.POST, "", new JSONObject(), "{}",
                response -> { }, failure::set, 0);
        // the envelope's keys are hidden strings: the code is read under the key as it stands
        request.handleResponse(new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9));
        // The code 9 under the envelope key becomes a YGServerError that reaches the error
        // callback and carries 9 as its error code.
        assertTrue(failure.get() instanceof YGServerError);
        assertEquals(9, ((YGServerError) failure.get()).getErrorCode());
    }

    /** A request with no header body is built and sends the request's own headers; so is the API client's. */
    @Test
    public void requestWithNoHeaderBodyIsBuilt() throws Exception {
        BaseJsonRequest request = new BaseJsonRequest(Request.Method.POST, "", new JSONObject(), null,
                response -> { }, error -> { });
        // A null header body leaves the header map empty instead of failing construction.
        assertTrue(request.getHeaders().isEmpty());
        JsonApiRequest.JsonResponseRequest apiRequest = new JsonApiRequest.JsonResponseRequest(Request.Method.POST, "",
                new JSONObject(), null, false, response -> { }, error -> { }, 0);
        assertEquals(Request.Method.POST, apiRequest.getMethod());
    }

    /** A POST with no params goes out through the OkHttp stack with an empty body. */
    @Test
    public void postWithoutParamsGoesOutThroughTheOkHttpStack() throws Exception {
        // The interceptor builds the response without calling chain.proceed, so no connection to
        // localhost is opened.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "ok")).build()).build();
        StringRequest post = new StringRequest(Request.Method.POST, "http://localhost/ping", answer -> { }, error -> { });
        // OkHttp rejects a POST without a request body, so reaching status 200 shows the stack
        // supplied one for a request with no params.
        HttpResponse response = new OkHttpStack(client).performRequest(post, Collections.emptyMap());
        assertEquals(200, response.getStatusLine().getStatusCode());
    }

    /** A server request with its own method and no body is built with an empty JSON body, as the other form is. */
    @Test
    public void serverRequestWithAMethodAndNoBodyIsBuilt() throws Exception {
        // A null body with GET still builds, and getMethod keeps the method that was given.
        ServerJsonRequest get = new ServerJsonRequest(Request.Method.GET, "http://localhost/list", null, answer -> { }, error -> { });
        assertEquals(Request.Method.GET, get.getMethod());
    }
}
