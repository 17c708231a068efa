/*
 * Static shortcuts that forward to LogUtil. logI is the same call as info, and logW logs at warn
 * level.
 */
package unnamed;

/**
 * Short names of LogUtil's calls.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Reports LogUtil's own switch; the forwarding methods here do not check it.
     */
    public static boolean isLogEnabled() {
        return LogUtil.isEnabled();
    }

    public static void verbose(String tag, String message) {
        LogUtil.verbose(tag, message);
    }

    public static void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtil.info(tag, message);
    }

    public static void logI(String tag, String message) {
        LogUtil.info(tag, message);
    }

    public static void logW(String tag, String message) {
        LogUtil.warn(tag, message);
    }
}
