/*
 * Static helpers that wrap a single long or boolean value, together with a label, into a two-field
 * JSON object and hand it to AppManager.reportEvent under a fixed event name. reportValue feeds
 * sendLongEvent, and logState writes a log line before feeding sendBoolEvent. The label strings
 * and JSON keys come from StringDecoder on every call. Every method also times itself with
 * System.currentTimeMillis and prints the elapsed value only when it exceeds a fixed threshold,
 * which leaves results and side effects unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {

    public static void reportValue(boolean flag, long value, int type) {
        long start = System.currentTimeMillis();
        // Forwards value under a decoded label, so the JSON reported downstream carries one label
        // field and one long field.
        sendLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456226L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendLongEvent(String label, long value) {
        long start = System.currentTimeMillis();
        // A new JSONObject is built per call, so no state is shared between reports.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            // The exception is only printed; the object is still reported below with whatever
            // fields were added before the failing put.
            e.printStackTrace();
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456226L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logState(boolean flag, int type, long value) {
        long start = System.currentTimeMillis();
        // The message joins flag, type and value with decoded separators, so all three reach the
        // log while only flag is passed on in the event.
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        sendBoolEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456226L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendBoolEvent(String label, boolean flag) {
        long start = System.currentTimeMillis();
        // Same shape as sendLongEvent but with a boolean second field; a failing put is printed
        // and the partial object is still reported.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppManager.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456227L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String selectLabel(int type) {
        long start = System.currentTimeMillis();
        // type 1 selects the first decoded label; every other value, including 0 and negatives,
        // selects the second.
        String label = type == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456226L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }
}
