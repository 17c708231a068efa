/*
 * Sends analytics events through the Sensors Data SDK. Each public method builds the common
 * properties with buildProperties, passing its own state value and label, then adds any
 * event-specific fields and hands the result to track3. track3 makes the single SensorsDataAPI
 * track call. A JSONException while building the properties drops the event silently, because
 * track3 is never reached.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker3 {

    /**
     * Uses state value 4 and adds the three withdrawal figures; the money amount is stored as the
     * double given.
     */
    public static void trackWithdrawal(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            JSONObject props = buildProperties(4,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            track3(props);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * Sends only the common properties, with state value 1.
     */
    public static void trackLaunch() {
        try {
            JSONObject props = buildProperties(1,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            track3(props);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * The state label and value are always present. Source type and withdrawal version are added
     * only when the cached user info and each nested object on their path are non-null, so with no
     * cache the result holds just the two base fields plus any operation count.
     */
    private static JSONObject buildProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject props = new JSONObject();
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);

        DataCenter dataCenter = DataCenter.Companion.getDataCenter();

        // 用户统计数据
        UserInfo3 userInfo = dataCenter.getDramaIndexByCache();
        if (userInfo != null) {
            if (userInfo.userStatisticalData != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.sourceType);
            }
            if (userInfo.balanceInfo != null && userInfo.balanceInfo.userWithdrawInfo != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.balanceInfo.userWithdrawInfo.version);
            }
        }

        // 操作次数
        int operationCount = dataCenter.getOperationCount();
        // A count of zero or below is left out rather than sent as 0.
        if (operationCount > 0) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operationCount);
        }

        return props;
    }

    private static void track3(JSONObject properties) {
        // Every event from this class passes through this one call; the public methods differ only
        // in the properties they supply.
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (DebugConfig.isEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                JsonUtils.formatJson(properties.toString());
        }
    }
}
