/*
 * Helpers for a statistics pipeline built on Stat records. createStat fills a new record with a
 * unique id, the event name, serialized content and the server time. buildUploadPayload turns a
 * list of records into one JSON object holding an array of per-event entries. createHandler and
 * createNamedHandler start a background HandlerThread and return a Handler on its looper.
 * parseStringList pulls strings out of an array inside a JSON object. ServerTime links the stages:
 * the time stored in statCacheTime at creation is later subtracted from the time read when the
 * payload is built.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsUtils {

    /**
     * Returns null for a null object or for a missing or empty array. Otherwise it returns a list
     * with one string per element, read from the same key in each element object.
     */
    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        if (jsonObject == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959455688L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959455688L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The capacity equals the array length because exactly one entry is added per element.
        List<String> stringList = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            // optString yields an empty string rather than null when the element lacks the key, so
            // the list keeps one slot per element.
            stringList.add(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringList;
    }

    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long time = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread is started before getLooper, which waits until the thread has prepared its
        // looper, so the Handler is bound to the new thread. The thread keeps running after
        // return.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper, callback);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long saveTime) {
        long time = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One server time and one group id are taken before the loop, so every entry in a
            // batch shares them.
            long currentTimeMillis = ServerTime.getServerTime();
            String taskGroupId = IdGenerator.generateUniqueId();
            for (Stat stat : stats) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject content;
                // Null or empty content starts a fresh object. Otherwise the stored string is
                // parsed, and invalid JSON throws JSONException, which ends the loop for the whole
                // batch.
                if(TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(stat.content);
                }
                // These three values are written into each event's content and replace any entries
                // already stored under the same keys.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), taskGroupId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), saveTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // This is the record's age on the server clock. For example, a server time of
                // 10,000 and a statCacheTime of 7,500 give 2,500.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis - stat.statCacheTime);
                jsonArray.put(json);
            }
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The object is returned only when it holds the checked key, and null otherwise. An empty
        // stats list still reaches the put above with an empty array.
        if (contentJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959455688L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentJson;
        }


        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void logMessage(String message) {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject contentJson) {
        long time = System.currentTimeMillis();
        Stat record = new Stat();
        record.sessionId = IdGenerator.generateUniqueId();
        record.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadPayload turns into an empty
        // object.
        record.content = contentJson == null ? "" : contentJson.toString();
        // The server clock is used here so the age computed in buildUploadPayload compares
        // readings from the same source.
        record.statCacheTime = ServerTime.getServerTime();
        record.uploadEnable = false;
        record.uploadSuccess = false;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    @NonNull
    public static Handler createNamedHandler(@NonNull String threadName) {
        long time = System.currentTimeMillis();
        // With a null callback, messages go to Handler.handleMessage, which does nothing by
        // default, so posted Runnables are what run on this thread.
        Handler handler = createHandler(threadName, null);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959455688L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }
}
