/*
 * Reads a key, and a value or a default, out of a JSONObject and applies it to one named MMKV
 * instance obtained from KeyValueStore. Every access prefixes the key with the same decoded
 * string. All three operations handle a missing MMKV instance: remove does nothing, put returns
 * false, and get falls back. getEntry also reads the common preferences store under the same
 * prefixed key when MMKV hands back the default.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 基于MMKV的JSON存储工具类
 * 从JSON对象中读取键值信息，在MMKV实例中进行增删查操作
 */
public class MmkvJsonStore {
    // MMKV存储名称
    private static final String storeName = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 从存储中移除指定的键值对
     * @param jsonObject 包含要移除的键名的JSON对象
     */
    public static void removeFromStore(JSONObject jsonObject) {
        // 从JSON对象中获取键名
        String k = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));

        // 获取对应MMKV实例并移除键值对
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(storeName);
        // Without an MMKV instance the removal is skipped silently and nothing is reported to the
        // caller.
        if (mmkv != null) {
            // 删除带前缀的键
            mmkv.remove(StringDecoder.decode(new byte[]{},new byte[]{}) + k);
        }
    }

    /**
     * 将键值对存储到存储中
     * @param jsonObject 包含键名和值的JSON对象
     * @return true表示存储成功，false表示存储失败
     */
    public static boolean putEntry(JSONObject jsonObject) {
        // 从JSON对象中获取键名和存储值
        String k = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // optString yields an empty string for an absent field, so a missing value stores an empty
        // string instead of failing.
        String v = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));

        // 存储键值对到MMKV实例中
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(storeName);
        // encode's boolean is returned as the result of the write.
        if (mmkv != null) {
            // 使用带前缀的键名存储，返回存储结果
            return mmkv.encode(StringDecoder.decode(new byte[]{},new byte[]{}) + k, v);
        }
        // Reached only when no MMKV instance is available.
        return false;
    }

    /**
     * 从存储中获取指定的键值
     * @param jsonObject 包含键名和默认值（可选）的JSON对象
     * @return 指定键对应的值，如果不存在则返回默认值
     * 该方法先尝试从MMKV实例中获取值，若结果等于默认值则改从通用偏好存储中查找
     */
    public static String getEntry(JSONObject jsonObject) {
        // 从JSON对象中获取键名和默认值
        String k = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The default falls back to an empty string when the JSON does not supply one.
        String defaultVal = jsonObject.optString(
                StringDecoder.decode(new byte[]{},new byte[]{}), 
                ""
        );

        // 从MMKV实例中获取指定键的值（使用带前缀的键名）
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(storeName);
        // With no MMKV instance the value stays empty, so the preferences fallback runs only if
        // the default is empty too; otherwise an empty string is returned.
        String value = "";
        if (mmkv != null) {
            // decodeString returns defaultVal when the prefixed key is absent.
            value = mmkv.decodeString(StringDecoder.decode(new byte[]{},new byte[]{}) + k, defaultVal);
        }

        // 如果值等于默认值，尝试从通用偏好存储中获取
        if (defaultVal.equals(value)) {
            // For example, with default "x" and no MMKV entry, decodeString returns "x", that
            // matches the default, and the preferences store is read; if it also lacks the key,
            // "x" comes back. A stored value that happens to equal the default also triggers this
            // lookup.
            value = Prefs.getCommonPrefs(SystemUtils.getAppContext())
                    .getString(StringDecoder.decode(new byte[]{},new byte[]{}) + k, defaultVal);
        }
        return value;
    }
}
