/*
 * Holds one process-wide map from ad source id to its config, filled from AdPositionCache. The
 * instance is created lazily by loadConfigs, which reload and clearCache both call, so one of
 * those must run before getInstance or getInstance throws IllegalStateException. Each load
 * replaces the whole map rather than merging into it. Lookups through getConfigs and getConfig
 * never throw for a missing map; they fall back to an empty map or null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {

    /**
     * Set only by loadConfigs and never reset to null, so once created it lives for the rest of
     * the process.
     */
    private static AdSourceConfigCache instance;

    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AdSourceConfigCache() {
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long cost1 = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        final Map<String, AdSourceIDConfig> data = AdPositionCache.loadAdSourceIdConfigs();
        // Replaces the map wholesale, so any source id missing from the new load disappears from
        // the cache.
        instance.configs = data;
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456018L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearCache() {
        long cost1 = System.currentTimeMillis();
        final AdSourceConfigCache tmp = instance;
        if (tmp != null) {
            // Clears the current map object itself, so a caller still holding a map returned
            // earlier by getConfigs also sees it empty.
            Map<String, AdSourceIDConfig> adUnitConfigMap = tmp.configs;
            adUnitConfigMap.clear();
        }
        // Runs even when no instance exists yet, so clearCache also serves as a first load.
        reload();
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456018L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reload() {
        long cost1 = System.currentTimeMillis();
        // Null is enough here because loadConfigs ignores its context.
        loadConfigs(null);
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456018L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not load on demand; before any load it throws instead of returning null.
     */
    public static AdSourceConfigCache getInstance() {
        long cost1 = System.currentTimeMillis();
        final AdSourceConfigCache tmp = instance;
        if (tmp == null) {
            final IllegalStateException e = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost3 = System.currentTimeMillis() - cost1;
            if (cost3 > 1711959456018L) {
                System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456018L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long cost1 = System.currentTimeMillis();
        final Map<String, AdSourceIDConfig> tmp = this.configs;
        // The fallback map is new on every call and is not stored, so anything a caller puts into
        // it is lost.
        if (tmp == null) {
            Map<String, AdSourceIDConfig> adUnitConfigMap = new HashMap<>();
            long cost4 = System.currentTimeMillis() - cost1;
            if (cost4 > 1711959456018L) {
                System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adUnitConfigMap;
        }
        long cost3 = System.currentTimeMillis() - cost1;
        if (cost3 > 1711959456018L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public AdSourceIDConfig getConfig(String adSourceId) {
        long cost1 = System.currentTimeMillis();
        final Map<String, AdSourceIDConfig> tmp = this.configs;
        if (tmp == null) {
            long cost5 = System.currentTimeMillis() - cost1;
            if (cost5 > 1711959456018L) {
                System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // A key that is mapped to null and a key that is absent both give null, so callers cannot
        // tell the two apart.
        if (!tmp.containsKey(adSourceId)) {
            long cost4 = System.currentTimeMillis() - cost1;
            if (cost4 > 1711959456018L) {
                System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = this.configs.get(adSourceId);
        long cost3 = System.currentTimeMillis() - cost1;
        if (cost3 > 1711959456018L) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
