/*
 * Maps a position of 0, 1 or 2 to a decoded event name and sends it to SensorsDataAPI under a
 * single decoded event. The parameters go in a JSONObject together with the DataCenter operation
 * count when that count is positive. Any other position leaves the name empty and nothing is
 * tracked.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简化的神策数据统计工具类
 * 按位置组装事件参数并上报
 */
public class SensorsTracker {

    /**
     * 埋点上报
     * @param properties 事件属性参数
     */
    private static void trackWithDebugLog(final JSONObject properties) {
        // 调用神策数据API进行事件追踪
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                properties);

        // The formatted JSON is built only when DebugConfig reports debug enabled, keeping
        // JsonUtils.formatJson off the normal path.
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logTemplate =
                    StringDecoder.decode(new byte[]{},new byte[]{})
                    + JsonUtils.formatJson(properties.toString());

        }
    }

    /**
     * 按位置上报埋点事件
     * @param position 行为类型，取值0、1、2，其他值不上报
     */
    public static void trackByPosition(int position) {
        // 根据位置参数确定事件名称
        String eventName = "";
        // Positions other than 0, 1 and 2 match no case and leave eventName empty.
        switch (position) {
            case 0:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 2:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
        }
        
        // 如果找不到对应的事件名称，则不上报
        if (TextUtils.isEmpty(eventName)) {
            // Returning here means no JSONObject is built and nothing reaches SensorsDataAPI.
            return;
        }

        // A JSONException from put is swallowed, so that event is silently not tracked.
        try {
            // 构建事件参数
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventName);
            
            // 计数大于0时附加到参数中
            int actionCount = DataCenter.Companion.getInstance().getOperationCount();
            // Zero or negative counts are left out of the parameters.
            if (actionCount > 0) {
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), actionCount);
            }
            
            // Sent only after all parameters are in place.
            trackWithDebugLog(params);
        } catch (JSONException ignored) {
        }
    }

}
