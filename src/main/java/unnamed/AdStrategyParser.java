/*
 * Turns a protobuf auto-strategy file response into a Catalog tree and can summarise that tree as
 * a string. Each flash config becomes a secondary Volume whose Sections come from its strategy
 * groups, and each Section holds Measurements built from that group's strategy items. Each address
 * entry becomes a primary Volume that carries its URL in code and has no sections. serialize reads
 * only the two Volume lists back, writing their counts and the Volume names. All methods are
 * static and share no state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告策略解析器。
 */
public class AdStrategyParser {

    /**
     * 将一组策略 {@link AdAutoStrategyFileProto.AdAutoStrategyGroup} 转换成 {@link Catalog.Section} 的列表
     *
     * @param items 输入值
     * @return 转换结果
     */
    private static ArrayList<Catalog.Section> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> items) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Section> result;

        // A null or empty group list yields null rather than an empty list, so a config with no
        // tables gets null sections.
        if (items != null && items.size() > 0) {
            result = new ArrayList<>();

            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : items) {
                Catalog.Section bidInfo = new Catalog.Section();
                // Field mapping: abscissa goes to level, the high bid price to weight, and the low
                // bid price to rank. The (int) casts narrow the prices, so any part that does not
                // fit an int is lost.
                bidInfo.setLevel(group.getAbscissa());
                bidInfo.setWeight((int) group.getBidPriceHigh());
                bidInfo.setRank((int) group.getBidPriceLow());
                // Details go through the same null-on-empty conversion, so a group with no details
                // gets null measurements.
                bidInfo.setMeasurements(convertItems(group.getAutoStrategyDetailsList()));
                bidInfo.setLabels(group.getAdPlatformsList());
                result.add(bidInfo);
            }
        } else {
            result = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455913L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return result;
    }

    /**
     * 解析后台策略
     *
     * @param response 输入值
     * @return 解析结果
     */
    public static Catalog parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();

        // A Catalog is returned even when both lists are absent, so callers receive a Catalog on
        // every path.
        Catalog bundle = new Catalog();

        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();

        // When flashList is null, secondaryItems is left unset on the bundle. serialize treats a
        // null list as a count of 0.
        if (flashList != null) {
            ArrayList<Catalog.Volume> secondaryItems = new ArrayList<>();
            // The list is attached before it is filled; items added afterwards are visible through
            // the bundle because it holds this same reference.
            bundle.setSecondaryItems(secondaryItems);

            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
                Catalog.Volume sourceConfig = new Catalog.Volume();
                // The strategy id becomes the Volume name and the ad position type becomes its
                // size. serialize later prints these names.
                sourceConfig.setName(config.getAutoStrategyId());
                sourceConfig.setSize(config.getAdPositionType());
                sourceConfig.setSections(convertGroups(config.getAdAutoStrategyTablesList()));
                secondaryItems.add(sourceConfig);
            }
        }

        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();

        if (addrList != null) {
            ArrayList<Catalog.Volume> primaryItems = new ArrayList<>();
            // Primary items follow the same attach-then-fill pattern as the secondary list.
            bundle.setPrimaryItems(primaryItems);

            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
                // Address entries never carry sections; parseAddress sets them to null explicitly.
                primaryItems.add(parseAddress(address));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455913L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return bundle;
    }

    /**
     * 解析链接配置
     *
     * @param address 输入值
     * @return 转换结果
     */
    private static Catalog.Volume parseAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {

        long startTime = System.currentTimeMillis();

        Catalog.Volume sourceConfig = new Catalog.Volume();
        sourceConfig.setName(address.getAutoStrategyId());
        sourceConfig.setSize(address.getAdPositionType());
        // Address volumes carry their URL in code instead of strategy sections. Null here
        // distinguishes them from flash volumes, whose sections may also be null when they have no
        // tables.
        sourceConfig.setSections(null);
        sourceConfig.setCode(address.getUrl());
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455913L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return sourceConfig;

    }

    /**
     * 将一组策略 {@link AdAutoStrategyFileProto.AdAutoStrategyItem} 转换成 {@link Catalog.Measurements} 的列表
     *
     * @param items 输入值
     * @return 转换结果
     */
    private static ArrayList<Catalog.Measurements> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items) {
        long startTime = System.currentTimeMillis();

        ArrayList<Catalog.Measurements> result;

        // Returns null instead of an empty list when there are no items, matching convertGroups.
        if (items != null && items.size() > 0) {
            result = new ArrayList<>();

            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : items) {
                Catalog.Measurements ecpmResult = new Catalog.Measurements();
                // Mapping: the high eCPM gap goes to depth, the low gap to width, the ordinate to
                // height and the probability to ratio. The first two are narrowed by (int) casts.
                ecpmResult.setDepth((int) item.getEcpmGapHigh());
                ecpmResult.setWidth((int) item.getEcpmGapLow());
                ecpmResult.setHeight(item.getOrdinate());
                ecpmResult.setRatio(item.getProbability());
                result.add(ecpmResult);
            }
        } else {
            result = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1711959455913L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return result;
    }

    /**
     * 将策略序列化为字符串
     *
     * @param bundle 输入值
     * @return 转换结果
     */
    public static String serialize(Catalog bundle) {
        long startTime = System.currentTimeMillis();

        ArrayList<Catalog.Volume> secondaryItems = bundle.getSecondaryItems();
        ArrayList<Catalog.Volume> primaryItems = bundle.getPrimaryItems();

        StringBuilder builder = new StringBuilder();
        // A missing list counts as 0, so the method works on a Catalog where either list was never
        // set.
        int secondaryCount = secondaryItems != null ? secondaryItems.size() : 0;
        int primaryCount = primaryItems != null ? primaryItems.size() : 0;
        // For example, 3 flash volumes and 2 address volumes give totalCount 5 and secondaryCount
        // 3.
        int totalCount = secondaryCount + primaryCount;
        // Layout so far: a fixed fragment, the total count, a fragment, the secondary count, then
        // a fragment.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondaryCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The name block is written only for a non-empty list; an empty list leaves just its count
        // segment.
        if (secondaryCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (Catalog.Volume sourceConfig : secondaryItems) {
                // A separator fragment follows every name, including the last one, before the
                // closing fragment.
                builder.append(sourceConfig.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The primary segment mirrors the secondary one: a fragment, the count, a fragment, then
        // an optional name block.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(primaryCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (primaryCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (Catalog.Volume sourceConfig : primaryItems) {
                builder.append(sourceConfig.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String result = builder.toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959455913L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

        return result;
    }
}
