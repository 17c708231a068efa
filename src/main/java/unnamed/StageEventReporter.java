/*
 * Records app start-up progress as a sequence of numbered stages and sends each one as a JSON
 * event through SensorsAnalytics.trackEvent. Each report builds a base object with newEventObject,
 * adds stage-specific fields through the put helpers, tracks it, and usually updates the shared
 * static currentStage, which the reportOnceBelow methods later compare against. Static timestamps
 * set once by the init methods feed the elapsed-time fields, and AtomicBoolean flags make grouped
 * stages report at most once. Stage 7 depends on stage 6: if reportStage7 runs before
 * startSession, it only records a deferral, and startSession sends it afterwards.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动阶段打点工具类
 * 负责记录当前阶段、各阶段时间点，构建事件对象并上报
 */
public class StageEventReporter {
    /**
     * Stage codes are floats so that sub-stages like 2.11 sort between 2.1 and 2.2 in currentStage
     * comparisons. When written into an event they are cast to int, which drops the fraction, so
     * 4.1f, 4.2f and 4.3f all become 4 and 5.2f becomes 5.
     */
    public static final float stage10 = 10.0f;
    public static final float stage251 = 2.51f;
    public static final float stage252 = 2.52f;
    public static final float stage6 = 6.0f;
    public static final float stage20 = 2.0f;
    public static final float stage21 = 2.1f;
    public static final float stage211 = 2.11f;
    public static final float stage212 = 2.12f;
    public static final float stage22 = 2.2f;
    public static final float stage221 = 2.21f;
    public static final float stage222 = 2.22f;
    public static final float stage23 = 2.3f;
    public static final float stage231 = 2.31f;
    public static final float stage232 = 2.32f;
    public static final float stage24 = 2.4f;
    public static final float stage241 = 2.41f;
    public static final float stage242 = 2.42f;
    public static final float stage25 = 2.5f;
    public static final float stage3 = 3.0f;
    public static final float stage41 = 4.1f;
    public static final float stage42 = 4.2f;
    public static final float stage43 = 4.3f;
    public static final float stage51 = 5.1f;
    public static final float stage52 = 5.2f;
    public static final float stage7 = 7.0f;
    public static final float stage8 = 8.0f;
    public static final float stage9 = 9.0f;
    public static final float stage1 = 1.0f;

    public static final String eventNameA = StringDecoder.decode(new byte[] {}, new byte[] {});


    public static final String eventNameB = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Start timestamps are in epoch milliseconds. Zero means not yet recorded, and both the init
     * guards and the elapsed-time helpers test for it before use.
     */
    public static long stageAStartTime = 0;
    public static long stageCStartTime = 0; // 阶段 7 上报时间
    public static long stageBStartTime = 0;
    public static long sessionStartTime = 0;
    public static String extraInfo = "";
    public static final AtomicBoolean deferredFlag = new AtomicBoolean(false); // 会话开始前请求了阶段 7
    /**
     * startedFlag and endedFlag guard the one-time stage 6 and stage 7 reports. reportStage7 reads
     * startedFlag to decide between sending and deferring.
     */
    public static final AtomicBoolean startedFlag = new AtomicBoolean(false);
    public static final AtomicBoolean endedFlag = new AtomicBoolean(false);
    /**
     * reportedFlagA is shared by both reportOnceBelow methods, so only one of those events is ever
     * sent. reportedFlagB covers all 4.x reports and reportedFlagC covers all 5.x reports.
     */
    public static final AtomicBoolean reportedFlagA = new AtomicBoolean(false);
    public static final AtomicBoolean reportedFlagB = new AtomicBoolean(false);
    public static final AtomicBoolean reportedFlagC = new AtomicBoolean(false);
    /**
     * Holds the last stage reported and starts at 0, below stage1. Unguarded mark methods can move
     * it backward, for example markStage20Event after stage 6 sets it back to 2.0.
     */
    public static float currentStage;

    /**
     * Stays null until getCachedFlag first loads it from SettingsStore.
     */
    public static Boolean cachedFlag;

    /**
     * Guards reportToggle so that stage 3 is sent once.
     */
    public static final AtomicBoolean reportedFlagD = new AtomicBoolean(false);

    public static final AtomicBoolean reservedFlag = new AtomicBoolean(false);


    /**
     * 记录阶段 A 开始时间（仅首次）
     */
    public static void initStageAStart() {
        // The zero sentinel means only the first call records a time. Later calls keep the
        // original, so elapsed values measured from it keep growing. reportToggle is the caller
        // shown here.
        if (stageAStartTime == 0) {
            stageAStartTime = System.currentTimeMillis(); // 记录阶段 A 开始时间
            StringDecoder.decode(new byte[] {}, new byte[] {});
            String stageADesc = StringDecoder.decode(new byte[] {}, new byte[] {});
            String message = stageADesc + stageAStartTime;
        }
    }

