/*
 * Answers whether an ad position may show and returns its configuration, using a position config
 * group that is loaded on another task. init installs a freshly constructed AdConfigGroup at once
 * and hands loadConfig to HandlerUtils.runTask, which replaces it with whatever StrategyLoader
 * returns; until then, queries run against that new group. A position id is mapped to an integer
 * type by getAdPositionType, and that type is matched against the positionType of the group's
 * positions. Type 5 gets an extra one-time gate: checkAdAllowed allows it only while a persisted
 * flag is unset, and markShown sets that flag.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Iterator;

public class AdConfigManager implements AdManager2 {
    /**
     * Created lazily on the first getInstance call, and the null check there is not synchronized.
     */
    private static AdManager2 instance;
    public static final boolean enabled = true;
    private final StrategyLoader configLoader = new StrategyLoader();
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written by the background load while other threads read it. Each helper reads the field
     * again, so a single call can see the group from before a load on one read and the group from
     * after it on another.
     */
    private volatile AdConfigGroup config;
    /**
     * Key of the persisted boolean that records that a type-5 position was shown. It is read in
     * checkStoredFlag and written in markShown.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * posId is not consulted, so the flag is shared by all ids. The result is true only when
     * UsageTracker.firstLaunch is set and the stored flag is still false; a missing entry reads as
     * false.
     */
    private boolean checkStoredFlag(String posId) {
        long start = System.currentTimeMillis();
        boolean cached = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(cacheKey, false);
        boolean result = UsageTracker.firstLaunch && !cached;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the first position whose positionType equals type. If the config is null, disabled
     * or has no match, it returns a newly constructed AdPosition instead, so callers never get
     * null.
     */
    private AdConfigGroup.AdPosition getPositionConfig(int type) {
        long start = System.currentTimeMillis();
        AdConfigGroup.AdPosition found = null;
        if (this.config != null && this.config.enabled) {
            Iterator<AdConfigGroup.AdPosition> iterator = this.config.positions.iterator();
            while(iterator.hasNext()) {
                AdConfigGroup.AdPosition p = iterator.next();
                if (type == p.positionType) {
                    found = p;
                    break;
                }
            }
        }
        if (found == null) {
            found = new AdConfigGroup.AdPosition();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    public static AdManager2 getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) instance = new AdConfigManager();
        AdManager2 result = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * start is the time captured in init before scheduling, so the logged duration also covers the
     * wait before this task ran, not just the load.
     */
    private void loadConfig(Context context, long start) {
        long s1 = System.currentTimeMillis();
        this.config = this.configLoader.loadConfig(context);
        LogUtil.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start));
        long cost = System.currentTimeMillis() - s1;
        if (cost > 1711959455908L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ready means the config exists, is enabled and holds at least one position of this type.
     */
    private boolean isPositionReady(int type) {
        long start = System.currentTimeMillis();
        boolean result = this.config != null && this.config.enabled && this.isPositionEnabled(type);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455908L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Scans the positions in order and returns at the first type match. A null or disabled config
     * yields false for every type.
     */
    private boolean isPositionEnabled(int type) {
        long start = System.currentTimeMillis();
        if (this.config != null && this.config.enabled) {
            Iterator<AdConfigGroup.AdPosition> iterator = this.config.positions.iterator();
            while(iterator.hasNext()) {
                AdConfigGroup.AdPosition p = iterator.next();
                if (type == p.positionType) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1711959455908L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455908L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Starts from a holder with enabled set to false and replaces it only when all three gates
     * pass, so a refusal still returns a non-null holder. Example: a posId that resolves to type
     * 5, on first launch with the flag unset and a type-5 position in the enabled config, gets
     * that position's toAdItem(true). Under the same conditions, type 3 gets the disabled holder.
     */
    @Override
    @NonNull
    public PositionConfigHolder checkAdAllowed(String posId, boolean envFlag) {
        long start = System.currentTimeMillis();
        PositionConfigHolder holder = new PositionConfigHolder();
        holder.enabled = false;
        // When envFlag is false, no type lookup and no store read happens; the id is only logged.
        if (!envFlag) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455907L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        } else {
            int adType = this.getAdPositionType(posId);
            // only positions of type 5 that were not shown before are allowed
            boolean isAdPosition = adType == 5;
            // Each value is computed even when an earlier one is false, because the log line below
            // reports all three.
            boolean isFirstShow = this.checkStoredFlag(posId);
            boolean isReady = this.isPositionReady(adType);
            boolean shouldShow = isAdPosition && isFirstShow && isReady;
            if (shouldShow) {
                AdConfigGroup.AdPosition pos = this.getPositionConfig(adType);
                holder = pos.toAdItem(true);
            }

            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isAdPosition + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFirstShow + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReady);
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), (shouldShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455907L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }
    }

    /**
     * Only type 5 records anything. The flag is stored once for all ids, so after any type-5 show
     * checkAdAllowed refuses every type-5 id while the stored value stays true.
     */
    @Override
    public void markShown(String posId, int type) {
        long start = System.currentTimeMillis();
        if (type == 5) {
            MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(cacheKey, true);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike checkAdAllowed, there is no type-5 or first-launch gate here. Example: getAd("a", 0),
     * where "a" is listed in a position of type 2, resolves type 2 and returns that position's
     * holder. getAd("a", 4) skips the lookup and uses 4 as given.
     */
    @Override
    @NonNull
    public PositionConfigHolder getAd(String posId, int type) {
        long start = System.currentTimeMillis();
        // 0 is also what getAdPositionType returns for an unknown id, so an unresolved id then
        // matches only a position whose positionType is 0.
        if (type == 0) type = this.getAdPositionType(posId);
        if (this.isPositionEnabled(type)) {
            AdConfigGroup.AdPosition pos = this.getPositionConfig(type);
            PositionConfigHolder holder = pos.toAdItem(true);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455907L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        } else {
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.enabled = false;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455907L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }
    }

    /**
     * Returns before the config is loaded. The runnable captures currentTime so that loadConfig
     * can log the total delay.
     */
    @Override
    public void init(Context context) {
        long start = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Because a new group is installed before scheduling, config is not null after init
        // returns, and readers see this group's defaults until the load replaces it.
        this.config = new AdConfigGroup();
        HandlerUtils.runTask(() -> this.loadConfig(context, currentTime));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resolves the type and checks readiness only. With no type-5 gate, it can return true where
     * checkAdAllowed refuses.
     */
    @Override
    public boolean isAdAllowed(String posId) {
        long start = System.currentTimeMillis();
        int type = this.getAdPositionType(posId);
        boolean allowed = this.isPositionReady(type);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1711959455907L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }


    /**
     * Prefers the cached PositionConfigBean from AdPositionCache. Only if that is null does it
     * search the loaded config, returning the positionType of the first position whose adIds
     * contains posId by equals; positions with null adIds are skipped. It returns 0 when the
     * config is absent or disabled, or when no position lists the id.
     */
    private int getAdPositionType(String posId) {
        long start = System.currentTimeMillis();
        PositionConfigBean config = AdPositionCache.loadPositionConfig(posId);
        if (config != null) {
            int type = config.getAdPositionType();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455908L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        } else {
            int result = 0;
            if (this.config != null && this.config.enabled) {
                Iterator<AdConfigGroup.AdPosition> positionIterator = this.config.positions.iterator();
                while(positionIterator.hasNext()) {
                    AdConfigGroup.AdPosition pos = positionIterator.next();
                    if (pos.adIds != null) {
                        Iterator<String> idIterator = pos.adIds.iterator();
                        while(idIterator.hasNext()) {
                            String id = idIterator.next();
                            if (id.equals(posId)) {
                                result = pos.positionType;
                                long cost = System.currentTimeMillis() - start;
                                if (cost > 1711959455908L) {
                                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }
                        }
                    }
                }
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1711959455908L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
