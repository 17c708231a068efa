// Stand-in for cn.shuzilm.core.Main (Shuzilm device-id SDK, not served). The SDK identifies the device through
// its servers; the stand-in answers with an id of its own for this install, kept in the app's preferences, and
// with an empty id for the phone makers' anonymous ids (OAID), which need the makers' services.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Main {
    private static final String PREFS = "shuzilm_stand_in";
    private static final String KEY_QUERY_ID = "query_id";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    private static volatile String apiKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setConfig(String key, String value) {
        if (key != null && value != null) {
            CONFIG.put(key, value);
        }
    }

    /** The device's id for this install (empty before init), handed to {@code listener} on the main thread. */
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        String id = "";
        if (apiKey != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_QUERY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_QUERY_ID, id).apply();
            }
        }
        String answer = id;
        if (listener != null) {
            MAIN.post(() -> listener.handler(answer));
        }
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.handler(""));
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.handler(""));
        }
    }
}
