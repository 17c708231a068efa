/*
 * Feeds raw server answers straight into the response handling of the protobuf and JSON request
 * classes, with no network, and checks which callback receives what. The callbacks store into
 * AtomicReferences, so each test can assert that only one side was called. A zero code in the
 * protobuf envelope means success, and its data field is parsed as the expected message. The error
 * codes tried, in either format, become a YGServerError that carries the code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Used as the request URL and, in the JSON test, as the envelope key, exactly as StringDecoder
     * returns it.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void protobufAnswerIsUnwrappedAndParsed() {
        AtomicReference<NetProtobuf.Response> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        // The default instance is the prototype that the answer's data is parsed into.
        ProtobufRequestHolder.ProtobufRequest<NetProtobuf.Response> request = new ProtobufRequestHolder.ProtobufRequest<>(
                Request.Method.POST, HIDDEN, null, null, NetProtobuf.Response.getDefaultInstance(), false,
                answer::set, failure::set);
        NetProtobuf.Response inner = NetProtobuf.Response.newBuilder().setCode(7).setMsg("inner").build();
        // Outer code 0 wraps the inner message's bytes in data. The callback gets the inner
        // message (msg "inner"), and its own code 7 is not treated as an error.
        request.parseResponseData(NetProtobuf.Response.newBuilder().setCode(0).setData(inner.toByteString())
                .build().toByteArray());
        assertEquals("inner", answer.get().getMsg());
        assertNull(failure.get());
    }

    @Test
    public void protobufServerErrorCodeBecomesYGServerError() {
        AtomicReference<NetProtobuf.Response> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        ProtobufRequestHolder.ProtobufRequest<NetProtobuf.Response> request = new ProtobufRequestHolder.ProtobufRequest<>(
                Request.Method.POST, HIDDEN, null, null, NetProtobuf.Response.getDefaultInstance(), false,
                answer::set, failure::set);
        // Code 3 with no data: the error carries code 3 and the envelope's msg as its message, and
        // the success callback is never called.
        request.parseResponseData(NetProtobuf.Response.newBuilder().setCode(3).setMsg("busy").build().toByteArray());
        assertTrue(failure.get() instanceof YGServerError);
        assertEquals(3, ((YGServerError) failure.get()).getErrorCode());
        assertEquals("busy", failure.get().getMessage());
        assertNull(answer.get());
    }

    @Test
    public void jsonServerErrorCodeBecomesYGServerError() throws Exception {
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        JsonApiRequest.JsonResponseRequest request = new JsonApiRequest.JsonResponseRequest(Request.Method.POST,
                HIDDEN, new JSONObject(), "{}", false, response -> { }, failure::set, 0);
        // the envelope's keys are hidden strings: the code is read under the key as it stands
        request.deliverResponse(new JSONObject().put(HIDDEN, 5).toString());
        // deliverResponse takes the body as a string and reads the code itself, so the 5 stored
        // under the key comes back as the error code.
        assertTrue(failure.get() instanceof YGServerError);
        assertEquals(5, ((YGServerError) failure.get()).getErrorCode());
    }
}
