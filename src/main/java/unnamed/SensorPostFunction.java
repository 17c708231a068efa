/*
 * Sends sensor-related JSON to a remote host and forwards named events to an analytics manager,
 * building on the network client base class. postJson wraps the caller's object under one key,
 * resolves the URL through the inherited getHostXmsensors lookup and hands it to the request
 * builder, which reports back through the given callbacks. sendEvent skips the network client and
 * calls the analytics singleton with the inherited context.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorPostFunction extends BaseNetworkClient {

    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SensorPostFunction(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void postJson(JSONObject jdata, Callbacks2.SuccessCallback<JSONObject> successCallback, Callbacks2.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        String url = getHostXmsensors(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject data = new JSONObject();
            // The caller's object is nested one level down rather than sent as is. If put throws
            // JSONException, no request is built or sent and neither callback is called, so the
            // caller gets no reply.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jdata);
            requestBuilder()
                    .setUrl(url)
                    .setJsonBody(data)
                    .setSuccessListener(successCallback)
                    .setErrorListener(errorCallback)
                    .setMaxRetries(1)
                    .build()
                    .sendSigned();
        } catch (JSONException e) {
            LogUtil.logException(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendEvent(String eventName, JSONObject jData) {
        long startTime = System.currentTimeMillis();
        // Uses the context held by the base class, and the analytics instance is looked up again
        // on each call.
        AnalyticsManager.getInstance(mContext).track(eventName, jData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455907L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
