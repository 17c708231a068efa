/*
 * Static helpers that send messages to the Android log under a normalized tag, filtered first by a
 * global enabled flag and then by LogManager's per-tag decision. Each public logging method
 * follows one path: isLoggable gates the call, buildTag normalizes the tag, a null message returns
 * quietly, and the text goes to the matching Log level. The debug, verbose and info paths split
 * long messages into fixed-size chunks. The info and error paths can also append a line to a file
 * under the package directory.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class LogUtil {
    /**
     * Chunk size in characters for the splitting loops, set to 4000 in the static block.
     */
    public static final int MAX_LOG_LENGTH;
    /**
     * Upper bound for the loop counter rather than the chunk count; because the loops test i <=
     * MAX_CHUNKS starting at 0, up to five full chunks are logged before the remainder.
     */
    public static final int MAX_CHUNKS;
    private static final String TAG_PREFIX;
    /**
     * Starts false in the static block, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void warn(String logTag, String message) {
        // Warn messages are not chunked; the whole message goes to Log.w in one call.
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            Log.w(tag, message);
        }
    }

    public static void info(String logTag, String message) {
        // Same as logInfo with file output turned off.
        logInfo(logTag, message, false);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Logs at info level, splitting long messages into chunks; optionally appends the line to the log file.
     */
     public static void logInfo(String logTag,String message,boolean withFile){
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            int chunkCount = 0;
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            int maxLogSize = LogUtil.MAX_LOG_LENGTH;
            for(int i = chunkCount; message.length() > maxLogSize && i <= LogUtil.MAX_CHUNKS; ++i) {
                String chunk = message.substring(0, maxLogSize);
                message = message.substring(maxLogSize);
                Log.i(tag, chunk);
            }
            Log.i(tag, message);
            if(withFile) {
                String dir = StorageConstants.StoragePaths.packageDir;
                // The file write is handed off through appendTextAsync, and each entry ends with
                // CRLF.
                FileUtils2.appendTextAsync(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }

    }

    public static void debugWithThrowable(String logTag, String message, Throwable t) {
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            Log.d(tag, message, t);
        }

    }

    public static void warnBlock(String logTag, String message) {
        // Writes five separate warn lines with the message only in the middle one, and each line
        // passes the isLoggable check on its own.
        warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Logging must be enabled and the manager must let the tag's log group through.
    private static boolean isLoggable(String logTag) {
        // When logging is disabled, the && short-circuits and LogManager is not consulted.
        return enabled && LogManager.getInstance().isLoggable(logTag);
    }

    /**
     * Debug logging that allows more chunks for long messages than {@link #debug}.
     */
    public static void debugExtended(String logTag,String message){
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            int chunkCount = 0;
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            int maxLogSize = LogUtil.MAX_LOG_LENGTH;
            // Uses a literal 8 instead of MAX_CHUNKS, so up to nine 4000-char chunks (36000 chars)
            // are logged before the remainder.
            for(int i = chunkCount; message.length() > maxLogSize && i <= 8; ++i) {
                String chunk = message.substring(0, maxLogSize);
                message = message.substring(maxLogSize);
                Log.d(tag, chunk);
            }
            Log.d(tag, message);
        }

    }

    public static void verbose(String logTag, String message) {
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            int chunkCount = 0;
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            int maxLogSize = LogUtil.MAX_LOG_LENGTH;
            for(int i = chunkCount; message.length() > maxLogSize && i <= LogUtil.MAX_CHUNKS; ++i) {
                String chunk = message.substring(0, maxLogSize);
                message = message.substring(maxLogSize);
                Log.v(tag, chunk);
            }
            Log.v(tag, message);
        }

    }

    public static void debug(String logTag, String message) {
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            int chunkCount = 0;
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            int maxLogSize = LogUtil.MAX_LOG_LENGTH;
            for(int i = chunkCount; message.length() > maxLogSize && i <= LogUtil.MAX_CHUNKS; ++i) {
                String chunk = message.substring(0, maxLogSize);
                message = message.substring(maxLogSize);
                Log.d(tag, chunk);
            }
            Log.d(tag, message);
        }

    }

    public static void infoBlock(String logTag, String message) {
        // Same five-line layout as warnBlock, but at info level through info, so nothing goes to
        // the file.
        info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Logs the throwable's message as an error, or prints the stack trace when it has none.
    public static void logException(String tag,Throwable t){
        boolean loggable = isLoggable(tag);
        if(loggable) {
            // The tag is checked here and again inside error through logError, and both checks
            // must pass.
            String message=t.getMessage();
            if (message==null){
                // printStackTrace writes to standard error rather than through Log, so the tag is
                // not used on this branch.
                t.printStackTrace();
            }else{
                error(tag, message);
            }
        }
    }

    public static LogFileWriter newLogger(@Nullable String filePath) {
        // The nullable path is passed straight to LogFileWriter's constructor.
        return new LogFileWriter(filePath);
    }

    public static boolean isEnabled(){
        return enabled ;
    }

    /**
     * Unlike logInfo, the error path never chunks; the full message goes to Log.e.
     */
    public static void logError(String logTag,String message,boolean withFile){
        boolean loggable = isLoggable(logTag);
        if(loggable) {
            String tag = buildTag(logTag);
            if(message == null) {
                return;
            }
            Log.e(tag, message);
            if(withFile) {
                String dir = StorageConstants.StoragePaths.packageDir;
                FileUtils2.appendTextAsync(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }

    }

    // Uses a default tag for empty input and adds the common prefix when it is missing.
    private static String buildTag(String logTag) {
        // TextUtils.isEmpty is true for both null and an empty tag, so either one takes the
        // default-tag branch. A tag that already starts with TAG_PREFIX is returned unchanged so
        // the prefix is never doubled.
        return !TextUtils.isEmpty(logTag)?(logTag.startsWith(TAG_PREFIX)?logTag: StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag):StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void error(String logTag, String message) {
        // Same as logError with file output turned off.
        logError(logTag,message,false);
    }

    static {
        MAX_LOG_LENGTH = 4000;
        MAX_CHUNKS = 4;
        // TAG_PREFIX is what buildTag tests incoming tags against.
        TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        enabled = false;
    }
}
