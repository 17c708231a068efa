/*
 * Fans each line out to every registered adapter whose isLoggable accepts the priority and tag.
 * Logcat is only a fallback when no adapter took the line and debug is on. All the public methods
 * funnel into print and differ only in level and tag. Adapters can only be added, never removed,
 * and the debug switch can change at any time.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content layer's logger: lines go to the registered adapters that accept them, or to logcat when
 * debug logging is on (SdkBootstrap sets it from the content options).
 */
public final class Logger2 {

    private static final String TAG = Logger2.class.getSimpleName();
    /**
     * Copy-on-write, so adapters can be added from another thread while print iterates, without
     * locking.
     */
    private static final List<ConsoleLogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();
    private static volatile boolean debugEnabled;

    private Logger2() {
    }

    public static void addAdapter(ConsoleLogAdapter adapter) {
        if (adapter != null) {
            ADAPTERS.add(adapter);
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static void print(int priority, String tag, String message) {
        // A null message is dropped before any adapter sees it.
        if (message == null) {
            return;
        }
        // A null or empty tag becomes "Logger2".
        String logTag = tag != null && !tag.isEmpty() ? tag : TAG;
        boolean written = false;
        // Each accepting adapter gets the line, not just the first.
        for (ConsoleLogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, logTag)) {
                adapter.log(priority, logTag, message);
                written = true;
            }
        }
        // For example, with one adapter rejecting DEBUG and debug off, a debug line goes nowhere.
        if (!written && debugEnabled) {
            Log.println(priority, logTag, message);
        }
    }

    public static void debug(String message) {
        print(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        print(Log.INFO, null, message);
    }

    public static void warn(String message) {
        print(Log.WARN, null, message);
    }

    public static void info(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void error(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String message) {
        print(Log.DEBUG, null, message);
    }

    public static void logInfo(String message) {
        print(Log.INFO, null, message);
    }

    public static void logError(String message) {
        print(Log.ERROR, null, message);
    }

    /**
     * Logs at ERROR level, the same as logError.
     */
    public static void logMessage(String message) {
        print(Log.ERROR, null, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void logInfoWithTag(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void logExceptionWithTag(String tag, Throwable throwable) {
        // A null throwable is ignored; otherwise its full stack trace text is logged at ERROR.
        if (throwable != null) {
            print(Log.ERROR, tag, Log.getStackTraceString(throwable));
        }
    }

    public static void logThrowableTagged(Throwable throwable) {
        logExceptionWithTag(null, throwable);
    }
}
