/*
 * Builds analytics events as JSON and sends them to reporting back ends from one shared instance.
 * Most report methods build a payload and pass it to dispatchEvent. dispatchEvent either queues
 * the payload in pendingEvents while AppConfig5 says events are deferred, or hands it to the
 * BridgeFunction created in the constructor. flushPendingEvents later replays the queue through
 * the same path. Several paths skip that deferral: reportLaunch sends through AppConfig5 directly,
 * reportEventWithTag and reportEventWithExtra also notify ServiceHolder, reportTimedEvent makes a
 * URL request, and the reportAd methods forward to AnalyticsReporter2. A static pendingTag set by
 * setPendingTag is attached to the next tagged event and then cleared.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报入口，协调底层模块完成事件记录与上报
 */
public class EventTracker2 {

    /**
     * Created lazily by getInstance. Every later caller shares this object, including its queue.
     */
    private static EventTracker2 instance;
    /**
     * Application context, taken in the constructor so the long-lived instance does not keep the
     * caller's Activity or Service alive.
     */
    private Context appContext;
    /**
     * Created once per instance. It receives every non-deferred dispatchEvent call and the URL
     * requests from reportTimedEvent.
     */
    private BridgeFunction localStore;                 // 本地事件处理

    /**
     * Null until the first deferred event. queueEvent creates it and flushPendingEvents empties
     * it. Entries keep their arrival order and hold the caller's payload objects themselves.
     */
    private List<EventRecord> pendingEvents;             // 暂存事件
    /**
     * Static and volatile, so a value set from any thread is seen by the next reportEventWithTag
     * call. That call reads it once and resets it to null after use, so it travels with one event
     * only.
     */
    private static volatile String pendingTag;  // 下次上报时附带的临时值

    private EventTracker2(Context context) {
        appContext = context.getApplicationContext();
        localStore = new BridgeFunction(appContext);
    }

