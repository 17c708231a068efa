/*
 * Decides whether an ad placement may be shown, using placement rules that arrive as a JSON array.
 * Only rules whose user group matches GroupMatcher are kept, in a map keyed by placement.
 * updateConfig parses the rules into memory at once and saves the raw JSON to an MMKV store on a
 * background executor. shouldShowAd reads the map through getPlacements, which loads it from the
 * store only while no map has been built. It then checks the days since the user registered and a
 * counter from SettingsStore against that placement's limits.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsCache {

    private static final String defaultLabel = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + SettingsCache.class.getSimpleName();
    /**
     * Stays null until a parse yields a list. While null, every shouldShowAd call rereads and
     * reparses the stored JSON.
     */
    private Map<String, PlacementRule> placementMap = null;
    private final MMKV store;


    /**
     * Instances come only from SingletonHolder. The MMKV store is opened by name through
     * KeyValueStore.
     */
    private SettingsCache() {
        this.store = KeyValueStore.getInstance().getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Returns true only when a rule exists for the tag and fewer than dayStart days have passed
     * since registration. The count limit must also be -1 or no lower than the counter. Missing
     * rules, a null map, an empty map, and any exception all give false.
     */
    public boolean shouldShowAd(String tag) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String checkMessage = tag + StringDecoder.decode(new byte[]{},
                new byte[]{});
        Map<String, PlacementRule> placementRuleMap = getPlacements();
        if (placementRuleMap == null) {
            String reasonMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        if (placementRuleMap.isEmpty()) {
            String reasonMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        if (placementRuleMap.containsKey(tag)) {
            PlacementRule placementRule = placementRuleMap.get(tag);
            if (placementRule != null) {
                String ruleMessage = tag + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String dateTimeStr = placementRule.dayAndTimes;
                try {
                    // dayAndTimes holds a day limit and a count limit; a count limit of -1 means unlimited
                    String[] strings = dateTimeStr.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The first part is the day limit and the second the count limit. A null
                    // dayAndTimes, fewer than two parts, or a non-numeric part throws and lands in
                    // the catch below.
                    int dayStart = Integer.parseInt(strings[0]);
                    int dayOnclick = Integer.parseInt(strings[1]);
                    String dayMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + dayStart;
                    String timesMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + dayOnclick;
                    AuthResult authResult = ComponentManager.Holder.getInstance().getUserComponent().getUserInfo();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Without user info, the current time serves as the registration time.
                    long daysBetweenDates = DateUtils2.daysBetweenDates(authResult != null ? authResult.registerTime : currentTimeMillis,
                            System.currentTimeMillis());
                    String daysMessage = tag + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + daysBetweenDates
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // For example, with dayStart 3, two days since registration stays in the
                    // window, while three days falls through to false.
                    if (daysBetweenDates < dayStart) {
                        String withinMessage = tag + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + daysBetweenDates;
                        // A count limit of -1 returns true without reading the counter.
                        if (dayOnclick == -1) {
                            String unlimitedMessage = tag + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + dayOnclick;
                            String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        long times = SettingsStore.getCounter();
                        String countMessage = tag + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + times
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // The comparison is inclusive. With a limit of 5, a counter of 5 still
                        // returns true and 6 returns false.
                        if (times <= dayOnclick) {
                            String limitMessage = tag + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + dayOnclick;
                            String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        String overMessage = tag + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + daysBetweenDates;
                        String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return false;
                    }
                    String expiredMessage = tag + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + daysBetweenDates;
                    String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                } catch (Exception e) {
                    String errorMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                }
            }
            // Reached when the tag is present but its rule is null.
            String reasonMessage = tag + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        // Reached when no kept rule targets this placement.
        String reasonMessage = tag + StringDecoder.decode(new byte[]{},
                new byte[]{});
        String resultMessage = tag + StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        return false;
    }

    /**
     * Empty input leaves both memory and store untouched. Otherwise the raw string is saved even
     * when parseConfig skips or fails, so a later load will try it again.
     */
    public void updateConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        parseConfig(str);
        ThreadPoolManager.getInstance().getExecutor().execute(() -> saveJson(str));
    }

    /**
     * Class initialization creates INSTANCE lazily on first access, and the JVM makes that
     * creation thread-safe.
     */
    public static final class SingletonHolder {
        private static final SettingsCache INSTANCE = new SettingsCache();

        private SingletonHolder() {
        }

        public static SettingsCache getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Storage errors are swallowed; the in-memory map is not affected.
     */
    private void saveJson(String str) {
        try {
            store.encode(cacheKey, str);
        } catch (Exception ex) {
        }
    }

    public static SettingsCache getInstance() {
        return SettingsCache.SingletonHolder.getInstance();
    }

    /**
     * Falls back to the stored JSON, or an empty string, when nothing has been parsed yet.
     */
    private Map<String, PlacementRule> getPlacements() {
        if (placementMap == null) {
            String jsonRules = store.decodeString(cacheKey, "");
            parseConfig(jsonRules);
        }
        return placementMap;
    }

    /**
     * Does nothing while the device id is empty, so no map is built before one exists. A fresh map
     * replaces the old one only when parsing returns a list; an exception during the loop keeps
     * the entries added so far.
     */
    private void parseConfig(String str) {
        if (TextUtils.isEmpty(DeviceInfoCollector.getDeviceId(AppManager.getApplication())))
            return;

        if (str != null) {
            try {
                List<PlacementRule> placementRules = JSON.parseArray(str, PlacementRule.class);
                if (placementRules != null) {
                    placementMap = new HashMap<>();
                    for (PlacementRule placementRule : placementRules) {
                        // A rule with no userGroup makes splitUserGroups return null. Iterating
                        // over it throws into the catch, which ends the parse for the remaining
                        // rules.
                        String[] userGroups = placementRule.splitUserGroups();
                        for (String group : userGroups) {
                            if (GroupMatcher.matchesGroup(group)) {
                                // Rules later in the array replace earlier ones for the same
                                // placement. A rule matching several groups is simply put again
                                // under the same key.
                                placementMap.put(placementRule.adPlacement, placementRule);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Fields are bound by fastjson from the keys named in each JSONField annotation.
     */
    public static class PlacementRule {
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * Returns null, not an empty array, when userGroup is absent.
         */
        public String[] splitUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }
}
