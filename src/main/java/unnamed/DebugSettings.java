/*
 * Gates the ad SDK debug options on DebugConfig. The service and retry switches simply follow the
 * debug flag, and getKeywords reads its stored property only in debug builds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * 调试包里的广告 SDK 调试选项（{@link AdSdkManager} 构建配置时读取）。
 */
public final class DebugSettings {

    private static final String KEY_KEYWORDS = StringDecoder.decode(new byte[]{}, new byte[]{});

    private DebugSettings() {
    }

    /** 调试包里打开 SDK 的调试服务。 */
    public static boolean isServiceEnabled() {
        return DebugConfig.isDebugMode();
    }

    /** 调试包里请求失败重试一次。 */
    public static boolean isRetryEnabled() {
        return DebugConfig.isDebugMode();
    }

    /** 调试面板里设置的日志关键词；没设置时为空。 */
    public static List<String> getKeywords() {
        if (!DebugConfig.isDebugMode()) {
            return Collections.emptyList();
        }
        String keywords = PropertyStore.getInstance().getProperty(KEY_KEYWORDS, null);
        // Null or empty gives an empty list. Any other value becomes one element, unsplit, so
        // several keywords stored in one string stay one entry.
        return TextUtils.isEmpty(keywords) ? Collections.<String>emptyList() : Collections.singletonList(keywords);
    }
}
