/*
 * Collects named analytics events as JSON and sends them through one of two tracker paths. A
 * caller gets an EventRecord from createEvent, fills it with put, withScene and withContent, and
 * then calls report or submit. The record's constructor adds device fields before any caller data,
 * so later entries under an equal key replace them. report goes through logEvent and sendEvent to
 * a lazily fetched EventTracker instance that all callers share. submit dispatches to the
 * EventTracker2 instance for the application returned by AppManager.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for event tracking.
 * <p>
 * This class provides methods for creating and sending analytics events,
 * supporting both simple event tracking and rich event reporting with metadata.
 * </p>
 */
public final class Analytics {

    private static final String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cached tracker shared by every report call; it stays null until the first sendEvent fills
     * it, and it is never reset.
     */
    private static EventTracker sharedInstance;

    /**
     * Creates a new event record.
     *
     * @param eventName The name of the event to create.
     *
     * @return EventRecord instance.
     */
    public static EventRecord createEvent(String eventName) {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh record starts with device fields already in its params, so callers only add
        // event-specific data.
        EventRecord eventRecord = new EventRecord(eventName);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959461581L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventRecord;
    }

    /**
     * Sends an event with the specified name and data.
     *
     * @param eventName The name of the event to send.
     * @param params    The event data.
     */
    private static void sendEvent(String eventName, JSONObject params) {
        long currentTimeMillis = System.currentTimeMillis();
        // Double-checked lazy fetch: the outer null test skips the lock once the tracker is
        // cached, and the inner test under the class lock stops two threads from both calling
        // getInstance.
        if (sharedInstance == null) {
            synchronized (Analytics.class) {
                try {
                    if (sharedInstance == null) {
                        sharedInstance = EventTracker.getInstance();
                    }
                } catch (Throwable e) {
                    long corp = System.currentTimeMillis() - currentTimeMillis;
                    if (corp > 1711959461581L) {
                        System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        sharedInstance.trackEventWithData(eventName, params);
        long corp2 = System.currentTimeMillis() - currentTimeMillis;
        if (corp2 > 1711959461581L) {
            System.out.println(corp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an event with the specified name and data.
     *
     * @param eventName The name of the event to log.
     * @param params    The event data.
     */
    public static void logEvent(String eventName, JSONObject params) {
        long currentTimeMillis = System.currentTimeMillis();
        // Public entry to the report path; it adds nothing beyond sendEvent, so direct callers and
        // EventRecord.report reach the same tracker.
        sendEvent(eventName, params);
        long corp = System.currentTimeMillis() - currentTimeMillis;
        if (corp > 1711959461581L) {
            System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Helper class for creating and building event records.
     * The EventRecord provides a fluent interface for adding data to events.
     */
    public static class EventRecord {
        private final String eventName;
        /**
         * The same JSONObject instance is filled by put and by the ReportUtils helpers, and it is
         * handed to the tracker as is when the event is sent.
         */
        private final JSONObject params;

        public EventRecord(String name) {
            this.eventName = name;
            this.params = new JSONObject();

            // Runs before the caller can add anything, so a later put with an equal key overwrites
            // the device value, because JSONObject.put replaces existing entries.
            ReportUtils.putDeviceInfo(this);
        }

        /**
         * Sends via the shared EventTracker; submit sends the same name and params through
         * EventTracker2 instead, and each record can be sent more than once since nothing marks it
         * as sent.
         */
        public void report() {
            long currentTimeMillis = System.currentTimeMillis();
            if (Logger2.isDebugEnabled()) {
                // The debug line is built only when debug logging is on, which avoids serializing
                // params for every event otherwise.
                Logger2.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtil.formatJson(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            Analytics.logEvent(eventName, params);

            long corp = System.currentTimeMillis() - currentTimeMillis;
            if (corp > 1711959461581L) {
                System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public EventRecord withScene(@Nullable SceneConfig sceneConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // A null scene leaves the record unchanged and still returns it, so a chain such as
            // createEvent(n).withScene(null).put(k, v) keeps working.
            if (sceneConfig == null) {
                long corp = System.currentTimeMillis() - currentTimeMillis;
                if (corp > 1711959461581L) {
                    System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            ReportUtils.putSceneConfig(this, sceneConfig);
            long corp2 = System.currentTimeMillis() - currentTimeMillis;
            if (corp2 > 1711959461581L) {
                System.out.println(corp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventRecord withContent(@Nullable ContentConfig content) {
            long currentTimeMillis = System.currentTimeMillis();
            // A null content config is skipped the same way, so nothing from ReportUtils is added.
            if (content == null) {
                long corp = System.currentTimeMillis() - currentTimeMillis;
                if (corp > 1711959461581L) {
                    System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            ReportUtils.putContentConfig(this, content);

            long corp2 = System.currentTimeMillis() - currentTimeMillis;
            if (corp2 > 1711959461581L) {
                System.out.println(corp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventRecord put(@NonNull String key, @Nullable Object value) {
            long currentTimeMillis = System.currentTimeMillis();
            // An empty key or a null value is ignored instead of passed on, so put cannot remove
            // an entry. For example, put("k", null) keeps any earlier "k", and put("", 5) adds
            // nothing.
            if (TextUtils.isEmpty(key) || value == null) {
                long corp = System.currentTimeMillis() - currentTimeMillis;
                if (corp > 1711959461581L) {
                    System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }

            try {
                this.params.put(key, value);
            } catch (JSONException e) {
                Logger2.logThrowableTagged(e);
            }

            long corp2 = System.currentTimeMillis() - currentTimeMillis;
            if (corp2 > 1711959461581L) {
                System.out.println(corp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public void submit() {
            long currentTimeMillis = System.currentTimeMillis();
            if (Logger2.isDebugEnabled()) {
                Logger2.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtil.formatJson(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // The tracker is looked up from the application on each submit rather than cached like
            // sharedInstance.
            EventTracker2.getInstance(AppManager.getApplication()).dispatchEvent(eventName, params);

            long corp = System.currentTimeMillis() - currentTimeMillis;
            if (corp > 1711959461581L) {
                System.out.println(corp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
