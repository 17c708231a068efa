/*
 * Decides whether a JSON behaviour string asks to open the app's launch activity, and starts that
 * activity when it does. The key that is read and the action value it must equal both come from
 * StringDecoder. The activity class comes from AppManager's configuration.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class RedirectHandler extends ChainedAdHandler {
    @Override
    public boolean canHandle(Context context, String behavior) {
        long S = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject json = new JSONObject(behavior);
            String action = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A matching action counts as handled even when no config or launch activity exists,
            // so a true result does not prove an activity was started.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if (AppManager.getConfig() != null && AppManager.getConfig().getLaunchActivity() != null) {
                    Intent intent = new Intent(context, AppManager.getConfig().getLaunchActivity());
                    // Starting an activity from a context that is not an Activity, such as the
                    // application context, requires this new-task flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                handled = true;
            }
        } catch (Exception es) {
            // a parse or launch failure leaves the behaviour unhandled
            handled = false;
        }
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456125L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return handled;
    }
}
