/*
 * Sends a caller-built JSONObject to one fixed endpoint. getUrl joins two literal segments,
 * requestBuilder carries the body and the listeners, and sendSigned dispatches the request. The
 * URL does not depend on the request, so every postJson call goes to the same place.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * JSON请求类
 * 继承自BaseNetworkClient，负责发送JSON格式的请求
 */
public class JsonPostRequest2 extends BaseNetworkClient {

    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonPostRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // Overrides the base client's function name with a fixed literal.
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455701L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送JSON请求
     * @param request JSON请求对象
     * @param listener 响应监听器
     * @param errorListener 错误监听器
     */
    public void postJson(@NonNull final JSONObject request,
                         final RequestCallbacks.ResponseListener<JSONObject> listener,
                         final RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Both segments are literals, so only the body varies between calls.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the senders in AutoStrategyRequest, a null listener is accepted here and passed
        // on as a null success listener. errorListener is forwarded as given, and request is
        // declared non-null.
        requestBuilder()
                .setUrl(url)
                .setJsonBody(request)
                .setSuccessListener(listener == null ? null : listener::onResponse)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendSigned();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455701L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendLogEvent(final int type, final String adUnitId, final String event, final String message, final String msg2,
                             final RequestCallbacks.ResponseListener<JSONObject> listener,
                             final RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1711959455701L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
