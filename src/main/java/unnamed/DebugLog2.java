/*
 * Debug-only logging wrappers. DEBUG is read once from DebugConfig when the class loads, so none
 * of the methods log in release. Debug, info and warn messages go to Logger2, while errors go to
 * android.util.Log under TAG.
 */
package unnamed;

import android.util.Log;

public class DebugLog2 {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG = DebugConfig.isDebug();

    public static void logDebug(String message) {
        if (DEBUG) {
            Logger2.debug(message);
        }
    }

    public static void logInfo(String message) {
        if (DEBUG) {
            Logger2.info(message);
        }
    }

    public static void logWarn(String message) {
        if (DEBUG) {
            Logger2.warn(message);
        }
    }

    public static void logError(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }
}