    /**
     * 重置缓存的标识
     */
    public static void resetCachedFlag() {
        // Sets false rather than null, so getCachedFlag will not reread SettingsStore and every
        // later event carries false for this field.
        cachedFlag = false;
    }

    /**
     * 记录阶段 B 开始时间（仅首次）
     */
    public static void initStageBStart() {
        // startSession calls this just before it may send a deferred stage 7, so stage 7's elapsed
        // field is measured from the stage 6 report.
        if (stageBStartTime == 0) {
            stageBStartTime = System.currentTimeMillis(); // 记录阶段 B 开始时间
            StringDecoder.decode(new byte[] {}, new byte[] {});
            String stageBDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
            String message = stageBDesc + stageBStartTime;

        }
    }

    /**
     * 记录会话开始时间（仅首次）
     */
    public static void initStartTime() {
        // sessionStartTime is the base for every putTimings difference. Until this runs it is 0,
        // and that difference equals the raw current epoch milliseconds.
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis(); // 记录阶段 Start 开始时间
            StringDecoder.decode(new byte[] {}, new byte[] {});
            String sessionStartDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
            String message = sessionStartDesc + sessionStartTime;
        }
    }

    /**
     * 保存附加信息，仅在尚未设置时生效
     * @param extraMessage 附加信息
     */
    public static void setExtraInfo(String extraMessage) {
        // The first non-empty message wins. Once extraInfo holds text, later calls are ignored,
        // and an empty or null argument never clears it.
        if (TextUtils.isEmpty(extraInfo) && !TextUtils.isEmpty(extraMessage)) {
            extraInfo = extraMessage;
        }
    }


    /**
     * 上报阶段 4.1；阶段 4.x 共用一次性标记
     * @param eventParams 需要合并到事件中的参数
     */
    public static void reportStage41(JSONObject eventParams) {
        // compareAndSet lets exactly one caller win, even across threads. Because reportStage42
        // and reportStage43 test the same flag, whichever 4.x report comes first is the only one
        // sent.
        if (reportedFlagB.compareAndSet(false, true)) { // 防重复
            // The cast drops the fraction, so the event carries 4 while currentStage below keeps
            // 4.1.
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage41);
            // Caller parameters are copied after the base fields, so a caller key equal to a base
            // key overwrites it. putTimings runs afterwards, so its timing fields win over caller
            // keys of the same name.
            copyJsonFields(eventData, eventParams);
            putTimings(eventData);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            // currentStage is only updated on the winning path, so a blocked duplicate leaves it
            // unchanged.
            currentStage = stage41;
        }
    }

    /**
     * 上报阶段 4.2；阶段 4.x 共用一次性标记
     * @param detail 需要合并到事件中的参数
     */
    public static void reportStage42(JSONObject detail) {
        // Uses the same shared flag as reportStage41, so if any 4.x event was already sent this
        // call does nothing.
        if (reportedFlagB.compareAndSet(false, true)) { // 防重复
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage42);
            copyJsonFields(eventData, detail);
            putTimings(eventData);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage42;
        }
    }

    /**
     * 上报阶段 4.3；阶段 4.x 共用一次性标记
     * @param detail 需要合并到事件中的参数
     */
    public static void reportStage43(JSONObject detail) {
        if (reportedFlagB.compareAndSet(false, true)) { // 防重复
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage43);
            copyJsonFields(eventData, detail);
            putTimings(eventData);
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage43;
        }
    }

    /**
     * 上报阶段 5.1；阶段 5.x 共用一次性标记
     * @param loginFlag 写入事件的标识
     */
    public static void reportStage51Flag(boolean loginFlag) {
        // reportedFlagC is shared with reportStage52Flag, so at most one 5.x event is sent. The
        // written id is 5 in both cases.
        if (reportedFlagC.compareAndSet(false, true)) {
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage51);
            putTimings(eventData);
            // A JSONException here only loses the flag field; the event is still tracked.
            try {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), loginFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage51;
        }
    }

    /**
     * 上报阶段 5.2；阶段 5.x 共用一次性标记
     * @param loginFlag 写入事件的标识
     */
    public static void reportStage52Flag(boolean loginFlag) {
        if (reportedFlagC.compareAndSet(false, true)) {
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage52);
            putTimings(eventData);
            try {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), loginFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage52;
        }
    }

    /**
     * 上报阶段 6（会话开始），只上报一次；若阶段 7 已被延期请求，则随后上报阶段 7
     */
    public static void startSession() {
        // The flag is set before deferredFlag is read, so a reportStage7 call after this point
        // sees the session as started and takes its reporting path instead of deferring.
        if (startedFlag.compareAndSet(false, true)) {
            // Captured once, so the same value is written into the stage 6 event and decides
            // whether stage 7 follows.
            boolean isDelayed = deferredFlag.get();
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage6);
            // Adds the environment state field. Stage 6 carries no timing fields, unlike the 4.x
            // and 5.x events.
            putNetworkState(eventData);
            try {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), isDelayed);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage6;
            // Starting stage B before the deferred stage 7 below makes stageBStartTime non-zero
            // when reportStage7 runs, so its elapsed field is written (close to zero in this
            // case).
            initStageBStart();
            // Sends the stage 7 that was requested earlier. startedFlag is already true, so
            // reportStage7 now reports instead of deferring.
            if (isDelayed) {
                stopStageSeven();
            }
        }
    }

    /**
     * 上报阶段 1
     */
    public static void markStage10Event() {
        // Unguarded: every call sends a new event and resets currentStage to 1.0, even if a later
        // stage was reached.
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage1);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage1;
    }

    /**
     * 当前阶段在 [1, 7) 之间时上报一次类型 9 的事件
     * @param description 描述信息
     */
    public static void reportOnceBelow7(@NonNull final String description) {
        // currentStage is 0 until some stage is marked, so calls before that return without
        // consuming reportedFlagA.
        if (currentStage < stage1) {
            return;
        }

        // Example: with currentStage at 6.0 this reports. At 7.0 it returns silently and the flag
        // stays unset, so reportOnceBelow8 can still send.
        if (currentStage < stage7) {
            if(reportedFlagA.compareAndSet(false, true)){ // 原子操作：若未标记，则标记为已填录
                    // Shares reportedFlagA with reportOnceBelow8, so across both methods only the
                    // first qualifying call sends an event; its id is 9.
                    JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int)stage9);
                    putTimings(eventData);
                    try {
                        eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), description);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Extra info is added when it has been set, and time since stage 7 is added
                    // when stage 7 was already sent. Each helper skips its field otherwise.
                    putExtraInfo(eventData);
                    putStageCTime(eventData);
                    SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            }
        }
    }

    /**
     * 当前阶段在 [1, 8) 之间时上报一次类型 10 的事件
     * @param retryInfo 描述信息
     */
    public static void reportOnceBelow8(@NonNull final String retryInfo) {
        if (currentStage < stage1) {
            return;
        }

        // The range is one stage wider. At currentStage 7.0 this still reports and includes the
        // time since stage 7 was sent. At 8.0 or above nothing is sent.
        if (currentStage < stage8) {
            if(reportedFlagA.compareAndSet(false, true)){ // 原子操作：若未标记，则标记为已填录
                JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage10);
                putTimings(eventData);
                try {
                    eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), retryInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                putExtraInfo(eventData);
                putStageCTime(eventData);
                SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            }
        }
    }



    /**
     * 上报阶段 3，只上报一次，并记录阶段 A 开始时间
     * @param enabled 写入事件的标识
     */
    public static void reportToggle(boolean enabled) {
        // One-time report. initStageAStart runs only on this winning call, so stage A timing
        // starts at the first toggle report.
        if (reportedFlagD.compareAndSet(false, true)) { // 防重复
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage3);
            try {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), enabled);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            currentStage = stage3;
            // From here on, putTimings adds the since-stage-A field to 4.x, 5.x and the id 9 and
            // 10 events.
            initStageAStart();
        }
    }

    /**
     * 上报阶段 2
     */
    public static void markStage20Event() {
        // Unguarded like markStage10Event: each call sends again and overwrites currentStage.
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage20);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage20;
    }

    /**
     * 上报阶段 2.1
     */
    public static void markStage21Event() {
        // Sub-stages 2.1 through 2.5 all send the fixed id 50 rather than a cast stage value. Only
        // currentStage tells them apart.
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        // With an empty value, putStringPair writes only the key field for these events.
        String paramValue = "";
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage21;
    }

    /**
     * 上报阶段 2.2
     */
    public static void markStage22Event() {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue = "";
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage22;
    }

    /**
     * 上报阶段 2.3
     */
    public static void markStage23Event() {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue = "";
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage23;
    }

    /**
     * 上报阶段 2.4
     */
    public static void markStage24Event() {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue = "";
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage24;
    }

    /**
     * 上报阶段 2.5
     */
    public static void markStage25Event() {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue = "";
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        currentStage = stage25;
    }

    /**
     * 上报阶段 2.11 / 2.12
     * @param reason 为 true 时记为 2.11，否则记为 2.12
     */
    public static void reportVariant211(boolean reason) {
        // The variant reports use the fixed id 51. The reason flag picks both the second field's
        // value and the sub-stage kept in currentStage.
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue;
        if (reason) {
            // Every reportVariant method uses the same two byte arrays, so the field value depends
            // only on reason, not on which sub-stage is reported.
            byte[] data = {-44, -93, -68, -45, -68, -72};
            paramValue = StringDecoder.decode(data, new byte[] {});
        } else {
            byte[] data = {-41, -72, -94, -46, -125, -86};
            paramValue = StringDecoder.decode(data, new byte[] {});
        }
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        if (reason) {
            currentStage = stage211;
        } else {
            currentStage = stage212;
        }
    }

    /**
     * 上报阶段 2.21 / 2.22
     * @param reason 为 true 时记为 2.21，否则记为 2.22
     */
    public static void reportVariant221(boolean reason) {
        // Same structure as reportVariant211; only the currentStage values differ.
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue;
        if (reason) {
            byte[] data = {-44, -93, -68, -45, -68, -72};
            paramValue = StringDecoder.decode(data, new byte[] {});
        } else {
            byte[] data = {-41, -72, -94, -46, -125, -86};
            paramValue = StringDecoder.decode(data, new byte[] {});
        }
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        if (reason) {
            currentStage = stage221;
        } else {
            currentStage = stage222;
        }
    }

    /**
     * 上报阶段 2.31 / 2.32
     * @param reason 为 true 时记为 2.31，否则记为 2.32
     */
    public static void reportVariant231(boolean reason) {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue;
        if (reason) {
            byte[] data = {-44, -93, -68, -45, -68, -72};
            paramValue = StringDecoder.decode(data, new byte[] {});
        } else {
            byte[] data = {-41, -72, -94, -46, -125, -86};
            paramValue = StringDecoder.decode(data, new byte[] {});
        }
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        if (reason) {
            currentStage = stage231;
        } else {
            currentStage = stage232;
        }
    }

    /**
     * 上报阶段 2.41 / 2.42
     * @param reason 为 true 时记为 2.41，否则记为 2.42
     */
    public static void reportVariant241(boolean reason) {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue;
        if (reason) {
            byte[] data = {-44, -93, -68, -45, -68, -72};
            paramValue = StringDecoder.decode(data, new byte[] {});
        } else {
            byte[] data = {-41, -72, -94, -46, -125, -86};
            paramValue = StringDecoder.decode(data, new byte[] {});
        }
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        if (reason) {
            currentStage = stage241;
        } else {
            currentStage = stage242;
        }
    }

    /**
     * 上报阶段 2.51 / 2.52
     * @param reason 为 true 时记为 2.51，否则记为 2.52
     */
    public static void reportVariant251(boolean reason) {
        JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        String paramKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String paramValue;
        if (reason) {
            byte[] data = {-44, -93, -68, -45, -68, -72};
            paramValue = StringDecoder.decode(data, new byte[] {});
        } else {
            byte[] data = {-41, -72, -94, -46, -125, -86};
            paramValue = StringDecoder.decode(data, new byte[] {});
        }
        putStringPair(eventData, paramKey, paramValue);
        SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
        if (reason) {
            currentStage = stage251;
        } else {
            currentStage = stage252;
        }
    }


    /**
     * closeSession and finishSession both end in reportStage7. Whichever runs first after
     * startSession sends stage 7, and the other does nothing because endedFlag is already set.
     */
    public static void closeSession() {
        stopStageSeven();
    }

    public static void finishSession() {
        stopStageSeven();
    }

    private static void stopStageSeven() {
        reportStage7();
    }

    /**
     * 上报阶段 7，只上报一次；会话尚未开始时仅标记延期，待会话开始后再上报
     */
    public static void reportStage7() {
        // Before stage 6 the request is only recorded, and startSession sends it later. Repeated
        // early calls just set the same flag again.
        if (!startedFlag.get()) {
            deferredFlag.set(true);
            return;
        }

        // endedFlag keeps stage 7 to one report across closeSession, finishSession, startSession
        // and direct calls.
        if (endedFlag.compareAndSet(false, true)) {
            // Recorded before the event is built. putStageCTime reads it, so later id 9 and 10
            // reports measure from this moment.
            stageCStartTime = System.currentTimeMillis();
            JSONObject eventData = newEventObject(StringDecoder.decode(new byte[] {}, new byte[] {}), (int) stage7);
            putNetworkState(eventData);
            try {
                // Example: stage 6 at 1000 ms and stage 7 at 4500 ms writes 3500. If
                // stageBStartTime were still 0, the field is left out.
                if ( stageBStartTime > 0) {
                    eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis() - stageBStartTime);
                }
                // Inside the same try block, so a failure writing the elapsed field also skips the
                // extra info.
                putExtraInfo(eventData);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsAnalytics.trackEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), eventData);
            // Setting 7.0 closes reportOnceBelow7, which needs a value below 7, but leaves
            // reportOnceBelow8 open.
            currentStage = stage7;
        }
    }

    /**
     * 构建新的事件对象
     * @param eventName 事件名称
     * @param stageId 阶段ID
     * @return 构建的事件对象
     */
    @NonNull
    public static JSONObject newEventObject(@NonNull String eventName, int stageId) {
        // Every event shares three base fields: name, integer stage id and the cached settings
        // flag. The first event built triggers the SettingsStore read through getCachedFlag.
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
            eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stageId);
            eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getCachedFlag());
        } catch (JSONException e) {
            // On JSONException the partly filled object is still returned, so callers never
            // receive null.
            e.printStackTrace();
        }
        return eventData;
    }

    /**
     * 把距会话开始及阶段 A 开始的时间差添加到事件对象中
     * @param eventData 事件对象
     */
    public static void putTimings(@NonNull JSONObject eventData) {
        // A runtime check is still needed because @NonNull is not enforced when the code runs.
        if (eventData == null) {
            return;
        }
        try {
            // One timestamp serves both differences so they agree. Example: session start 1000,
            // stage A 3000, now 5000 gives 4000 and 2000.
            long currentTime = System.currentTimeMillis();
            eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTime - sessionStartTime);
            // The stage A field is left out until reportToggle has run.
            if ( stageAStartTime > 0) {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTime - stageAStartTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds extraInfo only when it is non-empty, so events built before setExtraInfo carry no field
     * for it.
     */
    public static void putExtraInfo(@NonNull JSONObject eventData) {
        if (eventData == null) {
            return;
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            try {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), extraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds milliseconds since stage 7 was sent. stageCStartTime stays 0 until reportStage7
     * reports, so earlier events omit the field.
     */
    public static void putStageCTime(@NonNull JSONObject eventData) {
        if (eventData == null) {
            return;
        }
        try {
            if ( stageCStartTime > 0) {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), System.currentTimeMillis() - stageCStartTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把非空的两个字符串分别写入事件对象的固定字段
     * @param eventData 事件对象
     * @param key 第一个值
     * @param value 第二个值
     */
    public static void putStringPair(@NonNull JSONObject eventData, @NonNull String key, String value) {
        if (eventData == null) {
            return;
        }
        try {
            // Each part is checked on its own: an empty key skips only the first field and an
            // empty value skips only the second.
            if (!TextUtils.isEmpty(key)) {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
            }
            if (!TextUtils.isEmpty(value)) {
                eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据运行环境和设置状态写入状态字段
     * @param eventData 事件对象
     */
    public static void putNetworkState(@NonNull JSONObject eventData) {
        if (eventData == null) {
            return;
        }

        String networkType;
        // Order matters: the environment check wins over SettingsStore. isActive is consulted only
        // when that check fails, and the third value is the fallback when both are false.
        if (ChannelChecker.checkEnvironment(SystemUtils.getAppContext())) {
            networkType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (SettingsStore.getInstance().isActive()) {
            networkType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            networkType = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        try {
            eventData.put(StringDecoder.decode(new byte[] {}, new byte[] {}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把数据从一个JSONObject复制到另一个JSONObject中
     * @param destination 目标 JSONObject
     * @param source 源 JSONObject
     */
    public static void copyJsonFields(JSONObject destination, JSONObject source) {
        // A null on either side makes this a no-op.
        if (destination == null || source == null) {
            return;
        }
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Existing keys in destination are replaced. If get or put throws partway, the
                // keys copied so far stay and the rest are dropped silently.
                destination.put(key, source.get(key));
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    // 首次调用时从设置中读取并缓存

    public static boolean getCachedFlag() {
        // Only null triggers the read. Any stored true or false, including the one from
        // resetCachedFlag, is returned as is.
        if (cachedFlag == null) {
            cachedFlag = SettingsStore.getInstance().hasStoredValue();
        }
        return cachedFlag;
    }
}
