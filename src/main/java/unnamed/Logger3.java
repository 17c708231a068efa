package unnamed;

import android.util.Log;

/**
 * Ad-chain logging: tag and message, optionally with an object or a throwable; writes through LogUtil.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void log(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public static void debug(String tag, String message) {
        LogUtil.debug(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtil.info(tag, message);
    }

    /** Info log that is also appended to the log file when {@code toFile} is set. */
    public static void logInfo(String tag, String message, boolean toFile) {
        LogUtil.logInfo(tag, message, toFile);
    }

    public static void warn(String tag, String message) {
        LogUtil.warn(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtil.error(tag, message);
    }

    public static void infoWithObject(String tag, String message, Object object) {
        LogUtil.info(tag, message + object);
    }

    public static void errorWithObject(String tag, String message, Object object) {
        LogUtil.error(tag, message + object);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        LogUtil.error(tag, message + '\n' + getStackTraceString(throwable));
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
