/*
 * Wraps an ad loader with a cache timestamp and a reservation flag so that cached loaders can be
 * sorted and aged out. The factory methods write the timestamp onto both the wrapper and the
 * loader, so isLoaderExpired can later rebuild a temporary wrapper from a bare loader and run the
 * same expiry check. isExpired compares the elapsed realtime against a timeout in minutes, taken
 * from config or from the loader, and runs a second check for ready loaders owned by their
 * controller. compareLoaders sets the sort order: same-tier peers by eCPM and then age, pairs that
 * are both unready by load state and priority, and any other pair by eCPM. Every method also times
 * its own body with System.currentTimeMillis and prints the span when it passes a fixed limit.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * The natural ordering puts the preferred loader first, so a sorted collection's head is the best
 * candidate. compareTo casts its argument, so comparing against anything that is not a
 * CachedLoader throws ClassCastException.
 */
public class CachedLoader implements Comparable {
    public final AdLoader loader;
    /**
     * Cache timestamp in milliseconds. When set through createNow it is on the
     * SystemClock.elapsedRealtime clock, which isExpired and getRemainingMillis also read, so
     * callers of create must pass a value from that same clock.
     */
    private final long createdAt;
    /**
     * Only stored and read in this class; callers set and interpret it through setReserved and
     * getReserved.
     */
    private boolean reserved;
    /**
     * Built once per wrapper from a fixed prefix plus the loader's source name, and used as the
     * tag for every debug line in isExpired.
     */
    private final String logTag;

    private CachedLoader(AdLoader adLoader, long j) {
        this.loader = adLoader;
        this.createdAt = j;
        // Writing the timestamp back to the loader lets isLoaderExpired rebuild a wrapper from the
        // loader alone; a value of 0 there is read as "never cached".
        adLoader.setCacheTime(j);
        this.reserved = false;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName();
    }

