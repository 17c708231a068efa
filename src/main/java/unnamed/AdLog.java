/*
 * Wraps android.util.Log with one fixed tag and one global switch that silences both helpers.
 */
package unnamed;

import android.util.Log;

/**
 * 轻量日志处理类
 */
public final class AdLog {

    /**
     * 是否启用日志输出
     * */
    public static boolean enabled = true;

    private static final String TAG = "UpdatePluginLog";

    // =============================================================================
    //  快捷调用
    // =============================================================================

    public static void e(Throwable e, String format, Object... args) {
        if (enabled)
            Log.e(TAG, String.format(format, args), e);
    }

    public static void d(String format, Object... args) {
        if (enabled)
            Log.d(TAG, String.format(format, args));
    }

}
