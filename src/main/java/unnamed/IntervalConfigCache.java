/*
 * A single process-wide instance keeps an interval in milliseconds, taken from a JSON list of ad
 * configs, plus a separate stored integer, both persisted in an MMKV store. setJsonConfig parses
 * the list, sets the interval from configs whose user group matches, and saves the raw JSON on a
 * background executor. getIntervalMs reparses the saved JSON while no interval is set, and falls
 * back to 12000 ms. Store keys and the store name come from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class IntervalConfigCache {

    private static final String BACKUP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_JSON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORED_INTERVAL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final String sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final MMKV store = KeyValueStore.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private static final int DEFAULT_INTERVAL_MS = 12000;

    /**
     * -1 means no matching config has been applied yet.
     */
    private int intervalMs = -1;
    /**
     * null means the value has not yet been read from the store; after the first read it is served
     * from memory.
     */
    private Integer storedInterval = null;

    /**
     * 根据匹配到的用户分组设置间隔时长
     */
    private void applyIntervals(List<DualAdManager.AdConfig> jsonArray) {
        // The break ends only the group loop, so a later matching config overrides an earlier one.
        // Configs with no match leave intervalMs unchanged rather than resetting it.
        for (DualAdManager.AdConfig adConfig : jsonArray) {
            String[] userGroups = adConfig.getUserGroups();
            for (String group : userGroups) {
                if (GroupMatcher.matchesGroup(group)) {
                    // timeout is in seconds: a timeout of 5 gives 5000 ms.
                    intervalMs = adConfig.timeout * 1000;
                    break;
                }
            }
        }
    }

    private void saveJson(String jsonString) {
        try {
            // Write failures are swallowed.
            store.encode(CONFIG_JSON_KEY, jsonString);
        } catch (Exception e) {
        }
    }

    public static IntervalConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        /**
         * Created once, when the holder class is first initialised by a getInstance call.
         */
        private static final IntervalConfigCache INSTANCE = new IntervalConfigCache();

        private SingletonHolder() {
        }

        public static IntervalConfigCache getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public int getIntervalMs() {
        // While no config matches, the saved JSON is reparsed on every call.
        if (intervalMs == -1) {
            String jsonString = store.decodeString(CONFIG_JSON_KEY, "");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    List<DualAdManager.AdConfig> jsonArray = JSON.parseArray(jsonString, DualAdManager.AdConfig.class);
                    if (null != jsonArray) {
                        applyIntervals(jsonArray);
                    }
                } catch (Exception e) {
                }
            }
        }
        if (intervalMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_INTERVAL_MS;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMs
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return intervalMs;
    }

    public int getStoredInterval() {
        if (storedInterval == null) {
            // Yields -1 when the key was never written.
            storedInterval = store.decodeInt(STORED_INTERVAL_KEY, -1);
        }
        return storedInterval;
    }

    public void setJsonConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            List<DualAdManager.AdConfig> jsonArray = JSON.parseArray(config, DualAdManager.AdConfig.class);
            if (null != jsonArray) {
                applyIntervals(jsonArray);
            }
        } catch (Exception e) {
        }
        // The raw string is saved even when parsing failed or no group matched.
        ThreadPoolManager.getInstance().getExecutor().execute(() -> saveJson(config));
    }

    public void setStoredInterval(int ms) {
        // The memo is updated first, so getStoredInterval returns the new value at once.
        storedInterval = ms;
        store.encode(STORED_INTERVAL_KEY, ms);
    }

    private IntervalConfigCache() {
    }
}