    private boolean isLoaderReady(AdLoader adLoader) {
        long thisMethodStartMills = System.currentTimeMillis();

        // A null loader counts as not ready rather than throwing, so callers can pass loaders
        // straight through.
        boolean returnValue = adLoader != null && adLoader.isAvailable();

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static CachedLoader create(AdLoader adLoader, long j) {
        long thisMethodStartMills = System.currentTimeMillis();

        CachedLoader returnValue = new CachedLoader(adLoader, j);

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static CachedLoader createNow(AdLoader adLoader) {
        long thisMethodStartMills = System.currentTimeMillis();

        // elapsedRealtime keeps counting during device sleep and is not changed by wall-clock
        // adjustments, so the age of a cached loader grows steadily.
        CachedLoader returnValue = create(adLoader, SystemClock.elapsedRealtime());

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static boolean isLoaderExpired(AdLoader adLoader) {
        long thisMethodStartMills = System.currentTimeMillis();

        // Loaders that are null or were never stamped (cache time 0) are reported as not expired,
        // not as stale.
        if (adLoader == null || adLoader.getCacheTime() == 0) {

            long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
            if (consumeMills > 1711959456074L) {
                System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Rebuilding the wrapper with the loader's stored cache time writes the same value back
        // through setCacheTime, so the loader's state is unchanged apart from the new wrapper.
        boolean returnValue = create(adLoader, adLoader.getCacheTime()).isExpired();

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void setReserved(boolean z) {
        long thisMethodStartMills = System.currentTimeMillis();

        this.reserved = z;

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int compareTo(Object obj) {
        long thisMethodStartMills = System.currentTimeMillis();

        int returnValue = compareLoaders((CachedLoader) obj);

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public int compareLoaders(CachedLoader cachedLoader) {
        long thisMethodStartMills = System.currentTimeMillis();

        AdLoader adLoader = this.loader;
        AdLoader adLoader2 = cachedLoader.loader;

        // The same loader instance compares equal, which keeps the ordering reflexive for
        // duplicates.
        if (adLoader == adLoader2) {
            long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
            if (consumeMills > 1711959456074L) {
                System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Loaders of the same group: higher score first, then the older one
        if ((adLoader.isFirstTier() && adLoader2.isFirstTier()) || ((adLoader.isSecondTier() && adLoader2.isSecondTier()) || (adLoader.isThirdTier() && adLoader2.isThirdTier()))) {
            // A negative result means this entry sorts first. For example, eCPM 3.0 against 2.0
            // returns -1, so the 3.0 loader leads.
            if (adLoader.getEcpm() > adLoader2.getEcpm()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {

                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // On equal eCPM the smaller timestamp wins. For example, createdAt 1000 against
                // 5000 returns -1, so the older cache entry sorts first.
                return this.createdAt <= cachedLoader.getCreatedAt() ? -1 : 1;
            }
        }
        // Neither loader ready: order by load state, then priority, then identity hash
        if (!isLoaderReady(adLoader) && !isLoaderReady(adLoader2)) {
            // This branch is reached only when the two loaders are not in the same tier and
            // neither is ready. A lower load state value sorts first, and priority is compared
            // only when the load states are equal.
            if (adLoader.getLoadState() < adLoader2.getLoadState()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (adLoader.getLoadState() > adLoader2.getLoadState()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else if (adLoader.getPriority() < adLoader2.getPriority()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (adLoader.getPriority() > adLoader2.getPriority()) {
                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // If the hash codes are also equal, this returns 0 for two different loaders.
                int compare = Integer.compare(adLoader.hashCode(), adLoader2.hashCode());

                long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
                if (consumeMills > 1711959456074L) {
                    System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return compare;
            }
        }
        // Reached when at least one of the two is ready and they are not tier peers. Equal eCPM
        // returns -1, so the receiver sorts first in that case.
        if (adLoader.getEcpm() >= adLoader2.getEcpm()) {
            long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
            if (consumeMills > 1711959456074L) {
                System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    public boolean isExpired() {
        long thisMethodStartMills = System.currentTimeMillis();

        int ttl;
        // Readiness both chooses where the timeout comes from and decides whether the ownership
        // check below applies.
        boolean isLoaderReady = isLoaderReady(this.loader);
        // The config timeout from AdCacheManager3 is used only when the loader is ready, the ad
        // switch is on and the lookup is non-null. In every other case the loader's own expiry
        // minutes apply.
        if (isLoaderReady && AdConfigManager2.isAdSwitchOn()) {
            if (AdCacheManager3.getCacheTimeout(this.loader, false) != null) {
                ttl = AdCacheManager3.getCacheTimeout(this.loader, false);
            } else {
                ttl = this.loader.getExpireMinutes();
            }
        } else {
            ttl = this.loader.getExpireMinutes();
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.createdAt;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // The boundary counts as expired. For example, with ttl 10, an age of 600000 ms is equal
        // to toMillis(10), so z is true.
        boolean z = elapsedRealtime >= timeUnit.toMillis(ttl);
        LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoaderReady + StringDecoder.decode(new byte[]{}, new byte[]{}) + (elapsedRealtime / 1000L) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ttl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The controller is read once here, and the branches below read getAdController again
        // before checking ownership.
        AdController controller = this.loader.getAdController();
        if (z && isLoaderReady) {
            boolean z2;
            // A missing or already used controller leaves only the parent controller to vouch for the loader
            if (controller == null || controller.isShowing() || controller.isShown() || controller.isClicked() || controller.isClosed() || controller.isFailed() || controller.isDestroyed()) {
                // In this branch ownership is checked through a fresh getAdController call, so the
                // result depends only on whether that controller exists and owns this loader.
                if (this.loader.getAdController() != null && this.loader.getAdController().ownsLoader(this.loader)) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + z2);
            } else {
                if (this.loader.getAdController() != null) {
                    controller = this.loader.getAdController();
                }
                // The loader is treated as owned only when a non-null controller reports that it
                // owns this exact loader.
                if (controller != null && controller.ownsLoader(this.loader)) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + z2);
            }
            if (z2) {
                // Owned loaders fall back to their own expiry time
                int directMachTTL = this.loader.getExpireMinutes();
                // For an owned loader the expiry is recomputed against the loader's own minutes,
                // which can cancel the expiry found earlier. For example, a config timeout of 5,
                // an own expiry of 30 and an age of 10 minutes give false here.
                z = elapsedRealtime >= timeUnit.toMillis(directMachTTL);
                LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + directMachTTL + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
            } else {
                LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ttl + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (z) {
            LogUtil.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ttl + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Uses only the loader's own expiry minutes and ignores the config timeout, so the result can
     * differ from what isExpired decides. The value is clamped at 0. For example, 30 minutes is
     * 1800000 ms, minus an age of 1200000 ms, which leaves 600000.
     */
    public long getRemainingMillis() {
        long thisMethodStartMills = System.currentTimeMillis();

        long elapsed = SystemClock.elapsedRealtime() - this.createdAt;
        // The 60L factor moves the arithmetic into long before multiplying, so large minute values
        // do not overflow int.
        long remaining = Math.max(0L, this.loader.getExpireMinutes() * 60L * 1000L - elapsed);

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remaining;
    }

    public long getCreatedAt() {
        long thisMethodStartMills = System.currentTimeMillis();

        long createdAt = this.createdAt;

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createdAt;
    }

    public boolean getReserved() {
        long thisMethodStartMills = System.currentTimeMillis();

        boolean reserved = this.reserved;

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reserved;
    }

    @Override
    public String toString() {
        long thisMethodStartMills = System.currentTimeMillis();
        // If the loader has no controller, an empty string stands in for the ad id, so toString
        // does not throw on a null controller.
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getEcpm() + '}' + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.loader.getAdController() == null ? "" : this.loader.getAdController().getAdId()) + StringDecoder.decode(new byte[]{}, new byte[]{});

        long consumeMills = System.currentTimeMillis() - thisMethodStartMills;
        if (consumeMills > 1711959456074L) {
            System.out.println(consumeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
