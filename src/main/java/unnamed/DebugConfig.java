/*
 * Works out the debug flag lazily from the build constant or the app's FLAG_DEBUGGABLE bit, and
 * caches it in a volatile field once the Application exists. Every is* method returns that flag.
 * The three Application getters return Utils.getApp() unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * Whether this is a debug build (the build constant or a debuggable package), and the app context for
 * callers that reach it from here.
 */
public final class DebugConfig {

    private static volatile Boolean debug;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        Boolean value = debug;
        if (value == null) {
            Application app = Utils.getApp();
            // Before Utils has an Application, only the build constant is returned and nothing is
            // cached, so a later call can still see the debuggable bit.
            if (app == null) {
                return AppConfig.DEBUG;
            }
            value = AppConfig.DEBUG || (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // Two threads may both compute the flag, but they store the same value.
            debug = value;
        }
        return value;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isVerbose() {
        return isDebug();
    }

    public static Application getContext() {
        return Utils.getApp();
    }

    public static Application getConfig() {
        return Utils.getApp();
    }

    public static Application getInstance() {
        return Utils.getApp();
    }
}
