/*
 * Builds signed request URLs and sends JSON requests through JsonApiRequest, passing results to
 * caller-supplied callbacks. getUrl combines the device IP address, the name from getFunName and
 * an action into a token via DeviceInfo3.buildSignedToken. Every send method calls it with a
 * decoded action string rather than its own action argument. The caller's action goes into the
 * JSON body under a decoded key, and postJsonWithList can add an optional array of strings. Each
 * method times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient5 extends BaseNetworkClient {
    
    public ApiClient5(Context context) {
        super(context);
    }
    
    @Override
    public String getFunName() {
        // The same timing pattern recurs in every method here: record the start time, then print
        // the elapsed milliseconds plus a decoded suffix only if the elapsed time passes the
        // constant.
        final long watchStartTimeMillis = System.currentTimeMillis();
        String returnString = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456157L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }
    
    @Override
    public String getUrl(String action) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // The token is rebuilt on each call, so the IP address and function name are fetched again
        // for every request.
        String returnString = DeviceInfo3.buildSignedToken(DeviceInfo3.getIpAddress(), getFunName(), action);
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456157L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }
    
    public void postJsonWithList(String action, List<String> list, Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback failure) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        // The URL action is a fixed decoded string, not the action parameter, which is sent in the
        // body instead.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // A null or empty list leaves the array key out of the body entirely rather than
            // sending an empty array.
            if (list != null && list.size() > 0) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(list));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }
        
        // The cast relies on build() returning a JsonApiRequest. Method code 1 is passed here, as
        // in the other two send methods.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .setUrl(url)
                .setParams(body)
                .setMethod(1)
                .setListener(success)
                .setErrorListener(failure)
                .build();
        
        request.send();
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456157L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public void postJson(String action, Callbacks2.SuccessCallback<JSONObject> success, Callbacks2.ErrorCallback failure) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .setUrl(url)
                .setParams(body)
                .setMethod(1)
                .setListener(success)
                .setErrorListener(failure)
                .build();
        
        request.send();
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456158L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Sends an empty JSON body and hands the caller's success callback the string form of the
     * response.
     */
    public void postEmptyJson(Callbacks2.SuccessCallback<String> success, Callbacks2.ErrorCallback failure) {
        final long watchStartTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                .setUrl(url)
                .setParams(new JSONObject())
                .setListener(response -> {
                    final long watchStartTimeMillis1 = System.currentTimeMillis();
                    // The wrapper adapts the request's response object to the caller's
                    // String-typed callback through toString().
                    success.onSuccess(response.toString());
                    if (System.currentTimeMillis() - watchStartTimeMillis1 > 1711959456158L) {
                        System.out.println((System.currentTimeMillis() - watchStartTimeMillis1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(failure)
                .setMethod(1)
                .build();
        
        request.send();
        
        if (System.currentTimeMillis() - watchStartTimeMillis > 1711959456157L) {
            System.out.println((System.currentTimeMillis() - watchStartTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
