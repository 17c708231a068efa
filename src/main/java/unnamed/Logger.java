/*
 * Static logging calls for the ad loaders that forward to LogUtil at the matching level. logError
 * and logThrowable pass a null tag and leave the tag choice to LogUtil.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged debug logging of the ad loaders; writes through LogUtil.
 */
public final class Logger {

    private Logger() {
    }

    public static boolean isEnabled() {
        return LogUtil.isEnabled();
    }

    public static void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtil.info(tag, message);
    }

    public static void warn(String tag, String message) {
        LogUtil.warn(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtil.error(tag, message);
    }

    public static void logError(String message) {
        LogUtil.error(null, message);
    }

    public static void logThrowable(Throwable throwable) {
        // A null throwable is dropped. Otherwise the full stack trace text is logged as one error
        // entry.
        if (throwable != null) {
            LogUtil.error(null, Log.getStackTraceString(throwable));
        }
    }
}
