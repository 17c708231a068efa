/*
 * Every lookup starts from findVolume, which picks the strategy by type, id and position type.
 * resolveZone then finds the first price band that holds the price and allows the platform.
 * findRangeAt measures how far a price sits above the zone's latitude. resolveZone never sets
 * latitude, so it stays 0 unless the caller sets it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * 自动策略的价格档：广告位配置给出自动策略（类型、策略 id、广告位类型）时，按竞价拿到的价格在策略表里找所在的档
 * （{@link Zone}），档里按广告源价格与出价的差距分段（{@link Catalog.Measurements}）。
 * 策略表由 {@link AdStrategyManager} 下载、{@link AdStrategyConverter} 转换后存在 {@link AdPositionCache#loadAdConfig()}。
 */
public final class ZoneResolver {

    /** 第二版自动策略的类型（其余类型用第一版的表）。 */
    private static final int TYPE_V2 = 2;

    private ZoneResolver() {
    }

    /** 一个价格档与这次请求的出价情况。 */
    public static class Zone {
        /** 策略 id。 */
        public String name;
        /** 档位（策略表的横坐标）；没有对应的档时为 -1。 */
        public int radius = -1;
        /** 这次请求的最高出价。 */
        public double latitude;
        /** 这次请求的平均出价。 */
        public double longitude;
        /** 出价最高的广告源。 */
        public String title;
        /** 本广告源没有出价、借用最高出价时记下借用的广告源。 */
        public String label;
        /** 档里按价差分的段。 */
        public List<Catalog.Measurements> ranges;

        /** 没有对应策略档时的出价情况。 */
        public static Zone create(String name, double maxPrice, double avgPrice, String bestKey) {
            // A zone built here keeps radius -1 and null ranges, so findRangeAt returns null for
            // it.
            Zone zone = new Zone();
            zone.name = name;
            zone.latitude = maxPrice;
            zone.longitude = avgPrice;
            zone.title = bestKey;
            return zone;
        }

        public String describe() {
            // Joins name, radius, latitude, longitude and title in that order, with StringDecoder
            // strings between them; label and ranges are left out.
            return name + StringDecoder.decode(new byte[]{}, new byte[]{}) + radius
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + latitude
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + longitude
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + title;
        }
    }

    /** 存下的策略表里这个策略（类型、策略 id、广告位类型）。 */
    private static Catalog.Volume findVolume(int type, String strategyId, int positionType) {
        // A null or empty strategy id matches nothing, so the method returns before the stored
        // table is loaded.
        if (TextUtils.isEmpty(strategyId)) {
            return null;
        }
        Catalog catalog = AdPositionCache.loadAdConfig();
        if (catalog == null) {
            return null;
        }
        // Type 2 reads the primary list; every other type value reads the secondary list.
        List<Catalog.Volume> volumes = type == TYPE_V2 ? catalog.getPrimaryItems() : catalog.getSecondaryItems();
        if (volumes == null) {
            return null;
        }
        for (Catalog.Volume volume : volumes) {
            // Both the id and the position type must match. The first match in list order wins,
            // and later duplicates are ignored.
            if (strategyId.equals(volume.getName()) && volume.getSize() == positionType) {
                return volume;
            }
        }
        return null;
    }

    /** 有这个策略的表。 */
    public static boolean hasEntry(int type, String strategyId, int positionType) {
        Catalog.Volume volume = findVolume(type, strategyId, positionType);
        // A strategy whose section list is null or empty counts as absent.
        return volume != null && volume.getSections() != null && !volume.getSections().isEmpty();
    }

    /**
     * 价格 price 所在的档：档的价格区间 [下限, 上限) 含 price，且档的广告源里有 platform（档没有列广告源时都算）。
     * 没有策略表或没有这样的档时为空。
     */
    public static Zone resolveZone(int type, String strategyId, int positionType, double price, String platform) {
        Catalog.Volume volume = findVolume(type, strategyId, positionType);
        if (volume == null || volume.getSections() == null) {
            return null;
        }
        // Sections are checked in stored order and the first fitting one wins, so overlapping
        // bands resolve to the earlier one.
        for (Catalog.Section section : volume.getSections()) {
            // The lower bound is inclusive and the upper bound exclusive. For a band with rank 10
            // and weight 20, price 10 matches, but price 20 does not and goes on to the next band.
            boolean inRange = price >= section.getRank() && price < section.getWeight();
            List<String> platforms = section.getLabels();
            // A null or empty platform list accepts any platform; otherwise the platform must be
            // in the list.
            boolean forPlatform = platforms == null || platforms.isEmpty() || platforms.contains(platform);
            if (inRange && forPlatform) {
                Zone zone = new Zone();
                zone.name = strategyId;
                // Only name, radius and ranges are filled here. latitude and longitude stay 0, and
                // title and label stay null.
                zone.radius = section.getLevel();
                zone.ranges = section.getMeasurements();
                return zone;
            }
        }
        return null;
    }

    /** 价格 ecpm 高出档内最高出价的差距所在的段；档里没有分段或不在任何段里时为空。 */
    public static Catalog.Measurements findRangeAt(double ecpm, Zone zone) {
        if (zone == null || zone.ranges == null) {
            return null;
        }
        // With latitude 5.0 and ecpm 8.0, gap is 3.0. That matches a range with width 2 and depth
        // 4, but not one whose width is 3.5. An ecpm below latitude gives a negative gap.
        double gap = ecpm - zone.latitude;
        for (Catalog.Measurements range : zone.ranges) {
            // This uses the same half-open rule as the price bands. Ranges are scanned in order
            // and the first hit is returned.
            if (gap >= range.getWidth() && gap < range.getDepth()) {
                return range;
            }
        }
        return null;
    }
}
