/*
 * Turns protobuf ad auto-strategy messages into Catalog objects and builds a summary string from a
 * Catalog. convertResponse maps each strategy in the response's first list to a secondary Volume.
 * It maps each strategy in the second list to a primary Volume through convertStrategy. Both paths
 * fill sections through convertTables, which fills measurements through convertDetails. serialize
 * reads the two lists back and lists volume names, and each method prints its elapsed time only
 * when that time passes the fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {

    /**
     * Builds one Volume: the strategy id becomes the name, the position type becomes the size, and
     * the tables become sections. A strategy with no tables yields null sections rather than an
     * empty list.
     */
    public static Catalog.Volume convertStrategy(AdAutoStrategyProto.AdAutoStrategy adAutoStrategy) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Volume volume = new Catalog.Volume();
        volume.setName(adAutoStrategy.getAutoStrategyId());
        volume.setSize(adAutoStrategy.getAdPositionType());
        volume.setSections(convertTables(adAutoStrategy.getAdAutoStrategyTablesList()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455913L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volume;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, so anything reading sections
     * must handle null. Otherwise it makes one Section per table, in input order.
     */
    private static ArrayList<Catalog.Section> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Section> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable adAutoStrategyTable : list) {
                Catalog.Section section = new Catalog.Section();
                section.setLevel(adAutoStrategyTable.getAbscissa());
                // The int casts narrow the bid prices, so values with fractions or beyond int
                // range are not kept unchanged; the same holds for the ECPM gaps in
                // convertDetails.
                section.setWeight((int) adAutoStrategyTable.getBidPriceHigh());
                section.setRank((int) adAutoStrategyTable.getBidPriceLow());
                section.setMeasurements(convertDetails(adAutoStrategyTable.getAutoStrategyDetailsList()));
                section.setLabels(adAutoStrategyTable.getAdPlatformsList());
                arrayList.add(section);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455913L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Follows the same null-on-empty rule as convertTables. It makes one Measurements per detail
     * in order, copies ordinate and probability, and casts the two ECPM gaps to int.
     */
    private static ArrayList<Catalog.Measurements> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> list) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Measurements> arrayList = null;
        if (list != null && list.size() > 0) {
            arrayList = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail adAutoStrategyDetail : list) {
                Catalog.Measurements measurements = new Catalog.Measurements();
                measurements.setDepth((int) adAutoStrategyDetail.getEcpmGapHigh());
                measurements.setWidth((int) adAutoStrategyDetail.getEcpmGapLow());
                measurements.setHeight(adAutoStrategyDetail.getOrdinate());
                measurements.setRatio(adAutoStrategyDetail.getProbability());
                arrayList.add(measurements);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455913L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    public static Catalog convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = adAutoStrategyResponse.getAutoStrategiesList();
        // A present list, even an empty one, leaves the catalog with an empty secondary list
        // rather than null, unlike the null that convertTables returns for empty input.
        if (autoStrategiesList != null) {
            ArrayList<Catalog.Volume> arrayList = new ArrayList<>();
            catalog.setSecondaryItems(arrayList);
            for (AdAutoStrategyProto.AdAutoStrategy adAutoStrategy : autoStrategiesList) {
                Catalog.Volume volume = new Catalog.Volume();
                // Builds the same Volume that convertStrategy returns, only without that method's
                // timing.
                volume.setName(adAutoStrategy.getAutoStrategyId());
                volume.setSize(adAutoStrategy.getAdPositionType());
                volume.setSections(convertTables(adAutoStrategy.getAdAutoStrategyTablesList()));
                arrayList.add(volume);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> autoV2StrategiesList = adAutoStrategyResponse.getAutoV2StrategiesList();
        if (autoV2StrategiesList != null) {
            ArrayList<Catalog.Volume> arrayList2 = new ArrayList<>();
            catalog.setPrimaryItems(arrayList2);
            for (AdAutoStrategyProto.AdAutoStrategy adAutoStrategy2 : autoV2StrategiesList) {
                arrayList2.add(convertStrategy(adAutoStrategy2));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455913L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }

    /**
     * Appends a decoded label, then the combined count of both lists. When that count is above
     * zero, it also appends the name of each volume gathered in arrayList, each followed by a
     * decoded separator.
     */
    public static String serialize(Catalog catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Volume> secondaryItems = catalog.getSecondaryItems();
        ArrayList<Catalog.Volume> primaryItems = catalog.getPrimaryItems();
        StringBuilder sb = new StringBuilder();
        ArrayList<Catalog.Volume> arrayList = new ArrayList<>();
        int size = secondaryItems != null ? secondaryItems.size() : 0;
        String str = "";
        if (size > 0) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
            arrayList.addAll(secondaryItems);
        }
        // total counts both lists, but names come only from arrayList. Primary items join it only
        // when str is still empty, so the count can exceed the number of names listed.
        int total = size + (primaryItems != null ? primaryItems.size() : 0);
        // str is still empty whenever there were no secondary items, so primary names are used
        // then. For example, null secondary and three primary volumes give size 0, total 3 and
        // three names.
        if (TextUtils.isEmpty(str)) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (primaryItems != null) {
                arrayList.addAll(primaryItems);
            }
        }
        sb.append(str);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(total);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (total > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Volume volume : arrayList) {
                sb.append(volume.getName());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1711959455913L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
