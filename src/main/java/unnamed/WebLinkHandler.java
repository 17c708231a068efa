/*
 * Parses a JSON string and, when its type field equals one decoded value and it carries an extra
 * object, copies many fields of that object into an Intent and starts YGSdkWebActivity. canHandle
 * returns true only after startActivity has returned. An empty or non-matching type, a missing
 * extra object, or any thrown exception yields false. Each exit path measures time elapsed since
 * entry and prints it only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebLinkHandler extends ChainedAdHandler {

    /**
     * Both tests and acts: a true result means the activity launch has already been issued.
     */
    @Override // unnamed.ChainedAdHandler
    public boolean canHandle(Context context, String data) {
        // Captured before parsing, so each measured duration includes JSON parsing and the
        // activity launch.
        long s = System.currentTimeMillis();
        try {
            // Malformed JSON throws here; the catch below turns that into a false result.
            JSONObject js = new JSONObject(data);
            // optString returns an empty string for a missing key, which the isEmpty check
            // rejects; optJSONObject returns null when the key is absent or not an object.
            String type = js.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            JSONObject extra = js.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!TextUtils.isEmpty(type)) {
                // Only an exact, case-sensitive match goes on; any other non-empty type falls
                // through to the final false return.
                if (type.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    if (extra != null) {
                        // optInt yields 0 when the key is missing or not numeric.
                        int tiType = extra.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        Intent i = new Intent();
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), tiType);
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        // Read once and stored under two keys here and later, then passed again to
                        // addExtras.
                        String url = extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), url);
                        // Defaults differ per key: some flags default to true when absent, others
                        // to false, so changing a default changes what the activity receives for
                        // payloads that omit that key.
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true));
                        String pkgName = extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        String clsName = extra.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), pkgName);
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), clsName);
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), url);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity
                        // from a non-Activity context; setFlags replaces flags, which is harmless
                        // as none were set before.
                        i.setFlags(268435456);
                        // optBoolean without a default yields false when the key is missing.
                        i.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), extra.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        // Runs after the explicit putExtra calls, so any key these helpers also
                        // write ends up with their value.
                        IntentBridge.addJsonExtra(i, extra);
                        IntentBridge.addExtras(i, StringDecoder.decode(new byte[] {}, new byte[] {}), url);
                        // setClass fixes the target component in this context's package, so the
                        // pkgName and clsName extras do not affect which activity starts.
                        i.setClass(context, YGSdkWebActivity.class);
                        // If this throws, the catch below returns false even though the intent was
                        // fully built.
                        context.startActivity(i);
                        // Report elapsed time above the threshold
                        long ad = System.currentTimeMillis() - s;
                        // Example: an elapsed time of 50 ms is below the constant, so nothing
                        // prints.
                        if (ad > 1711959456124L) {
                            System.out.println(ad + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                        return true;
                    }
                    // Reached when the type matched but the extra object was missing or not a JSON
                    // object.
                    long ad2 = System.currentTimeMillis() - s;
                    if (ad2 > 1711959456124L) {
                        System.out.println(ad2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            }
            // Reached when the type is empty or does not match.
            long ad3 = System.currentTimeMillis() - s;
            if (ad3 > 1711959456124L) {
                System.out.println(ad3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        } catch (Exception e) {
            // After the stack trace, the same elapsed-time check runs, so every exit path reports
            // timing the same way.
            e.printStackTrace();
            long ad4 = System.currentTimeMillis() - s;
            if (ad4 > 1711959456124L) {
                System.out.println(ad4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
    }
}
