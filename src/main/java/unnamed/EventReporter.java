/*
 * Keeps a single lazily created reporter that sends event reports through a SensorPostFunction
 * client built on first use. reportEvent puts the event type into a one-field JSON object and
 * posts AdPriority(1) on the default EventBus before sending. Its success callback then posts
 * AdPriority(2) and its error callback posts AdPriority(3), so subscribers can follow each
 * request. postJson hands an endpoint and payload straight to the client's sendEvent. Each method,
 * callbacks included, times itself and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报者
 */
public class EventReporter {

    /**
     * Application context derived from the context given on the first getInstance call.
     */
    private Context appContext;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SensorPostFunction client;

    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully built reporter,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile EventReporter instance;

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * reporter. The inner check under the lock stops two threads that both saw null from each
     * building one.
     */
    public static EventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventReporter.class) {
                    if (instance == null) {
                        instance = new EventReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1711959455906L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private EventReporter(Context context) {
        appContext = context.getApplicationContext();
        client = new SensorPostFunction(context);
    }

    /**
     * AdPriority(1) is posted before the payload is built, so if building it throws JSONException
     * no request is sent and subscribers see no following 2 or 3, only the logged exception.
     */
    public void reportEvent(String eventType) {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new AdPriority(1));
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);

            client.postJson(payload, new Callbacks2.SuccessCallback() {
                public void handleResponse(JSONObject response) {
                    long startTime1 = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdPriority(2));
                    long executionTime = System.currentTimeMillis() - startTime1;
                    if (executionTime > 1711959455906L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    long startTime1 = System.currentTimeMillis();
                    // A response that is not a JSONObject makes this cast throw ClassCastException
                    // before AdPriority(2) is posted.
                    handleResponse((JSONObject) response);
                    long executionTime = System.currentTimeMillis() - startTime1;
                    if (executionTime > 1711959455906L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Callbacks2.ErrorCallback() {
                @Override
                public void onError(VolleyError error) {
                    long startTime2 = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdPriority(3));
                    long executionTime = System.currentTimeMillis() - startTime2;
                    if (executionTime > 1711959455906L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (JSONException exception) {
            LogUtil.logException(TAG, exception);
            exception.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959455906L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike reportEvent, this posts nothing to the EventBus and passes no callbacks to the
     * client.
     */
    public void postJson(String endpoint, JSONObject payload) {
        long startTime = System.currentTimeMillis();
        client.sendEvent(endpoint, payload);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1711959455906L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
