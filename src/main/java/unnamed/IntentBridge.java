/*
 * Static helpers that write values into Intent extras under decoded keys, wrap a key and a parsed
 * JSON object into one JSON string, and dispatch a response payload. handleResponse first reads a
 * nested data object from the response. It updates the channel and a pending tag, and can start
 * the configured launch activity. It then offers the raw response to two handlers found by
 * reflection in the static initializer. AdCheckChain.isAllowed gets the response only when neither
 * handler returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for passing data through intents and for dispatching response payloads.
 */
public class IntentBridge {
    // Optional handlers resolved by reflection; each takes (Context, String) and returns whether it handled the payload
    private static Method primaryHandler;
    /**
     * Consulted only when the primary handler is null, throws, or returns false.
     */
    private static Method fallbackHandler;

    public static void addExtras(Intent intent, String name, String value) {
        long time0 = System.currentTimeMillis();
        // A null intent or an empty name writes nothing. An empty value skips only the second
        // extra, so the name is still stored.
        if (intent == null || TextUtils.isEmpty(name)) {
            long time1 = System.currentTimeMillis();
            if (time1 - time0 > 1711959456124L)
                System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1711959456124L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If jsonObj fails to parse, the JSONException is caught after the key entry was already put.
     * For example, key "k" with jsonObj "oops" yields an object with just the key field.
     */
    public static String buildJson(String key, String jsonObj) {
        long time0 = System.currentTimeMillis();
        JSONObject map = new JSONObject();
        try {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonObj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String responseStr = map.toString();
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1711959456124L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return responseStr;
    }

    static {
        try {
            // Runs once, when the class is initialized. A missing class or method is swallowed and
            // leaves the field null, which handleResponse treats as absent.
            primaryHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e1) {
        }
        try {
            fallbackHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    public static void handleResponse(final Context context, final String response) {
        long time0 = System.currentTimeMillis();
        try {
            // Any exception in this block is swallowed, so a malformed response still reaches the
            // handler dispatch below.
            JSONObject payloadRoot = new JSONObject(response);
            JSONObject data = payloadRoot.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                // Channel and pending tag are updated before the launch check and whatever the
                // launch flag says.
                processChannelAndPendingTag(data);
                
                // A missing flag counts as false. The launch also needs both the config and its
                // launch activity to be non-null. NEW_TASK is needed because the context may not
                // be an Activity.
                if (data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    if (AppManager.getConfig() != null && AppManager.getConfig().getLaunchActivity() != null) {
                        Intent intent = new Intent(context, AppManager.getConfig().getLaunchActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        
        boolean intercepted = false;
        try {
            if (primaryHandler != null) {
                // invoke with a null receiver only works for a static method. A failed call, or a
                // null result that fails to unbox, is caught and leaves intercepted false.
                intercepted = (Boolean) primaryHandler.invoke(null, context, response);
            }
        } catch (Exception ignored) {
        }
        
        if (!intercepted) {
            try {
                if (fallbackHandler != null) {
                    intercepted = (Boolean) fallbackHandler.invoke(null, context, response);
                }
            } catch (Exception ignored) {
            }
        }
        
        if (!intercepted) {
            // Reached only when neither handler claimed the response.
            AdCheckChain.isAllowed(context, response);
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1711959456124L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void processChannelAndPendingTag(JSONObject data) {
        // optString returns an empty string for a missing key, so the channel changes only when a
        // non-empty id is present.
        String channelId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(channelId)) {
            AppManager.setChannel(channelId);
        }
        String pendingTag = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passed on unconditionally, so a missing tag field sets an empty tag.
        EventTracker2.setPendingTag(pendingTag);
    }

    public static void addJsonExtra(Intent intent, JSONObject extras) {
        long time0 = System.currentTimeMillis();
        if (intent != null && extras != null) {
            // Copies a single field of extras as a string, or an empty string if that field is
            // missing. Nothing is written when the intent or extras is null.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 > 1711959456124L)
            System.out.println(time1 - time0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
