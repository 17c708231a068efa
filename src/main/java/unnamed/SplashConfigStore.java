/*
 * Holds the splash ad-unit configuration and the first-splash timeout for the current user group
 * in one shared instance backed by MMKV. The setters keep non-empty strings both in memory and in
 * MMKV. The ad-id getters read only the in-memory strings and pass them to resolveSplashId, which
 * picks the first entry whose group GroupMatcher accepts and may compare the ad component's
 * display count with a per-entry limit. getSplashTimeout parses the timeout JSON lazily, falling
 * back to MMKV when memory is empty, and caches the result in splashTimeout.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashConfigStore {
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Creating the instance runs MMKV.defaultMMKV, so MMKV must be initialised before this class
     * is first used.
     */
    private static final SplashConfigStore INSTANCE = SingletonHolder.getInstance();
    public String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A value of -2 means "parsed, no matching group"; a value of -1 in splashTimeout means "not
     * parsed yet".
     */
    private final int timeoutSentinel = -2;
    private final MMKV storage;
    /**
     * 开屏广告位ID
     */
    private String splashIds;
    /**
     * 开屏备用广告位ID
     */
    private String backupSplashIds;
    private String timeoutJson;
    /**
     * Once this is set to anything other than -1, getSplashTimeout never parses again for the rest
     * of the process.
     */
    private int splashTimeout = -1;

    private SplashConfigStore() {
        storage = MMKV.defaultMMKV();
    }

    public static SplashConfigStore getInstance() {
        return INSTANCE;
    }

    /**
     * 当前用户分组是否在给定的分组列表中
     */
    private boolean isInUserGroup(String groups) {
        // A null or empty list never matches, and any exception while splitting also ends in
        // false.
        if (TextUtils.isEmpty(groups)) {
            return false;
        }
        // The group number is compared as text, so a list with the entries "1" and "3" matches
        // user group 3.
        String userGroup = String.valueOf(GroupMatcher.getUserGroup());
        try {
            String[] splits = groups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String group : splits) {
                if (userGroup.equals(group)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析分组配置，返回第一个匹配分组的广告位ID；带次数上限且已达上限时返回 null
     *
     * @param ids 广告位
     */
    public String resolveSplashId(String ids) {
        // Each entry splits into a group key, an ad-unit id and an optional limit, and entries
        // with fewer than two parts are skipped. The first entry whose key matches decides the
        // result, and later entries are never tried. For example, with limit 3 and an ad count of
        // 3, the test 3 < 3 fails and null is returned. A non-numeric limit makes parseInt throw
        // NumberFormatException to the caller.
        if (ids != null) {
            String[] splits = ids.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String s : splits) {
                String[] s1 = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (s1.length > 1) {
                    String key = s1[0];
                    String adUnitId = s1[1];
                    if (GroupMatcher.matchesGroup(key)) {
                        if (s1.length > 2) {
                            int limit = Integer.parseInt(s1[2]);
                            String limitText = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit;
                            int appAd = ComponentManager.ComponentManagerHolder.getInstance().getAdComponent().getAdCount(adUnitId);
                            String countText = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appAd;
                            if (appAd < limit) {
                                return adUnitId;
                            } else {
                                String limitReachedText = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{});
                                return null;
                            }
                        }
                        String matchedText = StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{});
                        return adUnitId;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 设置开屏广告位ID
     *
     * @param splashIds 开屏广告位ID
     */
    public void setSplashIds(String splashIds) {
        // Empty or null input is ignored, so earlier ids stay in memory and in MMKV; this method
        // cannot clear them.
        if (!TextUtils.isEmpty(splashIds)) {
            this.splashIds = splashIds;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), splashIds);
        }
    }

    /**
     * 获取备用广告位ID
     *
     * @return 广告位ID-字符串
     */
    public String getBackupSplashIds() {
        // Reads only the field, never MMKV, so ids stored in an earlier process are not returned
        // until they are set again.
        return resolveSplashId(backupSplashIds);
    }

    /**
     * 设置开屏备用广告位ID
     *
     * @param backupSplashIds 备用广告位ID
     */
    public void setBackupSplashIds(String backupSplashIds) {
        if (!TextUtils.isEmpty(backupSplashIds)) {
            this.backupSplashIds = backupSplashIds;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), backupSplashIds);
        }
    }

    /**
     * 获取开屏广告位ID
     *
     * @return 广告位ID-字符串
     */
    public String getSplashIds() {
        return resolveSplashId(splashIds);
    }

    /**
     * 设置开屏超时
     *
     * @param json 第一次开屏超时
     */
    public void setTimeoutJson(String json) {
        // Does not reset splashTimeout, so once getSplashTimeout has run, new JSON has no effect
        // until the process restarts.
        if (!TextUtils.isEmpty(json)) {
            timeoutJson = json;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        }
    }

    /**
     * 是否存在超时字段
     */
    public boolean hasSplashTimeout() {
        // Runs the lazy parse, and returns false only when no entry matched the user group.
        return getSplashTimeout() != timeoutSentinel;
    }

    /**
     * 开屏超时需要考虑分组
     */
    public int getSplashTimeout() {
        //-1 表示尚未解析
        if (splashTimeout == -1) {
            if (TextUtils.isEmpty(timeoutJson)) {
                //内存中没有时从 MMKV 读取
                timeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(timeoutJson)) {
                List<FirstSplashTimeoutBean> timeoutList = null;
                try {
                    // A parse failure leaves the list null, so the code falls through to the -2
                    // result.
                    timeoutList = JSON.parseArray(timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (timeoutList != null) {
                    //按当前用户分组匹配超时配置
                    int userGroup = GroupMatcher.getUserGroup();
                    for (FirstSplashTimeoutBean bean : timeoutList) {
                        // The first entry with the user's group wins, and a missing timeout
                        // defaults to 5. With the entries {group 2, no timeout} and {group 2, 8},
                        // user group 2 gets 5.
                        if (bean.userGroup != null && bean.userGroup == userGroup) {
                            splashTimeout = bean.timeout == null ? 5 : bean.timeout;
                            break;
                        }
                    }
                }
            }
        }
        //没有匹配的配置时记为 -2
        if (splashTimeout == -1) {
            splashTimeout = -2;
        }
        return splashTimeout;
    }

    /**
     * Its instance is created when this holder class loads, which happens during
     * SplashConfigStore's own static initialisation through INSTANCE.
     */
    public static class SingletonHolder {
        // 饿汉：类加载时初始化
        private static final SplashConfigStore instance = new SplashConfigStore();

        private SingletonHolder() {
        }

        public static SplashConfigStore getInstance() {
            return instance;
        }
    }
}
