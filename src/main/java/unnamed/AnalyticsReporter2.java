/*
 * Builds analytics events from a scene id, event name, value, follow id and caller parameters,
 * adds the current user's city and two positive metric values, and passes the result to
 * ServiceHolder under a name chosen by report type. Public record methods fix the report type and
 * reach buildPayload either through recordEvent, which passes no city map, or directly with a
 * caller's city map. buildPayload always ends by calling dispatchPayload. requestRemote is a
 * separate path that sends through the JsonPostRequest2 created with the singleton, which
 * getInstance creates on first use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared reporter; all state lives in the two fields set once by the private constructor.
 */
public class AnalyticsReporter2 {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AnalyticsReporter2 instance;
    private Context appContext;
    private JsonPostRequest2 reporter;

    /**
     * The application context is stored rather than the caller's context, so the long-lived
     * singleton does not keep a shorter-lived one alive.
     */
    private AnalyticsReporter2(Context context) {
        appContext = context.getApplicationContext();
        reporter = new JsonPostRequest2(context.getApplicationContext());
    }

    /**
     * Passes null for the city map, so buildPayload creates a fresh one for each event.
     */
    private void recordEvent(String sceneId, String eventName, String eventValue, int followId, int reportType,
                             ValueHolder reportExtra, Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();

        buildPayload(sceneId, eventName, eventValue, followId, reportType, reportExtra, customParams, null);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument and return the existing object.
     */
    public static AnalyticsReporter2 getInstance(Context context) {
        long timeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AnalyticsReporter2.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter2(context);
                }
            }
        }
        AnalyticsReporter2 result = instance;
        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455699L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fills one JSONObject in a fixed order, with later puts replacing earlier values for the same
     * key, then dispatches it whether or not building succeeded.
     */
    private void buildPayload(String sceneId, String eventName, String eventValue, int followId, int reportType,
                              ValueHolder reportExtra, Map<String, Object> customParams, Map<String, Object> cityParams) {

        long timeMillis = System.currentTimeMillis();

        JSONObject payload = new JSONObject();

        // A sceneId that is null or not an integer is sent as -1, so "12" becomes 12 and "abc"
        // becomes -1.
        int sceneIdInt = -1;
        try {
            sceneIdInt = Integer.parseInt(sceneId);
        } catch (Exception exception) {
            // not numeric, keep -1
        }

        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneIdInt);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportType);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue);
            // Only a positive followId is sent, as text; 7 becomes "7", while 0 or -3 becomes an
            // empty string.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), followId > 0 ? String.valueOf(followId) : "");

            // TextUtils.equals accepts a null eventName, so this comparison cannot fail on null
            // and simply selects the second value.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Custom entries are written after the fixed fields, so a custom key equal to a fixed
            // one overwrites it, and the city and metric entries below can in turn overwrite
            // custom ones.
            if (customParams != null) {
                for (Map.Entry<String, Object> entry : customParams.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }

            // A caller-supplied map is not copied, so the city entry put below is added to the
            // caller's own map.
            if (cityParams == null) {
                cityParams = new HashMap<>();
            }

            UserService userService = ModuleRegistry2.getModule(UserService.class);
            UserInfo userInfo = userService.getUserInfo();

            // Stays null when the user service has no user info, and is then stored as a null
            // value under the city key.
            String cityCode = null;
            if (userInfo != null) {
                cityCode = userInfo.getCurrentCity();
            }

            cityParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityCode);

            // The city map becomes a nested object inside the payload rather than top-level
            // fields.
            JSONObject cityJson = new JSONObject(cityParams);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityJson);

            UsageMetrics metrics = ModuleRegistry2.getModule(UsageMetrics.class);

            // Each metric is added only when greater than zero, so 0 or negative values leave the
            // key absent.
            int metric1 = metrics.getPriority(appContext);
            if (metric1 > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metric1);
            }

            int metric2 = metrics.getRetryLimit(appContext);
            if (metric2 > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metric2);
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; the payload keeps the fields put before the
            // failure and is still dispatched below.
            e.printStackTrace();
        }

        dispatchPayload(payload, reportType);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the event name from reportType, flattens one nested object into the top level, then
     * reports the payload.
     */
    private void dispatchPayload(@NonNull final JSONObject payload, int reportType) {

        long timeMillis = System.currentTimeMillis();

        String eventStr;
        // Types 0, 1, 3, 4, 5 and 6 have names; 2 and any other value fall to the empty default.
        switch (reportType) {
            case 0:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                eventStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                eventStr = "";
                break;
        }

        // With no event name the payload is dropped without being reported, which is what happens
        // to every recordSecond call because it uses type 2.
        if (TextUtils.isEmpty(eventStr)) {

            timeMillis = (System.currentTimeMillis()) - timeMillis;
            if (timeMillis > 1711959455700L) {
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the payload holds an object under this key, that object is removed and each of its
        // keys is copied to the top level; a nested "a":1 becomes a top-level "a":1, replacing any
        // existing "a".
        JSONObject extendObject = payload.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extendObject != null) {
            payload.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = extendObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    payload.put(key, extendObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The application context, chosen event name and flattened payload go to the shared
        // ServiceHolder.
        ServiceHolder.getInstance().reportEvent(appContext, eventStr, payload);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all arguments unchanged to the stored JsonPostRequest2; the callbacks only write
     * log lines, and nothing is returned to the caller.
     */
    public void requestRemote(int type, String sceneId, String eventName, String lastEventName, String eventPayload) {

        long timeMillis = System.currentTimeMillis();
        reporter.sendLogEvent(type, sceneId, eventName, lastEventName, eventPayload, response -> {
            long callbackTimeMillis = System.currentTimeMillis();
            // Success callback: logs a fixed message and ignores the response contents.
            LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callbackTimeMillis = (System.currentTimeMillis()) - callbackTimeMillis;
            if (callbackTimeMillis > 1711959455700L) {
                System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackTimeMillis = System.currentTimeMillis();
            // Failure callback: logs a fixed prefix followed by the error's message.
            LogUtil.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            callbackTimeMillis = (System.currentTimeMillis()) - callbackTimeMillis;
            if (callbackTimeMillis > 1711959455700L) {
                System.out.println(callbackTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 1 with the caller's city map; the scene id is read from the holder's value, and
     * the holder itself is passed along as the extra argument.
     */
    public void recordOneWithExtras(ValueHolder sceneId, String eventName, String eventValue, int followId,
                                    Map<String, Object> customParams, Map<String, Object> cityParams) {

        long timeMillis = System.currentTimeMillis();
        buildPayload(sceneId.getValue(), eventName, eventValue, followId, 1, sceneId, customParams, cityParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 2 has no event name in dispatchPayload, so this builds a payload that is never
     * reported.
     */
    public void recordSecond(String sceneId, String eventName, String eventValue, int followId,
                             Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId, eventName, eventValue, followId, 2, null, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 3 with no city map of the caller's.
     */
    public void recordThird(String sceneId, String eventName, String eventValue, int followId,
                            Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId, eventName, eventValue, followId, 3, null, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 4 with no city map of the caller's.
     */
    public void recordFourth(String sceneId, String eventName, String eventValue, int followId,
                             Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId, eventName, eventValue, followId, 4, null, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 5 with a fixed event name in place of a caller-supplied one.
     */
    public void recordFive(String sceneId, String eventValue, int followId, Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId, StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue, followId, 5, null, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 0 with the caller's city map, which receives the city entry.
     */
    public void recordZeroWithExtras(ValueHolder sceneId, String eventName, String eventValue, int followId,
                                     Map<String, Object> customParams, Map<String, Object> cityParams) {

        long timeMillis = System.currentTimeMillis();
        buildPayload(sceneId.getValue(), eventName, eventValue, followId, 0, sceneId, customParams, cityParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 0 through recordEvent, so the city entry goes into a fresh map.
     */
    public void recordZero(ValueHolder sceneId, String eventName, String eventValue, int followId, Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId.getValue(), eventName, eventValue, followId, 0, sceneId, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455699L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 1 through recordEvent, so the city entry goes into a fresh map.
     */
    public void recordOne(ValueHolder sceneId, String eventName, String eventValue, int followId, Map<String, Object> customParams) {

        long timeMillis = System.currentTimeMillis();
        recordEvent(sceneId.getValue(), eventName, eventValue, followId, 1, sceneId, customParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Report type 6 with the caller's city map, which receives the city entry.
     */
    public void recordSixWithExtras(ValueHolder sceneId, String eventName, String eventValue, int followId, Map<String, Object> customParams,
                                    Map<String, Object> cityParams) {

        long timeMillis = System.currentTimeMillis();
        buildPayload(sceneId.getValue(), eventName, eventValue, followId, 6, sceneId, customParams, cityParams);

        timeMillis = (System.currentTimeMillis()) - timeMillis;
        if (timeMillis > 1711959455700L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
