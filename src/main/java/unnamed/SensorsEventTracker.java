/*
 * Builds property maps for analytics events and sends them through the Sensors Data SDK. Each
 * public track method starts from buildProperties, which adds goods fields when goods are given
 * and always adds the daily visit count. The method then puts a fixed number and a decoded string
 * under decoded keys, adds the optional page entry and any extra fields, and hands the map to
 * trackToSensors. Every such event goes out under the same decoded event name, so the methods
 * differ only in that fixed number and the extra fields they add.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {

    // ==================== 页面埋点 ====================

    /**
     * @param activityPageEntry 页面进入来源
     */
    public static void trackPageExpose(String activityPageEntry) {
        // Any JSONException while building the map is swallowed, so that event is dropped silently
        // rather than sent half-built.
        try {
            // Passing null skips all goods fields, so the map holds only the daily visit count
            // before the fields below are added.
            JSONObject properties = buildProperties(null);

            // The fixed number differs in each track method (51 here, 1 for page view, 53 for
            // popup show and so on) while the key is decoded the same way in each.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Added after the fixed fields, so a non-empty entry under pageEntryKey is present in
            // the map when it is sent.
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * @param activityPageEntry 页面进入来源
     */
    public static void trackPageView(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    // ==================== 通用弹窗埋点 ====================

    /**
     * @param activityPageEntry 页面进入来源
     * @param popupName 弹窗名称
     */
    public static void trackPopupShow(String activityPageEntry, String popupName) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null popupName leaves no entry, because org.json's put with a null value removes
            // the key instead of storing it.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * @param activityPageEntry 页面进入来源
     * @param popupName 弹窗名称
     * @param popupButton 弹窗按钮内容
     */
    public static void trackPopButtonClick(String activityPageEntry, String popupName, String popupButton) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            // The button text is stored next to the popup name, so one event carries both the
            // popup and the button pressed.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupButton);
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * @param activityPageEntry 页面进入来源
     */
    public static void trackPageAction(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    // ==================== 商品相关埋点 ====================

    /**
     * @param activityPageEntry 页面进入来源
     * @param memberGoods 商品信息
     */
    public static void trackGoodEvent(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods memberGoods) {
        try {
            // Unlike the page and popup methods, goods are passed in, so price, unit price,
            // timeliness, name and merchant fields join the map.
            JSONObject properties = buildProperties(memberGoods);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * @param activityPageEntry 页面进入来源
     * @param memberGoods 商品信息
     */
    public static void trackGoodClick(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods memberGoods) {
        try {
            JSONObject properties = buildProperties(memberGoods);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * @param activityPageEntry 页面进入来源
     * @param memberGoods 商品信息
     * @param supplierReturnDetail 找供反馈详情
     */
    public static void trackGoodSupplierReturn(String activityPageEntry, UserInfo3.MemberInfo.MemberGoods memberGoods, String supplierReturnDetail) {
        try {
            JSONObject properties = buildProperties(memberGoods);

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putPageEntry(properties, activityPageEntry);
            // Added only when non-empty; the same null and empty rules as for the page entry
            // apply.
            putSupplierReturnDetail(properties, supplierReturnDetail);

            trackToSensors(properties);
        } catch (JSONException e) {
        }
    }

    // ==================== 通用方法 ====================

    /**
     * 构建商品属性
     * @param memberGoods 会员商品信息
     * @return JSONObject 属性对象
     */
    public static JSONObject buildProperties(UserInfo3.MemberInfo.MemberGoods memberGoods) throws JSONException {
        // A fresh map on each call, so the callers' puts never leak between events.
        JSONObject properties = new JSONObject();
        if (memberGoods != null) {
            // Kept as a string-parsed BigDecimal, so "19.90" is sent with its two decimals. A
            // value such as "abc" throws NumberFormatException, which is caught, and only this key
            // is left out.
            if (!TextUtils.isEmpty(memberGoods.firstPrice)) {
                try {
                    BigDecimal bd = new BigDecimal(memberGoods.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Stays 0.0 if the division below fails, so a bad price is sent as zero for that
            // period type rather than aborting the event.
            double priceValue = 0.0;
            if (memberGoods.firstPeriodType == 2) {
                try {
                    // With period type 2 the price is spread over 24 and rounded half-up to 2
                    // places, so 100 becomes 4.1666… and then 4.17. A NaN or infinite price makes
                    // BigDecimal throw, which the catch absorbs.
                    priceValue = new BigDecimal(memberGoods.priceValue).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Copied unchanged. A NaN here would make the put below throw JSONException, and
                // the caller would then drop the whole event.
                priceValue = memberGoods.priceValue;
            }

            // Written for every non-null goods item, even when it is 0.0.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceValue);

            // Same parse-or-skip handling as firstPrice, so one malformed string drops only its
            // own key.
            if (!TextUtils.isEmpty(memberGoods.unitPrice)) {
                try {
                    BigDecimal bd = new BigDecimal(memberGoods.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(memberGoods.timeliness)) {
                try {
                    BigDecimal bd = new BigDecimal(memberGoods.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bd);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Read from the shared DataCenter singleton on each call, so the pay count reflects
            // the profile at tracking time. Without a profile the key is omitted.
            UserInfo3.MemberInfo.MemberUserInfo memberUserInfo = DataCenter.Companion.getInstance().getUserProfile();
            if (memberUserInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberUserInfo.payTimes);
            }
            // Unlike mchid and merchantSubjectName, this is put without an empty check, so an
            // empty name is sent as an empty string.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.commodityName);

            if (!TextUtils.isEmpty(memberGoods.mchid)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.mchid);
            }
            if (!TextUtils.isEmpty(memberGoods.merchantSubjectName)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.merchantSubjectName);
            }
        }

        // Added whether or not goods were given, so every event built here carries the daily
        // count.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), VisitStats.INSTANCE.getDailyCount());
        return properties;
    }

    /**
     * 生成追踪事件
     * @param properties 属性
     */
    private static void trackToSensors(final JSONObject properties) {
        // Uses the SDK's shared instance under one decoded event name. The SDK receives this same
        // map object, so callers must not reuse it after this call.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Silently does nothing for a null map or an empty or null entry. Callers therefore need no
     * checks of their own.
     */
    private static void putPageEntry(JSONObject properties, String activityPageEntry) throws JSONException {
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(activityPageEntry)) {
            return;
        }
        properties.put(pageEntryKey, activityPageEntry);
    }

    /**
     * Public so that other code can read the same key. It is a static initializer, so it is set
     * when the class loads, before any static method here can run.
     */
    public static final String pageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Same guard pattern as putPageEntry, used only for the supplier-return event.
     */
    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(supplierReturnDetail)) {
            return;
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
    }

}
