/*
 * Sends analytics events through the Sensors Data SDK. Each public report method starts from a
 * common property set built by buildEventProperties: event name, a numeric type, a stored-value
 * flag, plus balance and operation count when available. It then adds its own fields, optionally
 * drama details via attachDramaInfo, and hands the result to track2. Red-packet price events are
 * held back until reportReady has run, and reset returns that gate to its initial state. A
 * JSONException in any report drops that event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker2 {
    /**
     * Gate opened by reportReady; while it is false, reportRedpacketPrice only buffers.
     */
    private static AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * Together with pendingRedpacketPrice forms a one-slot buffer; this flag says the slot holds a
     * price.
     */
    private static AtomicBoolean hasPendingRedpacketPrice = new AtomicBoolean(false);
    private static double pendingRedpacketPrice;

    public static void reportReady() {
        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(1,StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(eventPro);
        } catch (JSONException e) {

        }
        // Set even when building the ready event threw, so the gate opens regardless.
        reported.set(true);
        // compareAndSet clears the flag while reading it, so a buffered price is flushed at most
        // once and only after the ready event was tracked.
        if (hasPendingRedpacketPrice.compareAndSet(true,false)) {
            reportRedpacketPrice(pendingRedpacketPrice);
        }
    }

    public static void reset() {
        // Closes the gate and discards any buffered price, so prices reported after a reset wait
        // for the next reportReady.
        reported.set(false);
        hasPendingRedpacketPrice.set(false);
        pendingRedpacketPrice = 0;
    }

    public static void reportAppForeground() {
        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(2,StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    /**
     * 广告关闭上报
     * @param place 广告位ID
     * @param reason 关闭状态
     */
    public static void reportAdClose(String place, String reason) {
        JSONObject eventPro;
        try {
            // Type 12 marks ad-close events; place and reason are added after the common
            // properties.
            eventPro = buildEventProperties(12,StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}),place);
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}),reason);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    public static void reportDramaEntry(DramaItem2 dramaItem) {
        JSONObject eventPro;
        try {
            // Entry and view events carry the same drama fields and differ only in type (3 here, 5
            // in reportDramaView) and name.
            eventPro = buildEventProperties(3,StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaInfo(eventPro, dramaItem);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    /**
     * 输出红包金额，未就绪时暂存待就绪后上报
     * @param price 红包金额
     */
    public static void reportRedpacketPrice(double price) {
        // Before readiness only the latest price is kept: calls with 1.5 and then 2.0 leave 2.0 to
        // be reported, and 1.5 is never sent.
        if (!reported.get()) {
            // The price is stored before the flag is set, so reportReady, which checks the flag
            // first, finds the price already in place.
            pendingRedpacketPrice = price;
            hasPendingRedpacketPrice.set(true);
            return;
        }

        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(4,StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    public static void reportSessionEnd() {
        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(11,StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    public static void reportDramaView(DramaItem2 dramaItem) {
        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(5,StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaInfo(eventPro, dramaItem);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    /**
     * 输出弹框信息
     * @param popName 弹窗名称
     * @param dramaItem 关联的短剧
     */
    public static void reportPopupShow(String popName, DramaItem2 dramaItem) {
        JSONObject eventPro;
        try {
            // Popup show and click events use types 50 and 51; the click event additionally
            // carries the button.
            eventPro = buildEventProperties(50,StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaInfo(eventPro, dramaItem);
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    /**
     * 输出弹框按钮信息
     * @param popName 弹窗名称
     * @param popButton 弹窗按钮
     * @param dramaItem 关联的短剧
     */
    public static void reportPopupClick(String popName, String popButton, DramaItem2 dramaItem) {
        JSONObject eventPro;
        try {
            eventPro = buildEventProperties(51,StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDramaInfo(eventPro, dramaItem);
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            track2(eventPro);
        } catch (JSONException e) {

        }
    }

    private static JSONObject buildEventProperties(int eventType,
                                                  String eventName)
            throws JSONException {
        JSONObject result = new JSONObject();
        // Every event carries these three properties; the third asks SettingsStore whether a
        // stored value exists.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsStore.getInstance().hasStoredValue());
        //账户余额与操作次数
        UserInfo3 info = DataCenter.Companion.getInstance().getDramaIndexByCache();
        // Balance is added only when the cached index and its balanceInfo both exist; otherwise
        // the key is absent rather than null.
        if (info != null && info.balanceInfo != null) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.balanceInfo.balance);
        }
        int operationCount = DataCenter.Companion.getInstance().getOperationCount();
        // A count of zero or less is left out, so the key is absent instead of carrying 0.
        if (operationCount > 0) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operationCount);
        }
        return result;
    }

    /**
     * 关联短剧信息
     */
    private static JSONObject attachDramaInfo(JSONObject eventPro, DramaItem2 dramaItem) throws JSONException {
        // A null drama item leaves the properties unchanged, so drama reports are still sent
        // without drama fields.
        if (dramaItem != null && eventPro != null) {
            // The heat number is sent as a string, e.g. 1200 becomes "1200".
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNum()));
            eventPro.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaName());
        }
        return eventPro;
    }

    private static void track2(final JSONObject result) {
        // Every report is tracked under the event name given here; the type number and name inside
        // the properties tell the events apart.
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}),result);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String content = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(result.toString());
        }
    }
}
