/*
 * Keeps ad position items out when their ad platform has been switched off in local storage.
 * accept looks up the item's platform through isPlatformBlocked and writes a group of warnings,
 * including the platform and ad id, whenever the item is blocked.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 按广告平台开关过滤被关闭的广告位配置
 */
public class AdPlatformBlockFilter implements PositionConfigFilter {
    /**
     * Tag passed to every warning written by accept.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A platform counts as blocked only when storage holds false for its upper-cased name; reading
     * it uses true as the default, so a platform with no stored switch stays enabled.
     */
    private boolean isPlatformBlocked(String platform) {
        long startTime = System.currentTimeMillis();
        // Null or empty platform names cannot be looked up, so they are treated as not blocked.
        if (TextUtils.isEmpty(platform)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456058L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // For example, platform "abc" is read under key "ABC"; a stored false gives blocked =
        // true, and a missing key gives blocked = false.
        boolean blocked = !StorageUtils.openStorage(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    /**
     * Returns true exactly when the item's platform is blocked, so the result follows
     * isPlatformBlocked rather than the item's own ad id.
     */
    @Override
    public boolean accept(PositionConfigBean.PositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String platform = item.getAdPlatform();
        boolean blocked = isPlatformBlocked(platform);
        if (blocked) {
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId());
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456058L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }
}
