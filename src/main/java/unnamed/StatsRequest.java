/*
 * Sends signed statistics requests to four endpoints whose paths are decoded into static fields.
 * Each send method builds a null JSON body, a JSON object or a JSON array. It then gets the
 * address from getNewUrl for its endpoint, sets the caller's callbacks and method code 1 on a
 * fresh requestBuilder, and calls sendSigned. Results reach the caller only through those
 * callbacks, since the methods return nothing.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsRequest extends BaseNetworkClient {

    /**
     * All four endpoint strings are decoded once when the class initialises and are shared by
     * every instance.
     */
    private static final String detailUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pingUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statusUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String batchUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public StatsRequest(Context context) {
        super(context);
    }

    /**
     * The decoded name returned here is also folded into every request address by getNewUrl.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1711959456239L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the carrier name from DeviceInfo3, getFunName and the given endpoint to
     * buildSignedToken, so all endpoints share the same function name in their signed address.
     */
    @Override
    public String getNewUrl(String signMethod) {
        long startTime = System.currentTimeMillis();
        String result = DeviceInfo3.buildSignedToken(DeviceInfo3.getCarrierName(), getFunName(), signMethod);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456239L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends a null JSON body. It differs from sendStatus only in the endpoint.
     */
    public void sendPing(Callbacks2.SuccessCallback<JSONObject> ok, Callbacks2.ErrorCallback err) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(pingUrl))
                .setJsonBody(null)
                .setSuccessListener(ok)
                .setErrorListener(err)
                .setMethod(1)
                .build().sendSigned();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456239L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postMap(Map<String, String> map, Callbacks2.SuccessCallback<JSONObject> ok, Callbacks2.ErrorCallback err) {
        long startTime = System.currentTimeMillis();

        JSONArray jsonArray = new JSONArray();
        // Each map entry becomes its own object holding the key and the value under two decoded
        // names. The array follows the map's own iteration order, and an empty map still sends an
        // empty array.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                // A failed put is only printed, and the object is still added, so the array keeps
                // one element per entry.
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        requestBuilder()
                .setUrl(getNewUrl(batchUrl))
                .setArrayBody(jsonArray)
                .setSuccessListener(ok)
                .setErrorListener(err)
                .setMethod(1)
                .build().sendSigned();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456240L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same request shape as sendPing, aimed at the status endpoint.
     */
    public void sendStatus(Callbacks2.SuccessCallback<JSONObject> ok, Callbacks2.ErrorCallback err) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .setUrl(getNewUrl(statusUrl))
                .setJsonBody(null)
                .setSuccessListener(ok)
                .setErrorListener(err)
                .setMethod(1)
                .build()
                .sendSigned();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456239L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The four arguments go under four decoded keys in this order. A null argument leaves its key
     * out, because org.json's put removes a key given null. Any failure part-way is only printed,
     * and the request still goes out with the fields put before it.
     */
    public void sendDetails(String path, String key, String title, String extra, Callbacks2.SuccessCallback<JSONObject> ok, Callbacks2.ErrorCallback err) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .setUrl(getNewUrl(detailUrl))
                .setJsonBody(jsonObject)
                .setSuccessListener(ok)
                .setErrorListener(err)
                .setMethod(1)
                .build().sendSigned();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456239L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
