/*
 * Fetches ad configuration through one shared GlobalConfigRequest and hands the result to a
 * BidCallback typed on AdConfig4. getInstance creates a single process-wide instance on first use.
 * fetchAd asks for JSON and turns it into an AdConfig4 with fastjson. fetchRaw passes the other
 * request form's result to the listener unchanged. Both paths report failure as the VolleyError's
 * message. Each method also times itself and prints the elapsed milliseconds only when they pass a
 * fixed constant.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdDataManager {
    private final static String EMPTY = "";

    /**
     * volatile makes a thread that sees a non-null reference also see the fully constructed
     * object, which the unlocked first check in getInstance depends on.
     */
    private static volatile AdDataManager instance;

    /**
     * Created once in the constructor and shared by every fetch, so all requests go through the
     * same client.
     */
    private final GlobalConfigRequest remoteClient;

    /**
     * The context only matters on the very first call; later calls return the existing instance
     * and ignore the argument they pass.
     */
    public static AdDataManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdDataManager.class) {
                // Checked again under the lock because two threads can both pass the outer check,
                // and without this the second one would build another instance.
                if (instance == null) {
                    instance = new AdDataManager(context);
                }
            }
        }
        AdDataManager messagestr = instance;
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455902L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return messagestr;
    }

    private AdDataManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity and keep it alive.
        context = context.getApplicationContext();
        remoteClient = new GlobalConfigRequest(context);
    }

    /**
     * Returns as soon as the request is issued; the listener is called later from one of the two
     * callbacks below.
     */
    public void fetchAd(final BidCallback<AdConfig4> listener) {
        long startTime = System.currentTimeMillis();
        remoteClient.requestConfigJson(new Callbacks2.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // The org.json response is turned back into text and parsed again by fastjson, so
                // AdConfig4's fields must match the JSON keys for values to be filled.
                listener.onSuccess(JSON.parseObject(response.toString(), AdConfig4.class));
                long endTime = System.currentTimeMillis();
                long durationtime = endTime - startTime;
                if (durationtime > 1711959455902L){
                    System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Callbacks2.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();
                // Passes the message as is, which is null when the error carries no message.
                listener.onFailure(error.getMessage());
                long endTime = System.currentTimeMillis();
                long durationtime = endTime - startTime;
                if (durationtime > 1711959455902L){
                    System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455902L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchRaw(BidCallback<AdConfig4> listener) {
        long startTime = System.currentTimeMillis();
        // The success result is handed straight to the listener with no conversion, so
        // requestConfigPb's success type must already fit BidCallback<AdConfig4>.
        remoteClient.requestConfigPb(listener::onSuccess, error -> {
            long callbackStartTime = System.currentTimeMillis();
            listener.onFailure(error.getMessage());
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - callbackStartTime;
            if (durationtime > 1711959455902L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455902L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
