/*
 * Builds push-notification analytics events and sends them with SensorsDataAPI. Each public method
 * gets a base object from buildEventObject, with state value 1 for the plain event or 2 for the
 * event with element content. It then adds the headline, subtitle, optional element content and
 * session id, and passes the object to sendTrack. A JSONException at any step drops the event
 * without sending.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventTracker {
    /**
     * 推送埋点
     * @param pushHeadline 推送主标题
     * @param pushSubtitle 推送副标题
     * @param sessionId 会话id
     */
    public static void trackPushEvent(String pushHeadline, String pushSubtitle, String sessionId) {
        try {
            // State value 1 marks the plain push event; trackPushEventWithElement uses 2.
            JSONObject event = buildEventObject(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendTrack(event);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 构建基础事件对象
     * @param activityStateValue 状态值
     * @param activityState 状态名称
     * @return 事件对象
     */
    private static JSONObject buildEventObject(int activityStateValue, String activityState) throws JSONException {
        // Each event starts with the state name, the state value and one constant key/value pair,
        // before the caller adds its own fields.
        JSONObject event = new JSONObject();
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return event;
    }

    /**
     * 推送埋点，带元素内容
     * @param pushHeadline 推送主标题
     * @param pushSubtitle 推送副标题
     * @param elementContent 元素内容
     * @param sessionId 会话id
     */
    public static void trackPushEventWithElement(String pushHeadline, String pushSubtitle, String elementContent, String sessionId) {
        try {
            // State value 2 distinguishes this event, which also carries elementContent, from the
            // plain one.
            JSONObject event = buildEventObject(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            sendTrack(event);
        } catch (JSONException ignored) {
        }
    }

    // 发送埋点
    private static void sendTrack(final JSONObject properties) {
        // Every event goes out under the same event name; the JSON object carries the properties
        // that tell them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if(DebugConfig.isDebugEnabled()){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
