/*
 * Builds JSON property objects for analytics events and sends them through the shared Sensors
 * Analytics instance. buildEventJson fills the common fields: a name string, a numeric type (1
 * from trackEventWithExtras, 2 from trackEventWithTag), the static channel, and the extra info or
 * a fallback value. Each public tracker then adds its own fields and hands the object to
 * sendEvent. The channel is shared static state that is read when an event is built, so setChannel
 * has to run before an event for that event to carry it.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AnalyticsEventHelper {
    /**
     * Read by buildEventJson for every event; setChannel replaces it and resetChannel restores it
     * with the same decode call used here.
     */
    private static String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sends type code 1; a failing put is caught and printed, and the event is still sent with
     * whatever fields were added.
     */
    public static void trackEventWithExtras(String eventName, String eventCode, String extra) {
        JSONObject obj = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(obj);
    }

    public static void resetChannel() {
        channel = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void trackEventWithTag(String eventTag, String extra) {
        JSONObject obj = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(obj);
    }

    /**
     * Tracks the object under a decoded event name; in debug builds it also builds a
     * pretty-printed copy of the JSON.
     */
    private static void sendEvent(JSONObject obj) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(obj.toString());
        }
    }

    /**
     * Only events built after this call carry the new channel; events already sent keep the old
     * one.
     */
    public static void setChannel(String channelString) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelString;
        channel = channelString;
    }

    /**
     * All puts share one try, so an exception stops the remaining puts and the partly filled
     * object is still returned; a null or empty extraInfo stores a decoded fallback, so that key
     * is always present.
     */
    private static JSONObject buildEventJson(int eventType, String eventName, String extraInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            if (extraInfo != null && !extraInfo.isEmpty()) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            } else {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
