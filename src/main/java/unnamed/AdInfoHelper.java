/*
 * Keeps, in one process-wide concurrent map, the latest value reported for each of a fixed set of
 * ad fields. These cover the material of the last loaded ad (title, body, icon URL, package name,
 * bid info and so on) and the details of the last load error. Every public method is a one-line
 * wrapper that routes its value to record under its own constant key. A later call for the same
 * field therefore overwrites the earlier one, and fields written for different ads can sit side by
 * side. Calls may come from any thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 记下最近一次加载到的广告的素材与出错信息（各广告源的加载器在拿到广告或解析出错时写入），
 * 出问题时可以知道是哪条广告。null 值不记。
 */
public final class AdInfoHelper {

    /**
     * Keyed by the literal field names used below; concurrent so loaders on different threads can
     * write without extra locking.
     */
    private static final ConcurrentHashMap<String, String> INFO = new ConcurrentHashMap<>();

    private AdInfoHelper() {
    }

    private static void record(String field, String value) {
        // A null clears the key instead of storing it, so a field the current ad lacks never keeps
        // showing the previous ad's value.
        if (value == null) {
            INFO.remove(field);
        } else {
            INFO.put(field, value);
        }
    }

    public static void recordAdKey(String value) {
        record("adKey", value);
    }

    public static void recordAdValue(String value) {
        record("adValue", value);
    }

    public static void recordErrorClass(String value) {
        record("errorClass", value);
    }

    public static void recordErrorCode(String value) {
        record("errorCode", value);
    }

    public static void recordErrorMessage(String value) {
        record("errorMessage", value);
    }

    public static void recordErrorDetail(String value) {
        record("errorDetail", value);
    }

    public static void recordErrorExtra(String value) {
        record("errorExtra", value);
    }

    public static void recordErrorSource(String value) {
        record("errorSource", value);
    }

    public static void setAppName(String value) {
        record("appName", value);
    }

    public static void setBidInfo(String value) {
        record("bidInfo", value);
    }

    public static void setBody(String value) {
        record("body", value);
    }

    public static void setCallToAction(String value) {
        record("callToAction", value);
    }

    public static void setCompany(String value) {
        record("company", value);
    }

    public static void setDescription(String value) {
        record("description", value);
    }

    public static void setExtraData(String value) {
        record("extraData", value);
    }

    public static void setHeadline(String value) {
        record("headline", value);
    }

    public static void setIconUrl(String value) {
        record("iconUrl", value);
    }

    public static void setPackageName(String value) {
        record("packageName", value);
    }

    public static void setTitle(String value) {
        record("title", value);
    }
}
