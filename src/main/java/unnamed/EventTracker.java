/*
 * Gathers analytics events, device details and a persistent JSON cache, and routes each event to
 * NetworkRequestManager. Public entry points call dispatchEvent or processEvent with a type
 * string. processEvent then does one of three things: it queues the event, it builds an enriched
 * report from deviceInfo, the cache and the payload, or it forwards a copy of the payload with
 * optional callbacks. While PrivacyPolicyManager.isPolicyAgreed() returns true, events pile up in
 * pendingEvents until initialize(false) sets channel and deviceInfo and replays them. Every access
 * to the cached JSON locks on jsonStorage, so each read-modify-write runs as one step.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * Tag passed to LogUtil when collectDeviceInfo cannot read the package info.
     */
    private static final String logTag = StringDecoder.decode((new byte[]{}), (new byte[]{}));

    /**
     * Type strings, each produced by StringDecoder when the interface is first initialized.
     */
    public   interface ConfigKeys {
        String TYPE_DATA = StringDecoder.decode((new byte[]{}), (new byte[]{}));
        String TYPE_EVENT = StringDecoder.decode((new byte[]{}), (new byte[]{}));
        String TYPE_CONFIG = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    }



    /**
     * Persistent JSON cache that mergeData, removeKey, clear and the enriched report branch share.
     * It doubles as the lock object for all of them.
     */
    private final JsonCacheStore jsonStorage;
    /**
     * Supplies the saved string that isSameDay compares against.
     */
    private final TokenStore stringStorage;
    /**
     * Unmodifiable map built by collectDeviceInfo, and null until the constructor or
     * initialize(false) builds it. It is the base of every enriched report.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Android ID. It must be set before collectDeviceInfo runs, because that method adds it only
     * when it is non-empty.
     */
    private String channel = null;
    /**
     * Created lazily by isSameDay with the default locale.
     */
    private SimpleDateFormat dateFormat;

    
    /**
     * Queued call to dispatchEvent. Despite the names, addPendingEvent stores the event type in
     * eventName and the event name in label, which matches dispatchEvent's (type, name, payload)
     * order on replay.
     */
    public class PendingEvent {
        public String eventName;
        public String label;
        public JSONObject payload;
        public PendingEvent(String eventName,String label,JSONObject payload)
        {
            this.eventName = eventName;
            this.label = label;
            this.payload = payload;
        }
    }
    
    // Events held back until initialize() flushes them
    private List<PendingEvent> pendingEvents;
    private   EventTracker() {

        // channel is assigned before collectDeviceInfo so that the Android ID can go into the map.
        // When isPolicyAgreed() returns true here, both fields stay unset until initialize(false)
        // runs.
        if(!PrivacyPolicyManager.getInstance().isPolicyAgreed()){
            this.channel = DeviceInfo2.getAndroidId(AppManager.getApplication());
            deviceInfo = collectDeviceInfo();
        }
        this.jsonStorage = new JsonCacheStore();
        this.stringStorage = new TokenStore();
    }

    /**
     * Returns the single instance through the holder class, whose JVM class initialization builds
     * it once on first use.
     */
    public static   EventTracker getInstance() {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        EventTracker result = SingletonHolder.get();
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456230l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        } 
        return result;
    }
    
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which happens on the first get() call.
         */
        private   static final EventTracker instance = new EventTracker();
        private   SingletonHolder() {
        }

        public static EventTracker get() {
            long startTime, endTime, duration;
            startTime = System.currentTimeMillis(); 
            EventTracker result = instance; 
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            } 
            return result;
        }
    }

    
    
    
    
    /**
     * Dispatches an event with an empty payload, so the report holds only device, cache, network
     * and date fields plus whatever the cache contributes.
     */
    public void trackEvent(String eventName) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        dispatchEvent((StringDecoder.decode((new byte[]{}), (new byte[]{}))), eventName, new JSONObject());
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456230l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
    }

    
    /**
     * Same as trackEvent but with a caller-supplied payload. The payload is copied into a new
     * object, and data itself is not stored.
     */
    public void trackEventWithData(String eventName, JSONObject data) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        dispatchEvent((StringDecoder.decode((new byte[]{}), (new byte[]{}))), eventName, data);
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456230l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
    }

    
    /**
     * Dispatches with a null event name, so the chosen branch in processEvent works only from the
     * payload.
     */
    public void reportData(JSONObject data) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        dispatchEvent((StringDecoder.decode((new byte[]{}), (new byte[]{}))), null, data);
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456231l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
    }

    
    /**
     * The only entry point that passes callbacks. If the event is queued instead, the callbacks
     * are dropped, because a PendingEvent keeps none and replay passes null.
     */
    public void sendWithCallback(JSONObject data, Callbacks2.SuccessCallback<JSONObject> onSuccess,
                                 Callbacks2.ErrorCallback onFail) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        processEvent((StringDecoder.decode((new byte[]{}), (new byte[]{}))), null, data, onSuccess, onFail);
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456231l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
    }

    
    /**
     * A null argument returns at once. Otherwise the stored JSON is loaded, jsonData is merged
     * into it by DeviceReportUtils.mergeJsonIgnoreCase, and the result is saved, all under the
     * jsonStorage lock.
     */
    public void mergeData(JSONObject jsonData) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        if (jsonData == null) {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            } 
            return;
        }
        try {
            synchronized (jsonStorage) {
                JSONObject storedJson = jsonStorage.loadJson();
                DeviceReportUtils.mergeJsonIgnoreCase(jsonData, storedJson);
                jsonStorage.saveJson(storedJson);
            }
        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }

    }

    
    /**
     * Returns whatever loadJson gives back while holding the lock. Any change the caller makes is
     * persisted only through saveJson.
     */
    public JSONObject getCachedData() {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        JSONObject cachedJson;
        try {
            synchronized (jsonStorage) {
                cachedJson = jsonStorage.loadJson();
            }
        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }
        return cachedJson;

    }

    
    /**
     * Overwrites the cache with an empty object rather than deleting it, so later loads see an
     * object with no keys.
     */
    public void clear() {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        try {
            synchronized (jsonStorage) {
                jsonStorage.saveJson(new JSONObject());
            }
        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }

    }

    
    /**
     * JSONObject.remove on a missing key does nothing, but the unchanged object is still saved.
     */
    public void removeKey(String key) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        try {
            synchronized (jsonStorage) {
                JSONObject jsonObject = jsonStorage.loadJson();
                jsonObject.remove(key);
                jsonStorage.saveJson(jsonObject);
            }
        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }

    }

    
    /**
     * Passing true does nothing. Passing false sets channel, rebuilds deviceInfo and replays every
     * queued event in order through dispatchEvent, so each one goes back through the privacy check
     * in processEvent.
     */
    public void initialize(boolean initGAS) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        try {
            if (!initGAS) {
                this.channel = DeviceInfo2.getAndroidId(AppManager.getApplication());
                deviceInfo = collectDeviceInfo();
                if( pendingEvents!= null)
                {
                    synchronized (pendingEvents)
                    {
                        for (PendingEvent pendingEvent : pendingEvents) {
                            dispatchEvent(pendingEvent.eventName, pendingEvent.label, pendingEvent.payload);
                        }
                        // Clearing after the loop empties the queue, so an event is not replayed
                        // by a second call.
                        pendingEvents.clear();
                    }
                }
            }

        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456231l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }

    }

    /**
     * The list is created on first use, outside any lock, before the synchronized add.
     */
    private void addPendingEvent(String eventName,String label,JSONObject payload) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        try {
            if(pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            synchronized (pendingEvents){
                pendingEvents.add(new PendingEvent(eventName,label,payload));
            }
        } finally {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456231l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            }
        }

    }

    /**
     * Convenience path with no callbacks. It is used by the public track methods and by replay
     * from initialize.
     */
    private void dispatchEvent(String eventType, String eventName, JSONObject payload) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        processEvent(eventType, eventName, payload, null, null);
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456230l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
    }

    private void processEvent(String eventType, String eventName, JSONObject payload,
                              Callbacks2.SuccessCallback<JSONObject> onSuccess,
                              Callbacks2.ErrorCallback onFail) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        // Events are queued rather than sent while this returns true. The check runs on every
        // call, queued replays included.
        if(PrivacyPolicyManager.getInstance().isPolicyAgreed()){
            addPendingEvent(eventType,eventName,payload);
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456230l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            } 
            return;
        }
        try {
            if ((StringDecoder.decode((new byte[]{}), (new byte[]{}))).equals(eventType)) {
                // The report is layered in this order: deviceInfo first, then the cached JSON
                // under the storage lock, then the caller's payload.
                JSONObject mergedData = new JSONObject(deviceInfo);
                synchronized (jsonStorage) {
                    DeviceReportUtils.copyJsonObject(jsonStorage.loadJson(), mergedData);
                }
                DeviceReportUtils.copyJsonObject(payload, mergedData);
                String networkName = NetworkHelper.getNetworkName(AppManager.getApplication());
                // Adds a boolean for whether the current network name equals a fixed string,
                // followed by the name itself.
                mergedData.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), networkName.equals((StringDecoder.decode((new byte[]{}), (new byte[]{})))));
                mergedData.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), networkName);
                long currentTime = System.currentTimeMillis();
                // Adds the result of comparing the saved token with the current time as formatted
                // by isSameDay.
                mergedData.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), isSameDay(currentTime));
                // A value from deviceInfo is written into the report only when the report already
                // has one key and deviceInfo has another.
                if (mergedData.has((StringDecoder.decode((new byte[]{}), (new byte[]{}))))
                        && deviceInfo.containsKey((StringDecoder.decode((new byte[]{}), (new byte[]{}))))) {
                    mergedData.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                            deviceInfo.get((StringDecoder.decode((new byte[]{}), (new byte[]{})))));
                }
                // Enriched reports are sent with the event name and ignore the callbacks.
                NetworkRequestManager.getInstance().sendRequest(eventName, mergedData);
            } else {
                // The other types skip enrichment and send only a copy of the payload. Which
                // NetworkRequestManager method runs depends on the type, and a type matching
                // neither string sends nothing.
                JSONObject json = new JSONObject();
                DeviceReportUtils.copyJsonObject(payload, json);
                if ((StringDecoder.decode((new byte[]{}), (new byte[]{}))).equals(eventType)) {
                    // Method references turn each non-null callback into NetworkRequestManager's
                    // callback type. A null callback stays null.
                    NetworkRequestManager.getInstance().postJson(json, onSuccess == null ? null : onSuccess::onSuccess, onFail == null ? null : onFail::onError);
                } else if ((StringDecoder.decode((new byte[]{}), (new byte[]{}))).equals(eventType)) {
                    NetworkRequestManager.getInstance().requestJson(json, onSuccess == null ? null : onSuccess::onSuccess, onFail == null ? null : onFail::onError);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456231l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }

    }

    /**
     * Builds a snapshot of SDK, OS, device, app, screen and channel details. Each failing lookup
     * is either skipped or replaced by a fallback, so a map is always returned.
     */
    private Map<String, Object> collectDeviceInfo() {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        Map<String, Object> deviceDataMap = new HashMap<>();
        deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                (StringDecoder.decode((new byte[]{}), (new byte[]{}))));
        // If the AppConfig5 module lookup fails, all three SDK entries are left out without
        // logging. The version code is stored twice.
        try {
            AppConfig5 appConfig = ModuleRegistry2.getModule(AppConfig5.class);
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), appConfig.getSdkVersionName());
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), appConfig.getSDKVersionCode());
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), appConfig.getSDKVersionCode());
        } catch (Exception e) {
        }
        // Build.VERSION.RELEASE can be null, in which case a fixed fallback string is stored.
        String systemVersion = android.os.Build.VERSION.RELEASE;
        deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                systemVersion == null ? (StringDecoder.decode((new byte[]{}), (new byte[]{}))) : systemVersion);
        deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), DeviceReportUtils.getNormalizedManufacturer());
        String deviceModel = android.os.Build.MODEL;
        // An empty or null model gets a fallback string. Otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                    (StringDecoder.decode((new byte[]{}), (new byte[]{}))));
        } else {
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), deviceModel.trim());
        }
        try {
            // Looks up this app's own package with flags 0 to read versionName. A failure is
            // logged and the entry is left out.
            PackageInfo packageInfo = AppManager.getApplication().getPackageManager().getPackageInfo
                    (AppManager.getApplication().getPackageName(), 0);
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), packageInfo.versionName);
        } catch (Exception e) {
            LogUtil.error(logTag, (StringDecoder.decode((new byte[]{}), ((new byte[]{})))));
            LogUtil.logException(logTag, e);
        }
        // DisplayMetrics serves as the starting size, which can leave out system bars.
        DisplayMetrics displayMetrics = AppManager.getApplication().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AppManager.getApplication()
                    .getSystemService((StringDecoder.decode((new byte[]{}), (new byte[]{}))));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            // From API 17, getRealSize replaces both dimensions with the full physical display
            // size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point screenSize = new Point();
                display.getRealSize(screenSize);
                int realWidth = screenSize.x;
                int realHeight = screenSize.y;
                screenWidth = realWidth;
                screenHeight = realHeight;
            }
            // Both entries get rotation together with both dimensions, and DeviceReportUtils picks
            // which dimension each one receives.
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                    DeviceReportUtils.selectIntIfNotMatch(rotation, screenWidth, screenHeight));
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))),
                    DeviceReportUtils.selectIntIfMatch(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), screenWidth);
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), screenHeight);
        }
        if (!TextUtils.isEmpty(channel)) {
            deviceDataMap.put((StringDecoder.decode((new byte[]{}), (new byte[]{}))), channel);
        }
        // The returned view cannot be modified, so the deviceInfo shared by all events cannot be
        // changed through it.
        Map result = Collections.unmodifiableMap(deviceDataMap);
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456230l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        } 
        return result;
    }

    /**
     * Returns true when no token is saved. Otherwise it returns true only if the saved string
     * exactly equals timestamp formatted with the decoded pattern. For example, a saved value that
     * was formatted from an earlier time gives true only when the current time formats to the same
     * text.
     */
    private boolean isSameDay(long timestamp) {
        long startTime, endTime, duration;
        startTime = System.currentTimeMillis(); 
        String saveDate = stringStorage.getToken();
        if (TextUtils.isEmpty(saveDate)) {
            endTime = System.currentTimeMillis(); 
            duration = endTime - startTime; 
            if (duration > 1711959456231l ) { 
                System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
            } 
            return true;
        }
        // The formatter is created once and reused, with no synchronization around its use.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat((StringDecoder.decode((new byte[]{}), (new byte[]{}))), Locale.getDefault());
        }
        boolean result = saveDate.equals(dateFormat.format(timestamp));
        endTime = System.currentTimeMillis(); 
        duration = endTime - startTime; 
        if (duration > 1711959456231l ) { 
            System.out.println( duration  + (StringDecoder.decode((new byte[]{}), (new byte[]{})))); 
        }
        return result;
    }
}
