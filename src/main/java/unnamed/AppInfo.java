/*
 * Static helpers that get the application context through the module registry and keep a device ID
 * in a preferences store. The ID is generated and saved the first time it is read. Both methods
 * time themselves and print the elapsed milliseconds only when that exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/** Largely to store additional persistent values, such as the device ID. **/
public final class AppInfo {
    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private AppInfo() {
        // No instances
        throw new RuntimeException(AppInfo.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Returns the application context.
     */
    public static Context getContext() {
                long start = System.currentTimeMillis();
                Context context = ModuleRegistry.getModule(ContentLoaderFactory.class).getApplicationContent();
                
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461601L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context;
        }


    /**
     * Get (or, create) the device ID.
     */
    public static String getOrCreateDeviceId() {
                long start = System.currentTimeMillis();
                SharedPrefs prefs = new SharedPrefs(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String deviceId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats null and "" alike, so a never-saved key leads to a new ID.
        if (TextUtils.isEmpty(deviceId)) {
            // Takes the first 16 characters of a random UUID string after removing the decoded
            // substring; saving it makes later calls return the same value.
            deviceId = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959461601L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceId;
        }
}
