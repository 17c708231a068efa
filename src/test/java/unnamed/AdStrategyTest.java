/*
 * Checks how AdStrategyConverter and AdStrategyParser map the server's auto-strategy protobuf
 * messages onto a Catalog. A response with one strategy in each list is serialized and parsed
 * again before conversion, like bytes off the network. Each level is then compared: strategy to
 * Volume, table to Section, and detail to Measurements. Fractional prices and gaps come out as
 * whole numbers with the fraction dropped, while the probability stays a double. The file-based
 * response goes through the parser, whose address entries carry a URL and no sections.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The auto-strategy config the server sends (protobuf) read back and turned into the
 * {@link Catalog} the ad chain uses.
 */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyTest {

    /**
     * Builds a strategy with one table at abscissa 3, two platform labels, and one detail. Only
     * the id, position type and the two bid prices change between calls.
     */
    private static AdAutoStrategyProto.AdAutoStrategy strategy(String id, int positionType, double high, double low) {
        return AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId(id)
                .setAdPositionType(positionType)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(3)
                        .setBidPriceHigh(high)
                        .setBidPriceLow(low)
                        .addAllAdPlatforms(Arrays.asList("CSJ", "GDT"))
                        .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                .setEcpmGapHigh(80.9)
                                .setEcpmGapLow(20.2)
                                .setOrdinate(2)
                                .setProbability(0.75)))
                .build();
    }

    @Test
    public void serverStrategiesBecomeTheCatalog() throws Exception {
        // v1 goes into the first list and v2 into the second, so the asserts below can tell which
        // list feeds which side of the Catalog.
        AdAutoStrategyProto.AdAutoStrategyResponse sent = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
                .addAutoStrategies(strategy("v1", 6, 500.7, 100.2))
                .addAutoV2Strategies(strategy("v2", 5, 300.0, 50.0))
                .build();
        // what the network layer hands over: the bytes parsed into the response message
        AdAutoStrategyProto.AdAutoStrategyResponse received =
                AdAutoStrategyProto.AdAutoStrategyResponse.parseFrom(sent.toByteArray());

        Catalog catalog = AdStrategyConverter.convertResponse(received);

        // autoStrategies become the secondary items, and autoV2Strategies become the primary ones.
        assertEquals(1, catalog.getSecondaryItems().size());
        Catalog.Volume v1 = catalog.getSecondaryItems().get(0);
        assertEquals("v1", v1.getName());
        // The volume's size holds the strategy's position type, 6 here.
        assertEquals(6, v1.getSize());
        Catalog.Section section = v1.getSections().get(0);
        assertEquals(3, section.getLevel());
        // Bid prices are cut to ints: a high of 500.7 gives weight 500, and a low of 100.2 gives
        // rank 100.
        assertEquals(500, section.getWeight());
        assertEquals(100, section.getRank());
        assertEquals(Arrays.asList("CSJ", "GDT"), section.getLabels());
        Catalog.Measurements gap = section.getMeasurements().get(0);
        // The gaps are cut as well, not rounded: 80.9 gives depth 80 and 20.2 gives width 20. The
        // ordinate becomes the height, and the probability passes through as 0.75.
        assertEquals(80, gap.getDepth());
        assertEquals(20, gap.getWidth());
        assertEquals(2, gap.getHeight());
        assertEquals(0.75, gap.getRatio(), 1e-9);

        assertEquals(1, catalog.getPrimaryItems().size());
        assertEquals("v2", catalog.getPrimaryItems().get(0).getName());
        assertEquals(300, catalog.getPrimaryItems().get(0).getSections().get(0).getWeight());
    }

    @Test
    public void strategyWithoutTablesHasNoSections() {
        AdAutoStrategyProto.AdAutoStrategy empty = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId("none").setAdPositionType(2).build();

        // A strategy with no tables yields a volume whose sections are null, not an empty list.
        Catalog.Volume volume = AdStrategyConverter.convertStrategy(empty);

        assertEquals("none", volume.getName());
        assertNull(volume.getSections());
    }

    @Test
    public void strategyFileListsInlineStrategiesAndDownloadAddresses() {
        // flash entries hold a whole strategy inline, while addr entries only name one by id,
        // position type and URL.
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse response = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder()
                        .setAutoStrategyId("inline")
                        .setAdPositionType(4)
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder()
                                .setAbscissa(1)
                                .setBidPriceHigh(90)
                                .setBidPriceLow(10)
                                .addAutoStrategyDetails(AdAutoStrategyFileProto.AdAutoStrategyItem.newBuilder()
                                        .setOrdinate(7).setProbability(0.5))))
                .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder()
                        .setAutoStrategyId("remote")
                        .setAdPositionType(8)
                        .setUrl("file-address"))
                .build();

        Catalog catalog = AdStrategyParser.parseResponse(response);

        Catalog.Volume inline = catalog.getSecondaryItems().get(0);
        assertEquals("inline", inline.getName());
        // The file proto's prices are already whole, so 90 passes through unchanged, and the
        // item's ordinate 7 becomes the measurement height.
        assertEquals(90, inline.getSections().get(0).getWeight());
        assertEquals(7, inline.getSections().get(0).getMeasurements().get(0).getHeight());

        // Address entries land among the primary items, with the URL as the volume's code and no
        // sections.
        Catalog.Volume remote = catalog.getPrimaryItems().get(0);
        assertEquals("remote", remote.getName());
        assertEquals(8, remote.getSize());
        assertEquals("file-address", remote.getCode());
        assertNull(remote.getSections());
    }
}
