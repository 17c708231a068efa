/*
 * Sends search analytics events to Sensors Analytics: each public tracker builds properties from
 * cached drama index data, then adds an action code (1 start, 2 cancel, 3 query, 4 result) and a
 * second fixed decoded value. For query and result it also adds the caller's keyword and source,
 * and it then hands the properties to sendEvent. Every event goes out under the same decoded event
 * name, so the action code is what separates the search steps. The trackers share no state beyond
 * the DataCenter cache they read.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索相关埋点工具类
 */
public class SearchAnalytics {

    /**
     * 埋点搜索操作
     *
     * @param searchKeywords  搜索关键词
     * @param searchSource    搜索来源
     * @param searchResultNum 搜索结果数量
     */
    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        // A JSONException from building or filling the properties is caught with nothing done, so
        // no event is sent for that call.
        try {
            JSONObject properties = buildBaseProperties();
            // Action code 4 marks the result step, and searchResultNum is stored as a number
            // rather than a string.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchResultNum);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackSearchStart() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * With no cached drama index the result is an empty object, and balance or ecpm fields are
     * added only when their parent objects exist, so an event may carry any subset of these three
     * fields.
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        UserInfo3 index = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (index != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index.currMovieTicket);
            if (index.balanceInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index.balanceInfo.balance);
            }
            if (index.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index.userStatisticalData.lastRewardVideoEcpms);
            }
        }
        return properties;
    }

    public static void trackSearchQuery(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    public static void trackSearchCancel() {
        try {
            JSONObject properties = buildBaseProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * All four trackers pass through here, so they share one event name; the properties are
     * formatted as JSON text only when DebugConfig.isDebug() is true.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
