/*
 * Wraps android.util.Log behind a static debug flag: setDebugEnabled sets it, and the error,
 * exception and debug paths return without writing anything while it is false. The single-argument
 * entry points pass a fixed decoded tag to their tagged counterparts, and every call that reaches
 * Log goes through buildTag, which finds the caller's frame via getCallerStackTrace and appends
 * its file name and line number to the tag. logMessage and logTaggedError also show the message as
 * a toast when the flag is set. Each method times itself with System.currentTimeMillis and prints
 * the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description: Log utility class, based on {@link Log} for encapsulation,
 *              logs are only written while debug logging is enabled.
 */
public final class AnalyticsTracker {

    /**
     * Shared by every method; false until setDebugEnabled(true) is called, so by default nothing
     * is logged and no toast is shown.
     */
    private static boolean debugEnabled;

    /**
     * Throws on any invocation, including a reflective one, so the class is only used through its
     * static methods.
     */
    private AnalyticsTracker() {
        throw new RuntimeException(AnalyticsTracker.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards to logExceptionWithTag with a fixed decoded tag, so output appears only while
     * debugEnabled is true.
     */
    public static void logThrowable(Throwable error) {
        long startTime = System.currentTimeMillis();
        logExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to logThrowableSilently, whose body only runs its timing check, so the throwable is
     * not written anywhere.
     */
    public static void logThrowableTagged(Throwable error) {
        long startTime = System.currentTimeMillis();
        logThrowableSilently(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        // The toast is shown before and independently of the log call; logErrorWithTag then checks
        // the same flag again before writing.
        if (debugEnabled) {
            ToastUtils2.showToast(AppManager.getApplication(), message);
        }
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same path as logMessage but without the toast.
     */
    public static void logError(String message) {
        long startTime = System.currentTimeMillis();
        logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes to logInfoWithTag, which writes nothing with its arguments.
     */
    public static void logInfo(String message) {
        long startTime = System.currentTimeMillis();
        logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first stack frame outside this class, i.e. the caller of the logging method.
     */
    @Nullable
    private static StackTraceElement getCallerStackTrace() {
        long startTime = System.currentTimeMillis();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String className = AnalyticsTracker.class.getName();
        boolean found = false;
        // found reflects only the frame just before the current one, so the result is the first
        // non-logger frame directly after a logger frame; the runtime's own getStackTrace frames
        // at the top are skipped because found is still false there. Example: getStackTrace
        // frames, getCallerStackTrace, buildTag, logErrorWithTag, logError, then an activity's
        // onCreate yields the onCreate frame.
        for (StackTraceElement elem : stackTrace) {
            boolean isLoggerClass = elem.getClassName().equals(className);
            if (found && !isLoggerClass) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1711959461566L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return elem;
            }
            found = isLoggerClass;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461566L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no non-logger frame follows a logger frame; buildTag then leaves the tag
        // without a location.
        return null;
    }

    /**
     * Goes through logDebugWithTag, so it uses Log.d and is likewise gated by debugEnabled.
     */
    public static void logDebug(String message) {
        long startTime = System.currentTimeMillis();
        logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes no action with tag or message; only the timing check runs.
     */
    public static void logInfoWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logExceptionWithTag(String tag, Throwable e) {
        long startTime = System.currentTimeMillis();
        if (!debugEnabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1711959461565L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // TextUtils.isEmpty is true for a null or empty message, in which case the full stack
        // trace is printed to stderr instead; otherwise only the message is logged, without the
        // stack trace.
        if (TextUtils.isEmpty(e.getMessage())) {
            e.printStackTrace();
        } else {
            Log.e(buildTag(tag), e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Controls every gated method and both toast paths; takes effect for calls made afterwards.
     */
    public static void setDebugEnabled(boolean isDebug) {
        long startTime = System.currentTimeMillis();
        debugEnabled = isDebug;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Core of the error path used by logError, logMessage and logTaggedError; writes with Log.e
     * only while debugEnabled is true.
     */
    public static void logErrorWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (!debugEnabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1711959461565L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Log.e(buildTag(tag), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Body only runs the timing check; tag and error are unused.
     */
    public static void logThrowableSilently(String tag, Throwable error) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = debugEnabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Writes with Log.d only while debugEnabled is true; both branches end in the same timing
     * check.
     */
    public static void logDebugWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (debugEnabled) {
            Log.d(buildTag(tag), message);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1711959461565L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like logInfoWithTag, does nothing with its arguments beyond the timing check.
     */
    public static void logVerboseWithTag(String tag, String message) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefixes the tag if needed and appends the caller's file name and line number.
     */
    @NonNull
    private static String buildTag(@Nullable String userTag) {
        long startTime = System.currentTimeMillis();
        // A null or empty userTag is replaced by a fixed decoded default; a tag not starting with
        // a decoded prefix gets two decoded pieces prepended; a tag already starting with it is
        // kept unchanged.
        String tag = (userTag == null || userTag.length() == 0) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : !userTag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(userTag) : userTag;
        StackTraceElement caller = getCallerStackTrace();
        if (caller != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(caller.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(caller.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Like logMessage but with a caller-supplied tag, which buildTag prefixes when needed.
     */
    public static void logTaggedError(String tag, String message) {
        long startTime = System.currentTimeMillis();
        if (debugEnabled) {
            ToastUtils2.showToast(AppManager.getApplication(), message);
        }
        logErrorWithTag(tag, message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes to logVerboseWithTag, so nothing is written.
     */
    public static void logVerboseMessage(String message) {
        long startTime = System.currentTimeMillis();
        logVerboseWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959461565L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
