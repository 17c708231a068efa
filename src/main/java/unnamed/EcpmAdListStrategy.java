/*
 * Turns a position's config items into priced AdItems and passes each item's price zone and range
 * to its loader. buildAdItems reads each item's third-party eCPM and finds a zone for its platform
 * in the CachedAdLoader's resultMap through findZone. It then asks ZoneResolver for the range
 * covering that eCPM and keeps only items that have a range and are not below the zone floor.
 * bindLoader copies the zone and range onto the AdLoader after the base binding. The other
 * overrides defer to PositionAdLoader, and logResults also records a load-count metric.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EcpmAdListStrategy extends PositionAdLoader {

    /**
     * Holds the same manager passed to super, kept here typed as CachedAdLoader so findZone can
     * read its resultMap.
     */
    public CachedAdLoader adManager;

    public EcpmAdListStrategy(CachedAdLoader manager, PositionConfigBean posConfig,
                              ReaderConfig adContext, boolean supportDynamicPriceOptimizing) {
        super(manager, posConfig, adContext, supportDynamicPriceOptimizing);
        adManager = manager;
    }

    @Override
    public void logResults(List<AdItem> results) {
        long loadStart = System.currentTimeMillis();
        super.logResults(results);
        // Records the result count under LOAD_COUNT after the base logging. A null list throws
        // here.
        AdMetrics.getInstance().recordCount(AdMetrics.LOAD_COUNT, results.size());
        long loadTimeM = System.currentTimeMillis() - loadStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List assignRanks(List allAdItems) {
        long rankStart = System.currentTimeMillis();
        List<AdItem> adItems = super.assignRanks(allAdItems);
        long loadTimeM = System.currentTimeMillis() - rankStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItems;
    }

    public ZoneResolver.Zone findZone(String platform) {
        long calcZoneStart = System.currentTimeMillis();
        // unknown platforms fall back to the default zone key
        String key = !adManager.resultMap.containsKey(platform)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : platform;
        // Returns null when neither the platform nor the fallback key is in resultMap.
        // buildAdItems treats that null as having no zone.
        ZoneResolver.Zone zone = adManager.resultMap.get(key);
        long loadTimeM = System.currentTimeMillis() - calcZoneStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zone;
    }

    @Override
    public List<AdItem> buildAdItems() {
        long buildStart = System.currentTimeMillis();
        List<AdItem> adItems = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adsSetting = positionConfig.getAdConfig();
        // A null or empty config list gives an empty result rather than an error.
        if (adsSetting != null && adsSetting.size() > 0) {
            for (PositionConfigBean.PositionConfigItem config : adsSetting) {
                // A missing third-party eCPM counts as 0, and it still goes through the range
                // lookup and the floor check. With a positive floor, such an item is dropped.
                double ecpm = (config.getThirdEcpm() != null ? config.getThirdEcpm() : 0);
                ZoneResolver.Zone zone = findZone(config.getAdPlatform());
                Catalog.Measurements area = null;
                if (zone != null) {
                    // The range lookup runs only when a zone exists, so a non-null area below also
                    // implies a non-null zone.
                    area = ZoneResolver.findRangeAt(ecpm, zone);
                }
                if (area != null) {
                    // skip items priced below the zone's floor
                    if (zone.latitude > 0 && ecpm < zone.latitude) {
                        // Reached when the zone's latitude is positive and the eCPM is below it,
                        // for example a latitude of 2.0 and an eCPM of 1.5. A latitude of 0 or
                        // less disables this floor. The item is logged and not added.
                        LogUtil.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zone.radius
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zone.latitude
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    // Each kept item carries its config, zone and range, which bindLoader later
                    // hands to the loader.
                    AdItem adItem = new AdItem();
                    adItem.zone = zone;
                    adItem.item = config;
                    adItem.result = area;
                    adItems.add(adItem);
                    // The info message is built and logged only when logging is enabled.
                    if (LogUtil.isEnabled()) {
                        LogUtil.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zone.radius
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + area.getWidth()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + area.getDepth()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                // No zone exists for this platform, not even through the fallback key, so the item
                // is logged and dropped.
                if (zone == null) {
                    if (LogUtil.isEnabled()) {
                        LogUtil.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                // A zone exists but findRangeAt found no range covering this eCPM, so the item is
                // dropped with a warning.
                if (LogUtil.isEnabled()) {
                    LogUtil.warn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPlatform()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + zone.radius
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long loadTimeM = System.currentTimeMillis() - buildStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adItems;
    }

    @Override
    public void setPositionConfig(PositionConfigBean posConfig) {
        long loadStart = System.currentTimeMillis();
        super.setPositionConfig(posConfig);
        long loadTimeM = System.currentTimeMillis() - loadStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoader(AdItem adItem, AdLoader adLoader) {
        long bindStart = System.currentTimeMillis();
        // The base binding runs first. The price range is then set from this item's own zone and
        // range.
        super.bindLoader(adItem, adLoader);
        adLoader.setPriceRange(adItem.zone, adItem.result);
        long loadTimeM = System.currentTimeMillis() - bindStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String category, String action) {
        long loadStart = System.currentTimeMillis();
        super.recordEvent(category, action);
        long loadTimeM = System.currentTimeMillis() - loadStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAds(@MainThread ValueCallback2<List<AdItem>> callback) {
        long loadStart = System.currentTimeMillis();
        // Loading is left entirely to the base class; this override only times the call.
        super.loadAds(callback);
        long loadTimeM = System.currentTimeMillis() - loadStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List filterLoaded(List adItems) {
        long filterStart = System.currentTimeMillis();
        List<AdItem> filtered = super.filterLoaded(adItems);
        long loadTimeM = System.currentTimeMillis() - filterStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }

    @Override
    public List sortByComparator(List adItems, Comparator c) {
        long sortStart = System.currentTimeMillis();
        List<AdItem> sorted = super.sortByComparator(adItems, c);
        long loadTimeM = System.currentTimeMillis() - sortStart;
        if (loadTimeM > 1711959456051L) {
            System.out.println(loadTimeM + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sorted;
    }
}
