package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The auto-strategy price zones: the strategies the server sent, stored as the catalog, give the bid price's
 * zone for a position (by strategy type, strategy id and position type) and the gap range of a source's price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoneResolverTest {

    private static AdAutoStrategyProto.AdAutoStrategyTable.Builder table(int abscissa, double low, double high, String... platforms) {
        AdAutoStrategyProto.AdAutoStrategyTable.Builder table = AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                .setAbscissa(abscissa).setBidPriceLow(low).setBidPriceHigh(high)
                .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                        .setEcpmGapLow(0).setEcpmGapHigh(50).setOrdinate(1).setProbability(0.5))
                .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                        .setEcpmGapLow(50).setEcpmGapHigh(200).setOrdinate(2).setProbability(0.25));
        for (String platform : platforms) {
            table.addAdPlatforms(platform);
        }
        return table;
    }

    @Test
    public void bidPriceFindsItsZoneAndGapRange() {
        AppManager.setApplication(RuntimeEnvironment.getApplication());
        AdAutoStrategyProto.AdAutoStrategyResponse sent = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder()
                .addAutoStrategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                        .setAutoStrategyId("stg-1").setAdPositionType(6)
                        .addAdAutoStrategyTables(table(1, 0, 1000)))
                .addAutoV2Strategies(AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                        .setAutoStrategyId("stg-7").setAdPositionType(6)
                        .addAdAutoStrategyTables(table(1, 0, 100, "CSJ"))
                        .addAdAutoStrategyTables(table(2, 100, 400)))
                .build();
        AdPositionCache.saveAdConfig(AdStrategyConverter.convertResponse(sent));

        // second-version strategies (type 2) and first-version ones are looked up in their own tables
        assertTrue(ZoneResolver.hasEntry(2, "stg-7", 6));
        assertFalse(ZoneResolver.hasEntry(2, "stg-7", 9));
        assertFalse(ZoneResolver.hasEntry(1, "stg-7", 6));
        assertTrue(ZoneResolver.hasEntry(1, "stg-1", 6));

        // 60 is in the first zone only for CSJ; another source falls through to no zone
        assertEquals(1, ZoneResolver.resolveZone(2, "stg-7", 6, 60, "CSJ").radius);
        assertNull(ZoneResolver.resolveZone(2, "stg-7", 6, 60, "GDT"));
        // the second zone lists no sources: every source's 150 lands there
        ZoneResolver.Zone zone = ZoneResolver.resolveZone(2, "stg-7", 6, 150, "GDT");
        assertEquals(2, zone.radius);
        assertEquals("stg-7", zone.name);

        // a source priced 80 above the highest bid is in the second gap range
        zone.latitude = 150;
        assertEquals(2, ZoneResolver.findRangeAt(230, zone).getHeight());
        assertEquals(1, ZoneResolver.findRangeAt(160, zone).getHeight());
        assertNull(ZoneResolver.findRangeAt(400, zone));
    }
}
