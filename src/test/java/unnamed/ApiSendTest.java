/*
 * Sends one JSON request and one protobuf request through their builders, after the app, the
 * source configs and the params module are set up, then waits until either callback fires. The
 * requests really go out, so waitFor sleeps on the test thread and advances the main looper in
 * turns, which lets responses posted there be delivered. Both tests expect only the error
 * callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiSendTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Before each test, sets up the application, the cached source ids and the params module. The
     * module is registered before initModules so that initialization includes it.
     */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.setApplication(app);
        AdSourceConfigCache.loadConfigs(app);
        ModuleRegistry2.registerModule(AppConfig5.class.getCanonicalName(), AppParamsModule.class);
        ModuleRegistry2.initModules(app);
    }

    /**
     * Returns once either reference is set, or after ten seconds. Each turn sleeps 50 ms for the
     * network threads, then idles the main looper for 100 ms, since Robolectric's paused looper
     * runs posted callbacks only when it is idled.
     */
    private static void waitFor(AtomicReference<?> first, AtomicReference<?> second) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (first.get() == null && second.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The JSON request goes out with the signed device header; the host is hidden, so its error path runs. */
    @Test
    public void jsonRequestToTheHiddenHostEndsInTheErrorCallback() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        JsonApiRequest request = JsonApiRequest.newBuilder(RuntimeEnvironment.getApplication())
                .setUrl(HIDDEN)
                .setParams(new JSONObject().put("page", 1))
                .setSuccessCallback(answer::set)
                .setErrorCallback(failure::set)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new RequestRetryPolicy(1000, 0, 1.0f))
                .build();
        // send returns at once, and the outcome arrives later through the callbacks that waitFor
        // watches.
        request.send();
        waitFor(answer, failure);
        // Expects a failure and no answer; a timeout would leave both null and fail here.
        assertNotNull(failure.get());
        assertNull(answer.get());
    }

    /** The protobuf request goes out the same way and fails the same way. */
    @Test
    public void protobufRequestToTheHiddenHostEndsInTheErrorCallback() throws Exception {
        AtomicReference<NetProtobuf.Response> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        // The request body is a Response with only code 1 set. The answer is parsed into the type
        // of the default instance passed to the builder.
        ProtobufRequestHolder<NetProtobuf.Response> request = ProtobufRequestHolder
                .newBuilder(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setRequestBody(NetProtobuf.Response.newBuilder().setCode(1).build())
                .setUrl(HIDDEN)
                .setMethod(Request.Method.POST)
                .setSuccessCallback(answer::set)
                .setErrorCallback(failure::set)
                .build();
        request.send();
        waitFor(answer, failure);
        assertNotNull(failure.get());
        assertNull(answer.get());
    }
}
