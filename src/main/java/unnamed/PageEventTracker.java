/*
 * Sends analytics events to SensorsDataAPI for a member-goods page. The three public methods work
 * the same way: they start from the shared properties that buildEventProperties builds, add the
 * caller's entry id and one fixed value, then hand the object to sendEvent. Each event reuses the
 * properties built from the same MemberGoods. No state is kept between calls.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PageEventTracker {
    public static void trackPageEnter(UserInfo3.MemberInfo.MemberGoods memberGoods, String entryId) {
        // A JSONException from any put drops the event without sending it, and the caller gets no
        // signal.
        try {
            JSONObject properties = buildEventProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException ignored) {
        }

    }

    /**
     * Same steps as trackPageEnter. Only the fixed value and the order of the two puts differ.
     */
    public static void trackPageLeave(UserInfo3.MemberInfo.MemberGoods memberGoods, String entryId) {
        try {
            JSONObject properties = buildEventProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }

    }

    /**
     * Same steps as trackPageLeave, with its own fixed value.
     */
    public static void trackPageView(UserInfo3.MemberInfo.MemberGoods memberGoods, String entryId) {
        try {
            JSONObject properties = buildEventProperties(memberGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }

    }


    /**
     * Extends the base properties from SensorsEventTracker with one fixed entry. The
     * goods-specific entries are added only when memberGoods is present.
     */
    private static JSONObject buildEventProperties(UserInfo3.MemberInfo.MemberGoods memberGoods) throws JSONException {
        JSONObject properties = SensorsEventTracker.buildProperties(memberGoods);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a null memberGoods, the event still carries the base properties and the fixed
        // entry, but no tracking value or commodity id.
        if (memberGoods != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.TRACKING_VALUE);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.commodityId);
        }

        return properties;
    }


    /**
     * Every call tracks under the same event name.
     */
    private static void sendEvent(final JSONObject properties) {

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // The debug branch only builds an indented JSON string of the properties. It does not
        // change what is tracked.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String formatJson = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }
}
