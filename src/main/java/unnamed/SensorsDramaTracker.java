/*
 * Builds analytics event properties for short-drama screens and reports them through the
 * SensorsData SDK. Each public track method passes an event number, a decoded state label and
 * module fields to buildEventObject. That method first asks buildDramaProperties for drama fields
 * and cached user fields, then adds the module fields. The caller may add its own fields before
 * sendTrack reports the object under the event name decoded there. No state is kept between calls:
 * each event gets a fresh JSONObject, DataCenter is read again on every call, and a JSONException
 * anywhere in a method drops that event unsent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. The first argument of buildEventObject tells events
 * apart, and several methods share one number: 50 is used by trackPopupClick, trackPopupShowEvent
 * and trackPopupEcpm, and 51 by trackPopupEvent, trackPopupAdEcpm and trackPopupButtonClick.
 */
public class SensorsDramaTracker {

    /**
     * 埋点1
     *
     * @param moduleName  模块名称
     * @param moduleOrder 模块序号
     */
    public static void trackModuleEnter(DramaItem2 dramaItem, String moduleName, int moduleOrder) {
        try {
            // Event value 1 passes null searchKeywords. Android's org.json put removes a key when
            // its value is null, so this event carries no keyword field at all rather than a JSON
            // null.
            JSONObject eventProperties = buildEventObject(1, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点2
     *
     * @param moduleName  模块名称
     * @param moduleOrder 模块序号
     */
    public static void trackModuleShow(DramaItem2 dramaItem, String moduleName, int moduleOrder) {
        try {
            // Same shape as trackModuleEnter but with event value 2; searchKeywords is again null,
            // so the keyword key is absent from the payload.
            JSONObject eventProperties = buildEventObject(2, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, null, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点3
     *
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackModuleExposure(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 3 is the first event that takes caller keywords; a null keyword still
            // leaves the key out, while an empty string is sent as an empty string.
            JSONObject eventProperties = buildEventObject(3, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点4 观影时长
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param viewTime       观看时长
     */
    public static void trackViewDuration(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject eventProperties = buildEventObject(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // The duration is added after buildEventObject returns, so it sits beside the base and
            // module fields; it is stored as the long passed in, with no unit conversion here.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点5
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackDramaTag(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject eventProperties = buildEventObject(5, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // dramaItem is dereferenced directly here. buildEventObject accepts a null item, but
            // this line needs a non-null dramaItem, and a null one raises NullPointerException,
            // which the JSONException catch below does not cover.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.localId);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点6 影票余额
     *
     * @param dramaItem              短剧信息
     * @param moduleName             模块名称
     * @param moduleOrder            模块序号
     * @param searchKeywords         搜索关键词
     * @param movieTicketBalanceBean 影票余额数据
     */
    public static void trackTicketBalance(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, UserProfileData movieTicketBalanceBean) {
        try {
            JSONObject eventProperties = buildEventObject(6, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // A null bean still sends the event, only without the award fields. Example:
            // awardMovieTicket -1, awardBalance 2.5 and awardExp -1 add only the balance key, next
            // to the base and module fields.
            if (movieTicketBalanceBean != null) {
                // -1 表示该字段未设置，不上报
                if (movieTicketBalanceBean.awardMovieTicket != -1) {
                    eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardMovieTicket);
                }
                // The double is compared exactly with -1.0, so only that exact value is skipped;
                // any other value, negative or not, is reported.
                if (movieTicketBalanceBean.awardBalance != -1.0) {
                    eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardBalance);
                }
                if (movieTicketBalanceBean.awardExp != -1L) {
                    eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.awardExp);
                }
            }
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点7 浮动红包
     *
     * @param dramaItem            短剧信息
     * @param moduleName           模块名称
     * @param moduleOrder          模块序号
     * @param searchKeywords       搜索关键词
     * @param floatingRedpacketType 浮动红包类型
     * @param redpacketPrice       红包价格
     */
    public static void trackFloatingRedpacket(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject eventProperties = buildEventObject(7, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // Price and type are stored as the caller's strings with no parsing; a null in either
            // removes that key instead of storing JSON null.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点52 退出状态
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param quitState      退出状态
     */
    public static void trackQuitState(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        try {
            JSONObject eventProperties = buildEventObject(52, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // Event value 52 adds the quit state as given; a null state leaves the key out, as
            // with the other string fields.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 合并参数构建埋点数据
     *
     * @param activityStateValue 活动状态值
     * @param activityState      活动状态
     * @param moduleName         模块名称
     * @param moduleOrder        模块序号
     * @param searchKeywords     搜索关键词
     * @param dramaItem          短剧信息
     * @return 埋点json
     * @throws JSONException
     */
    private static JSONObject buildEventObject(int activityStateValue, String activityState, String moduleName, int moduleOrder, String searchKeywords, DramaItem2 dramaItem) throws JSONException {
        JSONObject sensorDataObject = buildDramaProperties(dramaItem);
        // The label is whatever the caller decoded, and activityStateValue is the event number,
        // for example 52 from trackQuitState or 9 from trackAdEcpm.
        sensorDataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        sensorDataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        // These puts run after buildDramaProperties, so if a module key ever matched a base key,
        // the module value would replace the base one.
        sensorDataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        sensorDataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // A null searchKeywords removes the key here, which is how trackModuleEnter and
        // trackModuleShow end up without one.
        sensorDataObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return sensorDataObject;
    }

    /**
     * 埋点9 广告ecpm
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param adEcpmNumber   广告ecpm
     */
    public static void trackAdEcpm(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject eventProperties = buildEventObject(9, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // The ECPM goes in as a double. Android's JSONObject.put(String, double) throws
            // JSONException for NaN or an infinity, and the catch below then drops the whole
            // event.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEcpmNumber);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点50 弹窗
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param popName        弹窗名称
     */
    public static void trackPopupClick(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName) {
        try {
            JSONObject eventProperties = buildEventObject(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点8
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackModuleClick(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject eventProperties = buildEventObject(8, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点51 弹窗事件
     *
     * @param trackData 弹窗数据
     */
    public static void trackPopupEvent(Track51Data trackData) {
        try {
            // Unpacks every field before building; a null trackData throws NullPointerException at
            // this first read, outside what the JSONException catch handles.
            String moduleName = trackData.moduleName;
            int moduleOrder = trackData.moduleOrder;
            String searchKeywords = trackData.searchKeywords;
            DramaItem2 dramaItem = trackData.dramaItem;
            String popName = trackData.popName;
            String ecpm = trackData.ecpm;
            boolean isSuccess = trackData.isSuccess;
            int resultCode = trackData.resultCode;
            String popButton = trackData.popButton;
            JSONObject eventProperties = buildEventObject(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            // TextUtils.isEmpty treats null and "" alike, so an empty ecpm leaves the key out.
            // trackPopupAdEcpm has no such check and sends "" for an empty string.
            if (!TextUtils.isEmpty(ecpm)) {
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            }
            // isSuccess and resultCode are always written, so a caller that never set them sends
            // the Java defaults false and 0.
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点50 弹窗事件
     *
     * @param trackData 弹窗数据
     */
    public static void trackPopupShowEvent(Track50Data trackData) {
        try {
            // Mirrors trackPopupEvent with event value 50 and no popButton, since Track50Data has
            // no such field.
            String moduleName = trackData.moduleName;
            int moduleOrder = trackData.moduleOrder;
            String searchKeywords = trackData.searchKeywords;
            DramaItem2 dramaItem = trackData.dramaItem;
            String popName = trackData.popName;
            String ecpm = trackData.ecpm;
            boolean isSuccess = trackData.isSuccess;
            int resultCode = trackData.resultCode;
            JSONObject eventProperties = buildEventObject(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // Same emptiness rule as trackPopupEvent: ecpm is added only when it is neither null
            // nor "".
            if (!TextUtils.isEmpty(ecpm)) {
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            }
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点54
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackViewCompleted(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 54 sends only the base and module fields, with nothing event-specific
            // added.
            JSONObject eventProperties = buildEventObject(54, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点56
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackDramaStatement(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 56 also carries only the base and module fields.
            JSONObject eventProperties = buildEventObject(56, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点57
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     */
    public static void trackAdPlayDuration(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 57 adds no duration field despite the method name; the payload holds
            // only the base and module fields.
            JSONObject eventProperties = buildEventObject(57, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点58
     */
    public static void trackPageView(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 58, base and module fields only.
            JSONObject eventProperties = buildEventObject(58, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点53
     */
    public static void trackDramaFinish(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 53, base and module fields only.
            JSONObject eventProperties = buildEventObject(53, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点59
     */
    public static void trackDramaCollect(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            // Event value 59, base and module fields only.
            JSONObject eventProperties = buildEventObject(59, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点50 弹窗及ecpm
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param popName        弹窗名称
     * @param ecpm           ecpm
     */
    public static void trackPopupEcpm(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String ecpm) {
        try {
            // Unlike trackPopupShowEvent, ecpm is put without an emptiness check: null removes the
            // key, while "" is sent as an empty string.
            JSONObject eventProperties = buildEventObject(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点51 弹窗按钮及ecpm
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param popName        弹窗名称
     * @param popButton      弹窗按钮
     * @param ecpm           ecpm
     */
    public static void trackPopupAdEcpm(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            // Event value 51 with button and ecpm. Both strings follow the null-removes-key rule,
            // and ecpm is not tested for emptiness.
            JSONObject eventProperties = buildEventObject(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 埋点51 弹窗按钮
     *
     * @param dramaItem      短剧信息
     * @param moduleName     模块名称
     * @param moduleOrder    模块序号
     * @param searchKeywords 搜索关键词
     * @param popName        弹窗名称
     * @param popButton      弹窗按钮
     */
    public static void trackPopupButtonClick(DramaItem2 dramaItem, String moduleName, int moduleOrder, String searchKeywords, String popName, String popButton) {
        try {
            // Event value 51 without ecpm, so the ecpm key is never present in this variant.
            JSONObject eventProperties = buildEventObject(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendTrack(eventProperties);
        } catch (JSONException e) {
        }
    }

    /**
     * 构建基础属性
     *
     * @param dramaItem 短剧信息
     * @return 埋点json
     * @throws JSONException
     */
    private static JSONObject buildDramaProperties(DramaItem2 dramaItem) throws JSONException {
        // A new object per call, so each caller may add its own fields without affecting any other
        // event.
        JSONObject properties = new JSONObject();
        // With a null item the early return also skips the cached user fields and watch counts
        // below. Example: trackModuleEnter(null, "home", 3) sends only the state label, value 1,
        // the module name and the order.
        if (dramaItem == null) {
            return properties;
        }

        // The heat number is turned into a string with String.valueOf, while the episode total and
        // count stay numeric.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNum()));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaName());
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeTotal());

        // dramaInfo may be null; its id is added only when it is present.
        if (dramaItem.dramaInfo != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.dramaInfo.id);
        }

        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());

        // Source types 1 and 2 each add one decoded key with a decoded value. The two checks
        // cannot both match, and any other type adds no source field.
        if (dramaItem.dramaSourceType == 1) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (dramaItem.dramaSourceType == 2) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // DataCenter is a Kotlin companion object, and getInstance is called again for each lookup
        // below rather than held in a local.
        DataCenter.Companion dataCenter = DataCenter.Companion;
        // When the cache has no user info, this whole block is skipped. That includes lastViewNo,
        // countUnlocked and localPath, which come from dramaItem but are only written inside this
        // block.
        UserInfo3 userInfo = dataCenter.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            int newTicket = userInfo.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newTicket);
            UserInfo3.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                // The balance goes through DecimalUtils.formatNumber before storing, unlike the
                // ticket count, which is stored as the raw int.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DecimalUtils.formatNumber(balance));
            }
            // Today's watch count and the last watch time need userStatisticalData, while userExp
            // and userLevel below are written whenever userInfo exists.
            if (userInfo.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.todayWatchCount);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userStatisticalData.lastWatchTime);
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userExp);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.userLevel);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.lastViewNo);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countUnlocked());
            String sourceTag = dramaItem.localPath;
            // localPath is added only when it is neither null nor empty.
            if (!TextUtils.isEmpty(sourceTag)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceTag);
            }
        }

        // Counts of zero or less are left out, so a drama with no recorded watches has no count
        // key rather than a 0.
        int dramaWatchCount = dataCenter.getInstance().getDramaWatchCount(dramaItem);
        if (dramaWatchCount > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaWatchCount);
        }
        int moduleDailyWatchCount = dataCenter.getInstance().getOperationCount();
        // The same rule applies here: a zero operation count sends no key.
        if (moduleDailyWatchCount > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleDailyWatchCount);
        }
        return properties;
    }

    /**
     * 上报神策事件
     */
    private static void sendTrack(final JSONObject eventProperties) {
        // Every public method ends here, so all events share the name decoded on this line, and
        // the event number inside the properties tells them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventProperties);

        // The formatted text is built only when DebugConfig reports debug, so release runs skip
        // JsonUtils.formatJson and the toString of the whole object.
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventProperties.toString());
        }
    }

    /**
     * Argument holder for trackPopupShowEvent. Its fields are public and mutable and keep the
     * defaults null, 0 and false until the caller sets them.
     */
    public static class Track50Data {
        // 当前短剧信息
        public DramaItem2 dramaItem;
        // 模块名称
        public String moduleName;
        // 模块序号
        public int moduleOrder;
        // 搜索关键词
        public String searchKeywords;
        // 弹窗名称
        public String popName;
        // ecpm
        public String ecpm;
        // 是否成功
        public boolean isSuccess;
        // 结果码
        public int resultCode;
    }

    /**
     * Adds popButton for trackPopupEvent. Because it extends Track50Data, an instance can also be
     * passed to trackPopupShowEvent.
     */
    public static class Track51Data extends Track50Data {
        // 弹窗按钮
        public String popButton;

        /**
         * Copies each Track50Data field one by one, leaving popButton null until it is set.
         * dramaItem is copied as a reference, so both objects share one item, and a null argument
         * throws NullPointerException.
         */
        public Track51Data(Track50Data track50Data) {
            this.dramaItem = track50Data.dramaItem;
            this.moduleName = track50Data.moduleName;
            this.moduleOrder = track50Data.moduleOrder;
            this.searchKeywords = track50Data.searchKeywords;
            this.popName = track50Data.popName;
            this.ecpm = track50Data.ecpm;
            this.isSuccess = track50Data.isSuccess;
            this.resultCode = track50Data.resultCode;
        }
    }
}
