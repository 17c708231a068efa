/*
 * Persists a configuration string in one named MMKV store and reads it back, turning it into
 * AdStatsData with fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

/**
 * 缓存配置数据
 */
public class ConfigCache {
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdStatsData parseConfig() {
        String configString = readConfigString();
        AdStatsData adStatsData = null;
        try {
            // Any parse exception is swallowed, so callers get null rather than an error for
            // malformed stored data.
            adStatsData = JSON.parseObject(configString, AdStatsData.class);
        } catch (Exception e) {
        }
        return adStatsData;
    }

    public static void saveConfig(String data) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        // When the store cannot be obtained the save is skipped silently, and reads return an
        // empty string.
        if (mmkv != null) {
            mmkv.encode(configKey, data);
        }
    }

    public static String readConfigString() {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            return mmkv.decodeString(configKey, "");
        }
        return "";
    }
}