    /**
     * Stores a value for the next reportEventWithTag call. Calling it again before then replaces
     * the earlier value, and passing null or an empty string means no tag is attached.
     */
    public static void setPendingTag(String tag) {
        // Here and in every method below, the start and cost values only feed a console print when
        // the elapsed milliseconds exceed a fixed threshold. They never change what the method
        // does or returns.
        long start = System.currentTimeMillis();
        pendingTag = tag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Non-static inner class, so each record also holds a reference to the owning tracker. payload
     * may be null, because reportEmpty and reportMap can queue it that way.
     */
    public class EventRecord {
        public String eventName;
        public JSONObject payload;
        public EventRecord(String name, JSONObject json) {
            this.eventName = name;
            this.payload = json;
        }
    }

    /**
     * Double-checked creation under the class lock. The first call builds the instance from
     * context; later calls return the existing one and ignore their context argument. Any
     * Throwable from construction is rethrown, leaving instance null so a later call tries again.
     */
    public static EventTracker2 getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker2.class) {
                try {
                    if (instance == null) {
                        instance = new EventTracker2(context);
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1711959455680L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        EventTracker2 result = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Puts eventName in a new object and, if pendingTag is non-empty, adds the tag and clears it.
     * The same object goes to dispatchEvent, which may only queue it, and straight to
     * ServiceHolder, which is notified at once either way. A JSONException skips both sends.
     */
    public void reportEventWithTag(String eventName) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(pendingTag)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
                // Cleared only after the put succeeds, so if the put throws, the tag stays for the
                // next call.
                pendingTag = null; // 消费完自动清空
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

            // 同时触发服务接口通知
            ServiceHolder.getInstance().reportEvent(
                    appContext,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    obj
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same two-way send as reportEventWithTag, but the optional value comes from the extra
     * argument and no shared state is touched. An empty or null extra is left out.
     */
    public void reportEventWithExtra(String eventName, String extra) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(extra)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            ServiceHolder.getInstance().reportEvent(
                    appContext,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    obj
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Compares only the DAY_OF_YEAR fields in the default time zone and does not check the year.
     * For example, a timestamp from earlier today gives true, while one from 23:59 yesterday gives
     * false.
     */
    private boolean isSameDay(long timeStamp) {
        long start = System.currentTimeMillis();
        Calendar previousCal = Calendar.getInstance();
        previousCal.setTimeInMillis(timeStamp);
        Calendar nowCal = Calendar.getInstance();
        boolean result = previousCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Tests three decoded constants in order and returns the enum for the first one that equals
     * granularity. Calling equals on the constant keeps a null argument from throwing; null, like
     * any unmatched value, maps to ADN.other.
     */
    private UROIAdEnum.ADN toAdNetwork(String granularity) {
        long start = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(granularity)) {
            UROIAdEnum.ADN out = UROIAdEnum.ADN.bytedance_pangle;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return out;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(granularity)) {
            UROIAdEnum.ADN out = UROIAdEnum.ADN.gdt;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return out;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(granularity)) {
            UROIAdEnum.ADN out = UROIAdEnum.ADN.baidu;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return out;
        } else {
            UROIAdEnum.ADN out = UROIAdEnum.ADN.other;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return out;
        }
    }

    /**
     * Parses json, then fetches the nested object under a fixed key, or creates and attaches an
     * empty one. key and val are stored as values under two further fixed keys, so repeated calls
     * overwrite the same two entries. For example, input "{}" yields one nested object holding
     * those two entries. On any exception, including invalid or null json, the input is returned
     * unchanged.
     */
    public static String mergeExtra(String json, String key, String val){
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject extra = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (extra==null){
                extra = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),extra);
            }
            // The key argument is stored as a value here, not used as a JSON field name.
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),key);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),val);
            String finalJson = jsonObject.toString();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return finalJson;
        } catch (Exception e) {
            e.printStackTrace();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
    }

    /**
     * Builds a payload of two fixed pairs and sends it through AppConfig5.sendEvent, so
     * dispatchEvent's deferral never applies and it is never queued. If a put fails, the partly
     * filled object is still sent.
     */
    public void reportLaunch() {
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The module returned by ModuleRegistry2 is used without a null check.
        AppConfig5 cfg = ModuleRegistry2.getModule(AppConfig5.class);
        cfg.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates a new settings object from SettingsFactory on each call and attaches it as a filter
     * to the shared AnalyticsManager.
     */
    public void recordSession() {
        long start = System.currentTimeMillis();
        AnalyticsManager.getInstance(appContext).attachFilter(new SettingsFactory().createSettings());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 定时事件上报（时间戳须为当天）
     */
    public void reportTimedEvent(String rawUrl, long ts) {
        // First rejects an empty rawUrl or a non-positive ts, then a ts not on today's day of
        // year; each case logs a warning and makes no request. Otherwise the URL gets two query
        // parameters, one fixed and one holding the current time (not ts), and is handed to
        // localStore. For example, ts = 0 stops at the first check even with a valid URL.
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(rawUrl) || ts <= 0L) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!isSameDay(ts)) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // buildUpon keeps the existing path and query, so the two parameters are appended after
        // any that are already present.
        Uri.Builder builder = Uri.parse(rawUrl).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String finalUrl = builder.build().toString();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
        // Goes to BridgeFunction directly, so event deferral never holds it back.
        localStore.requestData(finalUrl);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Thin pass-through: this method and the five that follow forward their arguments in the same
     * order to the AnalyticsReporter2 instance for appContext, adding only the timing check.
     */
    public void reportAdRequest(String eventName, String iconId, String keyId, int statusCode,
                               @Nullable Map<String,Object> extra) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).recordThird(eventName, iconId, keyId, statusCode, extra);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ad event with both an optional extra map and a dataMap, recorded through
     * recordOneWithExtras.
     */
    public void reportAdShow(ValueHolder dataHolder, String eventName, String keyId, int statusCode,
                               @Nullable Map<String,Object> extra, Map<String,Object> dataMap) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).recordOneWithExtras(dataHolder, eventName, keyId, statusCode, extra, dataMap);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes the same arguments as reportAdShow but records through recordZeroWithExtras.
     */
    public void reportAdWithExtras(ValueHolder dataHolder, String eventName, String keyId, int statusCode,
                               @Nullable Map<String,Object> extra, Map<String,Object> dataMap) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).recordZeroWithExtras(dataHolder, eventName, keyId, statusCode, extra, dataMap);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455683L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Has no dataMap and records through recordOne.
     */
    public void reportAdFill(ValueHolder payload, String eventName, String keyId, int statusCode,
                                    @Nullable Map<String,Object> extra) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).recordOne(payload, eventName, keyId, statusCode, extra);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455683L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * recordZero counterpart of reportAdFill.
     */
    public void reportAdRaw(ValueHolder valueHolder, String eventName, String keyId, int statusCode,
                                    @Nullable Map<String,Object> extra) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).recordZero(valueHolder, eventName, keyId, statusCode, extra);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses requestRemote and takes a plain string extra instead of a map.
     */
    public void reportAdStatus(int status, String eventName, String keyId, String iconId,
                                       String extra) {
        long start = System.currentTimeMillis();
        AnalyticsReporter2.getInstance(appContext).requestRemote(status, eventName, keyId, iconId, extra);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds one flat payload from the arguments, the current user's city, and the optional
     * timestamp and extra entries, then dispatches it. eventWrapper must be non-null, because
     * getValue is called on it and only JSONException is caught.
     */
    public void reportAdDetail(int adType,
                                    ValueHolder eventWrapper,
                                    String eventName,
                                    String keyId,
                                    long tsMs,
                                    Map<String,Object> extra) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventWrapper.getValue());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyId);

            UserInfo userInfo = ModuleRegistry2.getModule(UserService.class).getUserInfo();
            // Without user info the city is null. With Android's org.json, putting a null value
            // removes the key, so the payload then has no city field.
            String cityName = userInfo != null ? userInfo.getCurrentCity() : null;
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
            // Zero or negative timestamps are left out rather than sent.
            if (tsMs > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tsMs);
            }
            // Copied last, so an extra entry whose key matches one of the fixed fields above
            // replaces that field's value.
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends a fixed event name with a null payload. If events are deferred, the queued record
     * carries that null as well.
     */
    public void reportEmpty() {
        long start = System.currentTimeMillis();
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps eventName in a one-field payload sent under a fixed event name, so the caller's name
     * travels as data rather than as the dispatched name.
     */
    public void reportName(String eventName) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as reportName: one fixed-key field holding value, sent under a fixed event name.
     */
    public void reportSingleValue(String value) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds tsMs as a second field. Unlike in reportAdDetail, a zero or negative value is still
     * included.
     */
    public void reportLongValue(String eventName, long tsMs) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),tsMs);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * code, first and second are always put; extra is added only when non-empty. With Android's
     * org.json, a null first or second drops that key instead of storing it.
     */
    public void reportCodedEvent(int code, String first, String second, String extra) {
        long start = System.currentTimeMillis();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            if (!TextUtils.isEmpty(extra)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理带可选参数的事件上报，second 为空时不上报
     */
    public void reportWithOptionals(String first, String second, String third) {
        // Sends nothing when second is null or empty. Otherwise second is always included, and
        // third and first are added only when non-empty, so the payload has one to three fields.
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(second)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            if (!TextUtils.isEmpty(third)) obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            if (!TextUtils.isEmpty(first)) obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The only report method that dispatches under the caller's eventName. A null map dispatches a
     * null payload. Converting a map with a null key throws, the broad catch absorbs it, and
     * nothing is sent.
     */
    public void reportMap(String eventName, Map<?, ?> map) {
        long start = System.currentTimeMillis();
        try {
            dispatchEvent(eventName, map == null ? null : new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Modifies the caller's object in place: the event name is written under a fixed key,
     * replacing any value already there, before dispatch. A null obj is replaced by a fresh
     * object.
     */
    public void reportJsonEvent(String eventName, JSONObject obj) {
        long start = System.currentTimeMillis();
        try {
            if (obj == null) {
                obj = new JSONObject();
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same steps as reportJsonEvent, including the in-place change to the caller's object.
     */
    public void reportWithJson(String eventName, JSONObject obj) {
        long start = System.currentTimeMillis();
        try {
            if (obj == null) {
                obj = new JSONObject();
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Dispatches even when a put fails, so the event may go out with fewer than two fields.
     */
    public void reportKeyValue(String key, String val) {
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),key);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455684L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Central route for most reports. AppConfig5 is asked on every call, so the choice between
     * queueing and sending follows its current state. Sent events go to localStore.callAsync;
     * deferred ones wait in order until flushPendingEvents.
     */
    public void dispatchEvent(String eventName, JSONObject obj) {
        long start = System.currentTimeMillis();
        AppConfig5 cfg = ModuleRegistry2.getModule(AppConfig5.class);
        if (cfg.isEventDeferred()) {
            queueEvent(eventName, obj);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        localStore.callAsync(eventName, obj);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455682L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 发送暂存的事件并刷新统计数据
     * @param shouldIgnore 为 true 时不做任何处理
     */
    public void flushPendingEvents(boolean shouldIgnore) {
        // When shouldIgnore is false, each queued event is passed back through dispatchEvent in
        // arrival order. The list is then cleared and AnalyticsManager is flushed, even if nothing
        // was queued. Because the replay goes through dispatchEvent, a record reaches localStore
        // only if deferral is off at flush time.
        long start = System.currentTimeMillis();
        if (!shouldIgnore) {
            if (pendingEvents != null) {
                for (EventRecord ev : pendingEvents) {
                    dispatchEvent(ev.eventName, ev.payload);
                }
                pendingEvents.clear();
            }
            AnalyticsManager.getInstance(appContext).flush();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void flushTiming() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creates the list on the first deferred event and appends to it, so arrival order is kept.
     * Payloads are stored by reference, so any later changes the caller makes to them are what
     * gets replayed.
     */
    private void queueEvent(String eventName, JSONObject obj) {
        long start = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new EventRecord(eventName, obj));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455685L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
