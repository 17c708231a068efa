/*
 * Turns ad records into analytics properties and tracks them as named events through
 * SensorsDataAPI, logging each one. toProperties converts any record to a JSONObject, and reports
 * add their extra values (status, code, message, type, priority) through with before track sends
 * them. The class has only static members and keeps no state beyond its log tag.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Ad statistics: each report turns its record (load result, request, error, cache state ...) into event
 * properties and tracks it with the analytics SDK. Event names and keys are hidden strings.
 */
public final class EventReporter5 {

    /** Log tag of the ad statistics. */
    public static final String encodedLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EventReporter5() {
    }

    /** The record's fields as event properties (empty for a null record). */
    private static JSONObject toProperties(Object record) {
        // A null record still produces an event, just without record properties.
        if (record == null) {
            return new JSONObject();
        }
        // A JSONObject is returned as is, not copied, so later puts from with also change the
        // caller's object.
        if (record instanceof JSONObject) {
            return (JSONObject) record;
        }
        try {
            // Other records are serialized by fastjson and parsed back. A record that serializes
            // to something other than a JSON object, such as a plain String, makes the JSONObject
            // constructor throw and falls to the catch.
            return new JSONObject(JSON.toJSONString(record));
        } catch (Exception e) {
            // Fallback: the record's toString goes under a single key, so the event is still
            // tracked.
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record));
            } catch (Exception ignored) {
            }
            return properties;
        }
    }

    /**
     * Adds one value under a key and returns the same object so calls chain. Any exception from
     * put is swallowed, so the report is tracked without that value.
     */
    private static JSONObject with(JSONObject properties, Object value) {
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception ignored) {
        }
        return properties;
    }

    /**
     * Every report ends here: the shared analytics instance tracks the event, then a debug log
     * prints the name followed by the properties' JSON text.
     */
    private static void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        LogUtil.debug(encodedLabel, eventName + properties);
    }

    /** A new id for a request or an event. */
    public static String fetchIdentifier() {
        // A random UUID in its standard 36-character string form.
        return UUID.randomUUID().toString();
    }

    /**
     * Record properties plus the status; sendStatusReport has the same shape under its own event
     * name.
     */
    public static void sendStatusEvent(Object record, int status) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(toProperties(record), status));
    }

    public static void sendStatusReport(Object statBean, int status) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(toProperties(statBean), status));
    }

    public static void reportEvent(Object statBean, int code, String message) {
        // The code is added first, then the message, before tracking.
        JSONObject properties = with(toProperties(statBean), code);
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(properties, message));
    }

    /**
     * The record's properties alone. The methods from here through logDuration differ only in
     * their event name.
     */
    public static void reportRequest(Object requestRecord) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(requestRecord));
    }

    public static void sendSummary(Object requestRecord) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(requestRecord));
    }

    public static void sendDetailedEvent(Object requestRecord) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(requestRecord));
    }

    public static void sendReport(Object result) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(result));
    }

    public static void sendExtendedReport(Object config) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(config));
    }

    public static void reportError(Object errorReport) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(errorReport));
    }

    public static void uploadSerialized(Object report) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(report));
    }

    public static void logDuration(Object record) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), toProperties(record));
    }

    public static void sendCustomEvent(Object positionConfig, String text, int type, int priority) {
        // Values are added in order: text, type, then priority.
        JSONObject properties = with(toProperties(positionConfig), text);
        properties = with(properties, type);
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(properties, priority));
    }

    public static void logRecord(Object positionConfig, Object settings, int code, String message) {
        // The settings record becomes a JSONObject nested as one value inside the position
        // config's properties, followed by code and message.
        JSONObject properties = with(toProperties(positionConfig), toProperties(settings));
        properties = with(properties, code);
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(properties, message));
    }

    public static void reportIssue(int level, String message) {
        // There is no record here, so a fresh object carries only level and message.
        JSONObject properties = with(new JSONObject(), level);
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), with(properties, message));
    }

    /**
     * The caller supplies both name and properties, and nothing is converted or added.
     */
    public static void sendJsonObject(String eventName, JSONObject properties) {
        track(eventName, properties);
    }
}
