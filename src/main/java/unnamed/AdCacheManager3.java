/*
 * Keeps per-loader load timestamps and a two-level table of cache lifetimes, and answers whether a
 * loader's cached ad is still fresh. loadConfig rebuilds the table from AdConfig4, keyed first by
 * ad position type and then by platform name. recordLoadTime stamps a loader's cache key with the
 * boot-relative clock, and isCacheValid compares the time since that stamp with the lifetime that
 * getCacheTimeout resolves. All state lives in static maps shared by every caller, so a lifetime
 * exists only after loadConfig has run and a stamp only after recordLoadTime. Each method also
 * times itself and prints the duration when it passes a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager3 {
    private static final String TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    // 缓存时间：KEY = cacheKey
    private static final Map<String, Long> cacheTimes = new HashMap<>();

    // 配置列表：KEY1 = adPositionType, KEY2 = limitedPlatform
    private static final Map<String, Map<String, AdConfig4.PlatformLimitItem>> configs = new HashMap<>();

    /**
     * 判定指定缓存是否有效
     */
    public static boolean isCacheValid(AdLoader loader) {
        // Starts the timing measurement repeated in each method: the wall-clock difference taken
        // at the end is printed only when it exceeds the fixed threshold and never changes the
        // result.
        long startTime = System.currentTimeMillis();

        Long cacheTime = cacheTimes.get(loader.getCacheKey());
        // No stamp for this cache key means recordLoadTime has not run for it, so the cache counts
        // as invalid whatever the configuration says.
        if (cacheTime == null) {
            LogUtil.debug(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + loader.getPositionId() +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + loader.getCacheKey() +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + loader.getAdPositionType() +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1711959456050L) {
                System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return false;
        }

        // 获取过期时间
        Integer cacheTimeout = getCacheTimeout(loader, true);
        // Converts seconds to milliseconds, and the 1000L literal makes the product a long so
        // large values do not overflow int. A missing lifetime gives 0, so the cache is then valid
        // only if no time at all has passed since the stamp.
        long ttlInMillis = cacheTimeout != null ? cacheTimeout * 1000L : 0;

        // 判定过期时间
        long elapsedTime = SystemClock.elapsedRealtime() - cacheTime;
        // The stamp and the current time both come from elapsedRealtime, which keeps counting
        // through sleep and ignores wall-clock changes, so the difference is a true age. Example:
        // a lifetime of 30 gives 30000 ms; stamped at 100000 and checked at 125000, an age of
        // 25000 is valid, while at 131000 an age of 31000 is not. The boundary itself counts as
        // valid.
        boolean isValid = elapsedTime <= ttlInMillis;
        LogUtil.debug(TAG, StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )
            + loader.getPositionId() +
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + loader.getCacheKey() +
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + loader.getAdPositionType() +
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + elapsedTime +
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + ttlInMillis +
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + isValid);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return isValid;
    }

    /**
     * 获取缓存有效期
     */
    public static Integer getCacheTimeout(AdLoader loader, boolean print) {
        long startTime = System.currentTimeMillis();

        // With no table loaded every loader gets null, which hasCache reports as no caching.
        if (isCacheEmpty()) {
            if (print) {
                LogUtil.debug(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + loader.getPositionId() +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getCacheKey());
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1711959456050L) {
                System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return null;
        }

        // 通过分组查找配置
        String pGroup = String.valueOf(loader.getAdPositionType());
        String pType = loader.getSourceType();
        // A loader counts as bidding when it is a bidding loader or runs in bidding mode; such
        // loaders get a lifetime only if their platform entry sets limitedBidding.
        boolean isPrimePlatform = loader.isBiddingLoader() || loader.isBiddingMode();

        // The position type is turned into its string form so it matches the keys loadConfig
        // stored from adPositionType; a position type that is absent or has no platforms yields
        // null.
        Map<String, AdConfig4.PlatformLimitItem> configList = configs.get(pGroup);
        // 没查到对应分组
        if (null == configList || configList.size() == 0) {
            if (print) {
                LogUtil.debug(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + pGroup +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getPositionId() +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getCacheKey());
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1711959456050L) {
                System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return null;
        }
        // 查找对应的配置
        AdConfig4.PlatformLimitItem config = configList.get(pType);
        // The source type must equal a limitedPlatform value inside the matched group, or no
        // lifetime applies.
        if (null == config) {
            if (print) {
                LogUtil.debug(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + pGroup +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + pType +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getPositionId() +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getCacheKey());
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1711959456050L) {
                System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return null;
        }
        // Example: with limitedBidding false, a bidding loader gets null even though its platform
        // entry exists, while a non-bidding loader with the same entry gets limitedTime.
        if (!config.limitedBidding && isPrimePlatform) {
            if (print) {
                LogUtil.debug(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + pGroup +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + pType +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getPositionId() +
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + loader.getCacheKey());
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1711959456050L) {
                System.out.println(time + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
            }
            return null;
        }

        // The print flag only gates logging; the returned value is the same either way.
        if (print) {
            LogUtil.debug(TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ) + pGroup +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + pType +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + config.limitedTime +
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ) + loader.getPositionId());
        }
        // Returned in seconds, which is how isCacheValid reads it.
        Integer result = config.limitedTime;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 记录缓存时间
     */
    public static void recordLoadTime(AdLoader cacheUUID) {
        long startTime = System.currentTimeMillis();

        String key = cacheUUID.getCacheKey();
        // Overwrites any earlier stamp for the same key, so each new load restarts the lifetime;
        // the key must equal what isCacheValid later reads through getCacheKey.
        cacheTimes.put(key, SystemClock.elapsedRealtime());

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    /**
     * Replaces the whole lifetime table from cacheConfig. Clearing first means a null config, or
     * one without impression limits, leaves the table empty, and every lookup then returns null.
     */
    public static void loadConfig(AdConfig4 cacheConfig) {
        long startTime = System.currentTimeMillis();

        LogUtil.debug(TAG, StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        configs.clear();
        if (null != cacheConfig) {
            List<AdConfig4.ImpressionLimit> impressionLimits = cacheConfig.impressionLimits;
            if (null != impressionLimits) {
                for (AdConfig4.ImpressionLimit cacheGroup : impressionLimits) {
                    Map<String, AdConfig4.PlatformLimitItem> cacheItems = new HashMap<>();
                    for (AdConfig4.PlatformLimitItem cacheItem : cacheGroup.platformLimits) {
                        // A later item with the same limitedPlatform replaces an earlier one
                        // within this group.
                        cacheItems.put(cacheItem.limitedPlatform, cacheItem);
                    }
                    LogUtil.debug(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ) + cacheGroup.adPositionType);
                    // A later group with the same adPositionType replaces the whole platform map
                    // of an earlier one.
                    configs.put(cacheGroup.adPositionType, cacheItems);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    /**
     * True when a lifetime is configured for this loader's position type and platform; it ignores
     * whether a load was recorded or has expired, which isCacheValid checks.
     */
    public static boolean hasCache(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        Integer cacheTimeout = AdCacheManager3.getCacheTimeout(loader, false);
        boolean result = null != cacheTimeout;

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return result;
    }

    private static boolean isCacheEmpty() {
        long startTime = System.currentTimeMillis();

        // Empty only when loadConfig has not run or found no groups; a group with an empty
        // platform map still makes the table non-empty.
        boolean result = configs.size() == 0;

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1711959456050L) {
            System.out.println(time + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
        return result;
    }
}
