package unnamed;

import android.util.Log;

/**
 * 调试日志工具类
 * 提供输出调试日志以及按条件输出调试日志的功能
 */
public class DebugLog {

    /**
     * 调试日志标签
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 根据条件输出调试日志
     * 仅在条件为true时才输出日志，用于灵活控制日志输出
     *
     * @param message 要输出的日志消息
     * @param condition 是否输出日志的条件判断
     */
    public static void logIf(String message, boolean condition) {
        if (condition) {
            logDebug(message);
        }
    }

    /**
     * 输出调试日志
     *
     * @param message 要输出的调试消息
     */
    public static void logDebug(String message) {
        Log.d(LOG_TAG, message);
    }
}
