/*
 * Opens a settings screen chosen by matching Build.MANUFACTURER against a series of decoded names.
 * A match sets a component, or in one case an action. When nothing matches, it builds an action
 * plus a package URI that points at this app. If building or starting that intent throws, it
 * starts a second, decoded intent action instead.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class SettingsLauncher {
    public static void openManufacturerSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Without NEW_TASK, starting an activity from a Context that is not an Activity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Pick a manufacturer-specific settings screen
            ComponentName componentName = null;
            // Matching uses exact, case-sensitive equals, and the first matching branch wins.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch sets no component, so componentName stays null and the intent is
                // resolved by its action alone.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString returns null when the decoded string has no '/' separator.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Builds a URI of the form scheme:packageName for this app's own package, with no
                // fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // Runs on every path. Passing null clears any component, which leaves action-based
            // resolution in effect.
            intent.setComponent(componentName);
            // Throws ActivityNotFoundException when no activity can handle the intent. In that
            // case the toast below is skipped and the catch runs.
            context.startActivity(intent);
            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception exception) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), exception.getLocalizedMessage());
            // The fallback start is outside any try, so a failure here propagates to the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the raw Build.MANUFACTURER value. It is read again for each branch comparison above.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
